/*
 * Decides when an interstitial may be shown and passes lifecycle calls on to the wrapped provider.
 * A display needs four things: enough time since the last attempt (unless the check is skipped),
 * the enabled flag, a stored "not first time loading" flag, and a user without ad removal. The
 * flags are kept in the private "adSettings" SharedPreferences, so they survive restarts.
 */
package com.garvatix.scramble.android.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;

/**
 * This class manages displaying interstitial advertisements.
 */
public class InterstitialAdManager {
	private static final String AD_SETTINGS = "adSettings";
	private static final String HAS_PERFORMED_IN_GAME_PURCHASE = "hasPerformedInGamePurchase";
	private static final String IS_FIRST_SESSION = "isFirstSession";
	private static final String IS_FIRST_TIME_LOADING = "isFirstTimeLoading";
	
	private Activity activity;
	private InterstitialAd interstitialAd = null;
	private boolean enabled = true;
	/**
	 * Holds the milliseconds of the last attempt that passed the interval check. It starts at
	 * construction time, so interval-checked calls made soon after creation are skipped.
	 */
	private double timestamp;
	
	public InterstitialAdManager(Activity activity, InterstitialAd interstitialAd) {
		this.activity = activity;
		this.interstitialAd = interstitialAd;
		enabled = true;
		timestamp = System.currentTimeMillis();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void displayInterstitial(String location, boolean doIntervalCheck) {
		double curTimestamp = System.currentTimeMillis();
		// With an interval of 60000 ms and the last attempt at t=0, a call at t=30000 is dropped
		// and a call at t=60000 passes. The timestamp resets even when canDisplayInterstitial then
		// refuses, so the wait starts over.
		if (!doIntervalCheck || (curTimestamp - timestamp) >= C.veSettings.interstitialAdIntervalMillis) {
			timestamp = curTimestamp;
			
			if (canDisplayInterstitial() && interstitialAd != null) {
				interstitialAd.display(location);
				AnalyticsManager.event("Ad.ShowInterstitial", Criticality.HIGH, "location", location);
			}
		}
	}

	public void onStart() {
		interstitialAd.onStart();
	}
	
	public void onStop() {
		interstitialAd.onStop();
		// Stopping the activity marks the first session as finished in the stored settings.
		setNotFirstSession();
	}
	
	public boolean onBackPressed() {
		return interstitialAd.onBackPressed();
	}
	
	public void onDestroy() {
		interstitialAd.onDestroy();
	}

	public void setInGamePurchasePerformed() {
		SharedPreferences settings = activity.getSharedPreferences(AD_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(HAS_PERFORMED_IN_GAME_PURCHASE, true);
		editor.commit();
	}

	public void setNotFirstSession() {
		SharedPreferences settings = activity.getSharedPreferences(AD_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_FIRST_SESSION, false);
		editor.commit();
	}

	public void setNotFirstTimeLoading() {
		SharedPreferences settings = activity.getSharedPreferences(AD_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_FIRST_TIME_LOADING, false);
		editor.commit();
	}

	private boolean canDisplayInterstitial() {
		boolean can = true;
		SharedPreferences settings = activity.getSharedPreferences(AD_SETTINGS, Context.MODE_PRIVATE);
		// The flag defaults to true, so no interstitial appears until setNotFirstTimeLoading has
		// been called once on this install.
		boolean isFirstTimeLoading = settings.getBoolean(IS_FIRST_TIME_LOADING, true);
		can &= !isFirstTimeLoading;
		can &= enabled;
		can &= !C.sessionManager.getUserInfo().removeAd;
		
		return can;
	}
}
