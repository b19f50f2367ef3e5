/*
 * Holds the string keys used as parameter and field names in social API requests and responses,
 * each value being the exact camelCase name. ClientAPIDatabaseMockup reads CLAN_ID and POINTS from
 * parsed JSON with these keys, so the values are matched literally as JSON field names. Constant
 * names are often shortened forms of their values (NUM_CLANS holds "numberOfClans"), so finding
 * uses of a given field means searching by value, not only by constant name. Changing a value
 * renames the field and must be matched by whatever reads or writes it.
 */
package scramble.social.constants;

public class SocialAPIParamKeys {
  public static final String SESSION_KEY = "sessionKey";
  public static final String SESSION_ID = "sessionId";
  public static final String ADMIN_SESSION_KEY = "adminSessionKey";
  
  public static final String STATIC_FILE_SERVER_KEY = "staticFileServerKey";
  public static final String FILE_KEY = "fileKey";
  
  public static final String DEVICE_KEY = "deviceKey";
  
  public static final String SNS_SITE = "snsSite";
  public static final String SNS_ACCESS_TOKEN = "snsAccessToken";
  public static final String SNS_USER_KEY = "snsUserKey";
  /**
   * These two constant names abbreviate their values: "sessionKeyForTheSnsAccount" and
   * "thereIsAlreadyASessionForTheSnsAccount".
   */
  public static final String SESS_KEY_FOR_SNS_ACCOUNT = "sessionKeyForTheSnsAccount";
  public static final String THERE_IS_SESS_FOR_SNS_ACCOUNT = "thereIsAlreadyASessionForTheSnsAccount";
  public static final String SNS_ONE_TIME_AUTH_CODE = "snsOneTimeAuthenticationCode";
  
  public static final String GAME_MODE = "gameMode";
  public static final String LANGUAGE_CODE = "languageCode";
  public static final String OS_PLATFORM = "osPlatform";
  public static final String APP_PACKAGE = "appPackage";
  public static final String VERSION = "version";
  
  public static final String MESSAGE = "message";
  public static final String USERNAME = "username";
  public static final String NEW_USERNAME = "newUsername";
  public static final String TAG = "tag";
  public static final String IS_LANDING_CHANNEL = "isLandingChannel";
  public static final String CHANNEL_KEY = "channelKey";
  public static final String CHANNEL_NAME = "channelName";
  public static final String CHANNEL_ORDER = "channelOrder";
  public static final String CHANNEL_CATEGORY = "channelCategory";
  public static final String CHANNEL_TYPE = "channelType";
  public static final String CHANNEL_OWNER_PUBLIC_USER_KEY = "channelOwnerPublicUserKey";
  /**
   * DEST_CHANNEL_KEY is "destinationChannelKey", a separate field from CHANNEL_KEY, so both can
   * appear in one message.
   */
  public static final String DEST_CHANNEL_KEY = "destinationChannelKey";
  public static final String CHANNEL_INFO = "channelInfo";
  public static final String MAX_PLAYER_COUNT = "maxPlayerCount";
  public static final String NEIGHBORING_CHANNELS = "neighboringChannels";
  public static final String AVAILABILITY = "availability";
  public static final String ONLINE_PLAYER_COUNT = "onlinePlayerCount";
  public static final String IS_PUBLIC = "isPublic";
  public static final String CHANNEL_INFO_LIST = "channelInfoList";
  public static final String PAGE_INDEX = "pageIndex";
  
