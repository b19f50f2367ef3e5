/*
 * Plain data holder tying a user to a clan under one role, with separate string keys for the clan,
 * the membership record and the user; every accessor reads or writes one field with no checks.
 */
package scramble.mockup.db.model;

import scramble.social.constants.SocialEnums;

public class MockupClanMember {
	private String clanKey;
	private String clanMemberKey;
	private String userKey;
	private SocialEnums.ClanMemberRole role;

	public String getClanKey() {
		return clanKey;
	}

	public void setClanKey(String clanKey) {
		this.clanKey = clanKey;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public SocialEnums.ClanMemberRole getRole() {
		return role;
	}

	public void setRole(SocialEnums.ClanMemberRole role) {
		this.role = role;
	}

	public void setClanMemberKey(String clanMemberKey) {
		this.clanMemberKey = clanMemberKey;
	}

	public String getClanMemberKey() {
		return clanMemberKey;
	}

}
