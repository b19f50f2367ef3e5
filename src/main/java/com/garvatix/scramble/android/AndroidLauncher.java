/*
 * Hosts the game inside an Android activity and answers the game's platform callbacks from
 * AppEvents. onCreate builds the window, starts billing, ads, analytics and push messaging, then
 * attaches the game view. Paid purchases start in onOpenPackStore, go through launchPurchaseFlow
 * and reach mPurchaseFinishedListener. Unconsumed purchases found at startup arrive through
 * mGotInventoryListener instead. Both paths feed consumePurchases, which validates each purchase
 * with the credit server on a background thread and then consumes the accepted ones through
 * IabHelper on the UI thread. Shared state includes mHelper, the prices map filled later by the
 * inventory query, and the reminder key used to drop repeated purchase-success broadcasts.
 */
package com.garvatix.scramble.android;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabIllegalStateException;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.chartboost.sdk.Chartboost;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.garvatix.scramble.android.ad.AndroidInterstitialAd;
import com.garvatix.scramble.android.ad.InterstitialAdManager;
import com.garvatix.scramble.android.ad.VideoAdPlayerAndroid;
import com.garvatix.scramble.android.analytics.AppEventTrackerAndroid;
import com.garvatix.scramble.android.gcm.GcmManager;
import com.garvatix.scramble.android.iab.AndroidCurrencyPackManager;
import com.tapjoy.TapjoyConnect;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import scramble.Api;
import scramble.AppEvents;
import scramble.C;
import scramble.ScrambleGame;
import scramble.ads.video.VideoAdManager;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.api.currency.PackType;
import scramble.api.response.APIResponse;
import scramble.credit.client.ClientBillingCallbackAPI;
import scramble.credit.constants.CreditEnums;
import scramble.exception.DeviceException;
import scramble.social.api.response.body.UserInfo;
import scramble.social.client.ClientSocialAPI;
import scramble.social.constants.SocialEnums;
import scramble.utils.CreditUtils;

/**
 * Activity that is also the AppEvents callback target handed to ScrambleGame. Its lifecycle
 * methods pair setup with teardown: onResume registers the purchase-success receiver and onPause
 * unregisters it. Analytics and interstitial ads are stopped in both onPause and onStop.
 */
public class AndroidLauncher extends AndroidApplication implements AppEvents {
	
	/**
	 * Used as the log tag and also passed to ScrambleGame as its first argument.
	 */
	private static final String tag = "scramble";
	
	/**
	 * Stays null until initInAppBilling runs and becomes null again in onDestroy. The billing
	 * listeners test it for null to detect that the activity was torn down while a request was
	 * running.
	 */
	private IabHelper mHelper = null;
	/**
	 * Request code passed to launchPurchaseFlow; onActivityResult forwards results to mHelper,
	 * which matches them against it.
	 */
	private static final int RC_REQUEST = 10001; // arbitrary number
	/**
	 * Keys are the non-free packs, each put with a null price at startup. A value becomes a price
	 * string only after the inventory query reports details for that product, so until then
	 * onRequestPackPrice returns null.
	 */
	protected Map<PackType, String> prices = new HashMap<PackType, String>();

	private InterstitialAdManager interstitialAdManager = null;

	/** The Google Cloud Messaging (GCM) manager. */
	private GcmManager gcmManager = null;
	
	/** 
	 * True if full screen is enabled (immersive sticky fullscreen on Android 4.4+).
	 */ 
	private boolean fullScreenEnabled;
	
	/** Initial system UI visibility flags. */
	private int initialSystemUiVisibility;
	
	/**
	 * A receiver for the purchase success intents.
	 */
	private PurchaseSuccessIntentReceiver purchaseSuccessReceiver;
	
	/**
	 * Key of the last purchase-success broadcast that was acted on. A broadcast carrying the same
	 * key again is ignored. For example, keys "k1", "k1", "k2" trigger two balance syncs, not
	 * three.
	 */
	private String currentPurchaseReminderKey = null;

	/** Request code for the Play services error dialog. */
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Setup crash report with Crashlytics.
		Fabric.with(this, new Crashlytics());
		
