/*
 * Stand-in for the AdColony video ad SDK (no registry serves it): only the members the game calls.
 * It keeps the configured zones and whether the app is paused.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {

	static final Set<String> zones = new HashSet<String>();
	static boolean paused;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		zones.addAll(Arrays.asList(zoneIds));
	}

	public static void pause() {
		paused = true;
	}

	public static void resume(Activity activity) {
		paused = false;
	}

	public static void setCustomID(String id) {
	}
}
