/*
 * Notified by spendCredit, from its worker thread, of a spend's outcome.
 */
package scramble.game.economy;

import scramble.credit.constants.CreditEnums;

public interface CreditSpendingCallback
{
    public void onSuccess(CreditEnums.CurrencyType currencyType);
    public void onError(CreditEnums.CurrencyType currencyType);
}
