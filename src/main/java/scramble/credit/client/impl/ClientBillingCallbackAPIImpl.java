/*
 * Sends billing callbacks to the credit server. Each method puts its arguments into a string map
 * under CreditAPIParamKeys names, calls ClientAPIProxy.callCreditAPI with a relative URL and an
 * HTTP method, and wraps the returned Reader in a ClientAPIResponse. Neither call expects data
 * back, so the body type is Void and both parseBody overrides return null.
 */
package scramble.credit.client.impl;

import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;
import java.util.HashMap;

import scramble.api.client.ClientAPIProxy;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.credit.api.BillingCallbackAPI;
import scramble.credit.constants.CreditAPIParamKeys;
import scramble.credit.constants.CreditAPIRelUrls;

public class ClientBillingCallbackAPIImpl implements BillingCallbackAPI {

    @Override
    public APIResponse<Void> consumeCreditsFromGooglePlay(String gameUserCurrencyKeyTuple, String productId, String purchaseToken) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put(CreditAPIParamKeys.GAME_USER_CURRENCY_KEY_TUPLE, gameUserCurrencyKeyTuple);
        params.put(CreditAPIParamKeys.PRODUCT_ID, productId);
        params.put(CreditAPIParamKeys.PURCHASE_TOKEN, purchaseToken);

        // Google Play consumption goes out as a GET, with the product id and purchase token as
        // parameters.
        Reader reader = ClientAPIProxy.callCreditAPI(
                CreditAPIRelUrls.CONSUME_GOOGLE_PLAY,
                params,
                ClientAPIProxy.HttpMethod.GET
        );

        return new ClientAPIResponse<Void>(reader) {
            @Override
            public Void parseBody(JsonValue json) {
                return null;
            }
        };
    }

    @Override
    public APIResponse<Void> consumeCreditsFromChartboost(String gameUserCurrencyKeyTuple, int rewardAmount, String timestamp, String verifier) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put(CreditAPIParamKeys.GAME_USER_CURRENCY_KEY_TUPLE, gameUserCurrencyKeyTuple);
        // The reward amount is sent as its decimal string because the parameter map holds only
        // strings; 25 becomes "25".
        params.put(CreditAPIParamKeys.CHARTBOOST_REWARD_AMOUNT, Integer.toString(rewardAmount));
        params.put(CreditAPIParamKeys.TIMESTAMP, timestamp);
        params.put(CreditAPIParamKeys.CHARTBOOST_VERIFIER, verifier);

        // Unlike the Google Play call, this one uses POST.
        Reader reader = ClientAPIProxy.callCreditAPI(
                CreditAPIRelUrls.CONSUME_CHARTBOOST,
                params,
                ClientAPIProxy.HttpMethod.POST
        );

        return new ClientAPIResponse<Void>(reader) {
            @Override
            public Void parseBody(JsonValue json) {
                return null;
            }
        };
    }
}
