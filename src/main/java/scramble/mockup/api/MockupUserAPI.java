/*
 * Mock user endpoints backed by the in-memory MockupDB: a handshake that creates or reuses a
 * session for the debug user and returns credit balances plus fixed economy settings, a username
 * check, a credit query and credit spending. Handshake and spending sleep for one second to
 * imitate network delay, blocking the calling thread, while the other calls return at once.
 */
package scramble.mockup.api;

import scramble.Constants;
import scramble.api.response.APIResponse;
import scramble.credit.api.response.body.QueryCreditResponseBody;
import scramble.credit.constants.CreditEnums;
import scramble.mockup.db.MockupDB;
import scramble.mockup.db.model.MockupGameSession;
import scramble.mockup.db.model.MockupUserAccount;
import scramble.social.api.UserAPI;
import scramble.social.api.response.body.HandshakeResponseBody;
import scramble.social.constants.SocialAPIErrorCode;
import scramble.social.constants.SocialEnums;

public class MockupUserAPI implements UserAPI {

	private static int handshakeCount = 0;
	
	@Override
	public APIResponse<HandshakeResponseBody> handshake(SocialEnums.OSPlatform osPlatform, String deviceKey, String languageCode, String sessionKey) {
		try {
			
			// Mock some internet latency
			Thread.sleep(1000L);
			
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see the interruption; the handshake
			// then carries on without the rest of the delay.
			Thread.currentThread().interrupt();
		}
		
		HandshakeResponseBody responseBody = new HandshakeResponseBody();
		
		// A client with no session yet is mapped onto the shared debug session key, so every
		// first-time handshake lands on the same session.
		if (sessionKey == null) {
			sessionKey = Constants.DEBUG_SESSION_KEY;
		}
		
		MockupGameSession gameSession = MockupDB.gameSessionDao.find(sessionKey);
		// The first handshake for a key creates a session bound to the debug user and saves it
		// under its own key; later handshakes reuse that stored session.
		if (gameSession == null) {
			gameSession = new MockupGameSession();
			gameSession.setSessionKey(sessionKey);
			gameSession.setUserKey(Constants.DEBUG_USER_KEY);
			MockupDB.gameSessionDao.save(gameSession.getSessionKey(), gameSession);
		}
		MockupUserAccount user = MockupDB.userDao.find(gameSession.getUserKey());
		// The balance lookup takes only a currency type and no user key, so the same store answers
		// for any session.
		long gameCreditBalance = MockupDB.creditDB.getCreditBalance(CreditEnums.CurrencyType.GameCurrency);
		long premiumCreditBalance = MockupDB.creditDB.getCreditBalance(CreditEnums.CurrencyType.PremiumCurrency);
		
		responseBody.setSessionKey(gameSession.getSessionKey());
		// Always reports the debug user key, even when a stored session points at another user;
		// the username, by contrast, comes from the session's own user.
		responseBody.setUserKey(Constants.DEBUG_USER_KEY);
		responseBody.setUsername(user.getUsername());
		responseBody.setGameCreditBalance(gameCreditBalance);
		responseBody.setPremiumCreditBalance(premiumCreditBalance);
		
		responseBody.setAppInstallPremiumCreditRewardAmount(1);                 // PC awarded for app installs
		responseBody.setCompleteVideoViewGameCreditRewardAmount(3);             // GC awarded for watching a video ad
		responseBody.setResurrectPremiumCreditBase(2);                          // base PC cost of resurrect
		responseBody.setResurrectPremiumCreditDelta(0);                         // additive PC cost of resurrect
		responseBody.setGameCreditAmountPerHint(3);                             // GC cost per hint
		responseBody.setUnlockPremiumCreditAmount(1);                           // PC cost of unlocking a locked game mode
		// Evaluates to 600 game credits per premium credit.
		responseBody.setPremiumToGameCreditConversionRate(3 * 200);             // GC equivalent of 1 PC
		// 180 seconds times 1000 gives 180000 milliseconds, that is three minutes.
		responseBody.setInterstitialAdIntervalMillis(180.0f * 1000f);           // milliseconds interval between displaying interstitial ads
		responseBody.setFreePremiumCreditRewards(false);                        // free PC rewards disabled
		responseBody.setFreeGameCreditRewards(true);                            // free GC rewards enabled
		responseBody.setPreferredRewardMethod(SocialEnums.RewardMethod.Offerwall);
		// User data is a fixed string that marks the account as ad-free.
		responseBody.setUserData("{adFree:true}");
		responseBody.setDataVersion(Constants.DATA_VERSION);
		
		return new MockupAPIResponse<HandshakeResponseBody>(responseBody);
	}
	
	
	@Override
	public APIResponse<Void> updateUsername(String newUsername, String sessionKey) {
		// Only the exact debug username is rejected as a duplicate; any other value, null
		// included, succeeds and nothing is stored.
		if (Constants.DEBUG_USERNAME.equals(newUsername)) {
			return new MockupAPIError<Void>(SocialAPIErrorCode.DUPLICATED_USER_NAME, "Username used already!");
		}
		return new MockupAPIResponse<Void>(null);
	}


	@Override
	public APIResponse<QueryCreditResponseBody> queryCreditBalance(CreditEnums.CurrencyType currencyType, String sessionKey) {
		// The session key is ignored; the balance is read straight from the shared credit store.
		long creditBalance = MockupDB.creditDB.getCreditBalance(currencyType);
		QueryCreditResponseBody responseBody = new QueryCreditResponseBody();
		responseBody.setCreditBalance(creditBalance);
		return new MockupAPIResponse<QueryCreditResponseBody>(responseBody);
	}


	@Override
	public APIResponse<QueryCreditResponseBody> spendCredit(CreditEnums.CurrencyType currencyType, int amount, String sessionKey) {
		try {
			
			// Mock some internet latency
			Thread.sleep(1000L);
			
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		
		// A false result from the store becomes a not-enough-credits error, and no balance is
		// returned.
		if (!MockupDB.creditDB.spendCredit(currencyType, amount)) {
			return new MockupAPIError<QueryCreditResponseBody>(SocialAPIErrorCode.NOT_ENOUGH_CREDITS, "Not enough credits");
		}
		// Read after the spend call, so the response shows the store's balance as it stands after
		// that call.
		long creditBalance = MockupDB.creditDB.getCreditBalance(currencyType);
		QueryCreditResponseBody responseBody = new QueryCreditResponseBody();
		responseBody.setCreditBalance(creditBalance);
		return new MockupAPIResponse<QueryCreditResponseBody>(responseBody);
	}

	
	@Override
	public APIResponse<Void> removeAds(String sessionKey) {
		// Returns OK with no body and changes no stored state.
		return new MockupAPIResponse<Void>(null);
	}
}