  /**
   * CLAN_ID and POINTS name the fields of each entry in the JSON array that addClanPoints parses;
   * either one reads as 0 there when absent.
   */
  public static final String CLAN_ID = "clanId";
  public static final String CLAN_KEY = "clanKey";
  public static final String CLAN_INFO = "clanInfo";
  public static final String POINTS = "points";
  /**
   * Same text as the parameter name of ClientAPIDatabaseMockup.addClanPoints, whose value is a
   * JSON array string such as [{clanId: 1, points: 3}].
   */
  public static final String CLAN_POINTS_LIST_JSON_STR = "clanPointsListJsonStr";
  /**
   * Colour and symbol keys use full words, "backgroundColor" and "foregroundColor", matching the
   * ClanInfo setters used in the seed data.
   */
  public static final String BG_COLOR = "backgroundColor";
  public static final String FG_COLOR = "foregroundColor";
  public static final String BG_SYMBOL = "backgroundSymbol";
  public static final String FG_SYMBOL = "foregroundSymbol";
  public static final String CLAN_MEMBER_COUNT = "clanMemberCount";
  public static final String NUM_CLANS = "numberOfClans";
  public static final String CLAN_MEMBER_ROLE = "clanMemberRole";
  /**
   * ROLE is the bare "role", while CLAN_MEMBER_ROLE is "clanMemberRole"; they are two different
   * fields.
   */
  public static final String ROLE = "role";
        
  /**
   * NUM_CHANGES_ALLOWED holds "numberOfChangesAllowed".
   */
  public static final String NUM_CHANGES_ALLOWED = "numberOfChangesAllowed";
  
  public static final String SCORE = "score";
  public static final String USER_KEY = "userKey";
  public static final String PUBLIC_USER_KEY = "publicUserKey";
  public static final String IS_PLAYER_SELF = "isPlayerSelf";
  public static final String USER_RELATIONSHIP = "userRelationship";
  /**
   * RANK, CHARACTER_DNA_ID and CHARACTER_HAIR_STYLE match the ClanMemberInfo setters used for the
   * seeded clan members.
   */
  public static final String RANK = "rank";
  public static final String CHARACTER_DNA_ID = "characterDnaId";
  public static final String CHARACTER_HAIR_STYLE = "characterHairStyle";
  public static final String RANK_LIST = "rankList";
  
  public static final String EXTRA_DATA = "extraData";
  
  public static final String DIFFICULTY = "difficulty"; 
  public static final String CONTENT_CATEGORY = "contentCategory";
  public static final String MAP_NAME = "mapName";
  
  public static final String TIMESTAMP = "timestamp";
  /**
   * The MIN and MAX variants are fields separate from TIMESTAMP itself.
   */
  public static final String MIN_TIMESTAMP = "minTimestamp";
  public static final String MAX_TIMESTAMP = "maxTimestamp";
  
  public static final String MAX_MAIL_ID = "maxMailId";
  
  public static final String MAIL_CATEGORY = "mailCategory";
  public static final String MAIL_KEY = "mailKey";
  public static final String MAIL_CONTENT = "mailContent";
  public static final String SENDER_KEY = "senderKey";
  public static final String SENDER_USERNAME = "senderUsername";
  public static final String RECIPIENT_KEY = "recipientKey";
  public static final String PARENT_MAIL_KEY = "parentMailKey";
  public static final String COORDINATE_X = "coordinateX";
  public static final String COORDINATE_Y = "coordinateY";
  public static final String UNREAD = "unread";
  public static final String MEDIA_TYPE = "mediaType";

  public static final String CURRENCY_KEY = "currencyKey";

  public static final String CURRENCY_TYPE = "currencyType";

  public static final String AMOUNT = "amount";
  public static final String SIGNATURE = "signature";

  public static final String CREDIT_BALANCE = "creditBalance";

  public static final String PREFERRED_REWARD_METHOD = "preferredRewardMethod";

  /**
   * PREM in these constant names stands for "premium" in the values, for example
   * "unlockPremiumCreditAmount".
   */
  public static final String UNLOCK_PREM_CREDIT_AMOUNT = "unlockPremiumCreditAmount";

  public static final String RESURRECT_PREM_CREDIT_BASE = "resurrectPremiumCreditBase";

  public static final String RESURRECT_PREM_CREDIT_DELTA = "resurrectPremiumCreditDelta";

