/*
 * Defines long-valued result codes grouped by numeric range: 0 for success, the 10000s for request
 * and key checks, the 20000s for user and credit errors, and the 40000s for social network
 * accounts. The 50000s hold clan codes, the 60000s device codes, the 70000s channel codes, the
 * 80000s cloud messaging and the 90000s mail. All are compile-time constants, so code that
 * compares against them has the numbers inlined.
 */
package scramble.social.constants;

public class SocialAPIErrorCode {
  /**
   * Zero is the only success value; every other code here is nonzero.
   */
  public static final long NO_ERROR = 0;
  public static final long KEY_QUERY_PARAMETER_MISSING = 10000;
  public static final long INSUFFICIENT_PERMISSION = 10001;
  public static final long INVALID_SIGNATURE = 10002;
  public static final long UNAUTHORIZED_REQUEST = 10003;
  public static final long UNSUPPORTED_OS_PLATFORM = 10004;
  public static final long NAME_CONTAINS_INVALID_CHARACTERS = 10005;
  public static final long INVALID_GAME_KEY = 10006;
  public static final long INVALID_CURRENCY_KEY = 10007;
  
  public static final long USER_DOES_NOT_EXIST = 20000;
  public static final long DUPLICATED_USER_NAME = 20001;
  public static final long ILLEGITIMATE_USER_NAME = 20002;
  public static final long USERNAME_CHANGE_COUNT_EXCEEDS_LIMIT = 20003;
  public static final long FAILED_TO_SAVE_USER_DATA = 20004;
  public static final long FAILED_TO_LOAD_USER_DATA = 20005;
  public static final long EMPTY_USER_DATA = 20006;
  public static final long USER_LOCKED_TO_ANOTHER_GAME_SERVER_ALREADY = 20007;
  public static final long FAILED_TO_QUERY_CREDIT = 20008;
  public static final long FAILED_TO_SPEND_CREDIT = 20009;
  public static final long INVALID_SPENDING_AMOUNT = 20010;
  
  public static final long SNS_ACCOUNT_DOES_NOT_EXIST = 40000;
  public static final long SNS_AUTHENTICATION_FAILED = 40001;
  public static final long SNS_ACCOUNT_ALREADY_ENABLED = 40002;
  public static final long USER_ALREADY_CONNECTS_TO_ANOTHER_SNS_ACCOUNT = 40003;
  public static final long USER_DOES_NOT_CONNECT_TO_ANY_SNS_ACCOUNT = 40004;
  public static final long NO_USER_CONNECTS_TO_THE_SNS_ACCOUNT = 40005;
  public static final long FAILED_TO_RETRIEVE_SNS_META_DATA = 40006;
  
  public static final long DEVICE_DOES_NOT_EXIST = 60000;
  public static final long INVALID_DEVICE_OWNER = 60001;
  public static final long CANNOT_CREATE_DEVICE_ENTRY = 60002;
  
  public static final long NO_AVAILABLE_CHANNEL = 70000;
  public static final long NULL_CHANNEL_KEY = 70001;
  public static final long INVALID_CHANNEL_KEY = 70002;
  public static final long NO_MATCHED_CHANNEL = 70003;
  public static final long INVALID_CHANNEL_OWNER_KEY = 70004;
  
  public static final long FAILED_TO_SEND_CLOUD_MESSAGE = 80000;
  
  public static final long INVALID_MAIL_CATEGORY = 90000;
  public static final long INVALID_MAIL_KEY = 90001;
  public static final long NOT_A_SUBJECT = 90002;
  
  /**
   * Score and event-type codes each take a range of their own, 100000 and 110000, above the mail
   * range.
   */
  public static final long INVALID_SCORE = 100000;
  public static final long INVALID_EVENT_TYPE = 110000;
  
  /**
   * The clan range is declared last but numerically lies between the social network range (40000s)
   * and the device range (60000s); new clan codes continue from 50012 and must stay below 60000 to
   * avoid overlapping.
   */
  public static final long CLAN_ALREADY_EXISTS = 50000;
  public static final long CLAN_USER_NOT_AUTHORIZED = 50001;
  public static final long CLAN_MEMBER_NOT_FOUND = 50002;
  public static final long INVALID_CLAN_POINT_DELTA = 50003;
  public static final long CLAN_NOT_FOUND = 50004;
  public static final long CANNOT_REMOVE_CLAN_LEADER = 50005;
  public static final long LEADER_CANNOT_LEAVE_NONEMPTY_CLAN = 50006;
  public static final long CLAN_TAG_TOO_LONG = 50007;
  public static final long ALREADY_A_CLAN_MEMBER = 50008;
  public static final long CANNOT_CHANGE_LEADER = 50009;
  /**
   * Sits in the clan range by value, even though its name refers to a game server.
   */
  public static final long GAME_SERVER_NOT_RESPONDING = 50010;
  public static final long NOT_ENOUGH_CREDITS = 50011;
}
