/*
 * Declares two leaderboard calls, a score upload carrying four extra long parts and a fetch of
 * ranks by type, each with a session key.
 */
package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.social.api.response.body.LeaderboardResponseBody;
import scramble.social.constants.SocialEnums;

public interface LeaderboardAPI
{
    APIResponse<LeaderboardResponseBody> uploadScore(
            long score, long part1, long part2, long part3, long part4, String sessionKey);

    APIResponse<LeaderboardResponseBody> getRanks(
            SocialEnums.LeaderboardRankType rankType, String sessionKey);
}
