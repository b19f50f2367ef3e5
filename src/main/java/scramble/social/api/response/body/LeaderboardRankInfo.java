/*
 * One leaderboard row with public fields: rank, score, username and whether it is the player.
 */
package scramble.social.api.response.body;

public class LeaderboardRankInfo
{
    public long rank;

    public boolean isPlayerSelf;
    public String username;

    public long score;
}
