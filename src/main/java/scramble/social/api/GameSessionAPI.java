package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.social.api.response.body.GetUserInfoResponseBody;

/**
 * Looks up another user by their public key.
 */
public interface GameSessionAPI
{
    APIResponse<GetUserInfoResponseBody> getUserInfo(String publicUserKey);
}
