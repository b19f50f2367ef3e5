/*
 * Stand-in for the Chartboost ad SDK (no registry serves it): only the members the game calls.
 * It keeps the cached ad locations, shows a cached ad by recording it, and completes a rewarded
 * video at once through the delegate.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Chartboost {

	/** Reward a completed video reports, as configured on the ad network's side. */
	public static int rewardedVideoReward = 10;
	/** Every call, in order, as "name:argument". */
	public static final List<String> calls = new ArrayList<String>();
	private static final Set<String> cachedInterstitials = new HashSet<String>();
	private static final Set<String> cachedRewardedVideos = new HashSet<String>();
	private static ChartboostDelegate delegate;
	private static boolean showing;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		calls.add("startWithAppId:" + appId);
	}

	public static void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public static void setShouldRequestInterstitialsInFirstSession(boolean shouldRequest) {
		calls.add("setShouldRequestInterstitialsInFirstSession:" + shouldRequest);
	}

	public static void cacheInterstitial(String location) {
		cachedInterstitials.add(location);
	}

	public static void showInterstitial(String location) {
		if (cachedInterstitials.remove(location)) {
			showing = true;
			calls.add("showInterstitial:" + location);
		}
	}

	public static void onStart(Activity activity) {
		calls.add("onStart");
	}

	public static void onStop(Activity activity) {
		calls.add("onStop");
	}

	public static void onPause(Activity activity) {
		calls.add("onPause");
	}

	public static void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	/** True when an ad was showing: the back key closes it. */
	public static boolean onBackPressed() {
		boolean wasShowing = showing;
		showing = false;
		return wasShowing;
	}

	public static void cacheRewardedVideo(String location) {
		cachedRewardedVideos.add(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cachedRewardedVideos.contains(location);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void showRewardedVideo(String location) {
		if (cachedRewardedVideos.remove(location)) {
			calls.add("showRewardedVideo:" + location);
			if (delegate != null) {
				delegate.didCompleteRewardedVideo(location, rewardedVideoReward);
			}
		}
	}

	public static void setCustomId(String id) {
		calls.add("setCustomId:" + id);
	}
}
