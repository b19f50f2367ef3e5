/*
 * Chooses a provider for rewarded video ads. isReady and play both check Chartboost first at the
 * level-complete location, then each configured AdColony zone in order. The first provider with a
 * video ready wins. The class is a process-wide singleton: AdColony is configured once, in the
 * constructor, while the activity used for resuming is replaced on every get call. updateCustomId
 * tags AdColony rewards with the game, user and currency keys so that rewards can be credited.
 */
package com.garvatix.scramble.android.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.garvatix.scramble.android.A;

import scramble.C;
import scramble.ads.video.VideoAdCheckResult;
import scramble.ads.video.VideoAdPlayerInterface;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.ad.InterstitialLocation;
import scramble.api.analytics.Criticality;
import scramble.credit.constants.CreditEnums;
import scramble.utils.CreditUtils;

public class VideoAdPlayerAndroid implements VideoAdPlayerInterface {
	private String[] adColonyZoneIds = null;
	private String adColonyClientOptions;
	private String adColonyAppId;
	private Activity mainActivity;

	private static VideoAdPlayerAndroid instance = null;

	private VideoAdPlayerAndroid(Activity mainActivity, String adColonyClientOptions, String adColonyAppId,
			String[] adColonyZoneIds, String vungleAppId) {
		super();
		this.mainActivity = mainActivity;
		this.adColonyClientOptions = adColonyClientOptions;
		this.adColonyAppId = adColonyAppId;
		// Copying the zone IDs keeps later changes to the caller's array from affecting which
		// zones are polled.
		int numAdColonyZoneIds = adColonyZoneIds.length;
		this.adColonyZoneIds = new String[numAdColonyZoneIds];
		System.arraycopy(adColonyZoneIds, 0, this.adColonyZoneIds, 0, numAdColonyZoneIds);

		AdColony.configure(this.mainActivity, this.adColonyClientOptions, this.adColonyAppId, this.adColonyZoneIds);
	}

	/**
	 * Arguments other than the activity only take effect on the first call. Later calls return the
	 * existing instance, now bound to the given activity.
	 */
	public static VideoAdPlayerAndroid get(Activity mainActivity, String adColonyClientOptions, String adColonyAppId,
			String[] adColonyZoneIds, String vungleAppId) {
		if (instance == null) {
			instance = new VideoAdPlayerAndroid(mainActivity, adColonyClientOptions, adColonyAppId, adColonyZoneIds,
					vungleAppId);
		}
		instance.mainActivity = mainActivity;

		return instance;
	}

	@Override
	public VideoAdCheckResult isReady() {
		VideoAdCheckResult result = new VideoAdCheckResult();
		result.isReady = false;
		result.rewardAmount = 0;

		// First check Chartboost
		String location = InterstitialLocation.LOCATION_LEVEL_COMPLETE;
		// A cache request is made before each check. If nothing is cached yet, this call falls
		// through to AdColony, while the load started here can serve a later call.
		Chartboost.cacheRewardedVideo(location);
		if (Chartboost.hasRewardedVideo(location)) {
			result.isReady = true;
			// The Chartboost reward amount comes from the game settings, whereas an AdColony
			// reward is read from the ad itself.
			result.rewardAmount = C.veSettings.completeVideoViewGameCreditRewardAmount;
			return result;
		}

		// If no video is ready on Chartboost, check AdColony
		for (String adColonyZoneId : adColonyZoneIds) {
			AdColonyV4VCAd ad = new AdColonyV4VCAd(adColonyZoneId);
			if (ad.isReady()) {
				result.isReady = true;
				result.rewardAmount = ad.getRewardAmount();
				// Only the AdColony path logs a readiness event.
				AnalyticsManager.event("Clicks.VideoReadynessCheck", Criticality.HIGH, "source", "AdColony", "isReady",
						result.isReady, "rewardAmount", result.rewardAmount);
				return result;
			}
		}

		return result;
	}

	@Override
	public boolean play() {
		// First check and play video on Chartboost
		String location = InterstitialLocation.LOCATION_LEVEL_COMPLETE;
		Chartboost.cacheRewardedVideo(location);
		if (Chartboost.hasRewardedVideo(location)) {
            // The delegate is replaced on each Chartboost play. Its completion event always
            // reports the level-complete location, whatever location the callback passes.
            Chartboost.setDelegate(new ChartboostDelegate() {
                @Override
                public void didCompleteRewardedVideo(String location, int reward) {
            		AnalyticsManager.event("Clicks.VideoPlayed.Chartboost", Criticality.HIGH, "location", InterstitialLocation.LOCATION_LEVEL_COMPLETE);
                }
            });
			Chartboost.showRewardedVideo(location);
			return true;
		}

		// If no video is ready on Chartboost, check and play video on AdColony
		for (String adColonyZoneId : adColonyZoneIds) {
			AdColonyV4VCAd ad = new AdColonyV4VCAd(adColonyZoneId);
			if (ad.isReady()) {
				AnalyticsManager.event("Clicks.VideoPlayed.AdColony", Criticality.HIGH, "zoneId", adColonyZoneId);
				ad.show();
				return true;
			}
		}

		// False means no provider had a video ready, so nothing was shown.
		return false;
	}

	@Override
	public void onPause() {
		AdColony.pause();
	}

	@Override
	public void onResume() {
		// The most recently bound activity is used, which may differ from the one passed to
		// AdColony.configure.
		AdColony.resume(mainActivity);
	}

	@Override
	public boolean updateCustomId(CreditEnums.CurrencyType rewardCurrencyType) {
		boolean isSuccessful = true;
		String gameKey = A.skinConfig.getCreditServerGameKey();
		String userKey = C.sessionManager.getUserInfo().userKey;
		String currencyKey = null;
		// Any value other than GameCurrency, null included, selects the premium currency key.
		if (rewardCurrencyType == CreditEnums.CurrencyType.GameCurrency) {
			currencyKey = A.skinConfig.getGameCurrencyKey();
		} else {
			currencyKey = A.skinConfig.getPremiumCurrencyKey();
		}
		// Without a user key, no custom ID is set, any earlier one stays in effect, and false is
		// returned.
		if (userKey == null) {
			isSuccessful = false;
		} else {
			String gameUserCurrencyKeyTuple = CreditUtils.assembleGameUserCurrencyKeyTuple(gameKey, userKey, currencyKey);
			AdColony.setCustomID(gameUserCurrencyKeyTuple);
		}
		
		return isSuccessful;
	}

}
