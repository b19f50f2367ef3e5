package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.social.api.response.body.LeaderboardResponseBody;
import scramble.social.constants.SocialEnums;

/**
 * Both calls return the same body type, a list of ranks.
 */
public interface LeaderboardAPI
{
    /**
     * Every numeric argument is a long.
     */
    APIResponse<LeaderboardResponseBody> uploadScore(
            long score, long size, long music, long level, long order, String userKey);

    APIResponse<LeaderboardResponseBody> getRanks(
            SocialEnums.LeaderboardRankType leaderboardRankType, String userKey);
}
