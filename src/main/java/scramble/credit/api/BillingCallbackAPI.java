/*
 * Declares two calls that report a Google Play purchase or a Chartboost reward for a
 * game-user-currency key. Both return an APIResponse with no body.
 */
package scramble.credit.api;

import scramble.api.response.APIResponse;

public interface BillingCallbackAPI {
  APIResponse<Void> consumeCreditsFromGooglePlay(
      String gameUserCurrencyKeyTuple, String productId, String purchaseToken);

  APIResponse<Void> consumeCreditsFromChartboost(
      String gameUserCurrencyKeyTuple, int rewardAmount, String timestamp, String verifier);
}
