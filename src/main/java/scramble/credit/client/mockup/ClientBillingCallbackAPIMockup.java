/*
 * Stands in for the billing-callback server when client debugging is on: both methods ignore their
 * arguments, send no request, and return a ClientAPIResponse built without a reader whose
 * parseBody yields null.
 */
package scramble.credit.client.mockup;

import com.badlogic.gdx.utils.JsonValue;

import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.credit.api.BillingCallbackAPI;

public class ClientBillingCallbackAPIMockup implements BillingCallbackAPI {

    @Override
    public APIResponse<Void> consumeCreditsFromGooglePlay(String gameUserCurrencyKeyTuple, String productId, String purchaseToken) {
        // The no-argument constructor is used because there is no server reply to read.
        return new ClientAPIResponse<Void>() {
            @Override
            public Void parseBody(JsonValue json) {
                return null;
            }
        };
    }

    @Override
    public APIResponse<Void> consumeCreditsFromChartboost(String gameUserCurrencyKeyTuple, int rewardAmount, String timestamp, String verifier) {
        return new ClientAPIResponse<Void>() {
            @Override
            public Void parseBody(JsonValue json) {
                return null;
            }
        };
    }
}
