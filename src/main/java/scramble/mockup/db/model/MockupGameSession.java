/*
 * Plain data holder linking a session key to a user key and a connected channel key; accessors
 * store and return values unchecked, so each field starts as null.
 */
package scramble.mockup.db.model;

public class MockupGameSession {
	private String sessionKey;
	private String userKey;
	private String connectedChannelKey;

	public String getSessionKey() {
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public String getConnectedChannelKey() {
		return connectedChannelKey;
	}
	public void setConnectedChannelKey(String connectedChannelKey) {
		this.connectedChannelKey = connectedChannelKey;
	}
}
