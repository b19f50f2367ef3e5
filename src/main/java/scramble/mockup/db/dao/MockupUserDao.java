/*
 * Seeds an in-memory account store, keyed by private user key, with the debug account and five
 * players, and looks accounts up by username or public key by scanning every account. Both scans
 * ignore case, unlike the exact key match of the inherited find.
 */
package scramble.mockup.db.dao;

import scramble.Constants;
import scramble.mockup.db.model.MockupUserAccount;
import scramble.social.constants.SocialEnums;

public class MockupUserDao extends MockupDao<MockupUserAccount> {

    public MockupUserDao() {
        // The debug account takes all its profile values from Constants and, unlike the five
        // players, sets no rank.
        MockupUserAccount account = new MockupUserAccount();
        account.setUserKey(Constants.DEBUG_USER_KEY);
        account.setPublicUserKey(Constants.DEBUG_PUBLIC_USER_KEY);
        account.setUsername(Constants.DEBUG_USERNAME);
        account.setRole(Constants.DEBUG_USER_ROLE);
        account.setCharacterDnaId(Constants.DEBUG_CHARACTER_DNA_ID);
        account.setCharacterHairStyle(Constants.DEBUG_CHARACTER_HAIR_STYLE);
        account.setSnsSite(SocialEnums.SocialNetworkSite.None);
        save(account.getUserKey(), account);

        // User1Key to User5Key match the user keys of the clan members seeded in
        // MockupClanMemberDao, so User1Key to User3Key sit in Clan1Key and the other two in
        // Clan2Key.
        account = new MockupUserAccount();
        account.setUserKey("User1Key");
        account.setPublicUserKey("User1PublicKey");
        account.setUsername("KoolGuy");
        account.setRole(SocialEnums.UserRole.Player);
        account.setCharacterDnaId((short)20);
        account.setCharacterHairStyle((byte)0);
        account.setRank((byte)5);
        account.setSnsSite(SocialEnums.SocialNetworkSite.None);
        save(account.getUserKey(), account);

        account = new MockupUserAccount();
        account.setUserKey("User2Key");
        account.setPublicUserKey("User2PublicKey");
        account.setUsername("KoolGal");
        account.setRole(SocialEnums.UserRole.Player);
        account.setCharacterDnaId((short)26);
        account.setCharacterHairStyle((byte)1);
        account.setRank((byte)2);
        account.setSnsSite(SocialEnums.SocialNetworkSite.None);
        save(account.getUserKey(), account);

        account = new MockupUserAccount();
        account.setUserKey("User3Key");
        account.setPublicUserKey("User3PublicKey");
        account.setUsername("KoolKid");
        account.setRole(SocialEnums.UserRole.Player);
        account.setCharacterDnaId((short)22);
        account.setCharacterHairStyle((byte)2);
        account.setRank((byte)10);
        account.setSnsSite(SocialEnums.SocialNetworkSite.None);
        save(account.getUserKey(), account);

        account = new MockupUserAccount();
        account.setUserKey("User4Key");
        account.setPublicUserKey("User4PublicKey");
        account.setUsername("mars_man");
        account.setRole(SocialEnums.UserRole.Player);
        account.setCharacterDnaId((short)24);
        account.setCharacterHairStyle((byte)3);
        account.setRank((byte)10);
        account.setSnsSite(SocialEnums.SocialNetworkSite.None);
        save(account.getUserKey(), account);

        account = new MockupUserAccount();
        account.setUserKey("User5Key");
        account.setPublicUserKey("User5PublicKey");
        account.setUsername("hook");
        account.setRole(SocialEnums.UserRole.Player);
        account.setCharacterDnaId((short)22);
        account.setCharacterHairStyle((byte)5);
        // Rank is a byte, so values must stay within -128 to 127; a cast such as (byte)200 would
        // store -56.
        account.setRank((byte)88);
        account.setSnsSite(SocialEnums.SocialNetworkSite.None);
        save(account.getUserKey(), account);
    }

    /**
     * Returns the first match in HashMap order, so if two accounts differ only in case, which one
     * comes back is unspecified; koolguy finds KoolGuy. username must be non-null, while an
     * account with no username never matches.
     */
    public MockupUserAccount findByUsername(String username) {
        for (MockupUserAccount user : data.values()) {
            if (username.equalsIgnoreCase(user.getUsername())) {
                return user;
            }
        }
        return null;
    }

    /**
     * Follows the same rules as findByUsername, applied to the public key, so user1publickey also
     * finds User1PublicKey.
     */
    public MockupUserAccount findByPublicUserKey(String publicUserKey) {
        for (MockupUserAccount user : data.values()) {
            if (publicUserKey.equalsIgnoreCase(user.getPublicUserKey())) {
                return user;
            }
        }
        return null;
    }
}