  public static final String APP_INSTALL_PREM_REWARD_AMOUNT = "appInstallPremiumCreditRewardAmount";

  public static final String COMPLETE_VIDEO_VIEW_GAME_CREDIT_REWARD_AMOUNT = "completeVideoViewGameCreditRewardAmount";

  /**
   * The value ends in "ConversionRate", although the constant name does not.
   */
  public static final String PREM_TO_GAME_CREDIT_CONVERSION = "premiumToGameCreditConversionRate";

  public static final String GAME_CREDIT_AMOUNT_PER_HINT = "gameCreditAmountPerHint";

  public static final String FREE_GAME_CREDIT_REWARDS = "freeGameCreditRewards";

  public static final String FREE_PREMIUM_CREDIT_REWARDS = "freePremiumCreditRewards";
  
  public static final String AD_FREE = "adFree";

  public static final String GAME_CREDIT_BALANCE = "gameCreditBalance";

  public static final String PREM_CREDIT_BALANCE = "premiumCreditBalance";
  
  public static final String ACTIVE = "active";

  public static final String ATTACHMENT = "attachment";

  public static final String TITLE = "title";

  public static final String DESCRIPTION = "description";

  /**
   * Holds "type", the same string as CHARTBOOST_EVENT_TYPE, so both constants name one field and a
   * single JSON object or map can carry only one of them.
   */
  public static final String TYPE = "type";

  public static final String IS_STICK_ON_TOP = "isStickOnTop";

  public static final String GAME_KEY = "gameKey";
  
  public static final String GAME_CREDITS = "gameCredits";
  
  public static final String PREM_CREDITS = "premiumCredits";

  public static final String MAIL_MANAGEMENT_ROLE = "mailManagementRole";

  public static final String IS_UNLOCKED = "isUnlocked";

  public static final String CLOUD_MESSAGING_ID = "cloudMessagingId";

  public static final String KEYWORD = "keyword";
  
  public static final String HAS_CONNECTED_CHANNEL = "hasConnectedChannel";
  
  public static final String RANK_TYPE = "rankType";

  /**
   * "userDataBase64", "dataVersion" and "userData" are three separate fields.
   */
  public static final String USER_DATA_BASE64 = "userDataBase64";
  public static final String DATA_VERSION = "dataVersion";
  public static final String USER_DATA = "userData";

  public static final String GAME_USER_CURRENCY_KEY_TUPLE = "gameUserCurrencyKeyTuple";

  /**
   * ID is the bare "id", unlike CLAN_ID, which is "clanId".
   */
  public static final String ID = "id";

  /**
   * P1 to P4 are generic numbered keys, "p1" to "p4"; this class gives them no further meaning.
   */
  public static final String P1 = "p1";

  public static final String P2 = "p2";

  public static final String P3 = "p3";

  public static final String P4 = "p4";

  public static final String CHARTBOOST_EVENT_TYPE = "type";

  /**
   * The four game server keys are separate fields; addClanPoints takes the server id as a short
   * and the port as an int.
   */
  public static final String GAME_SERVER_ID = "gameServerId";

  public static final String GAME_SERVER_NAME = "gameServerName";

  public static final String INTERSTITIAL_AD_INTERVAL_MILLIS = "interstitialAdIntervalMillis";

  public static final String GAME_SERVER_ADDRESS = "gameServerAddress";

  public static final String GAME_SERVER_PORT = "gameServerPort";

  public static final String MIN_RANK = "minRank";

  public static final String IS_DELETED = "isDeleted";

  public static final String USER_KEY_LIST = "userKeyList";

  /**
   * The Chartboost keys use short unprefixed values, "networkKey" and "uuid", even though the
   * constant names carry a CHARTBOOST prefix.
   */
  public static final String CHARTBOOST_NETWORK_KEY = "networkKey";

  public static final String CHARTBOOST_UUID = "uuid";
}
