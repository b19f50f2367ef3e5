/*
 * Collects leaderboard rows in insertion order; the list starts empty, and getRankList returns the
 * live list, so changes made through it change this body.
 */
package scramble.social.api.response.body;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardResponseBody
{
    private List<LeaderboardRankInfo> rankList;

    public LeaderboardResponseBody()
    {
        rankList = new ArrayList<LeaderboardRankInfo>();
    }

    public List<LeaderboardRankInfo> getRankList()
    {
        return rankList;
    }

    public void addRank(LeaderboardRankInfo rank)
    {
        rankList.add(rank);
    }

    public void addRanks(List<LeaderboardRankInfo> ranks)
    {
        rankList.addAll(ranks);
    }
}
