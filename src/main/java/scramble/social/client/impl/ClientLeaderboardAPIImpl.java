/*
 * Talks to the leaderboard endpoints. getRanks fetches a ranking list by type, and uploadScore
 * posts a score and returns a list parsed the same way. Both put their arguments in a string map,
 * call ClientAPIProxy, and wrap the reader in a ClientAPIResponse whose parseBody turns the
 * rankList array into LeaderboardRankInfo entries. uploadScore also joins its values and session
 * key into one colon-separated string. It signs that string together with a millisecond timestamp
 * and sends the timestamp and signature alongside the plain values.
 */
package scramble.social.client.impl;

import com.badlogic.gdx.utils.JsonValue;

import java.io.Reader;
import java.util.HashMap;

import scramble.api.client.ClientAPIProxy;
import scramble.api.client.ClientAPIResponse;
import scramble.api.response.APIResponse;
import scramble.social.api.LeaderboardAPI;
import scramble.social.api.response.body.LeaderboardRankInfo;
import scramble.social.api.response.body.LeaderboardResponseBody;
import scramble.social.constants.SocialEnums;
import scramble.utils.DateTimeUtils;
import scramble.utils.SocialUtils;

public class ClientLeaderboardAPIImpl implements LeaderboardAPI
{
    // Default constructor.
    public ClientLeaderboardAPIImpl()
    {
    }

    @Override
    public APIResponse<LeaderboardResponseBody> getRanks(SocialEnums.LeaderboardRankType rankType, String sessionKey)
    {
        // Prepare.
        HashMap<String,String> params = new HashMap<String,String>();

        // The enum's toString is the wire value for rankType, so renaming a constant changes what
        // the server receives.
        params.put("rankType", rankType.toString());
        params.put("sessionKey", sessionKey);
        Reader reader = ClientAPIProxy.callSocialAPI("api/leaderboard/ranks",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.GET);

        return new ClientAPIResponse<LeaderboardResponseBody>(reader)
        {
            @Override
            public LeaderboardResponseBody parseBody(JsonValue json)
            {
                // Initialise response body variant here.
                LeaderboardResponseBody responseBody = new LeaderboardResponseBody();


                // Parse response.
                JsonValue rankInfoListJson = json.get("rankList");

                // rankList must be present as an array; an empty array gives a body with no ranks,
                // and entries are added in the order the server lists them.
                for (JsonValue rankInfoJson: rankInfoListJson)
                {
                    LeaderboardRankInfo rankInfo = new LeaderboardRankInfo();

                    // A missing rank becomes Long.MAX_VALUE - 1 and a missing score 0, while
                    // username has no default and must be present in every entry.
                    rankInfo.rank = rankInfoJson.getLong("rank", Long.MAX_VALUE - 1);
                    rankInfo.score = rankInfoJson.getLong("score", 0L);
                    rankInfo.username = rankInfoJson.getString("username");
                    rankInfo.isPlayerSelf = rankInfoJson.getBoolean("isPlayerSelf", false);

                    responseBody.addRank(rankInfo);
                }

                return responseBody;
            }
        };
    }

    @Override
    public APIResponse<LeaderboardResponseBody> uploadScore(long score, long part1, long part2, long part3, long part4, String sessionKey)
    {
        // Data preparation: the signed string joins all values with ':'.
        String prefixString = Long.toString(score) + ":";
        prefixString += Long.toString(part1) + ":";
        prefixString += Long.toString(part2) + ":";
        prefixString += Long.toString(part3) + ":";
        prefixString += Long.toString(part4) + ":";
        prefixString += sessionKey;

        // The timestamp is read once and that same string is both signed and sent, so the two
        // always match.
        String timestamp = DateTimeUtils.getNumMillisSinceEpochString();
        String signature = SocialUtils.generateSignature(prefixString, timestamp);
        HashMap<String,String> params = new HashMap<String,String>();

        // Each signed value is also sent as its own parameter, in the same decimal form used in
        // the signed string.
        params.put("score", Long.toString(score));
        params.put("p1", Long.toString(part1));
        params.put("p2", Long.toString(part2));
        params.put("p3", Long.toString(part3));
        params.put("p4", Long.toString(part4));
        params.put("sessionKey", sessionKey);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        Reader reader = ClientAPIProxy.callSocialAPI("api/leaderboard/uploadScore",
                                                     params,
                                                     ClientAPIProxy.HttpMethod.POST);


        // The reply is parsed exactly as in getRanks, with the same defaults and the same need for
        // rankList.
        return new ClientAPIResponse<LeaderboardResponseBody>(reader)
        {
            @Override
            public LeaderboardResponseBody parseBody(JsonValue json)
            {
                // Initialise response body variant here.
                LeaderboardResponseBody responseBody = new LeaderboardResponseBody();


                // Parse response.
                JsonValue rankInfoListJson = json.get("rankList");

                for (JsonValue rankInfoJson: rankInfoListJson)
                {
                    LeaderboardRankInfo rankInfo = new LeaderboardRankInfo();

                    rankInfo.rank = rankInfoJson.getLong("rank", Long.MAX_VALUE - 1);
                    rankInfo.score = rankInfoJson.getLong("score", 0L);
                    rankInfo.username = rankInfoJson.getString("username");
                    rankInfo.isPlayerSelf = rankInfoJson.getBoolean("isPlayerSelf", false);

                    responseBody.addRank(rankInfo);
                }

                return responseBody;
            }
        };
    }
}
