/*
 * Seeds the session store with one session that pairs the debug session key with the debug user
 * key, saved under the session key.
 */
package scramble.mockup.db.dao;

import scramble.Constants;
import scramble.mockup.db.model.MockupGameSession;

public class MockupGameSessionDao extends MockupDao<MockupGameSession> {

    public MockupGameSessionDao() {
        super();
        MockupGameSession gameSession = new MockupGameSession();
        gameSession.setSessionKey(Constants.DEBUG_SESSION_KEY);
        gameSession.setUserKey(Constants.DEBUG_USER_KEY);
        save(gameSession.getSessionKey(), gameSession);
    }
}
