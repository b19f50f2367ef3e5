package scramble.mockup.db.dao;

import scramble.mockup.db.model.MockupGameSession;

public class MockupGameSessionDao extends MockupDao<MockupGameSession> {

    public MockupGameSessionDao() {
        super();
        // Seeds a session bound to DEBUG_USER_KEY, the user seeded in MockupUserDao.
        MockupGameSession gameSession = new MockupGameSession();
        gameSession.setSessionKey("DEBUG_SESSION_KEY");
        gameSession.setUserKey("DEBUG_USER_KEY");
        save(gameSession.getSessionKey(), gameSession);
    }
}
