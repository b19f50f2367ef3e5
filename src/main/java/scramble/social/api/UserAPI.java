package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.constants.CreditEnums;
import scramble.social.api.response.body.HandshakeResponseBody;
import scramble.social.constants.SocialEnums;

/**
 * Calls on the user account, made with the device details or a user key.
 */
public interface UserAPI
{
    /**
     * previousSessionKey may be null. SessionManager passes null when no key is stored.
     */
    APIResponse<HandshakeResponseBody> handshake(
            SocialEnums.OSPlatform platform, String deviceId, String language, String previousSessionKey);

    APIResponse<QueryCreditResponseBody> queryCreditBalance(
            CreditEnums.CurrencyType currencyType,
            String userKey);

    /**
     * Unlike queryCreditBalance, this takes no user key.
     */
    APIResponse<QueryCreditResponseBody> spendCredit(
            CreditEnums.CurrencyType currencyType,
            int amount,
            String reason);

    APIResponse<Void> updateUsername(String userKey, String newUsername);

    APIResponse<Void> removeAds(String userKey);
}
