/*
 * Groups the game's persistent enums, each giving every constant a fixed integer id through getId,
 * with static helpers that turn a name tag into a constant or return null. The ids are set per
 * constant rather than taken from ordinal(), so reordering constants leaves getId unchanged. Two
 * helpers also read rank from the ids or constants: userRoleCanAccess and isAcceptedClanMember.
 */
package scramble.social.constants;

import scramble.api.PersistentEnum;

public class SocialEnums {

	/**
	 * Ids start at 0 with None, unlike RewardMethod, LeaderboardRankType, MailCategory and
	 * MediaType, which start at 1 and have no None constant.
	 */
	public enum MessageType implements PersistentEnum {
		None(0), DailyReminder(1), MailReminder(2), CreditPurchaseReminder(3) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		MessageType(int id) { this.id = id; }
	}

	public enum RewardMethod implements PersistentEnum {
		Video(1), Offerwall(2) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		RewardMethod(int id) { this.id = id; }
	}

	public enum LeaderboardRankType implements PersistentEnum {
		All(1), Daily(2), Weekly(3), Monthly(4) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		LeaderboardRankType(int id) { this.id = id; }
	}

	public enum SocialNetworkSite implements PersistentEnum {
		None(0), GooglePlus(1), Facebook(2), Twitter(3) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		SocialNetworkSite(int id) { this.id = id; }
	}
	/**
	 * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
	 * null; both are caught, so any bad tag gives null. Matching is exact and case-sensitive:
	 * "Facebook" gives Facebook, "facebook" gives null. Every convertFrom…Tag helper below follows
	 * this pattern.
	 */
	public static SocialNetworkSite convertFromSnsSiteTag(String snsSiteTag) {
		SocialNetworkSite snsSite = null;
		try {
			snsSite = SocialNetworkSite.valueOf(snsSiteTag);
		} catch (Exception e) {
			snsSite = null;
		}
		return snsSite;
	}

	public enum OSPlatform implements PersistentEnum {
		iOS(0), Android(1), WindowsMobile(2), Kindle(3), Desktop(4) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		OSPlatform(int id) { this.id = id; }
	}

	/**
	 * Lower ids mean more privilege, apart from None; userRoleCanAccess depends on this order.
	 */
	public enum UserRole implements PersistentEnum {
		None(0), Admin(1), Moderator(2), Player(3), Banned(4) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		UserRole(int id) {
			this.id = id;
		}
	}
	
	/**
	 * Grants access when the user's id is at most the required id and the user is not None.
	 * Admin(1) against Moderator(2) gives 1 <= 2, so true; Player(3) against Moderator(2) gives
	 * false; None is refused even when None is required.
	 */
	public static boolean userRoleCanAccess(UserRole userRole, UserRole requiredRole) {
		return 
				(userRole.getId() != SocialEnums.UserRole.None.getId()) 
				&& (userRole.getId() <= requiredRole.getId());
	}
	public static UserRole convertFromUserRoleTag(String userRoleTag) {
		UserRole userRole = null;
		try {
			userRole = UserRole.valueOf(userRoleTag);
		} catch (Exception e) {
			userRole = null;
		}
		return userRole;
	}
	
	/**
	 * Ids rise with rank from PendingMember(1) to Leader(7).
	 */
	public enum ClanMemberRole implements PersistentEnum {
		None(0), PendingMember(1), Probation(2), JuniorMember(3), Member(4), SeniorMember(5), CoLeader(6), Leader(7) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		ClanMemberRole(int id) {
			this.id = id;
		}
	}
	public static ClanMemberRole convertFromClanMemberRoleTag(String clanMemberRoleTag) {
		ClanMemberRole clanMemberRole = null;
		try {
			clanMemberRole = ClanMemberRole.valueOf(clanMemberRoleTag);
		} catch (Exception e) {
			clanMemberRole = null;
		}
		return clanMemberRole;
	}
	/**
	 * Scans the constants in declaration order and returns the first whose id matches, or null
	 * when none does, for example id 8 or -1.
	 */
	public static ClanMemberRole convertFromClanMemberRoleId(int id) {
		ClanMemberRole clanMemberRole = null;
		
		ClanMemberRole[] values = ClanMemberRole.values();
		for(ClanMemberRole role : values) {
			if (role.getId() == id) {
				clanMemberRole = role;
				break;
			}
		}
		
		return clanMemberRole;
	}

