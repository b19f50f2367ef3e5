/*
 * Holds the session key and the signed-in user's profile, both filled by the server handshake.
 * handshake loads a stored key from the SETTINGS preferences when none is held in memory and sends
 * it with the device details. On success it copies the reply into userInfo, the shared economy
 * settings, the cached credit balances, the video ad id and cloud messaging, then saves the new
 * key. The sessionKey field is an in-memory copy of the stored entry: getCachedSessionKey fills it
 * lazily, saveSessionKey and resetSessionKey write it back, and clearCache drops only the memory
 * copy. getPublicUserKey and setUsername read userInfo without a null check, so they must follow a
 * successful handshake.
 */
package scramble.session;

import com.badlogic.gdx.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

import scramble.Api;
import scramble.C;
import scramble.Constants;
import scramble.ads.video.VideoAdManager;
import scramble.api.response.APIResponse;
import scramble.credit.constants.CreditEnums;
import scramble.social.api.UserAPI;
import scramble.social.api.response.body.HandshakeResponseBody;
import scramble.social.api.response.body.UserInfo;
import scramble.utils.Log;
import scramble.utils.PreferencesUtils;

public class SessionManager
{
    /**
     * Name of the preferences entry that keeps the key across launches; handshake,
     * getCachedSessionKey and saveSessionKey all read or write it.
     */
    private static final String SESSION_KEY = "sessionKey";

    /**
     * Null means not loaded yet or cleared; handshake sends whatever is held here, without
     * rereading storage when it is non-null.
     */
    private String sessionKey;

    /**
     * Null until the first successful handshake, then replaced by a new object on each one.
     */
    private UserInfo userInfo;

    /**
     * Sends the device details and any previous key, then applies the reply. On OK, a data version
     * of 1 gives SUCCESS, above 1 gives NEED_TO_UPDATE_CLIENT and below 1 gives
     * WAIT_FOR_SERVER_UPDATE. A rejected stored key (error 30000) is dropped and the handshake
     * retried once without it, and the retry's outcome is returned; every other outcome returns ERROR.
     */
    public HandshakeStatus handshake()
    {
        // True only when this call itself loaded the key from storage. A key already in memory
        // leaves it false, so a 30000 rejection of that key ends in ERROR with no retry.
        boolean doesLocalSessionKeyExist = false;
        if (null == sessionKey)
        {
            sessionKey = PreferencesUtils.getPreferences(Constants.SETTINGS).getString(SESSION_KEY, null);
            if (null != sessionKey)
            {
                doesLocalSessionKeyExist = true;
            }
        }

        UserAPI userApi = Api.social.userAPI();
        APIResponse<HandshakeResponseBody> result = userApi.handshake(
                C.appEvents.getOperatingSystemPlatform(),
                C.appEvents.getDeviceKey(),
                C.appEvents.getLanguageCode(),
                sessionKey
        );

        HandshakeStatus status;

        if (result.getStatus() == APIResponse.Status.OK)
        {
            HandshakeResponseBody body = result.getBody();
            // The server's key replaces the one sent; it is written to preferences only after the
            // user info, settings and balances are applied.
            sessionKey = body.getSessionKey();

            updateUserInfo(body);
            updateVirtualEconomySettings(body);
            updateVideoPlayerCustomId();

            long cachedGameCreditBalance = body.getGameCreditBalance();
            long cachedPremiumCreditBalance = body.getPremiumCreditBalance();
            // Both cached balances come straight from the reply, so they match the server at
            // handshake time.
            C.creditManager.setCachedCreditBalance(CreditEnums.CurrencyType.GameCurrency, cachedGameCreditBalance);
            C.creditManager.setCachedCreditBalance(CreditEnums.CurrencyType.PremiumCurrency, cachedPremiumCreditBalance);

            // Saves before cloud messaging setup, which receives the same new key.
            saveSessionKey();

            C.appEvents.initializeCloudMessaging(sessionKey);

            // For example, a client DATA_VERSION of 3 with a reply of 4 gives
            // NEED_TO_UPDATE_CLIENT, and a reply of 2 gives WAIT_FOR_SERVER_UPDATE.
            if (Constants.DATA_VERSION == body.getDataVersion())
            {
                status = HandshakeStatus.SUCCESS;
            }
            else
            {
                if (Constants.DATA_VERSION < body.getDataVersion())
                {
                    status = HandshakeStatus.NEED_TO_UPDATE_CLIENT;
                }
                else
                {
                    status = HandshakeStatus.WAIT_FOR_SERVER_UPDATE;
                }
            }
        }
        else
        {
            // Any failure code other than 30000 falls straight through to ERROR.
            if (30000L == result.getErrorCode())
            {
                if (doesLocalSessionKeyExist)
                {
                    // The stored key was rejected: forget it and retry without one.
                    Log.e("Invalid previous session key. Restarting handshake...");

                    // Clearing both the field and the stored entry makes the recursive call load
                    // nothing, so its flag stays false and it cannot retry again.
                    sessionKey = null;
                    Preferences preferences = PreferencesUtils.getPreferences(Constants.SETTINGS);
                    preferences.remove(SESSION_KEY);
                    // flush commits the removal before the retry reads the preferences again.
                    preferences.flush();

                    return handshake();
                }
                else
                {
                    // The rejected key stays in the field here; nothing clears it.
                    Log.e("Invalid session key. Handshake canceled.");
                }
            }

            status = HandshakeStatus.ERROR;
        }

        return status;
    }

