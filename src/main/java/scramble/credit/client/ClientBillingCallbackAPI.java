/*
 * Forwards both billing-callback calls, with their arguments unchanged, to one delegate chosen at
 * construction: the mockup when clientDebugOnly is true, otherwise the HTTP implementation.
 */
package scramble.credit.client;

import scramble.api.response.APIResponse;
import scramble.credit.api.BillingCallbackAPI;
import scramble.credit.client.impl.ClientBillingCallbackAPIImpl;
import scramble.credit.client.mockup.ClientBillingCallbackAPIMockup;

public class ClientBillingCallbackAPI implements BillingCallbackAPI {

    /**
     * Stays null until the constructor runs; both methods call through it, so it must be assigned
     * before either is used.
     */
    BillingCallbackAPI billingCallbackAPI = null;

    /**
     * Passing true swaps in a delegate that sends no network request, while callers still get the
     * same APIResponse type either way.
     */
    public ClientBillingCallbackAPI(boolean clientDebugOnly) {
        if (clientDebugOnly) {
            billingCallbackAPI = new ClientBillingCallbackAPIMockup();
        } else {
            billingCallbackAPI = new ClientBillingCallbackAPIImpl();
        }
    }

    @Override
    public APIResponse<Void> consumeCreditsFromGooglePlay(String gameUserCurrencyKeyTuple, String productId, String purchaseToken) {
        return billingCallbackAPI.consumeCreditsFromGooglePlay(gameUserCurrencyKeyTuple, productId, purchaseToken);
    }

    @Override
    public APIResponse<Void> consumeCreditsFromChartboost(String gameUserCurrencyKeyTuple, int rewardAmount, String timestamp, String verifier) {
        return billingCallbackAPI.consumeCreditsFromChartboost(gameUserCurrencyKeyTuple, rewardAmount, timestamp, verifier);
    }
}
