/*
 * Stand-in for the AdColony rewarded video ad (no registry serves it). A configured zone has a
 * video ready while the app runs; showing it records the zone.
 */
package com.jirbo.adcolony;

import java.util.ArrayList;
import java.util.List;

public class AdColonyV4VCAd {

	/** Reward per video, as configured on the ad network's side. */
	public static int rewardAmount = 5;
	/** Zones whose video was shown, in order. */
	public static final List<String> shown = new ArrayList<String>();
	private final String zoneId;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public boolean isReady() {
		return AdColony.zones.contains(zoneId) && !AdColony.paused;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}

	public void show() {
		shown.add(zoneId);
	}
}
