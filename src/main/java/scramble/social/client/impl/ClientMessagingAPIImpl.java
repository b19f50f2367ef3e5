/*
 * Client calls for cloud messaging. registerCloudMessagingId ties a device's messaging id to a
 * session, and sendCloudMessage asks the server to send a titled message to a list of users. Both
 * POST their parameters through ClientAPIProxy and return a ClientAPIResponse typed Void. Its
 * parseBody ignores the JSON and returns null, so the response carries no body.
 */
package scramble.social.client.impl;

import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;
import java.util.HashMap;

import scramble.api.client.ClientAPIProxy;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.social.api.MessagingAPI;
import scramble.social.constants.SocialEnums;

public class ClientMessagingAPIImpl implements MessagingAPI
{
    // Public.

    // Default constructor.
    public ClientMessagingAPIImpl()
    {
    }


    @Override
    public APIResponse<Void> registerCloudMessagingId(SocialEnums.OSPlatform osPlatform, String deviceKey, String cloudMessagingId, String sessionKey)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        // osPlatform is sent by the enum's toString, so the constant names are the wire values.
        params.put("osPlatform", osPlatform.toString());
        params.put("deviceKey", deviceKey);
        params.put("cloudMessagingId", cloudMessagingId);
        params.put("sessionKey", sessionKey);
        Reader reader = ClientAPIProxy.callSocialAPI("api/messaging/registerCloudMessagingId",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);

        // The JSON reply is not read; the body is always null.
        return new ClientAPIResponse<Void>(reader)
        {
            @Override
            public Void parseBody(JsonValue json)
            {
                // Void doesn't have any JSON objects to parse through.
                return null;
            }
        };
    }

    /**
     * Unlike uploadScore, this method does not build the timestamp and signature itself but passes
     * the caller's values through unchanged, and it sends no session key.
     */
    @Override
    public APIResponse<Void> sendCloudMessage(SocialEnums.OSPlatform osPlatform, String userKeyListStr, SocialEnums.MessageType type, String title, String message, String timestamp, String signature)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        params.put("osPlatform", osPlatform.toString());
        // The user key list goes out as the single string given, without being split or checked
        // here; the message type is sent by its toString.
        params.put("userKeyList", userKeyListStr);
        params.put("type", type.toString());
        params.put("title", title);
        params.put("message", message);
        params.put("timestamp", timestamp);
        params.put("signature", signature);


        // POST with the seven parameters; as with registration, parseBody yields null.
        Reader reader = ClientAPIProxy.callSocialAPI("api/messaging/sendCloudMessage",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);
        return new ClientAPIResponse<Void>(reader)
        {
            @Override
            public Void parseBody(JsonValue json)
            {
                // Void doesn't have any JSON objects to parse through.
                return null;
            }
        };
    }
}
