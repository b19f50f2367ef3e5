/*
 * Hands out the mock service implementations, creating a new instance on every accessor call. The
 * mock classes keep their data in the static MockupDB stores rather than in instance fields, so
 * separate instances see the same state.
 */
package scramble.mockup.api;

import scramble.social.api.GameSessionAPI;
import scramble.social.api.LeaderboardAPI;
import scramble.social.api.MessagingAPI;
import scramble.social.api.SocialAPI;
import scramble.social.api.UserAPI;

public class MockupSocialAPI implements SocialAPI {

	@Override
	public GameSessionAPI gameSessionAPI() {
		return new MockupGameSessionAPI();
	}

	@Override
	public MessagingAPI messagingAPI() {
		return new MockupMessagingAPI();
	}

	@Override
	public UserAPI userAPI() {
		return new MockupUserAPI();
	}

	@Override
	public LeaderboardAPI leaderboardAPI() {
		return new MockupLeaderboardAPI();
	}
	
}
