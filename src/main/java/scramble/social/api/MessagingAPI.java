package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.social.constants.SocialEnums;

/**
 * Each call takes the platform and the cloud messaging id together.
 */
public interface MessagingAPI
{
    /**
     * Needs the session key and the user key.
     */
    APIResponse<Void> registerCloudMessagingId(
            SocialEnums.OSPlatform osPlatform,
            String cloudMessagingId,
            String sessionKey,
            String userKey);

    APIResponse<Void> sendCloudMessage(
            SocialEnums.OSPlatform osPlatform,
            String cloudMessagingId,
            SocialEnums.MessageType messageType,
            String title,
            String body,
            String extraData,
            String sessionKey);
}
