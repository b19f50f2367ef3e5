/*
 * Answers credit calls locally instead of over HTTP. query reports the balance kept by
 * LocalCreditStorage for the currency, and synchronizeCreditBatch returns an empty body. Responses
 * are built with the no-argument ClientAPIResponse constructor, so no server reply is involved.
 */
package scramble.credit.client.mockup;

import com.badlogic.gdx.utils.JsonValue;

import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.credit.api.CreditBalanceAPI;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.api.response.body.SynchronizeCreditBatchResponseBody;
import scramble.utils.LocalCreditStorage;

public class ClientCreditBalanceAPIMockup implements CreditBalanceAPI {

    @Override
    public APIResponse<QueryCreditResponseBody> query(String gameKey, String userKey, String currencyKey, String timestamp, String signature) {
        // Only currencyKey selects the stored balance; the game key, user key, timestamp and
        // signature are ignored. The value is read when query is called and captured as final for
        // the anonymous class.
        final long creditAmount = LocalCreditStorage.queryCredit(currencyKey);

        return new ClientAPIResponse<QueryCreditResponseBody>() {
            @Override
            public QueryCreditResponseBody parseBody(JsonValue json) {
                QueryCreditResponseBody responseBody = new QueryCreditResponseBody();
                responseBody.setCreditBalance(creditAmount);

                return responseBody;
            }
        };
    }

    @Override
    public APIResponse<SynchronizeCreditBatchResponseBody> synchronizeCreditBatch(String gameKey, String currencyKey, String userCreditDeltaBatchJsonStr, String timestamp, String signature) {
        // The delta batch is neither applied nor echoed back, so the body carries no per-user
        // balances.
        return new ClientAPIResponse<SynchronizeCreditBatchResponseBody>() {
            @Override
            public SynchronizeCreditBatchResponseBody parseBody(JsonValue json) {
                SynchronizeCreditBatchResponseBody responseBody = new SynchronizeCreditBatchResponseBody();
                return responseBody;
            }
        };
    }
}
