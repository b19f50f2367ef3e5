/*
 * Keeps weekly leaderboard entries keyed by user key, seeded with twelve sample players, and
 * records a submitted score by adding a new entry or raising an existing best. findAll hands back
 * every entry unsorted, so ranking by score is left to the caller. After construction, updateScore
 * is the only method here that creates entries, and it numbers them from the current entry count.
 */
package scramble.mockup.db.dao;

import java.util.List;

import scramble.mockup.db.model.MockupLeaderboard;
import scramble.social.constants.SocialEnums;

public class MockupLeaderboardDao extends MockupDao<MockupLeaderboard> {

    /**
     * Seeded ids run 1 to 12 in insertion order with scores from 19999 down to 5, so the
     * count-based ids from updateScore continue at 13.
     */
    public MockupLeaderboardDao() {
        MockupLeaderboard leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(1);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(19999);
        // These keys follow the userKeyN pattern, not the User1Key style of MockupUserDao, so they
        // do not match User1Key to User5Key.
        leaderboardDto.setUserKey("userKey1");
        leaderboardDto.setUsername("TopKiller");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(2);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(200);
        leaderboardDto.setUserKey("userKey2");
        leaderboardDto.setUsername("CoolGuy");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(3);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(150);
        leaderboardDto.setUserKey("userKey3");
        leaderboardDto.setUsername("Newbie");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(4);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(70);
        leaderboardDto.setUserKey("userKey4");
        leaderboardDto.setUsername("ZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZ");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(5);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(10);
        leaderboardDto.setUserKey("userKey5");
        leaderboardDto.setUsername("T_T");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        // This entry ties the one before at 10, and the six after it all tie at 5; findAll gives
        // such ties no order of its own.
        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(6);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(10);
        leaderboardDto.setUserKey("userKey6");
        leaderboardDto.setUsername("CAESAR");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(7);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(5);
        leaderboardDto.setUserKey("userKey7");
        leaderboardDto.setUsername("Kidds1");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(8);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(5);
        leaderboardDto.setUserKey("userKey8");
        leaderboardDto.setUsername("Kidds2");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(9);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(5);
        leaderboardDto.setUserKey("userKey9");
        leaderboardDto.setUsername("Kidds3");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(10);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(5);
        leaderboardDto.setUserKey("userKey10");
        leaderboardDto.setUsername("Kidds4");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(11);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(5);
        leaderboardDto.setUserKey("userKey11");
        leaderboardDto.setUsername("Kidds5");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);

        leaderboardDto = new MockupLeaderboard();
        leaderboardDto.setId(12);
        leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
        leaderboardDto.setScore(5);
        leaderboardDto.setUserKey("userKey12");
        leaderboardDto.setUsername("Kidds6");
        leaderboardDto.setActive(true);
        save(leaderboardDto.getUserKey(), leaderboardDto);
    }

    /**
     * Returns a fresh list of every entry in HashMap order, whatever the scores or ids; the
     * entries are the stored objects, so changing one changes the store.
     */
    public List<MockupLeaderboard> findAll() {
        return listAll();
    }

    /**
     * Only the score of an existing entry can change here; its username stays as first saved, and
     * every new entry is Weekly and active.
     */
    public void updateScore(String userKey, String username, long score) {
        // A null userKey is a valid HashMap key, so it would be stored and updated like any other
        // key.
        if (!containsKey(userKey)) {
            MockupLeaderboard leaderboardDto = new MockupLeaderboard();
            // The id is the entry count plus one: with the twelve seeded entries, the first new
            // user gets 13 and the next 14.
            leaderboardDto.setId(data.size()+1);
            leaderboardDto.setRankType(SocialEnums.LeaderboardRankType.Weekly);
            leaderboardDto.setScore(score);
            leaderboardDto.setUserKey(userKey);
            leaderboardDto.setUsername(username);
            leaderboardDto.setActive(true);
            save(leaderboardDto.getUserKey(), leaderboardDto);
        } else {
            // only update score if it is higher than previous highest score
            MockupLeaderboard leaderboard = find(userKey);
            // Example: an entry holding 200 stays at 200 when 150 or 200 is submitted, and becomes
            // 250 when 250 is submitted.
            long previousHighestScore = leaderboard.getScore();
            if (score > previousHighestScore) {
                leaderboard.setScore(score);
            }
        }
    }
}
