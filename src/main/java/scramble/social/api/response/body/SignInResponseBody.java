/*
 * Plain mutable bean for a sign-in reply: the user's private and public keys, username, clan id,
 * clan member role, user role, social network site and user data. Fields are private with
 * unchecked getters and setters; objects start null and clanId starts 0. Unlike
 * HandshakeResponseBody it carries no session key, credit values or economy settings.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class SignInResponseBody
{
    private String userKey;
    private String publicUserKey;
    private String username;
    private int clanId;
    private SocialEnums.UserRole role;
    private SocialEnums.SocialNetworkSite snsSite;
    private SocialEnums.ClanMemberRole clanMemberRole;
    /**
     * Stored and returned exactly as given; nothing in this class decodes it, unlike the
     * handshake's userData, which SessionManager parses as JSON.
     */
    private String userDataBase64;

    /**
     * The only constructor takes no arguments, so values arrive only through the setters.
     */
    public SignInResponseBody()
    {
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getUserKey()
    {
        return userKey;
    }

    public void setUserKey(String userKey)
    {
        this.userKey = userKey;
    }

    public int getClanId()
    {
        return clanId;
    }

    public void setClanId(int clanId)
    {
        this.clanId = clanId;
    }

    public SocialEnums.UserRole getRole()
    {
        return role;
    }

    public void setRole(SocialEnums.UserRole role)
    {
        this.role = role;
    }

    public SocialEnums.SocialNetworkSite getSnsSite()
    {
        return snsSite;
    }

    public void setSnsSite(SocialEnums.SocialNetworkSite snsSite)
    {
        this.snsSite = snsSite;
    }

    public String getUserDataBase64()
    {
        return userDataBase64;
    }

    public void setUserDataBase64(String userDataBase64)
    {
        this.userDataBase64 = userDataBase64;
    }

    public void setClanMemberRole(SocialEnums.ClanMemberRole clanMemberRole)
    {
        this.clanMemberRole = clanMemberRole;
    }

    public SocialEnums.ClanMemberRole getClanMemberRole()
    {
        return clanMemberRole;
    }

    public String getPublicUserKey() {
        return publicUserKey;
    }

    public void setPublicUserKey(String publicUserKey) {
        this.publicUserKey = publicUserKey;
    }
}
