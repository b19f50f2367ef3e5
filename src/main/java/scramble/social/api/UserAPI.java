package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.constants.CreditEnums;
import scramble.social.api.response.body.HandshakeResponseBody;
import scramble.social.constants.SocialEnums;

/**
 * Calls on the user account, made with the device details or a session key.
 */
public interface UserAPI
{
    /**
     * sessionKey may be null. SessionManager passes null when no key is stored.
     */
    APIResponse<HandshakeResponseBody> handshake(
            SocialEnums.OSPlatform osPlatform, String deviceKey, String languageCode, String sessionKey);

    APIResponse<QueryCreditResponseBody> queryCreditBalance(
            CreditEnums.CurrencyType currencyType,
            String sessionKey);

    APIResponse<QueryCreditResponseBody> spendCredit(
            CreditEnums.CurrencyType currencyType,
            int amount,
            String sessionKey);

    APIResponse<Void> updateUsername(String newUsername, String sessionKey);

    APIResponse<Void> removeAds(String sessionKey);
}
