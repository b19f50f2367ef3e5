/*
 * Holds string names for credit API parameters and JSON fields. The client classes use the same
 * constant both to send a request parameter and to read the matching field from a reply, as with
 * USER_KEY and CREDIT_BALANCE. Changing a value therefore changes both the request sent and the
 * parsing of the reply.
 */
package scramble.credit.constants;

public class CreditAPIParamKeys {

    public static final String GAME_KEY = "gameKey";
    public static final String CURRENCY_KEY = "currencyKey";
    public static final String USER_KEY = "userKey";
    /**
     * Both billing consume calls send this as one combined value in place of separate game, user
     * and currency keys.
     */
    public static final String GAME_USER_CURRENCY_KEY_TUPLE = "gameUserCurrencyKeyTuple";

    /**
     * TIMESTAMP is shared by the balance calls and the Chartboost consume call.
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String SIGNATURE = "signature";

    /**
     * The sync request carries the delta batch as a JSON string under this name, and the reply
     * returns its per-user results under USER_CREDIT_BALANCE_BATCH.
     */
    public static final String USER_CREDIT_DELTA_BATCH = "userCreditDeltaBatch";
    public static final String USER_CREDIT_BALANCE_BATCH = "userCreditBalanceBatch";

    public static final String CREDIT_BALANCE = "creditBalance";
    public static final String SPENT_CREDIT_DELTA = "spentCreditDelta";
    public static final String EARNED_CREDIT_DELTA = "earnedCreditDelta";
    public static final String IS_VALID = "isValid";

    public static final String AMOUNT_EARNED = "amountEarned";
    public static final String AMOUNT_SPENT = "amountSpent";

    public static final String STATUS = "status";

    // Game Object
    public static final String CALLBACK_URL = "callbackUrl";

    // Currency Object
    public static final String INITIAL_BALANCE = "initialBalance";

    // CurrencyPack Object
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String CREDIT_AMOUNT = "creditAmount";

    // Convert API
    public static final String CREDIT_SOURCE = "creditSource";

    // Setup Google Play Billing API
    public static final String GOOGLE_CLIENT_ID = "googleClientId";
    public static final String GOOGLE_CLIENT_SECRET = "googleClientSecret";
    public static final String REFRESH_TOKEN = "refreshToken";

    // Setup Tapjoy API
    public static final String PUBLISHER = "publisher";
    public static final String TAPJOY_SECRET_KEY = "tapjoySecretKey";

    // Setup Chartboost API
    public static final String CHARTBOOST_SECRET_KEY = "chartboostSecretKey";

    // Consume Google Play API
    public static final String PURCHASE_TOKEN = "purchaseToken";
    public static final String PRODUCT_ID = "productId";

    // Consume Tapjoy API
    public static final String TAPJOY_SNUID = "snuid";
    public static final String TAPJOY_ID = "id";
    public static final String TAPJOY_CURRENCY = "currency";
    public static final String TAPJOY_VERIFIER = "verifier";

    // Consume Chartboost API
    public static final String CHARTBOOST_REWARD_AMOUNT = "amount";
    public static final String CHARTBOOST_VERIFIER = "verifier";
    public static final String CONVERSION_RATE = "conversionRate";
    public static final String PACKAGE_NAME = "packageName";
    public static final String PRODUCT_NAME = "productName";
}
