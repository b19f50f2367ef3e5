package scramble.social.api;

import scramble.api.response.APIResponse;
import scramble.social.api.response.body.GetUserInfoResponseBody;

/**
 * Looks up the user who owns the given session key.
 */
public interface GameSessionAPI
{
    APIResponse<GetUserInfoResponseBody> getUserInfo(String sessionKey);
}
