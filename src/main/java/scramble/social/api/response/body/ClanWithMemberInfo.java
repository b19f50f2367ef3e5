/*
 * Pairs a clan's ClanInfo with one clan member role in a plain mutable bean; both fields are null
 * until their setters run.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class ClanWithMemberInfo
{
    private ClanInfo clanInfo;
    private SocialEnums.ClanMemberRole clanMemberRole;

    public ClanInfo getClanInfo()
    {
        return clanInfo;
    }

    public void setClanInfo(ClanInfo clanInfo)
    {
        this.clanInfo = clanInfo;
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
