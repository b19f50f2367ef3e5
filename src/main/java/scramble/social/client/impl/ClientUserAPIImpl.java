/*
 * Client side of the user endpoints: a handshake that sends platform, device, language and session
 * key, credit balance queries and spending, username changes and ad removal. Every method puts its
 * arguments into a string map, calls ClientAPIProxy with an endpoint path and HTTP method, and
 * wraps the reader in a ClientAPIResponse whose parseBody maps the JSON reply. The handshake fills
 * a HandshakeResponseBody and supplies fallbacks for most fields the server may omit. removeAds
 * signs the session key with a millisecond timestamp, as uploadScore does for scores.
 */
package scramble.social.client.impl;

import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;
import java.util.HashMap;

import scramble.api.client.ClientAPIProxy;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.constants.CreditEnums;
import scramble.social.api.UserAPI;
import scramble.social.api.response.body.HandshakeResponseBody;
import scramble.social.constants.SocialEnums;
import scramble.utils.DateTimeUtils;
import scramble.utils.SocialUtils;

public class ClientUserAPIImpl implements UserAPI
{
    // Default constructor.
    public ClientUserAPIImpl()
    {
    }

    @Override
    public APIResponse<HandshakeResponseBody> handshake(SocialEnums.OSPlatform osPlatform, String deviceKey, String languageCode, String sessionKey)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        // The platform is sent by its enum toString; the other values are sent as given.
        params.put("osPlatform", osPlatform.toString());
        params.put("deviceKey", deviceKey);
        params.put("languageCode", languageCode);
        params.put("sessionKey", sessionKey);
        Reader reader = ClientAPIProxy.callSocialAPI("api/user/handshake",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);

