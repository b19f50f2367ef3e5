/*
 * Declares an admin call that sets a user's username by public user key.
 */
package scramble.social.api;

import scramble.api.response.APIResponse;

public interface AdminAPI
{
    APIResponse<Void> forceUpdateUsername(String accessKey, String publicUserKey, String newUsername);
}
