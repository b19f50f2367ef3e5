/*
 * Runs the real social, credit and billing clients against a StandInServer reached through the
 * ProductionGW URLs. The server and a headless libGDX application start once for the class. Before
 * each test, newDevice builds a fresh ScrambleGame for a random device key and clears the cached
 * session and the settings, so each test starts as a new, unregistered device. Results are read
 * through the clients and also straight from the server's users map and balance method. The error
 * test stops the server and clears the field; serverBack then starts a new server, and users from
 * earlier tests are gone.
 */
package scramble.social.client;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.garvatix.scramble.android.A;
import com.garvatix.scramble.android.ServerEnvironment;
import com.garvatix.scramble.desktop.DesktopLauncher;

import java.io.File;
import java.io.StringReader;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import scramble.Api;
import scramble.C;
import scramble.ScrambleGame;
import scramble.ads.video.VideoAdManager;
import scramble.ads.video.VideoAdPlayerDesktop;
import scramble.analytics.client.AnalyticsManager;
import scramble.analytics.client.AppEventTrackerDesktop;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.UserCreditBalance;
import scramble.credit.client.ClientBillingCallbackAPI;
import scramble.credit.client.ClientCreditBalanceAPI;
import scramble.credit.constants.CreditEnums.CurrencyType;
import scramble.session.SessionManager.HandshakeStatus;
import scramble.social.api.response.body.LeaderboardRankInfo;
import scramble.social.constants.SocialAPIErrorCode;
import scramble.social.constants.SocialEnums;
import scramble.utils.CreditUtils;
import scramble.utils.DateTimeUtils;
import scramble.utils.HttpUtils;
import scramble.utils.PreferencesUtils;
import stubs.server.StandInServer;

/**
 * The social and credit clients, joined as the Android launcher joins them, against the stand-in
 * server reached through the production host names.
 */
public class ClientsAgainstServerTest {

	private static HeadlessApplication app;
	/**
	 * Static, so every test shares one server and its users; the error test sets it to null after
	 * stopping it.
	 */
	private static StandInServer server;
	/**
	 * New for each device; the anonymous launcher returns it as the device key.
	 */
	private String deviceKey;

	@BeforeClass
	public static void startServer() throws Exception {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs/scramble-clients-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		// start returns the server, which is kept for direct reads and for stop.
		server = new StandInServer().start();
	}

	@AfterClass
	public static void stopServer() {
		// Stops whichever server is current, including one restarted by serverBack.
		server.stop();
		app.exit();
	}

	/** A new device: the game is set up against the production hosts with no stored session. */
	@Before
	public void newDevice() {
		// 32 hex characters from a random UUID, so the server sees a device it has not seen
		// before.
		deviceKey = UUID.randomUUID().toString().replace("-", "");
		AnalyticsManager.setEventTracker(AppEventTrackerDesktop.get());
		VideoAdManager.setVideoAdPlayer(VideoAdPlayerDesktop.get());
		// Each call builds a new ScrambleGame for the production URLs with a launcher that reports
		// the current deviceKey, which lets a test become a second device by calling newDevice
		// again.
		new ScrambleGame("scramble", "Data", ScrambleGame.StorageType.Internal, ServerEnvironment.ProductionGW.getSocialUrl(),
				ServerEnvironment.ProductionGW.getCreditUrl(), false, new DesktopLauncher() {
					@Override
					public String getDeviceKey() {
						return deviceKey;
					}
				});
		// Api.social is replaced after the game is built, so tests use the ClientSocialAPI client.
		Api.social = new ClientSocialAPI();
		C.sessionManager.clearCache();
		// With the cache and the settings preferences cleared, no session key from an earlier test
		// is left, and the next handshake registers a new user.
		PreferencesUtils.getPreferences("settings").clear();
	}

	@After
	public void serverBack() throws Exception {
		// Only the error test leaves server null; a new one starts so later tests have a server.
		if (server == null) server = new StandInServer().start();
	}

	private String userKey() {
		return C.sessionManager.getUserInfo().userKey;
	}

	private String session() {
		return C.sessionManager.getCachedSessionKey();
	}

	private String tuple(String currencyKey) {
		// CreditUtils joins the game, user and currency keys into the tuple the billing callbacks
		// take; userKey needs a handshake first.
		return CreditUtils.assembleGameUserCurrencyKeyTuple(A.skinConfig.getCreditServerGameKey(), userKey(), currencyKey);
	}

