/*
 * Runs the Android launcher once from start to teardown inside Robolectric and prints what it did,
 * with no assertions. It fills the store catalog, launches, prints each pack price, performs the
 * handshake, shows a main-menu ad, opens a coin-bag purchase, destroys the activity, and then
 * prints the SDK records and the server's view.
 */
package com.garvatix.scramble.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.android.vending.billing.util.IabHelper;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import scramble.C;
import scramble.api.currency.PackType;
import stubs.server.StandInServer;

/**
 * Runs the Android program in its Robolectric host, with the SDK stand-ins and the stand-in
 * server, and prints what it did: mvn -B test -Dtest=AndroidRun
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidRun {

	@Test
	public void run() throws Exception {
		StandInServer server = new StandInServer().start();
		// A fixed device id, unlike the tests, so repeated runs present the same device.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "run-device");
		for (PackType pack : new com.garvatix.scramble.android.iab.AndroidCurrencyPackManager().getGameCurrencyPacks()) {
			// Prices follow the tests' rule: credits divided by 30, followed by ".99".
			IabHelper.catalog.put(pack.productId, "$" + pack.credits / 30 + ".99");
		}
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class, new Intent()).setup();
		AndroidLauncher activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		RelativeLayout main = activity.findViewById(R.id.mainLayout);
		System.out.println("Launched " + activity.getLocalClassName() + ", game view: " + main.getChildAt(0).getClass().getSimpleName());
		for (PackType pack : C.currencyPackManager.getGameCurrencyPacks()) {
			System.out.println("Price of " + pack.productId + ": " + activity.onRequestPackPrice(pack));
		}
		// Nothing on the main looper performs the handshake here, so it is called by hand.
		System.out.println("Handshake (as the splash screen does it): " + C.sessionManager.handshake()
				+ ", user " + C.sessionManager.getUserInfo().userKey);
		activity.setNotFirstTimeLoading();
		activity.displayAd("MainMenu", false);
		activity.onOpenPackStore(C.currencyPackManager.findByProductId("coin.bag.v0"));
		// The sleep lets the purchase flow's background work finish before the looper runs what it
		// posted.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// The activity is destroyed before printing, so the ad SDK calls include onDestroy.
		controller.pause().stop().destroy();
		System.out.println("Ad network calls: " + Chartboost.calls);
		System.out.println("Analytics SDK events: " + Apsalar.events);
		System.out.println("Own event log on the server: " + server.eventTags());
		System.out.println("Push registration id on the server: " + server.users.get(C.sessionManager.getUserInfo().userKey).cloudMessagingId);
		server.stop();
	}
}
