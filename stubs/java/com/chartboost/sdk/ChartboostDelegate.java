/*
 * Stand-in for the Chartboost ad SDK's callback class (no registry serves it).
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {

	public void didCompleteRewardedVideo(String location, int reward) {
	}
}