	/**
	 * Public is 2 here but 0 in ChannelType, so these ids cannot be compared across the two enums.
	 */
	public enum ChannelCategory implements PersistentEnum {
		Private(0), Campaign(1), Public(2) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		ChannelCategory(int id) { this.id = id; }
	}
	public static ChannelCategory convertFromChannelCategoryTag(String channelCategoryTag) {
		ChannelCategory channelCategory = null;
		try {
			channelCategory = ChannelCategory.valueOf(channelCategoryTag);
		} catch (Exception e) {
			channelCategory = null;
		}
		return channelCategory;
	}

	public enum ChannelType implements PersistentEnum {
		Public(0), Personal(1), Friend(2) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		ChannelType(int id) { this.id = id; }
	}
	public static ChannelType convertFromChannelTypeTag(String channelTypeTag) {
		ChannelType channelType = null;
		try {
			channelType = ChannelType.valueOf(channelTypeTag);
		} catch (Exception e) {
			channelType = null;
		}
		return channelType;
	}

	public enum UserRelationship implements PersistentEnum {
		None(0), Self(1), Friend(2) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		UserRelationship(int id) { this.id = id; }
	}
	public static UserRelationship convertFromUserRelationshipTag(String userRelationshipTag) {
		UserRelationship userRelationship = null;
		try {
			userRelationship = UserRelationship.valueOf(userRelationshipTag);
		} catch (Exception e) {
			userRelationship = null;
		}
		return userRelationship;
	}

	public enum MailCategory implements PersistentEnum {
		Group(1), Personal(2), Public(3) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		MailCategory(int id) { this.id = id; }
	}
	public static MailCategory convertFromMailCategoryTag(String mailCategoryTag) {
		MailCategory mailCategory = null;
		try {
			mailCategory = MailCategory.valueOf(mailCategoryTag);
		} catch (Exception e) {
			mailCategory = null;
		}
		return mailCategory;
	}

	public enum ContentCategory implements PersistentEnum {
		None(0), Text(1), Image(2), Audio(3), Video(4), Link(5) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		ContentCategory(int id) { this.id = id; }
	}
	/**
	 * Despite its name, this converts to ContentCategory.
	 */
	public static ContentCategory convertFromContentTypeTag(String contentCategoryTag) {
		ContentCategory contentCategory = null;
		try {
			contentCategory = ContentCategory.valueOf(contentCategoryTag);
		} catch (Exception e) {
			contentCategory = null;
		}
		return contentCategory;
	}
	
	public static MessageType convertFromMessageTypeTag(String messageTypeTag) {
		MessageType messageType = null;
		try {
			messageType = MessageType.valueOf(messageTypeTag);
		} catch (Exception e) {
			messageType = null;
		}
		return messageType;
	}
	
	

	public enum MailManagementRole implements PersistentEnum {
		None(0), Admin(1), Normal(2), Guest(3) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		MailManagementRole(int id) { this.id = id; }
	}
	public static MailManagementRole convertFromMailManagementRoleTag(String mailManagementRoleTag) {
		MailManagementRole mailManagementRole = null;
		try {
			mailManagementRole = MailManagementRole.valueOf(mailManagementRoleTag);
		} catch (Exception e) {
			mailManagementRole = null;
		}
		return mailManagementRole;
	}
	
	public enum MediaType implements PersistentEnum {
		Image(1), Audio(2), Video(3) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		MediaType(int id) { this.id = id; }
	}
	public static MediaType convertFromMediaTypeTag(String mediaTypeTag) {
		MediaType mediaType = null;
		try {
			mediaType = MediaType.valueOf(mediaTypeTag);
		} catch (Exception e) {
			mediaType = null;
		}
		return mediaType;
	}
	
	
	public enum GameMode implements PersistentEnum {
		None(0), Private(1), PvE(2), PvP(3) ;

		@Override
		public int getId() {
			return this.id;
		}
		private final int id;
		GameMode(int id) { this.id = id; }
	}
	public static GameMode convertFromGameModeTag(String gameModeTag) {
		GameMode gameMode = null;
		try {
			gameMode = GameMode.valueOf(gameModeTag);
		} catch (Exception e) {
			gameMode = null;
		}
		return gameMode;
	}
	
	/**
	 * Only JuniorMember and higher ranks count as accepted; None, PendingMember and Probation do
	 * not.
	 */
	public static boolean isAcceptedClanMember(SocialEnums.ClanMemberRole role) {
		return (role != SocialEnums.ClanMemberRole.None &&
				role != SocialEnums.ClanMemberRole.PendingMember &&
				role != SocialEnums.ClanMemberRole.Probation);
	}
	
	public static RewardMethod convertFromRewardMethodTag(String rewardMethodTag) {
		RewardMethod rewardMethod = null;
		try {
			rewardMethod = RewardMethod.valueOf(rewardMethodTag);
		} catch (Exception e) {
			rewardMethod = null;
		}
		return rewardMethod;
	}
	
}
