/*
 * Seeds clan memberships that link user keys to the clan keys seeded by MockupClanDao, and finds a
 * user's membership by scanning them. Each record is stored under its own member key, so a lookup
 * by user has to walk every value.
 */
package scramble.mockup.db.dao;

import scramble.Constants;
import scramble.mockup.db.model.MockupClanMember;
import scramble.social.constants.SocialEnums;

public class MockupClanMemberDao extends MockupDao<MockupClanMember> {

    /**
     * Clan1Key gets User1Key to User3Key as leader, co-leader and member; Clan2Key gets User4Key,
     * User5Key and the debug user, who leads it.
     */
    public MockupClanMemberDao() {
        MockupClanMember clanMember = new MockupClanMember();
        clanMember.setClanMemberKey("Clan1Member1");
        clanMember.setClanKey("Clan1Key");
        clanMember.setUserKey("User1Key");
        clanMember.setRole(SocialEnums.ClanMemberRole.Leader);
        save(clanMember.getClanMemberKey(), clanMember);

        clanMember = new MockupClanMember();
        clanMember.setClanMemberKey("Clan1Member2");
        clanMember.setClanKey("Clan1Key");
        clanMember.setUserKey("User2Key");
        clanMember.setRole(SocialEnums.ClanMemberRole.CoLeader);
        save(clanMember.getClanMemberKey(), clanMember);

        clanMember = new MockupClanMember();
        clanMember.setClanMemberKey("Clan1Member3");
        clanMember.setClanKey("Clan1Key");
        clanMember.setUserKey("User3Key");
        clanMember.setRole(SocialEnums.ClanMemberRole.Member);
        save(clanMember.getClanMemberKey(), clanMember);

        clanMember = new MockupClanMember();
        clanMember.setClanMemberKey("Clan2Member1");
        clanMember.setClanKey("Clan2Key");
        clanMember.setUserKey("User4Key");
        clanMember.setRole(SocialEnums.ClanMemberRole.Member);
        save(clanMember.getClanMemberKey(), clanMember);

        clanMember = new MockupClanMember();
        clanMember.setClanMemberKey("Clan2Member2");
        clanMember.setClanKey("Clan2Key");
        clanMember.setUserKey("User5Key");
        clanMember.setRole(SocialEnums.ClanMemberRole.Member);
        save(clanMember.getClanMemberKey(), clanMember);

        clanMember = new MockupClanMember();
        clanMember.setClanMemberKey("Clan2Member3");
        clanMember.setClanKey("Clan2Key");
        clanMember.setUserKey(Constants.DEBUG_USER_KEY);
        clanMember.setRole(SocialEnums.ClanMemberRole.Leader);
        save(clanMember.getClanMemberKey(), clanMember);
    }

    /**
     * Returns the first record whose user key equals the argument, in HashMap iteration order, or
     * null if none does. The stored user key is the receiver of equals, so a record saved without
     * one makes this throw NullPointerException. If a user had records in two clans, which one
     * comes back is unspecified.
     */
    public MockupClanMember findByUserKey(String userKey) {
        for (MockupClanMember clanMember : data.values()) {
            if (clanMember.getUserKey().equals(userKey)) {
                return clanMember;
            }
        }
        return null;
    }
}
