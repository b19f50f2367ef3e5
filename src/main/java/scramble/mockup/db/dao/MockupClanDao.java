/*
 * Seeds an in-memory store of two clans keyed by clan key, and offers a lookup by numeric id plus
 * a counter that hands out new ids.
 */
package scramble.mockup.db.dao;

import scramble.social.api.response.body.ClanInfo;

public class MockupClanDao extends MockupDao<ClanInfo> {

    /**
     * Starts at 10 so generated ids stay clear of the seeded ids 1 and 2; the first call to
     * getNextClanId returns 10, the next 11.
     */
    private int clanIdGenerator = 10;

    public int getNextClanId() {return clanIdGenerator++;}

    public MockupClanDao() {
        ClanInfo clan = new ClanInfo();
        clan.setId(1);
        clan.setClanKey("Clan1Key");
        clan.setTag("cool_tribe");
        clan.setBackgroundSymbol((byte)2);
        clan.setForegroundSymbol((byte)1);
        // The member count is stored, not derived from MockupClanMemberDao; it matches the three
        // members each clan is seeded with there only because both were set by hand.
        clan.setClanMemberCount(3);
        clan.setPoints(7L);
        save(clan.getClanKey(), clan);

        clan = new ClanInfo();
        clan.setId(2);
        clan.setClanKey("Clan2Key");
        clan.setTag("mdk");
        clan.setBackgroundSymbol((byte)0);
        clan.setForegroundSymbol((byte)3);
        clan.setClanMemberCount(3);
        clan.setPoints(3L);
        save(clan.getClanKey(), clan);
    }

    /**
     * Scans every clan because the map is keyed by clan key, not id; returns null when no clan
     * matches.
     */
    public ClanInfo findById(int id) {
        for (ClanInfo clanInfo : data.values()) {
            if (clanInfo.getId() == id) {
                return clanInfo;
            }
        }
        return null;
    }
}
