/*
 * Calls the credit server's query and batch-sync endpoints and turns their JSON replies into
 * response body objects. Each method builds a string parameter map that includes the
 * caller-supplied timestamp and signature. It sends the map through ClientAPIProxy.callCreditAPI,
 * using GET for query and POST for sync, and returns an anonymous ClientAPIResponse whose
 * parseBody maps the JSON. The same CreditAPIParamKeys names serve both as request parameter names
 * and as reply field names.
 */
package scramble.credit.client.impl;

import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;
import java.util.HashMap;

import scramble.api.client.ClientAPIProxy;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.credit.api.CreditBalanceAPI;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.api.response.body.SynchronizeCreditBatchResponseBody;
import scramble.credit.api.response.body.UserCreditBalance;
import scramble.credit.constants.CreditAPIParamKeys;
import scramble.credit.constants.CreditAPIRelUrls;

public class ClientCreditBalanceAPIImpl implements CreditBalanceAPI {

    @Override
    public APIResponse<QueryCreditResponseBody> query(String gameKey, String userKey, String currencyKey, String timestamp, String signature) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put(CreditAPIParamKeys.GAME_KEY, gameKey);
        params.put(CreditAPIParamKeys.USER_KEY, userKey);
        params.put(CreditAPIParamKeys.CURRENCY_KEY, currencyKey);
        params.put(CreditAPIParamKeys.TIMESTAMP, timestamp);
        params.put(CreditAPIParamKeys.SIGNATURE, signature);

        // The signature is passed on as given; this class neither computes nor checks it.
        Reader reader = ClientAPIProxy.callCreditAPI(CreditAPIRelUrls.QUERY, params, ClientAPIProxy.HttpMethod.GET);
        return new ClientAPIResponse<QueryCreditResponseBody>(reader) {
            @Override
            public QueryCreditResponseBody parseBody(JsonValue json) {
                QueryCreditResponseBody responseBody = new QueryCreditResponseBody();

                // The balance is read as a string and then parsed, so a field of "1500" yields
                // 1500L. No default is given here, unlike the batch parser, and a non-numeric
                // value makes Long.valueOf throw NumberFormatException.
                responseBody.setCreditBalance(Long.valueOf(json.getString(CreditAPIParamKeys.CREDIT_BALANCE)));

                return responseBody;
            }
        };
    }

    @Override
    public APIResponse<SynchronizeCreditBatchResponseBody> synchronizeCreditBatch(String gameKey, String currencyKey, String userCreditDeltaBatchJsonStr, String timestamp, String signature) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put(CreditAPIParamKeys.GAME_KEY, gameKey);
        params.put(CreditAPIParamKeys.CURRENCY_KEY, currencyKey);
        // The delta batch arrives as JSON text that is already serialized, and it is sent as one
        // parameter value without being parsed here.
        params.put(CreditAPIParamKeys.USER_CREDIT_DELTA_BATCH, userCreditDeltaBatchJsonStr);
        params.put(CreditAPIParamKeys.TIMESTAMP, timestamp);
        params.put(CreditAPIParamKeys.SIGNATURE, signature);

        Reader reader = ClientAPIProxy.callCreditAPI(CreditAPIRelUrls.SYNC_BATCH, params, ClientAPIProxy.HttpMethod.POST);
        return new ClientAPIResponse<SynchronizeCreditBatchResponseBody>(reader) {
            @Override
            public SynchronizeCreditBatchResponseBody parseBody(JsonValue json) {
                SynchronizeCreditBatchResponseBody responseBody = new SynchronizeCreditBatchResponseBody();

                JsonValue userCreditBalanceJsonArray = json.get(CreditAPIParamKeys.USER_CREDIT_BALANCE_BATCH);
                // A reply without the batch array yields an empty body rather than an error.
                if (userCreditBalanceJsonArray != null) {
                    for (JsonValue userCreditBalanceJson : userCreditBalanceJsonArray) {
                        // Missing fields fall back to defaults: an entry of just {"userKey":"u1"}
                        // becomes isValid false with balance 0, and an entry without userKey keeps
                        // a null key. Invalid entries and null keys can therefore reach consumers.
                        boolean isValid = userCreditBalanceJson.getBoolean(CreditAPIParamKeys.IS_VALID, false);
                        String userKey = userCreditBalanceJson.getString(CreditAPIParamKeys.USER_KEY, null);
                        long creditBalance = userCreditBalanceJson.getLong(CreditAPIParamKeys.CREDIT_BALANCE, 0);
                        UserCreditBalance userCreditBalance = new UserCreditBalance();
                        userCreditBalance.setIsValid(isValid);
                        userCreditBalance.setUserKey(userKey);
                        userCreditBalance.setCreditBalance(creditBalance);
                        responseBody.addUserCreditBalance(userCreditBalance);
                    }
                }

                return responseBody;
            }
        };
    }

}
