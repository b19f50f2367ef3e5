/*
 * Handles the Play Store install referrer broadcast. When a referrer is present, it reports the
 * app package, the device's ANDROID_ID and the URL-encoded referrer to a tracking server with one
 * GET request. The request runs on its own thread with 10 second timeouts. Its response and any
 * failure are ignored.
 */
package com.garvatix.scramble.android.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CampaignTracker extends BroadcastReceiver {
	private static final String PLAY_STORE_REFERRER_KEY = "referrer";
	private static final String TRACKING_URL_TMPL = "http://tracking.example:8090/api/track/android?appPackage=%s&deviceKey=%s&referrer=%s";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Extract campaign
		String referrer = intent.getStringExtra(PLAY_STORE_REFERRER_KEY);

		// Report device info if a referrer is present
		if (referrer != null) {
			String deviceKey = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String appPackage = context.getPackageName();

			// report install + referrer info to server
			if (deviceKey != null) {
				final URL url = buildUrl(appPackage, deviceKey, referrer);
				if (url != null) {
					// onReceive runs on the main thread, where Android forbids network calls, so
					// the request goes to a new thread.
					Thread thread = new Thread() {
						@Override
						public void run() {
							HttpURLConnection httpConn = null;
							try {
								httpConn = (HttpURLConnection) url.openConnection();

								httpConn.setConnectTimeout(10 * 1000);
								httpConn.setReadTimeout(10 * 1000);
								httpConn.setUseCaches(false);

								// Reading the response code is what sends the request, and the
								// code itself is discarded.
								httpConn.getResponseCode();
							} catch (Exception e) {
							} finally {
								if (httpConn != null) httpConn.disconnect();
							}
						}
					};
					thread.start();
				}
			}
		}
	}

	private URL buildUrl(String appPackage, String deviceKey, String referrer) {
		URL url = null;
		try {
			// Only the referrer is URL-encoded. Any failure leaves url null, and the caller then
			// skips the report.
			url = new URL(String.format(TRACKING_URL_TMPL, appPackage, deviceKey, URLEncoder.encode(referrer, "UTF-8")));
		} catch (Exception e) {
		}

		return url;
	}
}
