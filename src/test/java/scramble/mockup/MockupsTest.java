/*
 * Calls the offline mockups directly and checks their answers. A headless libGDX application is
 * started once for the class, with its own preferences directory, so Gdx preferences are
 * available. The static MockupDB stores for credit and mail are shared by every test, so each test
 * sets the balances it later checks. Social calls go through a MockupSocialAPI made per test
 * instance, and the credit and billing clients are built with true.
 */
package scramble.mockup;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import scramble.api.response.APIResponse;
import scramble.credit.client.ClientBillingCallbackAPI;
import scramble.credit.client.ClientCreditBalanceAPI;
import scramble.credit.constants.CreditEnums.CurrencyType;
import scramble.mockup.api.MockupSocialAPI;
import scramble.mockup.db.MockupDB;
import scramble.social.api.SocialAPI;
import scramble.social.api.response.body.HandshakeResponseBody;
import scramble.social.api.response.body.LeaderboardRankInfo;
import scramble.social.constants.SocialEnums;
import scramble.utils.LocalCreditStorage;

/**
 * The offline mockups answer the social and credit calls as the servers do.
 */
public class MockupsTest {

	/**
	 * Kept only so the application can exit after the last test.
	 */
	private static HeadlessApplication app;
	private final SocialAPI social = new MockupSocialAPI();

	@BeforeClass
	public static void preferences() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A separate folder keeps these preferences apart from those of ClientsAgainstServerTest.
		config.preferencesDirectory = ".prefs/scramble-mockups-test/";
		// The adapter does nothing; the application is there for the Gdx globals it sets.
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	private String session() {
		// Each call makes a fresh handshake and returns its session key; the last argument is
		// null.
		return social.userAPI().handshake(SocialEnums.OSPlatform.Desktop, "device", "English", null).getBody().getSessionKey();
	}

	@Test
	public void handshakeAnswersTheDebugUserWithBalancesAndSettings() {
		// Premium is set to 4 just before the handshake; game currency is compared with whatever
		// the shared store holds, since another test may have changed it.
		MockupDB.creditDB.setCreditBalance(CurrencyType.PremiumCurrency, 4);
		APIResponse<HandshakeResponseBody> response = social.userAPI().handshake(SocialEnums.OSPlatform.Desktop, "device", "English", null);
		assertEquals(APIResponse.Status.OK, response.getStatus());
		assertEquals("DEBUG_USER_KEY", response.getBody().getUserKey());
		assertEquals(MockupDB.creditDB.getCreditBalance(CurrencyType.GameCurrency), response.getBody().getGameCreditBalance());
		assertEquals(4, response.getBody().getPremiumCreditBalance());
		// The mockup reports data version 1.
		assertEquals(1, response.getBody().getDataVersion());
	}

	@Test
	public void balanceQueryAndSpendFollowTheCreditStore() {
		// 10 coins, a spend of 4 leaves 6; a spend of 7 then exceeds 6 and is refused with error
		// 50011.
		MockupDB.creditDB.setCreditBalance(CurrencyType.GameCurrency, 10);
		assertEquals(10, social.userAPI().queryCreditBalance(CurrencyType.GameCurrency, "s").getBody().getCreditBalance());
		APIResponse<?> spent = social.userAPI().spendCredit(CurrencyType.GameCurrency, 4, "s");
		assertEquals(APIResponse.Status.OK, spent.getStatus());
		assertEquals(6, MockupDB.creditDB.getCreditBalance(CurrencyType.GameCurrency));

		APIResponse<?> refused = social.userAPI().spendCredit(CurrencyType.GameCurrency, 7, "s");
		assertEquals(APIResponse.Status.ERROR, refused.getStatus());
		assertEquals(50011L, refused.getErrorCode());
		// The refused spend leaves the balance at 6.
		assertEquals(6, MockupDB.creditDB.getCreditBalance(CurrencyType.GameCurrency));
	}

	@Test
	public void removeAdsAndUsernameUpdatesAnswerLikeTheServer() {
		assertEquals(APIResponse.Status.OK, social.userAPI().removeAds("s").getStatus());
		assertEquals(APIResponse.Status.OK, social.userAPI().updateUsername("Player1", "s").getStatus());
		// The name Guest is refused with error 20001 while Player1 is accepted; the literal
		// session s is accepted by these calls.
		assertEquals(20001L, social.userAPI().updateUsername("Guest", "s").getErrorCode());
	}

	@Test
	public void userInfoAnswersKnownSessionsAndRefusesUnknownOnes() {
		// A session from a mockup handshake resolves to the debug user; a key never issued gets
		// ERROR with code 20000.
		assertEquals("DEBUG_USER_KEY", social.gameSessionAPI().getUserInfo(session()).getBody().getUserKey());
		APIResponse<?> unknown = social.gameSessionAPI().getUserInfo("NO_SUCH_SESSION");
		assertEquals(APIResponse.Status.ERROR, unknown.getStatus());
		assertEquals(20000L, unknown.getErrorCode());
	}

