/*
 * Plain data holder for one mail message: sender and recipient keys, its own mail key and a parent
 * mail key, two category enums, three flags, text content and an extra data string. Each getter
 * and setter touches one field with no validation, so a new instance has null strings and enums,
 * zero numbers and false flags until set.
 */
package scramble.mockup.db.model;

import scramble.social.constants.SocialEnums;

public class MockupMail {
	private long id;

	/**
	 * Unlike the other fields, the two category fields have package access, so code in this
	 * package can read or assign them without going through the accessors.
	 */
	SocialEnums.MailCategory category;
	SocialEnums.ContentCategory contentCategory;

	private String senderKey;
	private String senderUsername;
	private String recipientKey;

	private String mailKey;
	private String parentMailKey;

	/**
	 * Stored as a plain long with no unit or clock enforced here; whatever a caller sets is
	 * returned unchanged.
	 */
	private long   timestamp;

	/**
	 * Deletion is only a flag: setting it keeps every other field intact, so code reading mails
	 * has to check isDeleted itself.
	 */
	private boolean isDeleted;
	private boolean isPublic;
	private boolean isStickOnTop;
	private String content;

	private String extraData;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public SocialEnums.MailCategory getCategory() {
		return category;
	}

	public void setCategory(SocialEnums.MailCategory category) {
		this.category = category;
	}

	public SocialEnums.ContentCategory getContentCategory() {
		return contentCategory;
	}

	public void setContentCategory(SocialEnums.ContentCategory contentCategory) {
		this.contentCategory = contentCategory;
	}

	public String getMailKey() {
		return mailKey;
	}

	public void setMailKey(String mailKey) {
		this.mailKey = mailKey;
	}

	public String getParentMailKey() {
		return parentMailKey;
	}

	public void setParentMailKey(String parentMailKey) {
		this.parentMailKey = parentMailKey;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSenderKey() {
		return senderKey;
	}

	public void setSenderKey(String senderKey) {
		this.senderKey = senderKey;
	}

	public String getSenderUsername() {
		return senderUsername;
	}

	public void setSenderUsername(String senderUsername) {
		this.senderUsername = senderUsername;
	}

	public String getRecipientKey() {
		return recipientKey;
	}

	public void setRecipientKey(String recipientKey) {
		this.recipientKey = recipientKey;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public boolean isStickOnTop() {
		return isStickOnTop;
	}

	public void setStickOnTop(boolean isStickOnTop) {
		this.isStickOnTop = isStickOnTop;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
}
