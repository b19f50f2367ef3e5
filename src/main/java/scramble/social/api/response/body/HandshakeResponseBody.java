/*
 * Carries every value SessionManager.handshake reads from a successful reply: the new session key,
 * the user's identity, both credit balances, the economy and ad settings and the server's data
 * version. Each field is private with a matching getter and setter and no validation, so unset
 * numbers read 0, unset booleans false and unset objects null. handshake copies the key, username,
 * userKey, userData, balances and settings into shared state, and compares dataVersion with the
 * client's DATA_VERSION to choose its status.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class HandshakeResponseBody
{
    /**
     * Replaces the client's key after each successful handshake and is then saved; a null here
     * would remove the stored key, since saveSessionKey deletes the entry for null.
     */
    private String sessionKey;
    private String userKey;
    private String publicUserKey;
    private String username;
    /**
     * Balances are long while the per-action amounts are int; handshake passes both balances
     * straight to the credit manager's cache.
     */
    private long gameCreditBalance;
    /**
     * Copied into C.veSettings by updateVirtualEconomySettings, along with the premium amounts,
     * the conversion rate, the ad interval, both reward flags, the video reward amount and the
     * preferred reward method.
     */
    private int gameCreditAmountPerHint;
    private int appInstallGameCreditRewardAmount;
    private int completeVideoViewGameCreditRewardAmount;
    private SocialEnums.SocialNetworkSite snsSite;
    private long premiumCreditBalance;
    private int unlockPremiumCreditAmount;
    private int resurrectPremiumCreditBase;
    private int resurrectPremiumCreditDelta;
    private int appInstallPremiumCreditRewardAmount;
    private int premiumToGameCreditConversionRate;
    /**
     * A float, copied unchanged into C.veSettings.interstitialAdIntervalMillis.
     */
    private float interstitialAdIntervalMillis;
    private boolean freePremiumCreditRewards;
    private boolean freeGameCreditRewards;
    /**
     * Null when unset; handshake copies it without a check.
     */
    private SocialEnums.RewardMethod preferredRewardMethod;
    /**
     * Unset, it reads as 0, which handshake treats as a server behind any client whose
     * DATA_VERSION is positive.
     */
    private int dataVersion;
    /**
     * JSON text that updateUserInfo parses for an adFree flag; text that is not a JSON object
     * leaves removeAd false.
     */
    private String userData;

    /**
     * The only constructor takes no arguments and sets nothing, so an instance is filled only
     * through the setters.
     */
    public HandshakeResponseBody()
    {
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey)
    {
        this.sessionKey = sessionKey;
    }

    public String getUserKey()
    {
        return userKey;
    }

    public void setUserKey(String userKey)
    {
        this.userKey = userKey;
    }

    public String getPublicUserKey()
    {
        return publicUserKey;
    }

    public void setPublicUserKey(String publicUserKey)
    {
        this.publicUserKey = publicUserKey;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public SocialEnums.SocialNetworkSite getSnsSite()
    {
        return snsSite;
    }

    public void setSnsSite(SocialEnums.SocialNetworkSite snsSite)
    {
        this.snsSite = snsSite;
    }

    public long getGameCreditBalance()
    {
        return gameCreditBalance;
    }

    public void setGameCreditBalance(long gameCreditBalance)
    {
        this.gameCreditBalance = gameCreditBalance;
    }

    public int getGameCreditAmountPerHint()
    {
        return gameCreditAmountPerHint;
    }

    public void setGameCreditAmountPerHint(int gameCreditAmountPerHint)
    {
        this.gameCreditAmountPerHint = gameCreditAmountPerHint;
    }

    public int getAppInstallGameCreditRewardAmount()
    {
        return appInstallGameCreditRewardAmount;
    }

    public void setAppInstallGameCreditRewardAmount(int appInstallGameCreditRewardAmount)
    {
        this.appInstallGameCreditRewardAmount = appInstallGameCreditRewardAmount;
    }

    public int getCompleteVideoViewGameCreditRewardAmount()
    {
        return completeVideoViewGameCreditRewardAmount;
    }

    public void setCompleteVideoViewGameCreditRewardAmount(int completeVideoViewGameCreditRewardAmount)
    {
        this.completeVideoViewGameCreditRewardAmount = completeVideoViewGameCreditRewardAmount;
    }

    public long getPremiumCreditBalance()
    {
        return premiumCreditBalance;
    }

    public void setPremiumCreditBalance(long premiumCreditBalance)
    {
        this.premiumCreditBalance = premiumCreditBalance;
    }

    public int getUnlockPremiumCreditAmount()
    {
        return unlockPremiumCreditAmount;
    }

    public void setUnlockPremiumCreditAmount(int unlockPremiumCreditAmount)
    {
        this.unlockPremiumCreditAmount = unlockPremiumCreditAmount;
    }

    public int getResurrectPremiumCreditBase()
    {
        return resurrectPremiumCreditBase;
    }

    public void setResurrectPremiumCreditBase(int resurrectPremiumCreditBase)
    {
        this.resurrectPremiumCreditBase = resurrectPremiumCreditBase;
    }

    public int getResurrectPremiumCreditDelta()
    {
        return resurrectPremiumCreditDelta;
    }

    public void setResurrectPremiumCreditDelta(int resurrectPremiumCreditDelta)
    {
        this.resurrectPremiumCreditDelta = resurrectPremiumCreditDelta;
    }

    public int getAppInstallPremiumCreditRewardAmount()
    {
        return appInstallPremiumCreditRewardAmount;
    }

    public void setAppInstallPremiumCreditRewardAmount(int appInstallPremiumCreditRewardAmount)
    {
        this.appInstallPremiumCreditRewardAmount = appInstallPremiumCreditRewardAmount;
    }

    public int getPremiumToGameCreditConversionRate()
    {
        return premiumToGameCreditConversionRate;
    }

    public void setPremiumToGameCreditConversionRate(int premiumToGameCreditConversionRate)
    {
        this.premiumToGameCreditConversionRate = premiumToGameCreditConversionRate;
    }

    public float getInterstitialAdIntervalMillis()
    {
        return interstitialAdIntervalMillis;
    }

    public void setInterstitialAdIntervalMillis(float interstitialAdIntervalMillis)
    {
        this.interstitialAdIntervalMillis = interstitialAdIntervalMillis;
    }

    public boolean isFreeGameCreditRewards()
    {
        return freeGameCreditRewards;
    }

    public void setFreeGameCreditRewards(boolean freeGameCreditRewards)
    {
        this.freeGameCreditRewards = freeGameCreditRewards;
    }

    public boolean isFreePremiumCreditRewards()
    {
        return freePremiumCreditRewards;
    }

    public void setFreePremiumCreditRewards(boolean freePremiumCreditRewards)
    {
        this.freePremiumCreditRewards = freePremiumCreditRewards;
    }

    public SocialEnums.RewardMethod getPreferredRewardMethod() {
        return preferredRewardMethod;
    }

    public void setPreferredRewardMethod(SocialEnums.RewardMethod preferredRewardMethod) {
        this.preferredRewardMethod = preferredRewardMethod;
    }

    public int getDataVersion()
    {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion)
    {
        this.dataVersion = dataVersion;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