        return new ClientAPIResponse<HandshakeResponseBody>(reader)
        {
            @Override
            public HandshakeResponseBody parseBody(JsonValue json)
            {
                // Initialise response body variant here.
                HandshakeResponseBody responseBody = new HandshakeResponseBody();


                // Overwrite raw data.
                SocialEnums.RewardMethod preferRewardMethod = SocialEnums.convertFromRewardMethodTag(json.getString("preferredRewardMethod", "Video"));

                // The tag defaults to Video when absent, and a null from the conversion also falls
                // back to Video, so the body never gets a null reward method.
                if (preferRewardMethod == null)
                {
                    preferRewardMethod = SocialEnums.RewardMethod.Video;
                }


                // Populate response body
                responseBody.setSessionKey(json.getString("sessionKey"));
                // sessionKey, userKey and username are read without defaults and must be in the
                // reply; each later setter supplies a fallback.
                responseBody.setUserKey(json.getString("userKey"));
                responseBody.setUsername(json.getString("username"));
                // Both balances default to 0, the two unlock and install amounts to 0, and the
                // resurrect base and delta to 1.
                responseBody.setGameCreditBalance(json.getLong("gameCreditBalance", 0L));
                responseBody.setPremiumCreditBalance(json.getLong("premiumCreditBalance", 0L));
                responseBody.setUnlockPremiumCreditAmount(json.getInt("unlockPremiumCreditAmount", 0));
                responseBody.setAppInstallPremiumCreditRewardAmount(json.getInt("appInstallPremiumCreditRewardAmount", 0));
                responseBody.setResurrectPremiumCreditBase(json.getInt("resurrectPremiumCreditBase", 1));
                responseBody.setResurrectPremiumCreditDelta(json.getInt("resurrectPremiumCreditDelta", 1));

                // A missing hint cost reads as 20 and a missing conversion rate as 1000; the ad
                // interval is in milliseconds, so the 180000 fallback is three minutes.
                responseBody.setGameCreditAmountPerHint(json.getInt("gameCreditAmountPerHint", 20));
                responseBody.setPremiumToGameCreditConversionRate(json.getInt("premiumToGameCreditConversionRate", 1000));
                responseBody.setInterstitialAdIntervalMillis(json.getFloat("interstitialAdIntervalMillis", 180000.0F));
                // Both free-reward flags stay off unless the reply sets them to true, and a
                // missing video reward amount reads as 3.
                responseBody.setFreePremiumCreditRewards(json.getBoolean("freePremiumCreditRewards", false));
                responseBody.setFreeGameCreditRewards(json.getBoolean("freeGameCreditRewards", false));

                responseBody.setCompleteVideoViewGameCreditRewardAmount(json.getInt("completeVideoViewGameCreditRewardAmount", 3));
                responseBody.setPreferredRewardMethod(preferRewardMethod);
                // userData defaults to "{}", an empty JSON object, and dataVersion to 0, so a
                // reply without saved data yields empty data at version 0.
                responseBody.setUserData(json.getString("userData", "{}"));

                // Data versioning.
                responseBody.setDataVersion(json.getInt("dataVersion", 0));

                return responseBody;
            }
        };
    }

    @Override
    public APIResponse<QueryCreditResponseBody> queryCreditBalance(CreditEnums.CurrencyType currencyType, String sessionKey)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        params.put("currencyType", currencyType.toString());
        params.put("sessionKey", sessionKey);
        // GET with the currency's toString and the session key; the reply's creditBalance is read
        // with a default of 0, so a missing field looks like a zero balance.
        Reader reader = ClientAPIProxy.callSocialAPI("api/user/credit/balance",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.GET);

        return new ClientAPIResponse<QueryCreditResponseBody>(reader)
        {
            @Override
            public QueryCreditResponseBody parseBody(JsonValue json)
            {
                // Initialise response body variant here.
                QueryCreditResponseBody responseBody = new QueryCreditResponseBody();


                // Populate response body
                responseBody.setCreditBalance(json.getLong("creditBalance", 0L));


                return responseBody;
            }
        };
    }

    @Override
    public APIResponse<QueryCreditResponseBody> spendCredit(CreditEnums.CurrencyType currencyType, int amount, String sessionKey)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        params.put("currencyType", currencyType.toString());
        // The amount goes out as a decimal string, e.g. 50 becomes "50", with no sign or range
        // check here.
        params.put("amount", Integer.toString(amount));
        params.put("sessionKey", sessionKey);
        Reader reader = ClientAPIProxy.callSocialAPI("api/user/credit/spend",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);

        // The reply is parsed like queryCreditBalance, reading creditBalance with a default of 0.
        return new ClientAPIResponse<QueryCreditResponseBody>(reader)
        {
            @Override
            public QueryCreditResponseBody parseBody(JsonValue json)
            {
                // Initialise response body variant here.
                QueryCreditResponseBody responseBody = new QueryCreditResponseBody();


                // Populate response body
                responseBody.setCreditBalance(json.getLong("creditBalance", 0L));


                return responseBody;
            }
        };
    }

    @Override
    public APIResponse<Void> updateUsername(String newUsername, String sessionKey)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        // The new name is sent exactly as given, with no length or character check here, and the
        // JSON reply is not read.
        params.put("newUsername", newUsername);
        params.put("sessionKey", sessionKey);
        Reader reader = ClientAPIProxy.callSocialAPI("api/user/updateUsername",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);

        return new ClientAPIResponse<Void>(reader)
        {
            @Override
            public Void parseBody(JsonValue json)
            {
                // Void doesn't have any JSON objects to parse through.
                return null;
            }
        };
    }

    /**
     * Only the session key is signed, together with a fresh millisecond timestamp; the same
     * timestamp string is then sent so the signed and sent values match.
     */
    @Override
    public APIResponse<Void> removeAds(String sessionKey)
    {
        // Data preparation.
        String timestamp = DateTimeUtils.getNumMillisSinceEpochString();
        String signature = SocialUtils.generateSignature(sessionKey, timestamp);

        HashMap<String,String> params = new HashMap<String,String>();

        params.put("sessionKey", sessionKey);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        // POST with key, timestamp and signature; parseBody ignores the JSON and yields null.
        Reader reader = ClientAPIProxy.callSocialAPI("api/user/removeAds",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);

        return new ClientAPIResponse<Void>(reader)
        {
            @Override
            public Void parseBody(JsonValue json)
            {
                // Void doesn't have any JSON objects to parse through.
                return null;
            }
        };
    }
}
