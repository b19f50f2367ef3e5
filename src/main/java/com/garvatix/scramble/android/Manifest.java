/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant.
 */
package com.garvatix.scramble.android;

public final class Manifest {

	public final static class permission {
		public static final String C2D_MESSAGE = "com.garvatix.scramble.android.permission.C2D_MESSAGE";
	}
}