		// prepareWindow calls requestWindowFeature and setContentView, so it must run before
		// anything adds content. It must also run before findViewById(R.id.mainLayout) below.
		prepareWindow();
		
		// Assigned before the game starts; consumePurchases later reaches the user API through
		// Api.social.
		Api.social = new ClientSocialAPI();
		GarvaTixUtils.init(this, A.skinConfig.getTitle());
		// Creates C.currencyPackManager, which the billing listeners, consumePurchases and
		// onOpenPackStore all read.
		initInAppBilling();
		// Creates interstitialAdManager. onStart, onStop, onPause, onBackPressed and onDestroy
		// call it without a null check, so it has to exist by the end of onCreate.
		setupAdNetworks();		
		setupAnalytics();

		// gcmManager stays null when Play services are missing or need user action;
		// initializeCloudMessaging tests for that.
		if (checkPlayServices()) {
			gcmManager = new GcmManager(this);
		}

		String socialHostUrl = A.SERVER_ENVIRONMENT.getSocialUrl();
		String creditHostUrl = A.SERVER_ENVIRONMENT.getCreditUrl();
		// Every environment other than ProductionGW is treated as local development mode.
		boolean isLocalDevelopmentMode = A.SERVER_ENVIRONMENT != ServerEnvironment.ProductionGW;
		
		ScrambleGame scrambleGame = new ScrambleGame(tag, 
				A.DATA_DIRECTORY, ScrambleGame.StorageType.Local, 
				socialHostUrl, creditHostUrl, isLocalDevelopmentMode, this);
		
