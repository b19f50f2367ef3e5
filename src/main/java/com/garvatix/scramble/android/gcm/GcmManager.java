/*
 * Registers the device with Google Cloud Messaging on a background task and sends the resulting
 * registration id to the game server through the messaging API. After a successful upload, it
 * records the upload and the installed version code under the "settings" preferences.
 * gcmRegistrationIdUploaded reads those same two keys, so a caller can check it and skip the
 * retrieval and upload while the stored version still matches. The id obtained last is kept in a
 * field that getRegistrationId exposes.
 */
package com.garvatix.scramble.android.gcm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.badlogic.gdx.Preferences;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.garvatix.scramble.android.AndroidLauncher;

import java.io.IOException;

import scramble.api.response.APIResponse;
import scramble.social.api.MessagingAPI;
import scramble.social.client.impl.ClientMessagingAPIImpl;
import scramble.social.constants.SocialEnums;
import scramble.utils.PreferencesUtils;

public class GcmManager {

	/**
	 * Sender id passed to gcm.register.
	 */
	private final String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private static final String SETTINGS = "settings";
	/**
	 * Together with the version key below, this records that the upload succeeded for one specific
	 * version code.
	 */
	private static final String GCM_REG_ID_UPLOADED = "gcmRegistrationIdUploaded";
	private static final String GCM_REG_ID_FOR_VERSION = "gcmRegistrationIdForVersion";

	private AndroidLauncher activity;
	private GoogleCloudMessaging gcm;
	/**
	 * Stays null until a background registration succeeds, and is written from the worker thread.
	 */
	private String registrationId;

	public GcmManager(AndroidLauncher activity){
		this.activity = activity;
	}

	public String getRegistrationId() {
		return registrationId;
	}

    /**
     * Returns true only when the stored flag is true and the stored version equals the installed
     * version code. For example, after an upload under version 7 and an update to 8, the values 7
     * and 8 differ, so this returns false.
     */
    public boolean gcmRegistrationIdUploaded() {
        boolean uploaded = false;
        int versionCode = -1;
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, versionCode stays -1. The result is then false unless a -1 was
            // also saved by an upload whose own lookup failed.
            e.printStackTrace();
        }

        Preferences prefs = PreferencesUtils.getPreferences(SETTINGS);
        // With nothing saved, the defaults 0 and false make the result false.
        int idForVersionCode = prefs.getInteger(GCM_REG_ID_FOR_VERSION, 0);
        boolean idUploaded = prefs.getBoolean(GCM_REG_ID_UPLOADED, false);
        if(idForVersionCode == versionCode && idUploaded == true){
            //need to upload registrationId each
            //time the client updates its version
            uploaded = true;
        }
        return uploaded;
    }

    /**
     * Returns at once and does the work on an AsyncTask. sessionKey is only forwarded to the
     * server call.
     */
    public void retrieveAndUploadRegistrationId(final String sessionKey) {

        new AsyncTask<Void, Void, Boolean>(){

            protected Boolean doInBackground(Void... params) {

                boolean retrievalSucceeded = true;

                try {
                    // The instance is created once and reused by later calls on this manager.
                    if (gcm == null){
                        Context context = activity.getApplicationContext();
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    // register is a blocking network call, which is why it runs in doInBackground.
                    // On an IOException, nothing is uploaded and no preference is written.
                    registrationId = gcm.register(PROJECT_NUMBER);
                } catch (IOException ex){
                    retrievalSucceeded = false;
                }
                if(retrievalSucceeded == true){
                    SocialEnums.OSPlatform osPlatform = activity.getOperatingSystemPlatform();
                    String deviceKey = activity.getDeviceKey();

                    //Tell the server the the device has been registered
                    //against the push notification server
                    MessagingAPI api = new ClientMessagingAPIImpl();
                    APIResponse<Void> response = api.registerCloudMessagingId(osPlatform, deviceKey, registrationId, sessionKey);
                    // Preferences change only on an OK status. Any other status leaves the stored
                    // values as they were, so gcmRegistrationIdUploaded keeps reporting the
                    // earlier state.
                    if(response.getStatus() == APIResponse.Status.OK){
                        //Remember that the id was uploaded for this version
                        int versionCode = -1;
                        try {
                            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            versionCode = pInfo.versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        Preferences prefs = PreferencesUtils.getPreferences(SETTINGS);
                        prefs.putBoolean(GCM_REG_ID_UPLOADED, true);
                        prefs.putInteger(GCM_REG_ID_FOR_VERSION, versionCode);
                        // Persists the two puts; without flush they may not reach storage.
                        prefs.flush();
                    }
                }
                return retrievalSucceeded;
            }

            @Override
            protected void onPostExecute(Boolean retrievalSucceeded) {

            }
        }.execute(null, null, null);

    }
}
