package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.social.constants.SocialEnums;

/**
 * Each call takes the platform first.
 */
public interface MessagingAPI
{
    /**
     * Needs the device key and the session key.
     */
    APIResponse<Void> registerCloudMessagingId(
            SocialEnums.OSPlatform osPlatform,
            String deviceKey,
            String cloudMessagingId,
            String sessionKey);

    APIResponse<Void> sendCloudMessage(
            SocialEnums.OSPlatform osPlatform,
            String userKeyListStr,
            SocialEnums.MessageType type,
            String title,
            String message,
            String timestamp,
            String signature);
}
