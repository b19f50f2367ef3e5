/*
 * Routes credit balance queries and batch synchronisation to one CreditBalanceAPI delegate picked
 * at construction: the mockup backed by local storage when clientDebugOnly is true, and the HTTP
 * implementation otherwise. Both methods pass every argument through untouched, so the caller must
 * supply the timestamp and signature before either call.
 */
package scramble.credit.client;

import scramble.api.response.APIResponse;
import scramble.credit.api.CreditBalanceAPI;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.api.response.body.SynchronizeCreditBatchResponseBody;
import scramble.credit.client.impl.ClientCreditBalanceAPIImpl;
import scramble.credit.client.mockup.ClientCreditBalanceAPIMockup;

public class ClientCreditBalanceAPI implements CreditBalanceAPI {

    CreditBalanceAPI creditBalanceAPI = null;

    /**
     * The constructor is the only place in this class that assigns the delegate, so the mode is
     * decided here.
     */
    public ClientCreditBalanceAPI(boolean clientDebugOnly) {
        if (clientDebugOnly) {
            creditBalanceAPI = new ClientCreditBalanceAPIMockup();
        } else {
            creditBalanceAPI = new ClientCreditBalanceAPIImpl();
        }
    }

    @Override
    public APIResponse<QueryCreditResponseBody> query(String gameKey, String userKey, String currencyKey, String timestamp, String signature) {
        return creditBalanceAPI.query(gameKey, userKey, currencyKey, timestamp, signature);
    }

    @Override
    public APIResponse<SynchronizeCreditBatchResponseBody> synchronizeCreditBatch(String gameKey, String currencyKey, String userCreditDeltaBatchJsonStr, String timestamp, String signature) {
        return creditBalanceAPI.synchronizeCreditBatch(gameKey, currencyKey, userCreditDeltaBatchJsonStr, timestamp, signature);
    }
}
