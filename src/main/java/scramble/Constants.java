/*
 * Gathers the game's fixed values in one interface, so every field is implicitly public, static
 * and final: data version numbers, combat and weapon tuning factors, debug defaults for the
 * player, clan, channel and session, default hosts and ports, paging sizes, credit thresholds and
 * negative sentinel ids. Most fields are compile-time constants that callers read directly; the
 * enum-typed fields and the one derived from an enum are evaluated when the interface itself is
 * initialized.
 */
package scramble;

import scramble.social.constants.SocialEnums;

public interface Constants {
	short DATA_VERSION_0 = 0;

	short DATA_VERSION = 1;

	String VERSION = "v1.0.0";

	String DEBUG_USERNAME = "Guest";

	float COMBAT_LEVEL_THRESHOLD = 1;

	/**
	 * Defined in terms of COMBAT_LEVEL_THRESHOLD, so both are 1 now and changing the threshold
	 * also changes this factor.
	 */
	float COMBAT_XP_FACTOR = COMBAT_LEVEL_THRESHOLD;

	float DEATH_XP_PENALTY = 0f;

	/**
	 * Speed of moving while turning on the firing mode.
	 * Value in range [0,1]. 1 - the original moving speed, 0 - prohibit moving
	 */
	float FIRING_WALKING_DAMPING_FACTOR = 0.5f;

	/**
	 * Damping speed for shooter items with some weight.
	 * Value in range [0,1]. 1 - the original moving speed, 0 - prohibit moving
	 */
	float SHOOTER_WALKING_MAX_REDUCTION = 0.2f;

	/**
	 * Maximum weight over what the walking speed start decreasing.
	 */
	float SHOOTER_WEAPON_MAX_WEIGHT = 30f;

	/**
	 * The time between of firings with the shooter weapon
	 */
	float SHOOTER_WEAPON_FIRING_PERIOD = 0.35f;

	float MAX_ITEM_QUALITY = 1f;

	float MAX_CHAR_QUALITY = 2f;

	String USED_AT_LEAST_ONE_HINT = "usedAtLeastOneHint";

	// Debug settings

	int DEBUG_AVAILABILITY = 100;

	int DEBUG_MAX_PLAYER_COUNT = 100;

	int DEBUG_ONLINE_PLAYER_COUNT = 0;

	SocialEnums.UserRole DEBUG_USER_ROLE = SocialEnums.UserRole.Player;

	short DEBUG_CHARACTER_DNA_ID = 20;

	byte DEBUG_CHARACTER_HAIR_STYLE = 0;

	float DEBUG_GAME_CREDITS = 0f;

	float DEBUG_PREMIUM_CREDITS = 0f;

	byte DEBUG_RANK = 3;

	short DEBUG_CLAN_ID = 0;

	String DEBUG_CLAN_TAG = "DEBUG_CLAN_TAG";

	String DEBUG_CLAN_COLOR = "DEBUG_CLAN_COLOR";

	short DEBUG_SERVER_ID = 0;

	int INIT_INDEX = 1;

	String DEBUG_USER_KEY = "DEBUG_USER_KEY";

	String DEBUG_SESSION_KEY = "DEBUG_SESSION_KEY";

	String DEBUG_SNS_USER_KEY = "DEBUG_SNS_USER_KEY";

	String DEBUG_MAP_NAME = "Farm";

	String DEBUG_PUBLIC_USER_KEY = "DEBUG_PUBLIC_USER_KEY";

	String DEBUG_FRIEND_USER_KEY = "DEBUG_FRIEND_USER_KEY";

	String DEBUG_NON_FRIEND_USER_KEY = "DEBUG_NON_FRIEND_USER_KEY";

	String DEBUG_FRIEND_PUBLIC_USER_KEY = "DEBUG_FRIEND_PUBLIC_USER_KEY";

	String DEBUG_GAME_CURRENCY_KEY = "DEBUG_GAME_CURRENCY_KEY";

	String DEBUG_PREMIUM_CURRENCY_KEY = "DEBUG_PREMIUM_CURRENCY_KEY";

	String DEBUG_CHANNEL_NAME = "Farm";

	String DEBUG_DOWNTOWN_CHANNEL_NAME = "DowntownChannel";

	String DEBUG_SQUARE_CITY_CHANNEL_NAME = "SquareCityChannel";

