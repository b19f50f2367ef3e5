/*
 * Stand-in for the Flurry analytics SDK (no registry serves it): records the events and the
 * context of the latest session start.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {

	/** Each event, as its name followed by its parameters. */
	public static final List<String> events = new ArrayList<String>();

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String key) {
	}

	public static void logEvent(String name) {
		events.add(name);
	}

	public static void logEvent(String name, Map<String, String> params) {
		events.add(name + " " + params);
	}

	/** The context of the latest session start. */
	public static Context sessionContext;

	public static void onStartSession(Context context, String key) {
		sessionContext = context;
	}

	public static void onEndSession(Context context) {
	}
}