		View gameView = initializeForView(scrambleGame);
		RelativeLayout mainView = (RelativeLayout)findViewById(R.id.mainLayout);
		// Inserted at index 0, so the game view is drawn beneath any other children declared in
		// the mainLayout.
		mainView.addView(gameView, 0);
	}

	@Override
	public void onStart() {
		super.onStart();

		AnalyticsManager.onStart();
		interstitialAdManager.onStart();

		AnalyticsManager.event("App.OnStart", Criticality.HIGH);
	}

	@Override
	public void onStop() {
		super.onStop();
		
		AnalyticsManager.onStop();
		interstitialAdManager.onStop();
		
		AnalyticsManager.event("App.OnStop", Criticality.HIGH);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// The same stop calls also run in onStop, so a pause followed by a stop calls them twice.
		AnalyticsManager.onStop();
		interstitialAdManager.onStop();
		VideoAdManager.onPause();
		
		// Cleared after unregistering so that onDestroy does not unregister the same receiver a
		// second time.
		if (purchaseSuccessReceiver != null) {
			unregisterReceiver(purchaseSuccessReceiver);
			purchaseSuccessReceiver = null;
		}
		
		AnalyticsManager.event("App.OnPause", Criticality.HIGH);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		VideoAdManager.onResume();

		AnalyticsManager.event("App.OnResume", Criticality.HIGH);
  		
		// A new receiver is created and registered on every resume, matching the unregister in
		// onPause.
		registerPurchaseSuccessIntentFilter();
		
		String gameUserCurrencyKeyTuple = getGameUserCurrencyKeyTuple(CreditEnums.CurrencyType.PremiumCurrency);
		// The custom id is set only when a logged-in user key exists; otherwise the tuple is null
		// and the step is skipped.
		if (gameUserCurrencyKeyTuple != null) {
			Chartboost.setCustomId(gameUserCurrencyKeyTuple);
		}
		
		// Reapplies the immersive flags and re-installs the visibility listener on every resume,
		// not just on first creation.
		prepareFullscreenSupport();
	}

	@Override
	public void onBackPressed() {
		// The default back handling, which finishes the activity, runs only when the ad manager
		// returns false.
		if (!interstitialAdManager.onBackPressed()) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Very important, don't leak the in-app billing helper service.
		if (mHelper != null) {
		    try {
				// Any Throwable from dispose is logged and swallowed so the rest of teardown still
				// runs.
				mHelper.dispose();
			} catch (Throwable e) {
				Log.e(tag, "Unable to destory IAB helper");
			}
		    mHelper = null;
		}
		
		interstitialAdManager.onDestroy();
		
		// Usually null by now, because onPause has already unregistered the receiver and cleared
		// the field.
		if (purchaseSuccessReceiver != null) {
			unregisterReceiver(purchaseSuccessReceiver);
		}
		
		super.onDestroy();
	}
	
	/**
	 * Receives the purchase success broadcasts.
	 */
	private class PurchaseSuccessIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String purchaseReminderKey = null;
			Bundle extras = intent.getExtras();
			
			// With no extras at all, the de-duplication is skipped and the sync still runs with a
			// null key. With extras but no key, the broadcast is ignored.
			if (extras != null) {
				purchaseReminderKey = extras.getString("purchaseReminderKey");
				
				if (purchaseReminderKey == null || purchaseReminderKey.equals(currentPurchaseReminderKey)) {
					// No key, or the notification has been processed already; ignore it.
					return;
				} else {
					currentPurchaseReminderKey = purchaseReminderKey;
				}
			}
			
			Log.i(tag, "Purchase success intent received in the main activity, purchaseReminderKey = "+purchaseReminderKey);
			onReceivingPurchaseSuccessReminder();
		}
	}

	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as
		// unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onNavigate(Screen fromScreen, Screen toScreen) {
		// Not used
	}

	@Override
	public String onRequestPackPrice(PackType pack) {
		return prices.get(pack);
	}

	@Override
	public void onUnhandledError(Throwable e) {
		// For a DeviceException the dialog is only posted to the UI thread, so execution continues
		// to the throw below in every case.
		if (e instanceof DeviceException) {
			onDeviceError((DeviceException) e);
		}
		
		throw new IllegalStateException(e);
	}

	@Override
	public void onOpenHelp() {
		// Help, site and forum requests all build the same browsable ACTION_VIEW intent to the
		// same address.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addCategory(Intent.CATEGORY_BROWSABLE);
		i.setData(Uri.parse("http://www.gamestudio.example"));
		startActivity(i);
	}

	@Override
	public void onOpenSite() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addCategory(Intent.CATEGORY_BROWSABLE);
		i.setData(Uri.parse("http://www.gamestudio.example"));
		startActivity(i);
	}

	@Override
	public void onOpenForums() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.addCategory(Intent.CATEGORY_BROWSABLE);
		i.setData(Uri.parse("http://www.gamestudio.example"));
		startActivity(i);
	}
	
	@Override
	public void onDeviceError(final DeviceException exception) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(AndroidLauncher.this)
				.setMessage(exception.getMessage())
				.setNeutralButton("OK", null)
				.create();
				
				// Dismissing the dialog in any way, including the OK button, finishes the
				// activity.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface arg0) {
						finish();
					}
				});
				
				dialog.show();
			}
		});
	}
	
	@Override
	public SocialEnums.OSPlatform getOperatingSystemPlatform() {
		return SocialEnums.OSPlatform.Android;
	}

	@Override
	public String getDeviceKey() {
		// Uses the platform's ANDROID_ID setting as the device key.
		return Settings.Secure.getString(this.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public void inviteSocialNetworkFriends() {
		// Not used
	}
	
	@Override
	public String getLanguageCode() {
		// Returns the language name as displayed in the default locale, such as "English", rather
		// than a code such as "en".
		return Locale.getDefault().getDisplayLanguage();
	}
	
	@Override
	public void setNotFirstTimeLoading() {
		// These three ad methods skip the call when the manager has not been created yet.
		if (interstitialAdManager != null)
			interstitialAdManager.setNotFirstTimeLoading();
	}

	@Override
	public void enableAd(boolean enabled) {
		if (interstitialAdManager != null)
			interstitialAdManager.setEnabled(enabled);
	}

	@Override
	public void displayAd(String location, boolean forced) {
		if (interstitialAdManager != null)
			interstitialAdManager.displayInterstitial(location, forced);
	}

	@Override
	public void initializeCloudMessaging(String sessionKey) {
		// Registration runs only when a manager exists and the ID has not already been uploaded.
		if (gcmManager != null && !gcmManager.gcmRegistrationIdUploaded()) {
			gcmManager.retrieveAndUploadRegistrationId(sessionKey);
		}
	}

	@Override
	public void startMessenger() {
	}

	@Override
	public void onShowRatingReminder() {
		// The rating prompt is posted to the UI thread.
		runOnUiThread(new Runnable() {
		
				@Override
				public void run() {
					GarvaTixUtils.rate();
				}
			});
	
	}
	
	@Override
	public void onHideAds() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
	}

	@Override
	public void updateClient() {
		// Opens the store listing for this app's own package name.
		GarvaTixUtils.openURL("market://details?id=" + getAppPackage());
	}

	@Override
	public void onCheckSocialNetworkAssociation(SocialEnums.SocialNetworkSite site, String sessionKey, SocialNetworkCheckCallback callback) {
		// not used
	}

	@Override
	public void onConnectToSocialNetwork(SocialEnums.SocialNetworkSite site, String sessionKey, SocialNetworkConnectCallback callback) {
		// not used
	}

	@Override
	public void onDisconnectFromSocialNetwork(String sessionKey, SocialEnums.SocialNetworkSite snsSite,
			SocialNetworkDisconnectCallback callback) {
		// not used		
	}

	/**
	 * Prepares this window to be in full screen mode, for the immersive sticky mode if possible.
	 * This method must be called after the window has been created.
	 */
	@TargetApi(19)
	private void prepareFullscreenSupport() {
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older devices keep just the
		// window flags set in prepareWindow.
		if (Build.VERSION.SDK_INT >= 19) {
			// This code must only called if running on Android 4.4+ 
			initialSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			fullScreenEnabled = true;
			updateFullScreenFlags();

			getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					// Compares whether the immersive-sticky or hide-navigation bit is present with
					// the wanted state. For example, if the bars reappear and neither bit is set,
					// false differs from true and the flags are reapplied. The update is posted so
					// it runs after the current visibility callback returns.
					if (((visibility & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) != 0) != fullScreenEnabled) {
						// System hide/show navigation bar, we toggle one more time.
						getWindow().getDecorView().post(new Runnable() {
							@Override
							public void run() {
								updateFullScreenFlags();
							}
						});
					}
				}
			});

		}

		return;
	}

	/**
	 * Updates the system UI flags to reflect the current fullscreen mode.
	 */
	@TargetApi(19)
	private void updateFullScreenFlags() {
		if (Build.VERSION.SDK_INT >= 19) {
			if (fullScreenEnabled) {
				// The LAYOUT flags lay content out as if the bars were hidden, so the game view is
				// not resized when they appear. IMMERSIVE_STICKY lets the bars hide again on their
				// own.
				int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

				getWindow().getDecorView().setSystemUiVisibility(options);

			} else {
				getWindow().getDecorView().setSystemUiVisibility(initialSystemUiVisibility);
			}
		}

		return;
	}

	/** 
	 * In order to support Google Cloud Messaging (GCM), Google requires that
	 * an Android app verifies if Google Play services is available before
	 * accessing Google GCM API. This verification is necessary because some
	 * versions of Android don't include Google Play.
	 * 
	 * @return true if Google Play services is available. Otherwise, returns
	 * false or exit the app if Play services is not installed on the device.
	 */
	private boolean checkPlayServices() {
		// Only ConnectionResult.SUCCESS counts as available.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// In the recoverable case the platform error dialog is shown and false is still
				// returned, so GCM is not set up during this launch.
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(tag, "This device is not supported.");
				// Finishes the activity, but onCreate keeps running after this method returns
				// false.
				finish();
			}
			return false;
		}
		return true;
	}
	
	private void prepareWindow() {
		// Window features must be requested before setContentView, which is why
		// requestWindowFeature comes first.
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Directly load main.xml as the content view.
		this.setContentView(R.layout.main);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Also called from onResume. Here it runs after setContentView, so the decor view already
		// exists.
		prepareFullscreenSupport();
		// Set to false if you don't want to retain the screen on when idle
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	private void initInAppBilling(){

		//load currency packs
		C.currencyPackManager = new AndroidCurrencyPackManager();

		ArrayList<String> skus = new ArrayList<String>();

		// Only non-free packs are queried from Play; free packs are served through offer walls in
		// onOpenPackStore.
		for (PackType pack : C.currencyPackManager.getGameCurrencyPacks()) {
			if (pack.category != PackType.Category.FreePack) {
				skus.add(pack.productId);
				prices.put(pack, null);
			}
		}
		
		// Parts 1, 2 and 3 are appended in order, then part 4 is inserted at the front, giving the
		// order 4, 1, 2, 3.
		StringBuilder base64EncodedPublicKey = new StringBuilder();
		base64EncodedPublicKey.append(A.skinConfig.getBase64EncodedPublicKeyPart1()).
		append(A.skinConfig.getBase64EncodedPublicKeyPart2()).
		append(A.skinConfig.getBase64EncodedPublicKeyPart3()).
		insert(0, A.skinConfig.getBase64EncodedPublicKeyPart4());
		
		mHelper = new IabHelper(this, base64EncodedPublicKey.toString());

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// Setup failures are shown in a dialog unless the response code is -1001. Every
				// failure returns without querying inventory.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					if (result.getResponse() != -1001)
						complain("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(tag, "Setup successful. Querying inventory.");
				// mHelper may have been disposed in onDestroy before setup finished.
				if (mHelper != null){
					try {
						// The true argument asks for SKU details as well, which fills the prices
						// map.
						mHelper.queryInventoryAsync(true, skus, mGotInventoryListener);
					} catch (IabIllegalStateException e) {
						Log.e(tag, "OnIabSetupFinishedListener error: ", e);
					}
				}

			}
		});
	}

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			// Have we been disposed of in the meantime? If so, quit.
			if ((mHelper == null)) return;

			// Is it a failure?
			if (result.isFailure()) {
				// Of all query failures, only response code -1008 is shown to the user; the others
				// are dropped silently.
				if (result.getResponse() == -1008) {
					complain("Failed to query inventory: " + result);
				}
			} else {

				Log.d(tag, "Query inventory was successful.");
				
				for (PackType pack : C.currencyPackManager.getGameCurrencyPacks()) {
					// Any pack whose product has details gets its price string here, overwriting
					// the null placed by initInAppBilling.
					if (inventory.hasDetails(pack.productId)) {
						SkuDetails sku = inventory.getSkuDetails(pack.productId);
						prices.put(pack, sku.getPrice());
					}
				}

				List<PackType> allPackTypes = new ArrayList<PackType>();
				allPackTypes.addAll(Arrays.asList(C.currencyPackManager.getGameCurrencyPacks()));

				final List<Purchase> purchases = new ArrayList<Purchase>();

				for (PackType pack : allPackTypes) {
					Purchase purchase =  inventory.getPurchase(pack.productId);
					// Collects owned purchases in state 0 across every pack. This is how purchases
					// left unconsumed earlier are retried on the next launch.
					if (purchase != null && purchase.getPurchaseState() == 0){
						purchases.add(purchase);
					}
				}

				runOnUiThread(new Runnable() {
					public void run() {
						consumePurchases(purchases);
					}
				});
			}
		}
	};
	
	// Listener that's called when we finish a purchase
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			
			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;
			
			Log.d(tag, "Purchase finished: " + result + ", purchase: " + purchase);
			if (result.isFailure()) {
				// Handle error
				if (result.getResponse() != -1005)
					complain("Error purchasing: " + result);
				Log.d(tag, "Error purchasing: " + result);
				return;
			}
			
			final List<Purchase> purchases = new ArrayList<Purchase>();
			purchases.add(purchase);
			
			Log.d(tag, "Purchase successful.");
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					consumePurchases(purchases);
				}
			});
		}
	};

	/**
	 * Shows a modal dialog with a single OK button that only closes it.
	 */
	private void complain(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	/**
	 * Setup all ad networks required by this game.
	 */
	private void setupAdNetworks() {
		AndroidInterstitialAd adApi = new AndroidInterstitialAd(this);

		interstitialAdManager = new InterstitialAdManager(this, adApi);
	
		// Installs the global video ad player with its store string and ad network IDs from the
		// skin configuration.
		VideoAdManager.setVideoAdPlayer(VideoAdPlayerAndroid.get(this, "version:2.1,store:google",
				A.skinConfig.getAdColonyAppId(), 
				A.skinConfig.getAdColonyZoneIds(),
				A.skinConfig.getVungleAppId()));
		
		// Starts the offer-wall session that onOpenPackStore later uses for free packs.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), 
				A.skinConfig.getTapjoyAppId(),A.skinConfig.getTapjoySecretKey());
	}

	private void setupAnalytics() {
		AnalyticsManager.setEventTracker(AppEventTrackerAndroid.get(this,
				A.skinConfig.getApsalarApiKey(), A.skinConfig.getApsalarSecret(), 
				A.skinConfig.getFlurryAppId()));
		
		// Track the event of user invoking the app through a notification
		Bundle extras = this.getIntent().getBundleExtra("extraData");
		// Launches from a notification carry a bundle under "extraData"; its messageKey is logged
		// as an event.
		if (extras != null) {
			String key = extras.getString("messageKey");
			if (key != null)
				AnalyticsManager.event("App.InvokedByNotification", Criticality.CRITICAL, "messageKey", key);
		}
		
		Context context = getApplicationContext();
		// Stays "NA" if package info cannot be read, giving an event named "Game.Ver.NA". Version
		// "1.2" would give "Game.Ver.1.2".
		String gameVersion = "NA"; 
		
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			gameVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		AnalyticsManager.event("Game.Ver."+gameVersion, Criticality.CRITICAL);

		// Track coarse geo-location.
		// Even if the following tracking fails, we still intentionally allow the caller
		// to continue the app execution, so that the exception does not shut down the app.
		try {
			LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = lm.getProviders(true);

			/* Loop over the providers backwards and stop at the first known location. */
			Location l = null;

			// Walks the enabled providers from last to first and keeps the first non-null
			// last-known location.
			for (int i=providers.size()-1; i>=0; i--) {
				l = lm.getLastKnownLocation(providers.get(i));
				if (l != null) break;
			}

			if (l != null) {
				double lat = l.getLatitude();
				double lng = l.getLongitude();
				AnalyticsManager.event("CoarseGeoLocation", Criticality.CRITICAL, "latitude", Double.toString(lat), "longitude", Double.toString(lng));
			}
		} catch (Exception e) {
		}
	}
	
	private void consumePurchases(final List<Purchase> purchases) {
		// Returns early so that no thread is started for an empty list.
		if (purchases.size() == 0) return;
		
		Log.d(tag, "Validating " + purchases.size() + " purchases...");
		// The server calls are blocking network requests, so they run on a new thread instead of
		// the UI thread.
		new Thread() {
			public void run() {
				
				List<Purchase> consumed = new ArrayList<Purchase>();
				PackType pack = null;
				int totalCreditsPurchased = 0;
				
				for (Purchase purchase : purchases) {
					// The payload is the game-user-currency tuple that openPurchaseDialog passed
					// to launchPurchaseFlow.
					String gameUserCurrencyKeyTuple = purchase.getDeveloperPayload();
					try {
						ClientBillingCallbackAPI api = new ClientBillingCallbackAPI(false);
						APIResponse<Void> response = api.consumeCreditsFromGooglePlay(gameUserCurrencyKeyTuple,
								purchase.getSku(), purchase.getToken());
						// Null when the SKU matches no known pack; credits are then not counted
						// for this purchase.
						pack = C.currencyPackManager.findByProductId(purchase.getSku());
						
						// Only purchases the server accepts are consumed on Play. The rest stay
						// owned and come back through the next inventory query.
						if (response.getStatus() == APIResponse.Status.OK) {
							consumed.add(purchase);
							if (pack != null) 
							{
								// Sums credits across accepted purchases. For example, packs of
								// 100 and 500 give 600, which later triggers one balance sync.
								totalCreditsPurchased += pack.credits;
								
								AnalyticsManager.event("P.Consume." + pack.productId, Criticality.CRITICAL,
										"gameUserCurrencyKeyTuple", gameUserCurrencyKeyTuple, 
										"productId", pack.productId,
										"creditAmount", pack.credits,
										"source", CreditEnums.CreditSource.GooglePlay.toString());
							}
						}
						
						// For ad-free packs the server is asked to remove ads. Only an OK reply
						// marks the cached user as ad-free and calls onHideAds.
						if (pack.category == PackType.Category.AdFree)
						{
							// Notify the server that no ads should be displayed.
							String sessionKey = C.sessionManager.getCachedSessionKey();
							APIResponse<Void> removeAdsResponse = Api.social.userAPI().removeAds(sessionKey);
							
							if (removeAdsResponse.getStatus() == APIResponse.Status.OK)
							{
								// Update the local user info so that we will never show ads
								// for this user again.
								C.sessionManager.getUserInfo().setAdFree();
								
								// Notify the app that it should not show any ads.
								C.appEvents.onHideAds();
							}
						}
						
					} catch (Exception e) {
						// A failure on one purchase is logged and the loop moves on to the next
						// purchase.
						e.printStackTrace();
					}
					
				}
				
				Log.d(tag, "Consuming " + consumed.size() + " purchases...");
				
				if (consumed.size() > 0) {
					// IabHelper calls are posted back to the UI thread. The consume result only
					// reaches the logging listener below.
					runOnUiThread(new Runnable() {
						public void run(){
							mHelper.consumeAsync(consumed, onConsumeMultiFinishedListener);
						}
					});
				}
				
				// Runs once after the loop and only when at least one known pack was accepted.
				if (totalCreditsPurchased > 0) 
					C.creditManager.syncupCachedCreditBalance(CreditEnums.CurrencyType.PremiumCurrency);
			}
		}.start();
	}
	
	IabHelper.OnConsumeMultiFinishedListener onConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			Log.d(tag, "Consume finished: " + results.size() + ", purchase: " + purchases.size());
		}
	};
	
	@Override
	public void onOpenPackStore(final PackType pack) {
		runOnUiThread(new Runnable() {
			public void run() {
				
				String gameKey = A.skinConfig.getCreditServerGameKey();
				// The game and currency keys come from the skin configuration; a null user key
				// means no one is logged in.
				String userKey = C.sessionManager.getUserInfo().userKey;
				String currencyKey;
				if(pack.currencyType == CreditEnums.CurrencyType.GameCurrency)
					currencyKey = A.skinConfig.getGameCurrencyKey();
				else
					currencyKey = A.skinConfig.getPremiumCurrencyKey();
				
				if (userKey == null) {
					complain("Please login before purchasing.");
				} else {
					String gameUserCurrencyKeyTuple = CreditUtils.assembleGameUserCurrencyKeyTuple(gameKey, userKey, currencyKey);

					// Free game-currency and free premium-currency packs open the offer wall for
					// their currency. Every other pack goes to the Play purchase flow, with the
					// tuple sent as developer payload.
					if (pack.category == PackType.Category.FreePack && pack.currencyType == CreditEnums.CurrencyType.GameCurrency) {
						TapjoyConnect.getTapjoyConnectInstance().setUserID(gameUserCurrencyKeyTuple);
						TapjoyConnect.getTapjoyConnectInstance().showOffersWithCurrencyID(A.skinConfig.getGameCurrencyTapjoyId(), false);

						// No need to log the credit amount for this call since it will be determined by Tapjoy servers.
						AnalyticsManager.event("P.ShowFreeCoinOffers", Criticality.HIGH,
								"gameUserCurrencyKeyTuple", gameUserCurrencyKeyTuple, 
								"source", CreditEnums.CreditSource.Tapjoy.toString());

					} else if (pack.category == PackType.Category.FreePack && pack.currencyType == CreditEnums.CurrencyType.PremiumCurrency) {
						TapjoyConnect.getTapjoyConnectInstance().setUserID(gameUserCurrencyKeyTuple);
						TapjoyConnect.getTapjoyConnectInstance().showOffersWithCurrencyID(A.skinConfig.getPremiumCurrencyTapjoyId(), false);
						AnalyticsManager.event("P.ShowFreeGemOffers", Criticality.HIGH,
								"gameUserCurrencyKeyTuple", gameUserCurrencyKeyTuple, 
								"source", CreditEnums.CreditSource.Tapjoy.toString());

					} else {
						openPurchaseDialog(gameUserCurrencyKeyTuple ,pack.productId);

						AnalyticsManager.event("P.ShowCP."+pack.productId, Criticality.HIGH,
								"gameUserCurrencyKeyTuple", gameUserCurrencyKeyTuple, 
								"productId", pack.productId,
								"creditAmount", pack.credits,
								"source", CreditEnums.CreditSource.GooglePlay.toString());
					}
				}
			}
		});
	} 
	
	private void openPurchaseDialog(String payload, String productId) {
		String payload2 = payload; 
		try{
			// Does nothing when billing has been disposed or never created.
			if(mHelper != null) 
				mHelper.launchPurchaseFlow(this, productId, RC_REQUEST,
						mPurchaseFinishedListener, payload2);
		} catch (IabIllegalStateException e) {
			// An IabIllegalStateException here is reported to the user as a purchase flow already
			// in progress.
			complain("Please wait until previous purchase request is complete.");
		}
	}

	/**
	 * Registers this app to receive the purchase success reminder.
	 */
	private void registerPurchaseSuccessIntentFilter() {
		// Register to receive purchase success intents.
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this exact action string reach PurchaseSuccessIntentReceiver.
		intentFilter.addAction("com.garvatix.scramble.android.purchasesuccess");
	
		purchaseSuccessReceiver = new PurchaseSuccessIntentReceiver();
		registerReceiver(purchaseSuccessReceiver, intentFilter);
	}
	
	@Override
	public void onReceivingPurchaseSuccessReminder() 
	{
		Log.i(tag, "onReceivingPurchaseSuccessReminder"); 
		
		// Refresh the cached game currency balance off the UI thread.
		new Thread()
		{
			public void run() {
				// Syncs the game-currency balance, whereas consumePurchases syncs the premium
				// balance.
				C.creditManager.syncupCachedCreditBalance(CreditEnums.CurrencyType.GameCurrency);
			}
		}.start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on, and IabHelper picks out the purchase results for RC_REQUEST
		// and hands them to mPurchaseFinishedListener.
		if (mHelper != null) mHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public long getTime() {
		// Milliseconds since boot, including deep sleep; wall-clock changes do not affect it.
		return SystemClock.elapsedRealtime();
	}
	
	@Override
	public String getAppPackage() {
		Context context = getApplicationContext();
		return context.getPackageName();
	}
	
	/**
	 * Returns the gameUserCurrencyKeyTuple for the given currency type, which the credit server
	 * uses to determine the target user wallet.
	 * 
	 * @param rewardCurrencyType the currency type for which the gameUserCurrencyKeyTuple is needed.
	 * @return the gameUserCurrencyKeyTuple, or <code>null</code> if no user key is available.
	 */
	private String getGameUserCurrencyKeyTuple(CreditEnums.CurrencyType rewardCurrencyType)
	{
		// Unlike onOpenPackStore, this tolerates missing user info and returns null in that case.
		UserInfo userInfo = C.sessionManager.getUserInfo();
		String gameUserCurrencyKeyTuple = null;
		
		String gameKey = A.skinConfig.getCreditServerGameKey();
		String userKey = (userInfo != null) ? userInfo.userKey : null;
		String currencyKey;
		
		// Every currency type other than GameCurrency uses the premium currency key.
		if (rewardCurrencyType == CreditEnums.CurrencyType.GameCurrency)
			currencyKey = A.skinConfig.getGameCurrencyKey();
		else
			currencyKey = A.skinConfig.getPremiumCurrencyKey();
				
		if (userKey != null) {
			gameUserCurrencyKeyTuple = CreditUtils.assembleGameUserCurrencyKeyTuple(gameKey, userKey, currencyKey);
		}
		
		return gameUserCurrencyKeyTuple;
	}

	
}