	SocialEnums.GameMode DEBUG_GAME_MODE = SocialEnums.GameMode.Private;

	SocialEnums.ChannelType DEBUG_CHANNEL_TYPE = SocialEnums.ChannelType.Personal;

	SocialEnums.OSPlatform DEBUG_OS_PLATFORM = SocialEnums.OSPlatform.Desktop;

	String DEBUG_SNS_ACCESS_TOKEN = "ABCDEFG";

	SocialEnums.MediaType DEBUG_MEDIA_TYPE = SocialEnums.MediaType.Audio;

	int DEBUG_AUDIO_LENGTH = 10;

	String DEBUG_SNAPSHOT_DATA = "";

	String DEBUG_FILE_KEY = "DEBUG_FILE_KEY";

	String DEBUG_STATIC_SERVER_KEY = "000";

	short PREMIUM_CURRENCY_DNA_ID = 151;

	/**
	 * Derived at interface initialization from the clan role's id rather than written as a
	 * literal; the byte cast keeps only the low eight bits, so an id above 127 would wrap to a
	 * negative value.
	 */
	byte CLAN_MINIMUM_RANK = (byte) SocialEnums.ClanMemberRole.JuniorMember.getId();

	long CLAN_CREATION_PRICE = 5000;

	long RESURRECT_COST = 1;

	String DEFAULT_HOST = "localhost";

	int DEFAULT_PORT = 7081;

	String DEFAULT_SOCIAL_HOST = "http://localhost";

	int DEFAULT_SOCIAL_PORT = 8083;

	String DEFAULT_CREDIT_HOST = "http://localhost";

	int DEFAULT_CREDIT_PORT = 7084;

	int DEFAULT_CREDIT_PURCHASE_CALLBACK_PORT = 7085;

	int DEFAULT_UPDATE_PORT = 7086;

	int DEFAULT_WEB_PORT = 7082;

	/**
	 * Ports held as short fit only because 7082 and 7182 lie below 32767, the largest short; the
	 * first equals DEFAULT_WEB_PORT.
	 */
	short DEBUG_SERVER_PORT_1 = 7082;

	short DEBUG_SERVER_PORT_2 = 7182;

	String GUEST_USERNAME_PREFIX = "user.";

	int USERNAME_POSTFIX_LEN = 8;

	int MAX_USERNAME_CHANGE_COUNT = 2;

	String SETTINGS = "settings";

	String ALL_USERS = "ALL_USERS";

	String EMPTY_USER_KEY = "EMPTY_USER_KEY";

	int PACK_3X3_INDEX = 3;

	/**
	 * Negative sentinels: -1 here and in the server, rank, clan and DNA ids below, with -2 as the
	 * second marker where two special cases share an id type.
	 */
	int INVALID_INDEX = -1;

	short UNBOUNDED_SERVER_ID = -1;

	long RANK_SEPARATOR = -1;

	int NUM_MAILS_PER_PAGE = 10;

	int NUM_LEADERBOARD_SLOTS = 8;

	int NUM_LEADERBOARD_RANKS_PER_PAGE = 1;

	short GEN_TERRAIN_CLAN_ID = -1;

	short GEN_ENTITY_CLAN_ID = -2;

	short SPECIAL_DNA_ID_REMOVE = -1;

	short SPECIAL_DNA_ID_RESET_MAP = -2;

	/**
	 * Credit thresholds are floats; every value here is below 2^24, so each is stored exactly.
	 */
	float GOLD_PLATE_CREDITS = 100000;

	float DIAMOND_CREDITS = 500000;

	float GOLD_CREDITS = 25000;

	float SILVER_CREDITS = 10000;

	int MAX_SEARCH_RESULTS_FOR_EMPTY_QUERY = 20;

	int CLAN_TAG_MAX_LENGTH = 8;

	int CLAN_SYMBOLS = 8;

	// Tower Defence

	int MAX_WAVE_COUNT = 50;

	/**
	 * Matches the three characters of DEBUG_STATIC_SERVER_KEY.
	 */
	int STATIC_SERVER_KEY_LENGTH = 3;

	double LEVEL_FACTOR = 0.35d;

	float PAUSE_DELAY = 10;

	float DAMAGE_BONUS_PERCENTAGE = 0.5f;
}
