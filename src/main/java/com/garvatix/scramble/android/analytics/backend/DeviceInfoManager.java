/*
 * Collects app and device details once, from the Application passed to initialize(), and serves
 * them through getters to the analytics code. Every field starts as "NA" and is replaced in turn.
 * initialize() must run before instance(), which otherwise throws a checked Exception.
 */
package com.garvatix.scramble.android.analytics.backend;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;

public class DeviceInfoManager 
{
	private static DeviceInfoManager instance = null;
	
	private String appPackage = "NA";
	private String appVersion = "NA";
	private String operatingSystem = "NA";
	private String osVersion = "NA";
	private String deviceModel = "NA";
	private String deviceKey = "NA";
	private String ipAddress = "NA";
	
	private Application application;
	
	/**
	 * All lookups share one try, so the first failure leaves that field and every later one at
	 * "NA". For example, a failing getPackageInfo also leaves the OS, model, device key and IP as
	 * "NA".
	 */
	private DeviceInfoManager(Application application)
	{
		try 
		{
			// Get app package and version
			Context context = application.getApplicationContext();
			appPackage = context.getPackageName();
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			
			// Get OS, OS version, device model, and device key
			this.application = application;
			operatingSystem = "Android";
			osVersion = android.os.Build.VERSION.RELEASE;
			deviceModel = getDeviceName();
			deviceKey = Settings.Secure.getString(this.application.getContentResolver(),
                    Settings.Secure.ANDROID_ID); 
			
			// Get IP address
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// The Wi-Fi address is an int that Formatter turns into dotted form. If the service or
			// its connection info is unavailable, the lookup throws and ipAddress stays "NA".
			ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void initialize(Application application)
	{
		// Later calls do nothing, so the first Application given fixes the values for the process.
		if (instance == null) {
			instance = new DeviceInfoManager(application);
		}
	}
	
	public static DeviceInfoManager instance() throws Exception
	{
		if (instance == null) {
			throw new Exception("Not initialized yet!");
		}
		return instance;
	}
	
	public String getAppPackage()
	{
		return appPackage;
	}
	
	public String getAppVersion()
	{
		return appVersion;
	}
	
	public String getOperatingSystem()
	{
		return operatingSystem;
	}
	
	public String getOsVersion()
	{
		return osVersion;
	}
	
	public String getDeviceModel()
	{
		return deviceModel;
	}
	
	public String getDeviceKey()
	{
		return deviceKey;
	}
	
	public String getIpAddress()
	{
		return ipAddress;
	}
	
	private String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// The prefix check is case-sensitive: manufacturer "acme" with model "acme X1" gives "Acme
		// X1", and model "X1" gives "Acme X1" by prefixing.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	// Helper for getDeviceName
	private String capitalize(String s) {
		// Null or empty input gives "". Only the first character changes, so "aCME" becomes
		// "ACME".
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	} 
}
