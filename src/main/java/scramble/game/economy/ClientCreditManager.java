/*
 * Caches the player's premium and game credit balances and refreshes them from server responses.
 * Every currency type other than PremiumCurrency maps to the game balance. Querying runs on the
 * calling thread. Spending runs on a new thread and reports its result through a callback.
 */
package scramble.game.economy;

import scramble.Api;
import scramble.C;
import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.constants.CreditEnums;
import scramble.utils.Log;

public class ClientCreditManager
{
    /**
     * Volatile so that a balance written by a spending thread is seen by other threads reading the
     * cache.
     */
    private volatile long gameCreditBalance = 0;
    private volatile long premiumCreditBalance = 0;

    public ClientCreditManager()
    {
        gameCreditBalance = 0;
        premiumCreditBalance = 0;
    }

    public long getCachedCreditBalance(CreditEnums.CurrencyType currencyType)
    {
        return (currencyType == CreditEnums.CurrencyType.PremiumCurrency) ? premiumCreditBalance : gameCreditBalance;
    }

    public void setCachedCreditBalance(CreditEnums.CurrencyType currencyType, long creditBalance)
    {
        if (currencyType == CreditEnums.CurrencyType.PremiumCurrency)
        {
            premiumCreditBalance = creditBalance;
        }
        else
        {
            gameCreditBalance = creditBalance;
        }
    }

    /**
     * Blocks the calling thread on the server call. It returns false and leaves the cache
     * unchanged unless the status is OK.
     */
    public boolean syncupCachedCreditBalance(CreditEnums.CurrencyType currencyType)
    {
        // get the cached session key
        String sessionKey = C.sessionManager.getCachedSessionKey();
        // query the credit balance from the server
        APIResponse<QueryCreditResponseBody> response = Api.social.userAPI().queryCreditBalance(currencyType, sessionKey);
        if (response.getStatus() != APIResponse.Status.OK) return false;
        Log.i("Response: status = " + response.getStatus() + ", balance = " + response.getBody().getCreditBalance());
        long creditBalance = response.getBody().getCreditBalance();
        if (currencyType == CreditEnums.CurrencyType.PremiumCurrency)
        {
            premiumCreditBalance = creditBalance;
        }
        else
        {
            gameCreditBalance = creditBalance;
        }
        return true;
    }

    public void spendCredit(final CreditEnums.CurrencyType currencyType, final int amount, final CreditSpendingCallback callback)
    {
        // Each call starts its own thread, so concurrent spends are not ordered against each other
        // and whichever response arrives last sets the cached balance.
        new Thread() {
            @Override
            public void run()
            {
                // get the cached session key
                String sessionKey = C.sessionManager.getCachedSessionKey();
                // ask the server to spend the credit
                APIResponse<QueryCreditResponseBody> response = Api.social.userAPI().spendCredit(currencyType, amount, sessionKey);
                if (response.getStatus() == APIResponse.Status.OK)
                {
                    // update cached credit balance
                    long creditBalance = response.getBody().getCreditBalance();
                    if (currencyType == CreditEnums.CurrencyType.PremiumCurrency)
                    {
                        premiumCreditBalance = creditBalance;
                    }
                    else
                    {
                        gameCreditBalance = creditBalance;
                    }
                    // Callbacks run on this background thread, not the caller's thread. A null
                    // callback skips notification.
                    if (callback != null) callback.onSuccess(currencyType);
                }
                else
                {
                    if (callback != null) callback.onError(currencyType);
                }
            }
        }.start();
    }
}
