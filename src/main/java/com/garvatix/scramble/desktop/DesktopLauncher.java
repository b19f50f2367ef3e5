/*
 * Builds the game for a fixed 480 by 800 desktop window and receives its AppEvents callbacks.
 * createGame first fills static slots with the desktop analytics, crash and video-ad
 * implementations and with the offline social and currency-pack managers, then constructs
 * ScrambleGame with this launcher as its event sink. Most callbacks are empty or only log. Help,
 * site, forums and client update all open the same site through Gdx.net, and both error callbacks
 * log and then ask libGDX to exit.
 */
package com.garvatix.scramble.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.UUID;

import scramble.Api;
import scramble.AppEvents;
import scramble.C;
import scramble.ScrambleGame;
import scramble.ads.video.VideoAdManager;
import scramble.analytics.client.AnalyticsManager;
import scramble.analytics.client.AppEventTrackerDesktop;
import scramble.analytics.client.CrashReportManager;
import scramble.analytics.client.CrashReporterDesktop;
import scramble.ads.video.VideoAdPlayerDesktop;
import scramble.api.currency.PackType;
import scramble.exception.DeviceException;
import scramble.mockup.api.MockupSocialAPI;
import scramble.mockup.manager.MockupCurrencyPackManager;
import scramble.social.constants.SocialEnums;
import scramble.utils.Log;

/**
 * Starts the game in a desktop window and implements the AppEvents callbacks for the desktop. The
 * social calls are answered offline by the mockups; the desktop has no store and no ads.
 */
public class DesktopLauncher implements AppEvents {

	private static final String tag = "scramble";
	private static final String SITE_URL = "http://www.gamestudio.example";

	public static void main(String[] args) {
		// Lwjgl3Application's constructor runs the game loop and returns only once the window
		// closes, so all setup happens before it, inside createGame.
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Guess Word");
		config.setWindowedMode(480, 800);
		// With resizing off, the user cannot drag the portrait window to another size.
		config.setResizable(false);
		new Lwjgl3Application(createGame(new DesktopLauncher()), config);
	}

	/**
	 * Joins the desktop parts and makes the game, with its data read from Data.
	 */
	public static ScrambleGame createGame(DesktopLauncher events) {
		// These setters fill process-wide static slots, and they run before the ScrambleGame
		// constructor so the game is built with them in place.
		AnalyticsManager.setEventTracker(AppEventTrackerDesktop.get());
		CrashReportManager.setCrashReporter(CrashReporterDesktop.get());
		VideoAdManager.setVideoAdPlayer(VideoAdPlayerDesktop.get());
		Api.social = new MockupSocialAPI();
		C.currencyPackManager = new MockupCurrencyPackManager();
		return new ScrambleGame(tag, "Data", ScrambleGame.StorageType.Internal, null, null, true, events);
	}

	@Override
	public String getAppPackage() {
		return "com.garvatix.scramble.desktop";
	}

	@Override
	public void onDeviceError(DeviceException e) {
		Log.e("Device error: " + e.getMessage(), e);
		// exit() only asks libGDX to stop, so the app ends after the current frame rather than at
		// once.
		Gdx.app.exit();
	}

	@Override
	public void setNotFirstTimeLoading() {
	}

	@Override
	public void onUnhandledError(Throwable t) {
		Log.e("Unhandled error, the program ends", t);
		Gdx.app.exit();
	}

	@Override
	public void onNavigate(Screen from, Screen to) {
	}

	@Override
	public void onOpenHelp() {
		Gdx.net.openURI(SITE_URL);
	}

	@Override
	public void onOpenSite() {
		Gdx.net.openURI(SITE_URL);
	}

	@Override
	public void onOpenForums() {
		Gdx.net.openURI(SITE_URL);
	}

	/** No store on the desktop: nothing is granted. */
	@Override
	public void onOpenPackStore(PackType packType) {
		Log.i("No store on the desktop for " + packType.productId);
	}

	@Override
	public boolean isNetworkAvailable() {
		return true;
	}

	@Override
	public void onShowRatingReminder() {
		Log.i("No store on the desktop to rate the game in");
	}

	@Override
	public void onHideAds() {
	}

	@Override
	public void displayAd(String ad, boolean visibility) {
	}

	@Override
	public void enableAd(boolean visibility) {
	}

	@Override
	public String getLanguageCode() {
		// This gives a language name in the default display locale, such as "English" when that
		// locale is en_US, not a language code.
		return java.util.Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getDeviceKey() {
		// The key is derived only from the account name and home folder, so the same user on the
		// same machine gets the same key on every run. A missing property becomes the text "null".
		String seed = System.getProperty("user.name") + System.getProperty("user.home");
		// nameUUIDFromBytes makes an MD5-based type 3 UUID, and dropping its hyphens leaves 32 hex
		// characters.
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
	}

	@Override
	public SocialEnums.OSPlatform getOperatingSystemPlatform() {
		return SocialEnums.OSPlatform.Desktop;
	}

	@Override
	public long getTime() {
		return System.currentTimeMillis();
	}

	@Override
	public void onReceivingPurchaseSuccessReminder() {
	}

	/** No store on the desktop, so prices are unknown. */
	@Override
	public String onRequestPackPrice(PackType packType) {
		return null;
	}

	@Override
	public void onCheckSocialNetworkAssociation(SocialEnums.SocialNetworkSite socialNetworkSite, String userInternalId,
			SocialNetworkCheckCallback socialNetworkCheckCallback) {
	}

	@Override
	public void onConnectToSocialNetwork(SocialEnums.SocialNetworkSite socialNetworkSite, String serializedCredentials,
			SocialNetworkConnectCallback socialNetworkConnectCallback) {
	}

	@Override
	public void onDisconnectFromSocialNetwork(String userInternalId, SocialEnums.SocialNetworkSite socialNetworkSite,
			SocialNetworkDisconnectCallback socialNetworkDisconnectCallback) {
	}

	@Override
	public void initializeCloudMessaging(String applicationId) {
	}

	@Override
	public void startMessenger() {
	}

	@Override
	public void inviteSocialNetworkFriends() {
	}

	@Override
	public void updateClient() {
		// Updating sends the user to the same site page as help.
		Gdx.net.openURI(SITE_URL);
	}
}
