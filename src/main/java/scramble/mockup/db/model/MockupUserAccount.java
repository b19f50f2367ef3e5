/*
 * Plain data holder for one user account: keys, name, role, linked social network, character
 * appearance and counters. Every accessor passes a single field through without checks, so
 * defaults are null for strings and enums and zero for numbers.
 */
package scramble.mockup.db.model;

import scramble.social.constants.SocialEnums;

public class MockupUserAccount {
	private String userKey;
	private String username;
	private String publicUserKey;
	/**
	 * Holds whatever int the caller sets; setUsername does not increment it.
	 */
	private int usernameChanges;
	private SocialEnums.UserRole role;
	private SocialEnums.SocialNetworkSite snsSite;
	/**
	 * Narrow integer types bound the stored values: the short holds -32768 to 32767 and each byte
	 * -128 to 127, so a caller casting a larger int, such as 200 to byte, stores a wrapped value,
	 * here -56.
	 */
	private short characterDnaId;
	private byte characterHairStyle;
	private byte rank;
	private int maxMailUserId;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public SocialEnums.UserRole getRole() {
		return role;
	}

	public void setRole(SocialEnums.UserRole role) {
		this.role = role;
	}

	public SocialEnums.SocialNetworkSite getSnsSite() {
		return snsSite;
	}

	public void setSnsSite(SocialEnums.SocialNetworkSite snsSite) {
		this.snsSite = snsSite;
	}

	public int getUsernameChanges() {
		return usernameChanges;
	}

	public void setUsernameChanges(int usernameChanges) {
		this.usernameChanges = usernameChanges;
	}

	public String getPublicUserKey() {
		return publicUserKey;
	}

	public void setPublicUserKey(String publicUserKey) {
		this.publicUserKey = publicUserKey;
	}

	public short getCharacterDnaId() {
		return characterDnaId;
	}

	public void setCharacterDnaId(short characterDnaId) {
		this.characterDnaId = characterDnaId;
	}

	public byte getCharacterHairStyle() {
		return characterHairStyle;
	}

	public void setCharacterHairStyle(byte characterHairStyle) {
		this.characterHairStyle = characterHairStyle;
	}

	public byte getRank() {
		return rank;
	}

	public void setRank(byte rank) {
		this.rank = rank;
	}

	public int getMaxMailUserId() {
		return maxMailUserId;
	}

	public void setMaxMailUserId(int maxMailUserId) {
		this.maxMailUserId = maxMailUserId;
	}
}
