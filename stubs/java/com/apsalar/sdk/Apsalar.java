/*
 * Stand-in for the Apsalar analytics SDK (no registry serves it): records the events.
 */
package com.apsalar.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Apsalar {

	/** Each event, as its name followed by its arguments. */
	public static final List<String> events = new ArrayList<String>();

	public static void startSession(Context context, String key, String secret) {
	}

	public static void event(String name) {
		events.add(name);
	}

	public static void event(String name, Object... args) {
		events.add(name + " " + Arrays.toString(args));
	}
}
