/*
 * Robolectric tests that drive AndroidLauncher through its lifecycle with ActivityController and
 * check what it did through alert dialogs, started intents, registered receivers, the static
 * records of the SDK classes and the state of a StandInServer. The server starts once for the
 * whole class. device() resets every static SDK switch before each test, so each test sets only
 * the switches it needs. Work that finishes off the main thread is awaited by polling while the
 * main looper is idled.
 */
package com.garvatix.scramble.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.util.IabHelper;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.garvatix.scramble.android.ad.CampaignTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.tapjoy.TapjoyConnect;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import scramble.C;
import scramble.ads.video.VideoAdManager;
import scramble.api.currency.PackType;
import scramble.credit.client.ClientBillingCallbackAPI;
import scramble.credit.constants.CreditEnums.CurrencyType;
import scramble.exception.DeviceException;
import scramble.utils.CreditUtils;
import scramble.session.SessionManager.HandshakeStatus;
import stubs.server.StandInServer;

/**
 * The Android launcher's jobs, started the way Android starts it, with the SDK stand-ins and the
 * stand-in server behind the production host names.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	/**
	 * This is the broadcast action the launcher registers a receiver for. purchaseReceivers counts
	 * those receivers, and the sync test sends it.
	 */
	private static final String PURCHASE_SUCCESS = "com.garvatix.scramble.android.purchasesuccess";
	/**
	 * The server is static and shared by every test in the class, so tests compare against
	 * balances they read themselves or start from a freshly signed-in device.
	 */
	private static StandInServer server;
	private ActivityController<AndroidLauncher> controller;
	private String deviceId;
	private AndroidLauncher activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StandInServer().start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A device with its id, a store that sells the coin packs, and nothing bought yet. */
	@Before
	public void device() {
		// nanoTime makes a different ANDROID_ID for each test, and the install-referrer test
		// checks that this same id reaches the server.
		deviceId = "d" + System.nanoTime();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		IabHelper.catalog.clear();
		for (PackType pack : new com.garvatix.scramble.android.iab.AndroidCurrencyPackManager().getGameCurrencyPacks()) {
			// The price is the integer credits divided by 30, followed by ".99". A 90-credit pack
			// gives 90 / 30 = 3, so "$3.99", which is the price asserted for coin.bag.v0. Any pack
			// under 30 credits shows "$0.99".
			IabHelper.catalog.put(pack.productId, "$" + pack.credits / 30 + ".99");
		}
		// The IabHelper switches are static, so each test starts with setup and inventory
		// succeeding and every purchase cancelled by the user, with nothing paid or owned.
		IabHelper.setupResponse = IabHelper.BILLING_RESPONSE_RESULT_OK;
		IabHelper.inventoryResponse = IabHelper.BILLING_RESPONSE_RESULT_OK;
		IabHelper.purchaseFailure = IabHelper.IABHELPER_USER_CANCELLED;
		IabHelper.paid = false;
		IabHelper.owned.clear();
		GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
		ShadowAlertDialog.reset();
		C.sessionManager.clearCache(); // a new process holds no session in memory
	}

	@After
	public void close() {
		// Several tests destroy their activity themselves, so teardown only closes an activity
		// that was launched and is still alive.
		if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
	}

	private void launch(Intent intent) {
		// setup() takes the activity through create, start, resume and visible, the way Android
		// starts it.
		controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
		activity = controller.get();
		// Runs the tasks the launch posted to the main looper before the test looks at the
		// activity.
		idle();
	}

	private void launch() {
		launch(new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits at most 10 seconds, running pending main-looper tasks and then sleeping 20 ms on each
	 * round. On timeout it fails with an AssertionError that names what it waited for.
	 */
	private static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupted sleep fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** What the game's splash screen does: the handshake with the social server. */
	private void signIn() {
		// A failed handshake fails the test here, because later steps read
		// C.sessionManager.getUserInfo().userKey.
		assertEquals(HandshakeStatus.SUCCESS, C.sessionManager.handshake());
		idle();
	}

	/** The user's coin wallet as the launcher names it to the stores. */
	private static String coinTuple(String userKey) {
		// The tuple is built with the same call and keys the launcher uses, so it matches the
		// strings that the SDK test classes and IabHelper purchases carry.
		return CreditUtils.assembleGameUserCurrencyKeyTuple(A.skinConfig.getCreditServerGameKey(), userKey, A.skinConfig.getGameCurrencyKey());
	}

	private PackType pack(String productId) {
		return C.currencyPackManager.findByProductId(productId);
	}

	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null both when no dialog was made and when the latest one is no longer showing,
		// so assertNull means nothing is visible.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	private int purchaseReceivers() {
		int count = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// Only receivers whose filter holds PURCHASE_SUCCESS are counted. The lifecycle test
			// expects 1 while resumed and 0 after a pause.
			if (wrapper.getIntentFilter().hasAction(PURCHASE_SUCCESS)) count++;
		}
		return count;
	}

	@Test
	public void launchShowsTheGameFullScreenSetsUpBillingAndReportsAnalytics() {
		Bundle extra = new Bundle();
		// An "extraData" bundle with a messageKey makes the launch look like one opened from a
		// notification, which the last wait checks for as App.InvokedByNotification.
		extra.putString("messageKey", "m-1");
		launch(new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class).putExtra("extraData", extra));

		RelativeLayout main = activity.findViewById(R.id.mainLayout);
		View game = main.getChildAt(0);
		assertTrue(game instanceof android.opengl.GLSurfaceView);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("$3.99", activity.onRequestPackPrice(pack("coin.bag.v0")));
		// The free pack reports no price at all, rather than a zero one.
		assertNull(activity.onRequestPackPrice(pack("coin.free.v0")));

		assertTrue(Apsalar.events.contains("App.OnStart"));
		// The server's own event log is filled asynchronously, so it is polled rather than
		// asserted at once.
		waitFor("own event log", () -> server.eventTags().contains("Game.Ver.1.0") && server.eventTags().contains("App.OnStart")
				&& server.eventTags().contains("App.InvokedByNotification"));
	}

	@Test
	public void launchWithoutNotificationExtrasSendsNoNotificationEvent() {
		// Apsalar.events is static and would otherwise still hold App.OnStart from earlier tests.
		Apsalar.events.clear();
		launch();
		assertTrue(Apsalar.events.contains("App.OnStart"));
		assertFalse(Apsalar.events.stream().anyMatch(e -> e.startsWith("App.InvokedByNotification")));
	}

	@Test
	public void aRecreatedActivityReportsItsOwnAnalyticsSession() {
		launch();
		controller.pause().stop().destroy();
		launch();
		// After the first instance is destroyed, the relaunch must point the analytics session at
		// the new activity object.
		assertSame(activity, FlurryAgent.sessionContext);
	}

	@Test
	public void billingSetupFailuresComplainExceptWhenBillingIsMissing() {
		// A setup response of -1001 gives no dialog and no prices. Response 3, in the second
		// launch, gives the billing-setup complaint.
		IabHelper.setupResponse = -1001;
		launch();
		assertNull(latestDialogMessage());
		assertNull(activity.onRequestPackPrice(pack("coin.bag.v0")));
		controller.pause().stop().destroy();

		IabHelper.setupResponse = 3;
		launch();
		assertTrue(latestDialogMessage().startsWith("Problem setting up in-app billing"));
	}

	@Test
	public void failedInventoryQueryLeavesPricesUnknownAndComplainsOnlyForMinus1008() {
		// An inventory response of 6 leaves prices unknown without a dialog. Only -1008 shows
		// "Failed to query inventory".
		IabHelper.inventoryResponse = 6;
		launch();
		assertNull(activity.onRequestPackPrice(pack("coin.bag.v0")));
		assertNull(latestDialogMessage());
		controller.pause().stop().destroy();

		IabHelper.inventoryResponse = -1008;
		launch();
		assertTrue(latestDialogMessage().startsWith("Failed to query inventory"));
	}

	@Test
	public void packStoreNeedsASignedInUser() {
		launch();
		signIn();
		// Clearing the userKey after the handshake makes the session look signed out to the pack
		// store.
		C.sessionManager.getUserInfo().userKey = null;
		activity.onOpenPackStore(pack("coin.bag.v0"));
		assertEquals("Please login before purchasing.", latestDialogMessage());
	}

	@Test
	public void freeCoinPackOpensTheOfferWallForTheUsersCoins() {
		launch();
		signIn();
		activity.onOpenPackStore(pack("coin.free.v0"));
		String tuple = coinTuple(C.sessionManager.getUserInfo().userKey);
		// The offer wall records the coin tuple joined by ":" to the currency's offer-wall id.
		assertTrue(TapjoyConnect.getTapjoyConnectInstance().offersShown.contains(tuple + ":" + A.skinConfig.getGameCurrencyTapjoyId()));
	}

	@Test
	public void unpaidPurchaseEndsWithoutCreditsAndComplainsOnlyForRealErrors() {
		launch();
		signIn();
		// The default purchaseFailure is a user cancel, so this first attempt ends silently.
		activity.onOpenPackStore(pack("coin.bag.v0"));
		assertNull(latestDialogMessage());

		IabHelper.purchaseFailure = 6;
		activity.onOpenPackStore(pack("coin.bag.v0"));
		assertTrue(latestDialogMessage().startsWith("Error purchasing"));
		// A fresh user's balance is 30, and neither the cancelled nor the failed purchase changed
		// it.
		assertEquals(30, server.balance(C.sessionManager.getUserInfo().userKey, "GameCurrency"));
	}

	@Test
	public void paidPurchaseIsValidatedConsumedAndCredited() {
		launch();
		signIn();
		String userKey = C.sessionManager.getUserInfo().userKey;
		long before = server.balance(userKey, "GameCurrency");
		IabHelper.paid = true;
		activity.onOpenPackStore(pack("coin.pile.v0"));
		// Success needs both the 30 credits added on the server and the purchase consumed, which
		// empties IabHelper.owned.
		waitFor("credits and consume", () -> server.balance(userKey, "GameCurrency") == before + 30 && IabHelper.owned.isEmpty());

		// The ad-free product sets the flag on the server and also in the cached session user
		// info.
		activity.onOpenPackStore(pack("adfree.v0"));
		waitFor("ad-free", () -> server.users.get(userKey).adFree && IabHelper.owned.isEmpty());
		assertTrue(C.sessionManager.getUserInfo().removeAd);
	}

	@Test
	public void ownedPurchaseFoundAtStartIsConsumed() {
		launch();
		signIn();
		String userKey = C.sessionManager.getUserInfo().userKey;
		long before = server.balance(userKey, "GameCurrency");
		// The activity is destroyed first so that the next launch's inventory query finds the
		// owned purchase, whose payload is the user's coin tuple.
		controller.pause().stop().destroy();
		String tuple = coinTuple(userKey);
		IabHelper.owned.put("coin.bag.v0", new com.android.vending.billing.util.Purchase("coin.bag.v0", tuple, "owned-1", 0));
		launch();
		// coin.bag.v0 is worth 90 credits, so the balance must rise by 90 and the owned entry must
		// be consumed.
		waitFor("owned purchase consumed", () -> IabHelper.owned.isEmpty() && server.balance(userKey, "GameCurrency") == before + 90);
	}

	@Test
	public void purchaseSuccessBroadcastSyncsCoinsOncePerReminderKey() throws Exception {
		launch();
		signIn();
		assertEquals(1, purchaseReceivers());
		String tuple = coinTuple(C.sessionManager.getUserInfo().userKey);
		ClientBillingCallbackAPI billing = new ClientBillingCallbackAPI(false);
		// This credits the server directly, so the cached balance changes only when a broadcast
		// triggers a sync: 30 + 20 = 50.
		billing.consumeCreditsFromChartboost(tuple, 20, "0", "v");
		activity.sendBroadcast(new Intent(PURCHASE_SUCCESS).putExtra("purchaseReminderKey", "k1"));
		waitFor("synced balance", () -> C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency) == 50);

		billing.consumeCreditsFromChartboost(tuple, 5, "0", "v");
		// Reusing the reminder key "k1" must not sync again, so the cache stays at 50 while the
		// server holds 55. The sleep gives any wrongly started sync time to land.
		activity.sendBroadcast(new Intent(PURCHASE_SUCCESS).putExtra("purchaseReminderKey", "k1"));
		idle();
		Thread.sleep(500);
		assertEquals(50, C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency));
		// A broadcast with no extras always syncs, so the cache catches up to 30 + 20 + 5 = 55.
		activity.sendBroadcast(new Intent(PURCHASE_SUCCESS));
		waitFor("refresh without extras", () -> C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency) == 55);
	}

	@Test
	public void interstitialsShowOnlyAfterFirstLoadingWhileEnabledAndNotAdFree() {
		launch();
		signIn();
		C.sessionManager.getUserInfo().removeAd = false;
		Chartboost.calls.clear();
		// Before setNotFirstTimeLoading no interstitial shows. After it, enableAd(false) still
		// blocks the ad, enableAd(true) lets it show, and removeAd set to true blocks it again.
		activity.displayAd("LevelStart", false);
		assertFalse(Chartboost.calls.contains("showInterstitial:LevelStart"));

		activity.setNotFirstTimeLoading();
		activity.enableAd(false);
		activity.displayAd("LevelStart", false);
		assertFalse(Chartboost.calls.contains("showInterstitial:LevelStart"));

		activity.enableAd(true);
		activity.displayAd("LevelStart", false);
		assertTrue(Chartboost.calls.contains("showInterstitial:LevelStart"));

		C.sessionManager.getUserInfo().removeAd = true;
		Chartboost.calls.clear();
		activity.displayAd("LevelStart", false);
		assertFalse(Chartboost.calls.contains("showInterstitial:LevelStart"));
	}

	@Test
	public void backKeyClosesAShowingAdBeforeTheActivity() {
		launch();
		signIn();
		C.sessionManager.getUserInfo().removeAd = false;
		activity.setNotFirstTimeLoading();
		activity.displayAd("MainMenu", false);
		// A back press while an ad is showing is used by the ad, so the activity keeps running.
		// Only the next onBackPressed finishes it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rewardedVideoIsReadyAndPlays() {
		launch();
		signIn();
		assertTrue(VideoAdManager.isReady().isReady);
		Apsalar.events.clear();
		assertTrue(VideoAdManager.play());
		// Playing a video logs a Chartboost play event, and the AdColony ad stays unshown.
		assertTrue(Apsalar.events.stream().anyMatch(e -> e.startsWith("Clicks.VideoPlayed.Chartboost")));
		assertTrue(AdColonyV4VCAd.shown.isEmpty());
	}

	@Test
	public void pushRegistrationIsUploadedOncePerVersion() throws Exception {
		launch();
		signIn();
		String userKey = C.sessionManager.getUserInfo().userKey;
		waitFor("registration id on the server", () -> server.users.get(userKey).cloudMessagingId != null);
		Thread.sleep(500); // the upload task stores its flag after the server's answer
		idle();
		// Clearing the server's id and asking again must not re-upload it, because the launcher
		// stored that this version was already registered.
		server.users.get(userKey).cloudMessagingId = null;
		activity.initializeCloudMessaging(C.sessionManager.getCachedSessionKey());
		idle();
		assertNull(server.users.get(userKey).cloudMessagingId);
	}

	@Test
	public void missingPlayServicesAskForAFixOrEndTheActivityAndSkipPushRegistration() {
		// SERVICE_MISSING shows a dialog about Google Play services and skips push registration.
		// SERVICE_INVALID, in the second launch, finishes the activity.
		GooglePlayServicesUtil.status = ConnectionResult.SERVICE_MISSING;
		launch();
		assertTrue(latestDialogMessage().contains("Google Play services"));
		signIn();
		idle();
		assertNull(server.users.get(C.sessionManager.getUserInfo().userKey).cloudMessagingId);
		controller.pause().stop().destroy();

		GooglePlayServicesUtil.status = ConnectionResult.SERVICE_INVALID;
		launch();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void installReferrerIsTracked() {
		launch();
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test&utm_medium=cpc");
		// The explicit component sends the referrer broadcast straight to CampaignTracker. The
		// server must then record the referrer, this test's deviceId and the package name.
		referrer.setComponent(new ComponentName(activity, CampaignTracker.class));
		activity.sendBroadcast(referrer);
		idle();
		waitFor("tracked install", () -> server.installs.stream().anyMatch(i -> "utm_source=test&utm_medium=cpc".equals(i.get("referrer"))
				&& deviceId.equals(i.get("deviceKey")) && activity.getPackageName().equals(i.get("appPackage"))));
	}

	@Test
	public void deviceErrorShowsItsMessageAndDismissingEndsTheActivity() {
		launch();
		activity.onDeviceError(new DeviceException("Unable to load assets."));
		idle();
		assertEquals("Unable to load assets.", latestDialogMessage());
		// The error dialog's neutral button is the only action the test takes, and it must end the
		// activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpSiteForumsUpdateAndRatingOpenTheirPages() {
		launch();
		activity.onOpenHelp();
		// getNextStartedActivity removes the intent it returns, so each check sees the intent from
		// the call just before it.
		assertEquals("http://www.gamestudio.example", shadowOf(activity).getNextStartedActivity().getData().toString());
		activity.onOpenSite();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		activity.onOpenForums();
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		activity.updateClient();
		String market = "market://details?id=" + activity.getPackageName();
		// updateClient opens the store page, unlike help, site and forums.
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getData().toString());

		activity.onShowRatingReminder();
		idle();
		AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rating.isShowing());
		// The rating dialog's positive button opens the same store page as updateClient.
		rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getData().toString());
	}

	@Test
	public void lifecycleUnregistersWhatItRegistered() {
		launch();
		assertEquals(1, purchaseReceivers());
		controller.pause();
		// The purchase receiver is registered while resumed and unregistered on pause, so it never
		// stays registered twice.
		assertEquals(0, purchaseReceivers());
		controller.resume();
		assertEquals(1, purchaseReceivers());
		controller.pause().stop().destroy();
		assertEquals(0, purchaseReceivers());
		// Destroying the activity forwards onDestroy to the ad SDK.
		assertTrue(Chartboost.calls.contains("onDestroy"));
	}
}