	@Test
	public void leaderboardShowsTheTopAndTheSeparatedNeighbourhoodOfAPlayerBelowIt() {
		// Before any upload in this test the board holds eight entries and none belongs to the
		// player.
		List<LeaderboardRankInfo> seeded = social.leaderboardAPI().getRanks(SocialEnums.LeaderboardRankType.All, "s").getBody().getRankList();
		assertEquals(8, seeded.size());
		assertFalse(seeded.stream().anyMatch(r -> r.isPlayerSelf));

		// A score of 1 lands below the shown top: the list ends with the player, the entry ranked
		// directly above, and before them a separator entry with rank -1.
		List<LeaderboardRankInfo> low = social.leaderboardAPI().uploadScore(1, 0, 0, 0, 0, "s").getBody().getRankList();
		LeaderboardRankInfo self = low.get(low.size() - 1), neighbour = low.get(low.size() - 2);
		assertTrue(self.isPlayerSelf);
		assertEquals(-1, low.get(low.size() - 3).rank);
		assertEquals(self.rank - 1, neighbour.rank);
		// Equal scores are allowed, so the neighbour's score need only be at least the player's.
		assertTrue(neighbour.score >= self.score);

		// A score of 1000000 puts the player first, and the list stays at eight entries.
		List<LeaderboardRankInfo> top = social.leaderboardAPI().uploadScore(1000000, 0, 0, 0, 0, "s").getBody().getRankList();
		assertEquals(8, top.size());
		assertTrue(top.get(0).isPlayerSelf);
		assertEquals(1000000, top.get(0).score);
	}

	@Test
	public void cloudMessagingCallsAreAccepted() {
		assertEquals(APIResponse.Status.OK, social.messagingAPI().registerCloudMessagingId(SocialEnums.OSPlatform.Desktop, "device", "id", "s").getStatus());
		// Registering an id and sending a message both answer OK with these literal values and the
		// first MessageType.
		assertEquals(APIResponse.Status.OK, social.messagingAPI().sendCloudMessage(SocialEnums.OSPlatform.Desktop, "DEBUG_USER_KEY",
				SocialEnums.MessageType.values()[0], "t", "m", "0", "sig").getStatus());
	}

	@Test
	public void repliesAreFoundByParentKeyBesideTopLevelMails() {
		// top is added before its mail key is read for the reply's parent key.
		scramble.mockup.db.model.MockupMail top = new scramble.mockup.db.model.MockupMail(), reply = new scramble.mockup.db.model.MockupMail();
		MockupDB.mailDao.addMail(top, "u", SocialEnums.MailCategory.values()[0]);
		reply.setParentMailKey(top.getMailKey());
		MockupDB.mailDao.addMail(reply, "u", SocialEnums.MailCategory.values()[0]);
		// Only the reply is found under top's key; top itself, stored for the same user and
		// category, is not.
		assertEquals(List.of(reply), MockupDB.mailDao.findByParentMailKey(top.getMailKey()));
	}

	@Test
	public void creditMockupsAnswerFromLocalStorage() {
		// The query returns the amount stored for the debug game currency key; any other currency
		// key reads 0.
		LocalCreditStorage.setCredit("DEBUG_GAME_CURRENCY_KEY", 12);
		ClientCreditBalanceAPI credit = new ClientCreditBalanceAPI(true);
		assertEquals(12, credit.query("g", "u", "DEBUG_GAME_CURRENCY_KEY", "0", "sig").getBody().getCreditBalance());
		assertEquals(0, credit.query("g", "u", "OTHER", "0", "sig").getBody().getCreditBalance());
		// An empty batch answers OK with an empty balance list, checked by two separate calls.
		assertEquals(APIResponse.Status.OK, credit.synchronizeCreditBatch("g", "c", "[]", "0", "sig").getStatus());
		assertTrue(credit.synchronizeCreditBatch("g", "c", "[]", "0", "sig").getBody().getUserCreditBalanceBatch().isEmpty());

		ClientBillingCallbackAPI billing = new ClientBillingCallbackAPI(true);
		// Both billing callbacks answer OK with these literal tuple and token values.
		assertEquals(APIResponse.Status.OK, billing.consumeCreditsFromGooglePlay("g.u.c", "coin.bag.v0", "t").getStatus());
		assertEquals(APIResponse.Status.OK, billing.consumeCreditsFromChartboost("g.u.c", 5, "0", "v").getStatus());
	}
}
