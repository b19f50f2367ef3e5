/*
 * Contract for an interstitial ad provider: showing an ad at a named location, plus activity
 * lifecycle hooks.
 */
package com.garvatix.scramble.android.ad;

public interface InterstitialAd {
	public void display(String location);
	
	public void onStart();
	public void onStop();
	public void onPause();
	
	public boolean onBackPressed();
	public void onDestroy();
}
