/*
 * A mutable bean for one leaderboard row: id, rank type, score, the user's key and name, and an
 * active flag. Every field has a plain getter and setter with no checks, so any value, null
 * included, is stored as given and read back unchanged.
 */
package scramble.mockup.db.model;

import scramble.social.constants.SocialEnums;

/**
 * Plain holder for one leaderboard entry of a user.
 */
public class MockupLeaderboard {
	private int id;
	private SocialEnums.LeaderboardRankType rankType;
	/**
	 * The score is a long, so totals beyond the int range fit.
	 */
	private long score;
	private String userKey;
	private String username;
	private boolean active;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SocialEnums.LeaderboardRankType getRankType() {
		return rankType;
	}

	public void setRankType(SocialEnums.LeaderboardRankType rankType) {
		this.rankType = rankType;
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
