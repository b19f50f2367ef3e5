/*
 * Stand-in for Google Cloud Messaging (not served by Maven Central). Registering gives this app
 * one id per sender.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		String seed = context.getPackageName() + Arrays.toString(senderIds);
		return "gcm-" + UUID.nameUUIDFromBytes(seed.getBytes()).toString();
	}
}
