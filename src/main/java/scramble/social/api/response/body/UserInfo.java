/*
 * Describes one user through public fields for role, clan member role, SNS site, names, keys, user
 * data, clan id and an ad-free flag. The enum fields start at None and removeAd at false, and
 * setAdFree is the only method that changes state. Two instances compare equal when their userKey
 * values match, so a HashSet or HashMap keyed by UserInfo keeps one entry per key even when other
 * fields differ.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class UserInfo
{
    // userKey alone identifies the user in equals() and hashCode().

    // Public.
    public SocialEnums.UserRole role                                    = SocialEnums.UserRole.None;
    public SocialEnums.ClanMemberRole clanMemberRole                    = SocialEnums.ClanMemberRole.None;
    public SocialEnums.SocialNetworkSite socialNetworkSite              = SocialEnums.SocialNetworkSite.None;

    public String username;
    public String userKey;
    public String userData;
    public String publicUserKey;
    public int clanId;
    public boolean removeAd                                 = false;


    // Set removeAd to true.
    public void setAdFree()
    {
        removeAd = true;
    }

    @Override
    public String toString()
    {
        // Prints username, then role in parentheses, then userKey, e.g. alice (None) k1; null
        // fields print as null.
        return username + " (" + role + ") " + userKey;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With prime 31 and start 1 the hash is 31 plus the key's hash, or exactly 31 when userKey
        // is null, which keeps it consistent with equals.
        result = (prime * result  +  ((userKey == null) ? 0 : userKey.hashCode()));

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        else if (obj == null)
        {
            return false;
        }
        else if (getClass() != obj.getClass())
        {
            return false;
        }

        UserInfo other = (UserInfo)obj;
        boolean result = true;
        // Two null keys count as equal, and a null key never equals a non-null one.
        if (userKey == null)
        {
            if (other.userKey != null)
            {
                result = false;
            }
        }
        else if (! userKey.equals(other.userKey))
        {
            result = false;
        }

        return result;
    }
}
