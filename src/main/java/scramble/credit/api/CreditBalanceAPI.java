/*
 * Declares signed balance calls, each sent with a timestamp and signature. query reads the balance
 * of one user. synchronizeCreditBatch sends a JSON batch of per-user deltas and gets back a
 * balance for each user.
 */
package scramble.credit.api;

import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.api.response.body.SynchronizeCreditBatchResponseBody;

public interface CreditBalanceAPI {
  APIResponse<QueryCreditResponseBody> query(
      String gameKey, String userKey, String currencyKey, String timestamp, String signature);

  APIResponse<SynchronizeCreditBatchResponseBody> synchronizeCreditBatch(
      String gameKey, String currencyKey, String userCreditDeltaBatchJsonStr, String timestamp, String signature);
}
