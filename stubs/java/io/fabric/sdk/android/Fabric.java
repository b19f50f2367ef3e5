/*
 * Stand-in for the Fabric SDK (no registry serves it): keeps the kits it was started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

	public static final List<Kit> kits = new ArrayList<Kit>();

	public static void with(Context context, Kit... started) {
		kits.addAll(Arrays.asList(started));
	}
}
