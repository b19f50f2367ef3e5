package com.garvatix.scramble.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers of the launcher: the rating reminder and opening URLs.
 */
public class GarvaTixUtils {

	private static Activity activity;
	private static String title;

	public static void init(Activity mainActivity, String gameTitle) {
		activity = mainActivity;
		title = gameTitle;
	}

	/**
	 * Asks the user to rate the game; the button opens its store page. Runs on the UI thread.
	 */
	public static void rate() {
		new AlertDialog.Builder(activity)
				.setTitle("Rate " + title)
				.setMessage("If you enjoy " + title + ", please take a moment to rate it.")
				.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openURL("market://details?id=" + activity.getPackageName());
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}

	public static void openURL(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
