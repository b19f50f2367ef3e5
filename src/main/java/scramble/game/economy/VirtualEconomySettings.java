/*
 * Holds tunable amounts for credits, rewards and ads, with defaults set in the constructor. The
 * fields are public and can be changed afterwards.
 */
package scramble.game.economy;

import scramble.social.constants.SocialEnums;

public class VirtualEconomySettings
{
    // premium currency settings
    public int unlockPremiumCreditAmount;
    public int resurrectPremiumCreditBase;
    public int resurrectPremiumCreditDelta;

    // game currency settings
    public int gameCreditAmountPerHint;
    public int completeVideoViewGameCreditRewardAmount;
    public int appInstallPremiumCreditRewardAmount;

    // conversion rate
    public int premiumToGameCreditConversionRate;

    // ads
    public float interstitialAdIntervalMillis;

    // free reward switches
    public boolean freeGameCreditRewards;
    public boolean freePremiumCreditRewards;

    // preferred reward method
    public SocialEnums.RewardMethod preferredRewardMethod;

    public VirtualEconomySettings()
    {
        unlockPremiumCreditAmount = 1;
        resurrectPremiumCreditBase = 1;
        resurrectPremiumCreditDelta = 1;
        gameCreditAmountPerHint = 20;
        completeVideoViewGameCreditRewardAmount = 1;
        // Defaults to zero, so installing gives no premium credit unless this is changed.
        appInstallPremiumCreditRewardAmount = 0;
        premiumToGameCreditConversionRate = 600;
        // Three minutes in milliseconds: 3 × 60 × 1000 = 180000.
        interstitialAdIntervalMillis = 3.0f * 60 * 1000;
        // Both free reward switches start off.
        freeGameCreditRewards = false;
        freePremiumCreditRewards = false;
        preferredRewardMethod = SocialEnums.RewardMethod.Video;
    }
}
