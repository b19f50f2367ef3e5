/*
 * Plain mutable bean: each field has one getter and one setter with no checks, so whatever is set
 * is returned unchanged. Object fields start as null until set. Its fields match
 * SignInResponseBody's, less the user data field.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

/**
 * The reply from GameSessionAPI.getUserInfo, about the session's own user. It carries both the
 * private userKey and the publicUserKey.
 */
public class GetUserInfoResponseBody
{
    private String username;
    private String userKey;
    private String publicUserKey;
    /**
     * An int defaults to 0, so a clan id that was never set reads the same as a clan id of 0.
     */
    private int clanId;
    private SocialEnums.UserRole role;
    private SocialEnums.SocialNetworkSite snsSite;
    private SocialEnums.ClanMemberRole clanMemberRole;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getPublicUserKey() {
        return publicUserKey;
    }

    public void setPublicUserKey(String publicUserKey) {
        this.publicUserKey = publicUserKey;
    }

    public int getClanId() {
        return clanId;
    }

    public void setClanId(int clanId) {
        this.clanId = clanId;
    }

    public SocialEnums.UserRole getRole() {
        return role;
    }

    public void setRole(SocialEnums.UserRole role) {
        this.role = role;
    }

    public SocialEnums.SocialNetworkSite getSnsSite() {
        return snsSite;
    }

    public void setSnsSite(SocialEnums.SocialNetworkSite snsSite) {
        this.snsSite = snsSite;
    }

    public SocialEnums.ClanMemberRole getClanMemberRole()
    {
        return clanMemberRole;
    }

    public void setClanMemberRole(SocialEnums.ClanMemberRole clanMemberRole)
    {
        this.clanMemberRole = clanMemberRole;
    }
}
