/*
 * Keeps the client's social state in static fields that the whole process shares: session key,
 * linked social site, username, remaining username changes, and a small clan table with per-clan
 * points and member lists. The static initializer seeds two clans (ids 1 and 2), their points on
 * two channels and three members for each, so the data exists as soon as the class loads.
 * addClanPoints parses a JSON array and files each clan's points under a channel-and-server key.
 * calculateTotalClanPoints sums those keys for one clan, and findByClanId looks a clan up in the
 * list.
 */
package scramble.social.client.mockup;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import scramble.Constants;
import scramble.social.api.response.body.ClanInfo;
import scramble.social.api.response.body.ClanMemberInfo;
import scramble.social.constants.SocialAPIParamKeys;
import scramble.social.constants.SocialEnums;
import scramble.utils.StringUtils;

public class ClientAPIDatabaseMockup {
  /**
   * Starts null; nothing in this class assigns it.
   */
  public static String sessionKey = null;
  public static SocialEnums.SocialNetworkSite snsSite = SocialEnums.SocialNetworkSite.None;
  /**
   * Starts as the debug username, which the initializer also gives to the third member of clan 2,
   * so the default user appears in that clan's member list.
   */
  public static String username = Constants.DEBUG_USERNAME;
  /**
   * Remaining username changes, starting at the configured maximum.
   */
  public static int usernameChangesAllowed = Constants.MAX_USERNAME_CHANGE_COUNT;
  
  /**
   * Being a short, it wraps to a negative value if incremented past 32767.
   */
  public static short clanIdCounter = 1;
  public static ArrayList<ClanInfo> clans = new ArrayList<>();
  /**
   * Maps clan id to a map from channel key (channel name, server id and port joined by dots) to
   * that clan's points on that channel.
   */
  public static HashMap<Integer, HashMap<String, Integer>> clanPoints = new HashMap<>();
  /**
   * Member lists keyed by clan id; each seeded list holds three entries, matching the
   * clanMemberCount of 3 that is set on each clan separately.
   */
  public static HashMap<Integer, List<ClanMemberInfo>> clanMembers = new HashMap<>();

  /**
   * Scans clans in insertion order and returns the first one with a matching id, or null when none
   * matches, so callers must check for null.
   */
  public static ClanInfo findByClanId(int clanId){
    for(ClanInfo info : clans)
      if(info.getId() == clanId){
        return info;
      }
      
    return null;
  }

  public static void addClanPoints(String channelName, short gameServerId, int gameServerPort, String clanPointsListJsonStr){
    JsonReader jsonReader = new JsonReader();
    JsonValue clanPointsListJson = jsonReader.parse(clanPointsListJsonStr);
    
    // Iterates the children of the parsed top-level value, expecting one object per clan entry.
    for(JsonValue clanPointsJson : clanPointsListJson){
      // Missing clanId or points fields default to 0, so an entry without clanId is filed under
      // clan 0.
      int clanId = clanPointsJson.getInt(SocialAPIParamKeys.CLAN_ID, 0);
      int points = clanPointsJson.getInt(SocialAPIParamKeys.POINTS, 0);
    
      if(!clanPoints.containsKey(clanId))
        clanPoints.put(clanId, new HashMap<>());
    
      HashMap<String, Integer> clanChannelPoints = clanPoints.get(clanId);
    
      // For example, channel "downtown" with server id 3 and port 7000 gives "downtown.3.7000";
      // the same channel on another port is a separate key.
      String channelGameServerKey = channelName + "." + Short.toString(gameServerId) + "." + Integer.toString(gameServerPort);
      if(!clanChannelPoints.containsKey(channelGameServerKey))
        clanChannelPoints.put(channelGameServerKey, 0);
    
      // Overwrites rather than adds: a later call for the same clan and key replaces the earlier
      // points.
      clanChannelPoints.put(channelGameServerKey, points);
      clanPoints.put(clanId, clanChannelPoints);
    }
  }
  
  /**
   * Adds every channel's points for the clan into a long, so the sum is not cut to int range; an
   * unknown clan gives 0. After seeding, if the two seeded channel keys differ, clan 1 totals 3 +
   * 4 = 7 and clan 2 totals 1 + 2 = 3.
   */
  public static long calculateTotalClanPoints(int clanId){
    long totalClanPoints = 0;
    if(ClientAPIDatabaseMockup.clanPoints.containsKey(clanId)){
      HashMap<String, Integer> clanChannelPoints = ClientAPIDatabaseMockup.clanPoints.get(clanId);
      for(String channelKey : clanChannelPoints.keySet())
        totalClanPoints += clanChannelPoints.get(channelKey);
    }
    return totalClanPoints;
  }
  
