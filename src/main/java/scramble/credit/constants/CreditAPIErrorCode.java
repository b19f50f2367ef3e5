/*
 * Holds long-valued error codes for the credit API. NO_ERROR is 0, and each group takes its own
 * ten-thousands block, so a code's group can be read from code / 10000; for example, 20003 / 10000
 * = 2, the credit group.
 */
package scramble.credit.constants;

public class CreditAPIErrorCode {

    public static final long NO_ERROR = 0L;

    // Error Code for parameter validation
    public static final long KEY_QUERY_PARAMETER_MISSING = 10000L;
    public static final long INVALID_QUERY_PARAMETERS = 10001L;
    public static final long INVALID_SIGNATURE = 10002L;
    public static final long UNAUTHORIZED_REQUEST = 10003L;

    // Error Code for Credit API
    public static final long CREDIT_BALANCE_NOT_FOUND = 20000L;
    public static final long CREDIT_BALANCE_EXISTS = 20001L;
    public static final long INVALID_CREDIT_SPENDING_AMOUNT = 20002L;
    public static final long CREDIT_SPENDING_EXCEEDS_AVAILABLE_AMOUNT = 20003L;
    public static final long UNABLE_TO_SPEND_CREDIT = 20004L;
    public static final long FAILED_TO_PURCHASE_CREDIT = 20005L;
    public static final long INVALID_CREDIT_EARNING_AMOUNT = 20006L;
    public static final long UNABLE_TO_EARN_CREDIT = 20007L;

    // Error Code for Currency API
    public static final long INVALID_CURRENCY_KEY = 30000L;

    // Error Code for Billing API
    public static final long BILLING_DATA_EXIST = 40000l;
    /**
     * The lowercase l suffix still makes these long literals, matching the L-suffixed codes above.
     */
    public static final long INVALID_GAME_USER_CURRENCY_KEY_TUPLE = 40001l;
    public static final long GOOGLE_PLAY_BILLING_INFO_UNAVAILABLE = 40002l;
    public static final long TAPJOY_BILLING_INFO_UNAVAILABLE = 40003l;
}
