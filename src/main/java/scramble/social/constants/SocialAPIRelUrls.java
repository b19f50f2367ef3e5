/*
 * Lists the social API's endpoint paths, each relative with no leading slash and grouped under
 * api/user, api/session, api/messaging, api/leaderboard and api/partner. Credit operations share
 * the api/user/credit prefix.
 */
package scramble.social.constants;

public class SocialAPIRelUrls {
  public static final String HANDSHAKE = "api/user/handshake";

  public static final String GET_USER_INFO_BY_SESSION_KEY = "api/session/getUserInfo";
  
  public static final String PURCHASE_CALLBACK = "api/user/credit/purchase/callback"; 

  public static final String SPEND_CREDIT = "api/user/credit/spend";
  
  public static final String QUERY_CREDIT_BALANCE = "api/user/credit/balance";
  
  public static final String UPDATE_USERNAME = "api/user/updateUsername";
  
  public static final String REGISTER_CLOUD_MESSAGING_ID = "api/messaging/registerCloudMessagingId";
  
  public static final String SEND_CLOUD_MESSAGE = "api/messaging/sendCloudMessage";
  
  public static final String UPLOAD_SCORE = "api/leaderboard/uploadScore";
  
  public static final String GET_LEADERBOARD_RANKS = "api/leaderboard/ranks";
  
  /**
   * The partner callback sits under api/partner rather than api/user, apart from the purchase
   * callback.
   */
  public static final String CHARTBOOST_CALLBACK = "api/partner/chartboost/callback";

  public static final String REMOVE_ADS = "api/user/removeAds";
}