  static{
    // Runs after the field initializers above because static initializers execute in textual
    // order; moving this block above those declarations would leave clans and clanPoints null when
    // it uses them.
    ClanInfo clan1 = new ClanInfo();
    clan1.setId(1);
    clan1.setTag("cool_tribe");
    clan1.setBackgroundColor(StringUtils.rgbHexToInt("#FFFFFF"));
    clan1.setForegroundColor(StringUtils.rgbHexToInt("#00FF00"));
    clan1.setBackgroundSymbol((byte)2);
    clan1.setForegroundSymbol((byte)1);
    clan1.setClanMemberCount(3);
    clan1.setClanKey("NS75OUEK6MHPC9R5ZQFB0NOD9JR7H6LM");
    ClanInfo clan2 = new ClanInfo();
    clan2.setId(2);
    clan2.setTag("mdk");
    clan2.setBackgroundColor(StringUtils.rgbHexToInt("#FF0000"));
    clan2.setForegroundColor(StringUtils.rgbHexToInt("#FFFFFF"));
    clan2.setBackgroundSymbol((byte)0);
    clan2.setForegroundSymbol((byte)3);
    clan2.setClanMemberCount(3);
    clan2.setClanKey("OSL0LL8J5VG2XMQ2WWTY2DOHOEGB119P");
    
    clans.add(clan1);
    clans.add(clan2);
    
    // The two calls use different channel constants, so clan 1 gets 3 and 4 points and clan 2 gets
    // 1 and 2 under two keys; if both keys came out equal, the second call would overwrite the
    // first.
    addClanPoints(Constants.DEBUG_DOWNTOWN_CHANNEL_NAME, Constants.DEBUG_SERVER_ID, Constants.DEBUG_SERVER_PORT_1, "[{clanId:" + clan1.getId() + ", points: 3}, {clanId:" + clan2.getId() + ", points: 1}]");
    addClanPoints(Constants.DEBUG_SQUARE_CITY_CHANNEL_NAME, Constants.DEBUG_SERVER_ID, Constants.DEBUG_SERVER_PORT_2, "[{clanId:" + clan1.getId() + ", points: 4}, {clanId:" + clan2.getId() + ", points: 2}]");
    
    ClanMemberInfo clan1Member1 = new ClanMemberInfo();
    // Clan 1's leader; each seeded clan has exactly one Leader among its three members.
    clan1Member1.setClanMemberRole(SocialEnums.ClanMemberRole.Leader);
    clan1Member1.setCharacterDnaId((short)20);
    clan1Member1.setCharacterHairStyle((byte)0);
    clan1Member1.setRank((byte)5);
    clan1Member1.setUsername("KoolGuy");
    
    ClanMemberInfo clan1Member2 = new ClanMemberInfo();
    clan1Member2.setClanMemberRole(SocialEnums.ClanMemberRole.Member);
    clan1Member2.setCharacterDnaId((short)26);
    clan1Member2.setCharacterHairStyle((byte)1);
    clan1Member2.setRank((byte)8);
    clan1Member2.setUsername("KoolGal");
    
    ClanMemberInfo clan1Member3 = new ClanMemberInfo();
    clan1Member3.setClanMemberRole(SocialEnums.ClanMemberRole.Member);
    clan1Member3.setCharacterDnaId((short)22);
    clan1Member3.setCharacterHairStyle((byte)2);
    clan1Member3.setRank((byte)2);
    clan1Member3.setUsername("KoolKid");
    
    List<ClanMemberInfo> clan1MemberList = new ArrayList<>();
    clan1MemberList.add(clan1Member1);
    clan1MemberList.add(clan1Member2);
    clan1MemberList.add(clan1Member3);
    clanMembers.put(clan1.getId(), clan1MemberList);
    
    ClanMemberInfo clan2Member1 = new ClanMemberInfo();
    clan2Member1.setClanMemberRole(SocialEnums.ClanMemberRole.Member);
    clan2Member1.setCharacterDnaId((short)22);
    clan2Member1.setCharacterHairStyle((byte)2);
    clan2Member1.setRank((byte)5);
    clan2Member1.setUsername("mars_man");
    
    ClanMemberInfo clan2Member2 = new ClanMemberInfo();
    // Clan 2's leader is its second entry, so list position does not mark the leader; only the
    // role field does.
    clan2Member2.setClanMemberRole(SocialEnums.ClanMemberRole.Leader);
    clan2Member2.setCharacterDnaId((short)26);
    clan2Member2.setCharacterHairStyle((byte)4);
    clan2Member2.setRank((byte)12);
    clan2Member2.setUsername("hook");
    
    ClanMemberInfo clan2Member3 = new ClanMemberInfo();
    clan2Member3.setClanMemberRole(SocialEnums.ClanMemberRole.Member);
    clan2Member3.setCharacterDnaId((short)26);
    clan2Member3.setCharacterHairStyle((byte)4);
    clan2Member3.setRank((byte)5);
    clan2Member3.setUsername(Constants.DEBUG_USERNAME);
    
    List<ClanMemberInfo> clan2MemberList = new ArrayList<>();
    clan2MemberList.add(clan2Member1);
    clan2MemberList.add(clan2Member2);
    clan2MemberList.add(clan2Member3);
    clanMembers.put(clan2.getId(), clan2MemberList);
  }
}
