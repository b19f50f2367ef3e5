/*
 * Implements SocialAPI by handing out the client-side implementations of the session, messaging,
 * user and leaderboard APIs. Each accessor builds a fresh instance on every call, and the class
 * holds no state, so repeated calls return distinct objects that behave the same.
 */
package scramble.social.client;

import scramble.social.api.GameSessionAPI;
import scramble.social.api.LeaderboardAPI;
import scramble.social.api.MessagingAPI;
import scramble.social.api.SocialAPI;
import scramble.social.api.UserAPI;
import scramble.social.client.impl.ClientGameSessionAPIImpl;
import scramble.social.client.impl.ClientLeaderboardAPIImpl;
import scramble.social.client.impl.ClientMessagingAPIImpl;
import scramble.social.client.impl.ClientUserAPIImpl;

public class ClientSocialAPI implements SocialAPI
{
    // Default constructor.
    public ClientSocialAPI()
    {
    }

    @Override
    public GameSessionAPI gameSessionAPI()
    {
        return new ClientGameSessionAPIImpl();
    }

    @Override
    public MessagingAPI messagingAPI()
    {
        return new ClientMessagingAPIImpl();
    }

    @Override
    public UserAPI userAPI()
    {
        return new ClientUserAPIImpl();
    }

    @Override
    public LeaderboardAPI leaderboardAPI()
    {
        return new ClientLeaderboardAPIImpl();
    }
}
