/*
 * Build-wide constants: the on-device data directory, its static file cache subdirectory, the
 * server environment in use, and the skin configuration.
 */
package com.garvatix.scramble.android;

import com.garvatix.scramble.android.skin.SkinConfig;
import com.garvatix.scramble.android.skin.SkinConfigGW;

public interface A {
	public static final String DATA_DIRECTORY = "com.garvatix.scramble/data";
	public static final String STATIC_FILE_CACHE_ROOT_DIRECTORY = DATA_DIRECTORY + "/StaticFileCache/";
	
	/**
	 * Selects which social and credit server URLs the build talks to.
	 */
	public static final ServerEnvironment SERVER_ENVIRONMENT = ServerEnvironment.ProductionGW;

	/**
	 * One shared skin instance supplies the ad network and credit server keys read by the ad
	 * classes.
	 */
	public static final SkinConfig skinConfig = new SkinConfigGW();
}
