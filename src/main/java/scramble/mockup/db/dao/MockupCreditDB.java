/*
 * Keeps one game-credit and one premium-credit balance shared by all callers, with reads,
 * overwrites and a checked spend.
 */
package scramble.mockup.db.dao;

import scramble.credit.constants.CreditEnums;

public class MockupCreditDB {

    private long gameCreditBalance = 30;
    private long premiumCreditBalance = 0;

    public MockupCreditDB() {}

    /**
     * Any currency type other than PremiumCurrency, null included, reads and writes the
     * game-credit balance, here and in the two methods below.
     */
    public long getCreditBalance(CreditEnums.CurrencyType currencyType) {
        if (currencyType == CreditEnums.CurrencyType.PremiumCurrency) {
            return premiumCreditBalance;
        } else {
            return gameCreditBalance; // default credit balance
        }
    }

    /**
     * Stores the value as given with no range check, so a negative balance is accepted.
     */
    public void setCreditBalance(CreditEnums.CurrencyType currencyType, long balance) {
        if (currencyType == CreditEnums.CurrencyType.PremiumCurrency) {
            this.premiumCreditBalance = balance;
        } else {
            this.gameCreditBalance = balance;
        }
    }

    /**
     * Returns false and changes nothing for an amount of zero or less or one above the balance;
     * from the starting 30 game credits, spending 30 succeeds and leaves 0, while spending 31
     * fails.
     */
    public boolean spendCredit(CreditEnums.CurrencyType currencyType, int creditAmount) {
        boolean success = false;
        if (creditAmount > 0) {
            long balance = 0;
            if (currencyType == CreditEnums.CurrencyType.PremiumCurrency) {
                balance = premiumCreditBalance;
            } else {
                balance = gameCreditBalance;
            }
            if (balance >= creditAmount) {
                if (currencyType == CreditEnums.CurrencyType.PremiumCurrency) {
                    premiumCreditBalance -= creditAmount;
                } else {
                    gameCreditBalance -= creditAmount;
                }
                success = true;
            }
        }
        return success;
    }
}
