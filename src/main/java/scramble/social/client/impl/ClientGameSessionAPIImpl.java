/*
 * Fetches the user bound to a session key from the social server and maps the JSON reply into a
 * GetUserInfoResponseBody. The request goes out through ClientAPIProxy as a GET. The returned
 * reader is handed to a ClientAPIResponse, and this class overrides its parseBody to turn the JSON
 * into the body.
 */
package scramble.social.client.impl;

import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;
import java.util.HashMap;

import scramble.api.client.ClientAPIProxy;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.social.api.GameSessionAPI;
import scramble.social.api.response.body.GetUserInfoResponseBody;
import scramble.social.constants.SocialEnums;

public class ClientGameSessionAPIImpl implements GameSessionAPI
{
    // Default constructor.
    public ClientGameSessionAPIImpl()
    {
    }

    @Override
    public APIResponse<GetUserInfoResponseBody> getUserInfo(String sessionKey)
    {
        HashMap<String,String> params = new HashMap<String,String>();

        params.put("sessionKey", sessionKey);

        // The session key is the only parameter sent.
        Reader reader = ClientAPIProxy.callSocialAPI("api/session/getUserInfo",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.GET);

        return new ClientAPIResponse<GetUserInfoResponseBody>(reader)
        {
            @Override
            public GetUserInfoResponseBody parseBody(JsonValue json)
            {
                // Initialise response body variant
                GetUserInfoResponseBody responseBody = new GetUserInfoResponseBody();


                // Overwrite raw data.
                String username = json.getString("username");
                // Every field here is read with libGDX getString without a default, which throws
                // when the key is absent, so the reply must carry all six fields.
                String userKey = json.getString("userKey");
                String publicUserKey = json.getString("publicUserKey");
                SocialEnums.UserRole userRole = SocialEnums.convertFromUserRoleTag(json.getString("role"));
                // The server field is clanKey, but it is parsed as a decimal int into clanId, e.g.
                // "42" becomes 42; a non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                int clanId = Integer.valueOf(json.getString("clanKey"));
                SocialEnums.SocialNetworkSite snsSite = SocialEnums.convertFromSnsSiteTag(json.getString("snsSite"));


                responseBody.setUsername(username);
                responseBody.setUserKey(userKey);
                responseBody.setPublicUserKey(publicUserKey);
                responseBody.setRole(userRole);
                responseBody.setClanId(clanId);
                responseBody.setSnsSite(snsSite);


                return responseBody;
            }
        };
    }
}
