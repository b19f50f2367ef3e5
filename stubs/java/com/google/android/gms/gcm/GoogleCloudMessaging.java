/*
 * Stand-in for Google Cloud Messaging (not served by Maven Central). Registering gives this
 * device one id per sender; it fails when the field available is false, as without a network.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static boolean available = true;
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		if (!available) {
			throw new IOException("SERVICE_NOT_AVAILABLE");
		}
		String seed = context.getPackageName() + Arrays.toString(senderIds);
		return "gcm-" + UUID.nameUUIDFromBytes(seed.getBytes()).toString();
	}
}
