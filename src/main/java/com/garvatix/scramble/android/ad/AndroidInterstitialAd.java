/*
 * Adapts the InterstitialAd interface to the Chartboost SDK. The constructor starts Chartboost
 * with the skin's app ID and signature and runs its onCreate step. The lifecycle methods then
 * forward the host activity's callbacks one to one. onStart also requests caching of the ads for
 * the known locations so they can load before they are shown.
 */
package com.garvatix.scramble.android.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.garvatix.scramble.android.A;

import scramble.api.ad.InterstitialLocation;

public class AndroidInterstitialAd implements InterstitialAd {
	private Activity application;
	
	public AndroidInterstitialAd(Activity application) {
		this.application = application;
		
		String appId = A.skinConfig.getChartboostAppId();
		String appSignature = A.skinConfig.getChartboostAppSignature();
		// Chartboost must be started with credentials before its onCreate hook is called, so this
		// order is kept.
		Chartboost
				.startWithAppId(application,
						appId, appSignature);
		Chartboost.onCreate(application);
		Chartboost.setShouldRequestInterstitialsInFirstSession(true);
	}
	
	@Override
	public void display(String location) {
		// Caching just before showing covers a location nobody pre-cached, and caching just after
		// showing requests a fresh ad for the next display call at that location.
		Chartboost.cacheInterstitial(location);
		Chartboost.showInterstitial(location);
		Chartboost.cacheInterstitial(location);
	}
	
	@Override
	public void onStart() {
		Chartboost.onStart(application);
		
		Chartboost.cacheRewardedVideo(InterstitialLocation.LOCATION_LEVEL_COMPLETE);
		Chartboost.cacheInterstitial(InterstitialLocation.LOCATION_MAIN_MENU);
		Chartboost.cacheInterstitial(InterstitialLocation.LOCATION_LEVEL_START);
		Chartboost.cacheInterstitial(InterstitialLocation.LOCATION_LEVEL_COMPLETE);
	}
	
	@Override
	public void onStop() {
		Chartboost.onStop(application);
	}
	
	@Override
	public void onPause() {
		Chartboost.onPause(application);
	}
	
	@Override
	public boolean onBackPressed() {
		return Chartboost.onBackPressed();
	}
	
	@Override
	public void onDestroy() {
		Chartboost.onDestroy(application);
	}
}
