/*
 * Groups the game-session, leaderboard, messaging and user call sets, one accessor each.
 */
package scramble.social.api;

public interface SocialAPI
{
    GameSessionAPI gameSessionAPI();

    LeaderboardAPI leaderboardAPI();

    MessagingAPI messagingAPI();

    UserAPI userAPI();
}
