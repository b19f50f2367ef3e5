/*
 * Keeps two credit balances, premium and game, as longs in the preferences store named
 * LOCAL_CREDIT. The balance is chosen by comparing the currency key with two constants. Reads give
 * 0 when Gdx.app is null, the key matches neither constant, or nothing has been stored yet.
 */
package scramble.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import scramble.Constants;

public class LocalCreditStorage {
    private static final String GAME_CREDIT_AMOUNT_KEY = "gameCreditAmount";
    // key to get preferences for game credit;

    private static final String PREMIUM_CREDIT_AMOUNT_KEY = "premiumCreditAmount";
    // key to get preferences for premium credit;

    public static final String LOCAL_CREDIT = "localCredit";
    // key to create a Preference object

    private static final long INIT_CREDIT_AMOUNT = 0;

    /**
     * currencyKey must not be null while Gdx.app is set, because equals is called on it directly.
     */
    public static long queryCredit(String currencyKey) {
        long creditAmount = INIT_CREDIT_AMOUNT;

        if (Gdx.app != null) {
            Preferences preferences = PreferencesUtils.getPreferences(LOCAL_CREDIT);

            if (currencyKey.equals(Constants.DEBUG_PREMIUM_CURRENCY_KEY)) {
                creditAmount = preferences.getLong(PREMIUM_CREDIT_AMOUNT_KEY, INIT_CREDIT_AMOUNT);
            } else if (currencyKey.equals(Constants.DEBUG_GAME_CURRENCY_KEY)) {
                creditAmount = preferences.getLong(GAME_CREDIT_AMOUNT_KEY, INIT_CREDIT_AMOUNT);
            }
        }

        return creditAmount;
    }

    /**
     * A null key or a missing Gdx.app skips everything. An unknown key stores nothing, but flush
     * still runs.
     */
    public static void setCredit(String currencyKey, long creditAmount) {
        if ((Gdx.app != null) && (currencyKey != null)) {
            Preferences preferences = PreferencesUtils.getPreferences(LOCAL_CREDIT);

            if (currencyKey.equals(Constants.DEBUG_PREMIUM_CURRENCY_KEY)) {
                preferences.putLong(PREMIUM_CREDIT_AMOUNT_KEY, creditAmount);
            } else if (currencyKey.equals(Constants.DEBUG_GAME_CURRENCY_KEY)) {
                preferences.putLong(GAME_CREDIT_AMOUNT_KEY, creditAmount);
            }

            preferences.flush();
            // Persist the changed preferences.
        }
    }

    /**
     * Resets the chosen balance to 0 under the same conditions as setCredit.
     */
    public static void clearCredit(String currencyKey) {
        setCredit(currencyKey, INIT_CREDIT_AMOUNT);
    }
}
