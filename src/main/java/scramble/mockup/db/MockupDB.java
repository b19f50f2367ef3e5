/*
 * Holds one shared instance of each in-memory mock store in a public static final field, created
 * once when the class is first initialized, so every caller using MockupDB.userDao and the others
 * reads and changes the same data for the life of the JVM.
 */
package scramble.mockup.db;

import scramble.mockup.db.dao.MockupClanDao;
import scramble.mockup.db.dao.MockupClanMemberDao;
import scramble.mockup.db.dao.MockupCreditDB;
import scramble.mockup.db.dao.MockupGameSessionDao;
import scramble.mockup.db.dao.MockupLeaderboardDao;
import scramble.mockup.db.dao.MockupMailDao;
import scramble.mockup.db.dao.MockupUserDao;

public class MockupDB {

    public static final MockupUserDao userDao = new MockupUserDao();
    public static final MockupGameSessionDao gameSessionDao = new MockupGameSessionDao();
    public static final MockupClanDao clanDao = new MockupClanDao();
    public static final MockupClanMemberDao clanMemberDao = new MockupClanMemberDao();
    public static final MockupMailDao mailDao = new MockupMailDao();
    public static final MockupCreditDB creditDB = new MockupCreditDB();
    public static final MockupLeaderboardDao leaderboardDao = new MockupLeaderboardDao();

    public MockupDB() {}

}
