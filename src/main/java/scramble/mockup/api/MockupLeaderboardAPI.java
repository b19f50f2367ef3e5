/*
 * Serves a mock leaderboard from the in-memory database, always centred on the fixed debug user.
 * getRanks and uploadScore return the same ranking view and ignore their other arguments, but
 * uploadScore first writes the score for the debug user, so the returned ranks already include it.
 * The view is built by sorting every entry by score, highest first, and listing the top slots.
 * When the debug user ranks outside those slots, a separator row, the entry directly above the
 * user and the user's own row are appended.
 */
package scramble.mockup.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import scramble.Constants;
import scramble.api.response.APIResponse;
import scramble.mockup.db.MockupDB;
import scramble.mockup.db.model.MockupLeaderboard;
import scramble.social.api.LeaderboardAPI;
import scramble.social.api.response.body.LeaderboardRankInfo;
import scramble.social.api.response.body.LeaderboardResponseBody;
import scramble.social.constants.SocialEnums;

public class MockupLeaderboardAPI implements LeaderboardAPI {

	@Override
	public APIResponse<LeaderboardResponseBody> getRanks(SocialEnums.LeaderboardRankType rankType, String sessionKey) {
		LeaderboardResponseBody responseBody = new LeaderboardResponseBody();
		List<LeaderboardRankInfo> neighboringPlayerRankInfos = getNeighboringPlayerRankInfos();
		responseBody.addRanks(neighboringPlayerRankInfos);
		return new MockupAPIResponse<LeaderboardResponseBody>(responseBody);
	}

	
	@Override
	public APIResponse<LeaderboardResponseBody> uploadScore(long score, long powerupsUsed, long clearedTiles, long maxCombo, long numMoves, String sessionKey) {
		// Only the score is stored; power-ups, cleared tiles, combo, moves and the session key
		// play no part.
		MockupDB.leaderboardDao.updateScore(Constants.DEBUG_USER_KEY, Constants.DEBUG_USERNAME, score);
		
		LeaderboardResponseBody responseBody = new LeaderboardResponseBody();
		List<LeaderboardRankInfo> neighboringPlayerRankInfos = getNeighboringPlayerRankInfos();
		responseBody.addRanks(neighboringPlayerRankInfos);
		return new MockupAPIResponse<LeaderboardResponseBody>(responseBody);
	}
	
	
	private List<LeaderboardRankInfo> getNeighboringPlayerRankInfos() {
		List<MockupLeaderboard> allEntries = MockupDB.leaderboardDao.findAll();
		// Sorts the list in place, highest score first; equal scores keep their relative order
		// because Collections.sort is stable.
		Collections.sort(allEntries, new LeaderboardEntryComparator());
		MockupLeaderboard leaderboardEntry;
		
		MockupLeaderboard playerSelfEntry = null;
		// Stays at the list size when the debug user has no entry; then only the top rows show.
		int userRank = allEntries.size();
		for (int i = 0; i < allEntries.size(); i++) {
			leaderboardEntry = allEntries.get(i);
			// Ranks are 1-based positions in the sorted list, so tied scores still get distinct
			// consecutive ranks.
			if (leaderboardEntry.getUserKey().equals(Constants.DEBUG_USER_KEY)) {
				userRank = i + 1;
				playerSelfEntry = leaderboardEntry;
				break;
			}
		}
		
		boolean topPlayersOnly = true;
		int numTopPlayers = Constants.NUM_LEADERBOARD_SLOTS;
		// Worked case with a slot count of 10: a debug user at rank 15 gets rows 1 to 8, the
		// separator, rank 14 and rank 15, while a user at rank 7 or with no entry gets rows 1 to
		// 10 only.
		if (userRank > Constants.NUM_LEADERBOARD_SLOTS && playerSelfEntry != null) {
			topPlayersOnly = false;
			numTopPlayers -= 2;  // leave 2 rows for adjacent player ranks
		}
		
		List<LeaderboardRankInfo> playerRankInfos = new ArrayList<LeaderboardRankInfo>();
		LeaderboardRankInfo rankInfo;
		// Also bounded by the list size, so a short leaderboard yields fewer rows; in the top-only
		// case the debug user's row is flagged as player self here.
		for (int i = 0; i < numTopPlayers && i < allEntries.size(); i++) {
			leaderboardEntry = allEntries.get(i);
			
			rankInfo = new LeaderboardRankInfo();
			rankInfo.rank = i + 1;
			rankInfo.score = leaderboardEntry.getScore();
			rankInfo.username = leaderboardEntry.getUsername();
			rankInfo.isPlayerSelf = (leaderboardEntry == playerSelfEntry);

			playerRankInfos.add(rankInfo);
		}
		
		if (!topPlayersOnly) {
			// The separator row carries only the sentinel rank; no score or username is set on it.
			LeaderboardRankInfo separatorRankInfo = new LeaderboardRankInfo();
			separatorRankInfo.rank = Constants.RANK_SEPARATOR;
			separatorRankInfo.isPlayerSelf = false;
			playerRankInfos.add(separatorRankInfo);
			
			// Runs once with i equal to 1, adding the single entry ranked directly above the user;
			// rank - 1 turns the 1-based rank back into a list index.
			for (int i = 1; i > 0; i--) {
				LeaderboardRankInfo higherNeighbor = new LeaderboardRankInfo();
				int rank = userRank - i;
				leaderboardEntry = allEntries.get(rank - 1);
				higherNeighbor.rank = rank;
				higherNeighbor.score = leaderboardEntry.getScore();
				higherNeighbor.username = leaderboardEntry.getUsername();
				playerRankInfos.add(higherNeighbor);
			}
			
			// Player self
			LeaderboardRankInfo selfRankInfo = new LeaderboardRankInfo();
			selfRankInfo.rank = userRank;
			// playerSelfEntry is non-null here because this branch is only taken when it was
			// found.
			selfRankInfo.score = playerSelfEntry.getScore();
			selfRankInfo.username = playerSelfEntry.getUsername();
			selfRankInfo.isPlayerSelf = true;
			playerRankInfos.add(selfRankInfo);
		}
		
		return playerRankInfos;
	}
	
	
	/**
	 * Orders entries by descending score and returns 0 for equal scores.
	 */
	public class LeaderboardEntryComparator implements Comparator<MockupLeaderboard>
	{
	    @Override
	    public int compare(MockupLeaderboard entry1, MockupLeaderboard entry2)
	    {
	    	return (entry1.getScore() == entry2.getScore() ? 0 : (entry1.getScore() < entry2.getScore() ? 1 : -1));
	    }
	}
	
}