    /**
     * Rereads storage on every call while nothing is stored, since the field stays null; after
     * clearCache it reloads the stored key.
     */
    public String getCachedSessionKey()
    {
        if (null == sessionKey)
        {
            sessionKey = PreferencesUtils.getPreferences(Constants.SETTINGS).getString(SESSION_KEY, null);
        }

        return sessionKey;
    }

    /**
     * A null key removes the entry instead of storing null; flush writes the change to storage at
     * once.
     */
    public void saveSessionKey()
    {
        Preferences prefs = PreferencesUtils.getPreferences(Constants.SETTINGS);
        if (null == sessionKey)
        {
            prefs.remove(SESSION_KEY);
        }
        else
        {
            prefs.putString(SESSION_KEY, sessionKey);
        }

        prefs.flush();
    }

    /**
     * Sets the key in memory and storage together; passing null erases the stored key as well.
     */
    public void resetSessionKey(String sessionKey)
    {
        this.sessionKey = sessionKey;
        saveSessionKey();
    }

    /**
     * The stored entry survives, so the next handshake reloads it and counts it as a local key,
     * which allows one retry on rejection.
     */
    public void clearCache()
    {
        sessionKey = null;
    }

    /**
     * Returns the literal "Player" before any successful handshake; after one, the server's
     * username, even if that is null.
     */
    public String getUsername()
    {
        return userInfo == null ? "Player" : userInfo.username;
    }

    public String getPublicUserKey()
    {
        return userInfo.publicUserKey;
    }

    /**
     * Changes only the local copy; the next handshake builds a new UserInfo and overwrites it.
     */
    public void setUsername(String username)
    {
        userInfo.username = username;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    /**
     * A new UserInfo is built on each handshake, discarding local edits. removeAd starts false and
     * becomes true only when userData parses as a JSON object holding adFree; for example
     * {"adFree":true} sets it, while text that is not a JSON object is logged and leaves false.
     */
    private void updateUserInfo(HandshakeResponseBody body)
    {
        userInfo = new UserInfo();
        userInfo.username = body.getUsername();
        userInfo.userKey = body.getUserKey();
        userInfo.userData = body.getUserData();
        userInfo.removeAd = false;

        try {
            JSONObject userData = new JSONObject(userInfo.userData);
            String key = "adFree";
            if (userData.has(key)) {
                // getBoolean throws JSONException for a value it cannot read as a boolean, which
                // the catch below logs, leaving removeAd false.
                userInfo.removeAd = userData.getBoolean(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the shared C.veSettings fields from each successful handshake, so the latest
     * reply's values replace any earlier ones.
     */
    private void updateVirtualEconomySettings(HandshakeResponseBody body)
    {
        C.veSettings.appInstallPremiumCreditRewardAmount = body.getAppInstallPremiumCreditRewardAmount();

        C.veSettings.resurrectPremiumCreditBase = body.getResurrectPremiumCreditBase();
        C.veSettings.resurrectPremiumCreditDelta = body.getResurrectPremiumCreditDelta();

        C.veSettings.unlockPremiumCreditAmount = body.getUnlockPremiumCreditAmount();
        C.veSettings.gameCreditAmountPerHint = body.getGameCreditAmountPerHint();
        C.veSettings.premiumToGameCreditConversionRate = body.getPremiumToGameCreditConversionRate();

        C.veSettings.interstitialAdIntervalMillis = body.getInterstitialAdIntervalMillis();
        C.veSettings.freePremiumCreditRewards = body.isFreePremiumCreditRewards();
        C.veSettings.freeGameCreditRewards = body.isFreeGameCreditRewards();

        C.veSettings.completeVideoViewGameCreditRewardAmount = body.getCompleteVideoViewGameCreditRewardAmount();

        C.veSettings.preferredRewardMethod = body.getPreferredRewardMethod();
    }

    private void updateVideoPlayerCustomId()
    {
        VideoAdManager.updateCustomId(CreditEnums.CurrencyType.GameCurrency);
    }

    /**
     * handshake returns every constant here except CONNECTING.
     */
    public enum HandshakeStatus
    {
        CONNECTING,
        SUCCESS,
        ERROR,
        NEED_TO_UPDATE_CLIENT,
        WAIT_FOR_SERVER_UPDATE
    }
}
