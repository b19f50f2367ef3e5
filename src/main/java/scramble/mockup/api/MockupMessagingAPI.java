/*
 * Mock messaging endpoints that accept any arguments and report success with an empty body,
 * without storing or sending anything.
 */
package scramble.mockup.api;

import scramble.api.response.APIResponse;
import scramble.social.api.MessagingAPI;
import scramble.social.constants.SocialEnums;

public class MockupMessagingAPI implements MessagingAPI {

	@Override
	public APIResponse<Void> registerCloudMessagingId(SocialEnums.OSPlatform osPlatform, String deviceKey, String cloudMessagingId, String sessionKey) {
		return new MockupAPIResponse<Void>(null);
	}

	/**
	 * Timestamp and signature are ignored, so every call returns OK.
	 */
	@Override
	public APIResponse<Void> sendCloudMessage(SocialEnums.OSPlatform osPlatform, String userKeyListStr, SocialEnums.MessageType type, String title,
			String message, String timestamp, String signature) {
		return new MockupAPIResponse<Void>(null);
	}

}
