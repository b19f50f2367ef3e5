/*
 * Sends each app event to three places: the Apsalar and Flurry SDKs, and an HTTP endpoint that
 * gets a form-encoded POST. That POST carries device details, the user key, the tag, the
 * criticality and the parameters as a JSON object. The first get() builds the single shared
 * instance. It sets up DeviceInfoManager before any device data is read and picks one of four
 * hosts from the device key. Variadic arguments are read as alternating key/value pairs. onStart
 * and onStop use the activity from the latest get().
 */
package com.garvatix.scramble.android.analytics;

import android.app.Activity;

import com.apsalar.sdk.Apsalar;
import com.flurry.android.FlurryAgent;
import com.garvatix.scramble.android.analytics.backend.AnalyticsEnums;
import com.garvatix.scramble.android.analytics.backend.DeviceInfoManager;
import com.garvatix.scramble.android.analytics.backend.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import scramble.C;
import scramble.analytics.client.AppEventTrackerInterface;
import scramble.api.analytics.AnalyticsConstants;

public class AppEventTrackerAndroid implements AppEventTrackerInterface 
{
	private Activity activity;
	private String flurryAppId;
	
	/**
	 * The device key's last character modulo this count picks a host index from 0 to 3.
	 */
	private final int NUM_ANALYTICS_SERVERS = 4;
	/**
	 * %d is filled with getAnalyticsServerIndex's result, so one device key always maps to the
	 * same host.
	 */
	private final String ANALYTICS_SERVER_URL_FORMAT = "http://gw-analytics-%d.eventlog.example:8249/event/log";
	
	private static AppEventTrackerAndroid eventTracker = null;
	
	private final boolean EDP_LOGGER_ENABLED = true;
	
	private final String APP_PACKAGE_KEY = "app_package";
	private final String APP_VERSION_KEY = "app_version";
	private final String OS_KEY = "operating_system";
	private final String OS_VERSION_KEY = "os_version";
	private final String DEVICE_MODEL_KEY = "device_model";
	private final String DEVICE_KEY_KEY = "device_key";
	private final String APP_USER_KEY_KEY = "app_user_key";
	private final String EVENT_CRITICALITY = "event_criticality";
	private final String EVENT_TAG_KEY = "event_tag";
	private final String EVENT_PARAMETERS_KEY = "event_parameters";
	
	private String eventLoggingUrl = null;
	private DeviceInfoManager deviceInfoMgr = null;
	