	@Test
	public void handshakeCreatesANewDeviceUserAndReadsBothBalances() {
		assertEquals(HandshakeStatus.SUCCESS, C.sessionManager.handshake());
		assertTrue(server.users.containsKey(userKey()));
		// A new user starts with 30 coins.
		assertEquals(30, C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency));

		// gem.pile.v0 is bought through the Google Play callback for the premium tuple; the token
		// includes deviceKey, so it is unique to this test.
		new ClientBillingCallbackAPI(false).consumeCreditsFromGooglePlay(tuple(A.skinConfig.getPremiumCurrencyKey()), "gem.pile.v0", "t-" + deviceKey);
		// Clearing the cache forces a new handshake, which reads the premium balance of 10 from
		// the server.
		C.sessionManager.clearCache();
		assertEquals(HandshakeStatus.SUCCESS, C.sessionManager.handshake());
		assertEquals(10, C.creditManager.getCachedCreditBalance(CurrencyType.PremiumCurrency));
	}

	@Test
	public void returningDeviceKeepsItsUserWithTheStoredKey() {
		C.sessionManager.handshake();
		String user = userKey();
		// Only the cache is cleared, not the settings, so the stored key leads the handshake back
		// to the same user.
		C.sessionManager.clearCache();
		assertEquals(HandshakeStatus.SUCCESS, C.sessionManager.handshake());
		assertEquals(user, userKey());
	}

	@Test
	public void staleStoredKeyIsDroppedAndTheRetrySucceeds() {
		C.sessionManager.handshake();
		String user = userKey();
		// The stored key is replaced by one the server never issued; the handshake must still
		// succeed for the same user and end with a new session.
		C.sessionManager.resetSessionKey("STALE");
		C.sessionManager.clearCache();
		assertEquals(HandshakeStatus.SUCCESS, C.sessionManager.handshake());
		assertEquals(user, userKey());
		assertNotEquals("STALE", session());
	}

	@Test
	public void balanceQueryAndSyncFollowTheServer() {
		C.sessionManager.handshake();
		// A Chartboost credit of 12 on top of the starting 30 gives 42, seen by a direct query and
		// by the cached balance after syncup.
		new ClientBillingCallbackAPI(false).consumeCreditsFromChartboost(tuple(A.skinConfig.getGameCurrencyKey()), 12, DateTimeUtils.getNumMillisSinceEpochString(), "v");
		assertEquals(42, Api.social.userAPI().queryCreditBalance(CurrencyType.GameCurrency, session()).getBody().getCreditBalance());
		assertTrue(C.creditManager.syncupCachedCreditBalance(CurrencyType.GameCurrency));
		assertEquals(42, C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency));
	}

	@Test
	public void spendTakesCoinsOnlyWhileThereAreEnough() {
		C.sessionManager.handshake();
		// 30 coins minus 25 leaves 5, read from the server itself; 6 more is refused with 50011
		// and the balance stays 5.
		APIResponse<?> spent = Api.social.userAPI().spendCredit(CurrencyType.GameCurrency, 25, session());
		assertEquals(APIResponse.Status.OK, spent.getStatus());
		assertEquals(5, server.balance(userKey(), "GameCurrency"));
		APIResponse<?> refused = Api.social.userAPI().spendCredit(CurrencyType.GameCurrency, 6, session());
		assertEquals(APIResponse.Status.ERROR, refused.getStatus());
		assertEquals(50011L, refused.getErrorCode());
		assertEquals(5, server.balance(userKey(), "GameCurrency"));
	}

	@Test
	public void removeAdsMakesLaterHandshakesAdFree() {
		C.sessionManager.handshake();
		// The cached user info shows the change only after the next handshake.
		assertFalse(C.sessionManager.getUserInfo().removeAd);
		assertEquals(APIResponse.Status.OK, Api.social.userAPI().removeAds(session()).getStatus());
		C.sessionManager.handshake();
		assertTrue(C.sessionManager.getUserInfo().removeAd);
	}

	@Test
	public void usernameUpdatesAreCheckedForCharactersDuplicatesAndCount() {
		C.sessionManager.handshake();
		// Names carry six characters of the device key, so they differ between tests on the same
		// server.
		String other = "Taken" + deviceKey.substring(0, 6);
		assertEquals(APIResponse.Status.OK, Api.social.userAPI().updateUsername(other, session()).getStatus());
		// Calling newDevice inside the test switches to a second device and user; other still
		// belongs to the first.
		newDevice();
		C.sessionManager.handshake();
		// The second user gets 20001 for the first user's name and 10005 for a name with a space
		// and punctuation.
		assertEquals(20001L, Api.social.userAPI().updateUsername(other, session()).getErrorCode());
		assertEquals(10005L, Api.social.userAPI().updateUsername("no spaces!", session()).getErrorCode());
		// Two renames are accepted, the third is refused with 20003, and the stored name stays the
		// second one.
		assertEquals(APIResponse.Status.OK, Api.social.userAPI().updateUsername("First" + deviceKey.substring(0, 6), session()).getStatus());
		assertEquals(APIResponse.Status.OK, Api.social.userAPI().updateUsername("Second" + deviceKey.substring(0, 6), session()).getStatus());
		assertEquals(20003L, Api.social.userAPI().updateUsername("Third" + deviceKey.substring(0, 6), session()).getErrorCode());
		assertEquals("Second" + deviceKey.substring(0, 6), Api.social.gameSessionAPI().getUserInfo(session()).getBody().getUsername());
	}

	@Test
	public void userInfoDescribesTheSessionsUser() {
		C.sessionManager.handshake();
		APIResponse<scramble.social.api.response.body.GetUserInfoResponseBody> info = Api.social.gameSessionAPI().getUserInfo(session());
		assertEquals(userKey(), info.getBody().getUserKey());
		// A new user is a Player with clan id 0.
		assertEquals(SocialEnums.UserRole.Player, info.getBody().getRole());
		assertEquals(0, info.getBody().getClanId());
	}

	@Test
	public void leaderboardRanksUploadedScoresWithTheSeparatorBelowTheTop() {
		String[] sessions = new String[10];
		// Ten new devices upload 1000000 minus their index, so device 0 scores highest and device
		// 8, at 999992, is ninth among them.
		for (int i = 0; i < 10; i++) {
			newDevice();
			C.sessionManager.handshake();
			sessions[i] = session();
			Api.social.leaderboardAPI().uploadScore(1000000 - i, 1, 2, 3, 4, session());
		}
		// Asked for by the top scorer, the list has eight entries with the player first at rank 1.
		List<LeaderboardRankInfo> top = Api.social.leaderboardAPI().getRanks(SocialEnums.LeaderboardRankType.All, sessions[0]).getBody().getRankList();
		assertEquals(8, top.size());
		assertTrue(top.get(0).isPlayerSelf);
		assertEquals(1, top.get(0).rank);

		// Device 8 is below the shown top, so its eight entries are four top entries, the
		// separator at index 4 with rank -1, the entry directly above, the player at index 6, and
		// one entry after.
		List<LeaderboardRankInfo> low = Api.social.leaderboardAPI().getRanks(SocialEnums.LeaderboardRankType.All, sessions[8]).getBody().getRankList();
		assertEquals(8, low.size());
		assertEquals(-1, low.get(4).rank);
		assertTrue(low.get(6).isPlayerSelf);
		assertEquals(low.get(5).rank + 1, low.get(6).rank);
	}

	@Test
	public void cloudMessagesReachRegisteredUsers() {
		C.sessionManager.handshake();
		assertEquals(APIResponse.Status.OK, Api.social.messagingAPI()
				.registerCloudMessagingId(SocialEnums.OSPlatform.Android, deviceKey, "gcm-1", session()).getStatus());
		// The registered id is read straight from the server's user record.
		assertEquals("gcm-1", server.users.get(userKey()).cloudMessagingId);
		String ts = DateTimeUtils.getNumMillisSinceEpochString();
		assertEquals(APIResponse.Status.OK, Api.social.messagingAPI().sendCloudMessage(SocialEnums.OSPlatform.Android, userKey(),
				SocialEnums.MessageType.values()[0], "Hi", "Welcome", ts, "sig").getStatus());
		// Exactly one message is stored for the registered user.
		assertEquals(1, server.users.get(userKey()).messages.size());
	}

	@Test
	public void creditQueryAndBatchSyncWorkOnTheSameBalances() {
		C.sessionManager.handshake();
		String gameKey = A.skinConfig.getCreditServerGameKey(), coins = A.skinConfig.getGameCurrencyKey();
		ClientCreditBalanceAPI credit = new ClientCreditBalanceAPI(false);
		// Queried with the game, user and coin keys, the credit client sees the same starting 30.
		assertEquals(30, credit.query(gameKey, userKey(), coins, "0", "sig").getBody().getCreditBalance());
		// The user earns 5 and spends 2, so 30 + 5 - 2 = 33; NOBODY is not a user on the server.
		String batch = new JSONArray().put(new JSONObject().put("userKey", userKey()).put("earnedCreditDelta", 5).put("spentCreditDelta", 2))
				.put(new JSONObject().put("userKey", "NOBODY").put("earnedCreditDelta", 1)).toString();
		List<UserCreditBalance> result = credit.synchronizeCreditBatch(gameKey, coins, batch, "0", "sig").getBody().getUserCreditBalanceBatch();
		// Results come back in batch order: the user valid at 33, NOBODY invalid.
		assertTrue(result.get(0).getIsValid());
		assertEquals(33, result.get(0).getCreditBalance());
		assertFalse(result.get(1).getIsValid());
		// The social client reads the same 33 as the credit client.
		assertEquals(33, Api.social.userAPI().queryCreditBalance(CurrencyType.GameCurrency, session()).getBody().getCreditBalance());
	}

	@Test
	public void googlePlayPurchaseCreditsOncePerTokenAndChartboostCreditsItsAmount() {
		C.sessionManager.handshake();
		ClientBillingCallbackAPI billing = new ClientBillingCallbackAPI(false);
		String coins = tuple(A.skinConfig.getGameCurrencyKey());
		assertEquals(APIResponse.Status.OK, billing.consumeCreditsFromGooglePlay(coins, "coin.bag.v0", "token-1").getStatus());
		// The same purchase token sent twice answers OK both times but credits once: 30 rises to
		// 120.
		assertEquals(APIResponse.Status.OK, billing.consumeCreditsFromGooglePlay(coins, "coin.bag.v0", "token-1").getStatus());
		assertEquals(120, server.balance(userKey(), "GameCurrency"));
		billing.consumeCreditsFromChartboost(coins, 7, "0", "v");
		// Chartboost adds the amount it is given: 120 + 7 = 127.
		assertEquals(127, server.balance(userKey(), "GameCurrency"));
		// The tuple bad.tuple answers ERROR.
		assertEquals(APIResponse.Status.ERROR, billing.consumeCreditsFromGooglePlay("bad.tuple", "coin.bag.v0", "token-2").getStatus());
	}

	@Test
	public void errorRepliesAndAnUnreachableServerAreReportedWithoutThrowing() {
		// No handshake runs in this test, so UNKNOWN is the stored key and the server answers with
		// an error.
		C.sessionManager.resetSessionKey("UNKNOWN");
		assertEquals(APIResponse.Status.ERROR, Api.social.userAPI().queryCreditBalance(CurrencyType.GameCurrency, "UNKNOWN").getStatus());
		// A key with a space and an ampersand gets UNAUTHORIZED_REQUEST as its error code.
		assertEquals(SocialAPIErrorCode.UNAUTHORIZED_REQUEST, Api.social.userAPI().queryCreditBalance(CurrencyType.GameCurrency, "NO SUCH&KEY").getErrorCode());
		// A reply that is not JSON, here the start of an HTML page, gives an ERROR response
		// instead of an exception.
		assertEquals(APIResponse.Status.ERROR, new ClientAPIResponse<Object>(new StringReader("<html>")) {
			@Override
			public Object parseBody(com.badlogic.gdx.utils.JsonValue jsonValue) {
				return null;
			}
		}.getStatus());
		// The target name includes deviceKey, so no earlier file of that name exists.
		File download = new File(System.getProperty("java.io.tmpdir"), "scramble-missing-" + deviceKey);
		// The download fails, and the error reply must not be left behind as a file.
		assertFalse(HttpUtils.downloadFile(ServerEnvironment.ProductionGW.getSocialUrl() + "/files", SocialEnums.MediaType.Image, "none", download.getPath()));
		assertFalse("an error page is no file", download.exists());
		// Without a valid session, syncup reports false.
		assertFalse(C.creditManager.syncupCachedCreditBalance(CurrencyType.GameCurrency));

		// The server is stopped and the field nulled, so serverBack starts a new one after this
		// test.
		server.stop();
		server = null;
		C.sessionManager.clearCache();
		PreferencesUtils.getPreferences("settings").clear();
		// With no server and no stored key, handshake returns ERROR.
		assertEquals(HandshakeStatus.ERROR, C.sessionManager.handshake());
		APIResponse<?> offline = Api.social.userAPI().spendCredit(CurrencyType.GameCurrency, 1, "UNKNOWN");
		// The call fails with this message rather than throwing.
		assertEquals("Unable to access API server", offline.getMessage());
	}
}
