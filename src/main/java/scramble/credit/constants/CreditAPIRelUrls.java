/*
 * Relative endpoint paths for the credit server, grouped by API area; the client implementations
 * pass them as the first argument of ClientAPIProxy.callCreditAPI.
 */
package scramble.credit.constants;

public class CreditAPIRelUrls {

    // Credit API
    public static final String QUERY = "api/credit/query";
    public static final String SPEND = "api/credit/spend";
    public static final String SYNC_BATCH = "api/credit/synchronizeBatch";
    public static final String EARN = "api/credit/earn";
    public static final String CONVERT = "api/credit/convert";

    // Game API
    public static final String CREATE_GAME = "api/game/create";
    public static final String UPDATE_GAME = "api/game/update";
    public static final String REGISTER_GAME_CALLBACK = "api/game/callback/register";

    // Currency API
    public static final String CREATE_CURRENCY = "api/currency/create";
    public static final String UPDATE_CURRENCY = "api/currency/update";

    // CurrencyPack API
    public static final String CREATE_CURRENCY_PACK = "api/currencyPack/create";
    public static final String UPDATE_CURRENCY_PACK = "api/currencyPack/update";

    // Billing API
    public static final String SETUP_GOOGLE_PLAY_BILLING = "api/billing/setup/googlePlay";
    public static final String SETUP_TAPJOY_BILLING = "api/billing/setup/tapjoy";
    /**
     * ClientBillingCallbackAPIImpl requests CONSUME_GOOGLE_PLAY with GET and CONSUME_CHARTBOOST
     * with POST.
     */
    public static final String CONSUME_GOOGLE_PLAY = "api/billing/consume/googlePlay";
    public static final String CONSUME_TAPJOY = "api/billing/consume/tapjoy";
    public static final String CONSUME_CHARTBOOST = "api/billing/consume/chartboost";
}