	private AppEventTrackerAndroid(Activity activity, String apsalarAPIKey, String apsalarSecret, String flurryAppId)
	{
		// All steps share one try, so a failure skips every later step. For example, a failing
		// Apsalar start leaves Flurry uninitialized and eventLoggingUrl null, yet the object is
		// still built.
		try 
		{
			// Remember activity
			this.activity = activity;
			
			// Init device info
			DeviceInfoManager.initialize(activity.getApplication());
			// Must come before getAnalyticsServerIndex, which reads the device key through
			// deviceInfoMgr.
			deviceInfoMgr = DeviceInfoManager.instance();
			
			// Apsalar Setup
			Apsalar.startSession(activity, apsalarAPIKey, apsalarSecret);
			
			// Flurry setup
			this.flurryAppId = flurryAppId;
			FlurryAgent.setLogEnabled(false);
			FlurryAgent.init(activity.getApplication(), flurryAppId);
			
			int serverIdx = getAnalyticsServerIndex();
			eventLoggingUrl = String.format(ANALYTICS_SERVER_URL_FORMAT, serverIdx);

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The keys only matter on the first call. Later calls return the existing instance, now bound
	 * to the given activity (a recreated one replaces the destroyed one).
	 */
	public static AppEventTrackerAndroid get(Activity activity, String apsalarAPIKey, String apsalarSecret, String flurryAppId)
	{
		if (eventTracker == null) {
			eventTracker = new AppEventTrackerAndroid(activity, apsalarAPIKey, apsalarSecret, flurryAppId);
		}
		// Rebound on each call because onStart and onStop hand this field to Flurry.
		eventTracker.activity = activity;
		return eventTracker;
	}
	
	@Override
	public void event(String eventTag, int eventCriticality) 
	{
		Apsalar.event(eventTag);
		FlurryAgent.logEvent(eventTag);
		// "{}" is an empty JSON object, the same string convertArgListToDictString returns for no
		// arguments.
		edpLogEvent(eventTag, eventCriticality, "{}");
	}

	@Override
	public void event(String eventTag, int eventCriticality, Object ... args) 
	{
		// Pass through call to Apsalar
		Apsalar.event(eventTag, args);
		
		// Do similar for Flurry
		try
		{
			// A null key or value throws before logEvent, so Flurry gets nothing for this call and
			// the empty catch hides it.
			HashMap<String, String> params = new HashMap<String, String>();
			int numArgs = args.length;
			// Integer division drops a trailing unpaired argument: ("level", 3, "mode") gives
			// {level=3}.
			for (int i = 0; i < numArgs / 2; i++) {
				String key = args[i*2].toString();
				String val = args[i*2 + 1].toString();
				params.put(key, val);
			}
			FlurryAgent.logEvent(eventTag, params);
		}
		catch (Exception e) { }
		
		// Make own call to EDP
		String eventParamsStr = convertArgListToDictString(args);
		// Unlike the Flurry map, the JSON skips only a failing pair, so the other parameters still
		// reach the endpoint.
		edpLogEvent(eventTag, eventCriticality,eventParamsStr);
	}

	@Override
	public void onStart() 
	{
		FlurryAgent.onStartSession(activity, flurryAppId);
	}

	@Override
	public void onStop() 
	{
		FlurryAgent.onEndSession(activity);
	}
	
	/**
	 * Posts ten form fields through a RequestTask on a background thread, then returns at once. It
	 * never sees the response.
	 */
	private void edpLogEvent(String eventTag, int eventCriticality, String eventParamStr)
	{
		try 
		{
			// NULL_USER_KEY is sent when there is no user info.
			String userKey = AnalyticsConstants.NULL_USER_KEY;
			if (C.sessionManager.getUserInfo() != null) {
				userKey = C.sessionManager.getUserInfo().userKey;
			}
			
			// Make the request to the server
			List<NameValuePair> post = new ArrayList<NameValuePair>();
			post.add(new BasicNameValuePair(APP_PACKAGE_KEY, deviceInfoMgr.getAppPackage()));
			post.add(new BasicNameValuePair(APP_VERSION_KEY, deviceInfoMgr.getAppVersion()));
			post.add(new BasicNameValuePair(OS_KEY, deviceInfoMgr.getOperatingSystem()));
			post.add(new BasicNameValuePair(OS_VERSION_KEY, deviceInfoMgr.getOsVersion()));
			post.add(new BasicNameValuePair(DEVICE_MODEL_KEY, deviceInfoMgr.getDeviceModel()));
			post.add(new BasicNameValuePair(DEVICE_KEY_KEY, deviceInfoMgr.getDeviceKey()));
			post.add(new BasicNameValuePair(APP_USER_KEY_KEY, userKey));
			post.add(new BasicNameValuePair(EVENT_TAG_KEY, eventTag));
			post.add(new BasicNameValuePair(EVENT_PARAMETERS_KEY, eventParamStr));
			post.add(new BasicNameValuePair(EVENT_CRITICALITY, Integer.toString(eventCriticality)));
			
			new RequestTask(AnalyticsEnums.HttpMethod.POST, post).execute(eventLoggingUrl);

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	// Description: Takes a dynamic list of arguments and converts it into a string
	// formatted like a dictionary. Input list assumes the form of {(key1, val1),
	// (key2, val2), (key3, val3)} etc.
	private String convertArgListToDictString(Object ... args)
	{
		JSONObject dict = new JSONObject();
		
		// Take input arguments assuming key value pairs
		int numArgs = args.length;
		// Odd counts lose the last argument: ("a", 1, "b") yields {"a":"1"}. Values are stored as
		// strings, and a repeated key overwrites the earlier one.
		int numKeyValPairs = numArgs/2;
		for (int i = 0; i < numKeyValPairs; i++)
		{
			int keyIdx = i*2;
			int valIdx = i*2 + 1;
			try 
			{
				String keyStr = args[keyIdx].toString();
				String valStr = args[valIdx].toString();
				dict.put(keyStr, valStr);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		return dict.toString();
	}
	
	/**
	 * A key ending in '7' (char code 55) gives 55 % 4 = 3. The default "NA" ends in 'A' (65) and
	 * gives 1. An empty key makes charAt(-1) throw, which the constructor's catch absorbs.
	 */
	private int getAnalyticsServerIndex()
	{
		String deviceKey = deviceInfoMgr.getDeviceKey();
		int keyLength = deviceKey.length();
		char lastChar = deviceKey.charAt(keyLength - 1);
		return lastChar % NUM_ANALYTICS_SERVERS;
	}
}
