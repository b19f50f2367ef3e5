/*
 * Holds one clan member as a mutable bean: public key, username, characterDnaId,
 * characterHairStyle, rank, clan key and role. Each field has a plain getter and setter with no
 * checks; unset objects read as null and unset numbers as 0.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class ClanMemberInfo
{
    private String publicUserKey;
    private String username;
    /**
     * These narrow types limit range: characterDnaId fits -32768 to 32767, and characterHairStyle
     * and rank fit -128 to 127. An int value must be cast to pass to the setters, and casting
     * wraps, so 200 becomes -56.
     */
    private short characterDnaId;
    private byte characterHairStyle;
    private byte rank;
    private String clanKey;
    private SocialEnums.ClanMemberRole clanMemberRole;

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public short getCharacterDnaId()
    {
        return characterDnaId;
    }

    public void setCharacterDnaId(short characterDnaId)
    {
        this.characterDnaId = characterDnaId;
    }

    public byte getCharacterHairStyle()
    {
        return characterHairStyle;
    }

    public void setCharacterHairStyle(byte characterHairStyle)
    {
        this.characterHairStyle = characterHairStyle;
    }

    public byte getRank()
    {
        return rank;
    }

    public void setRank(byte rank)
    {
        this.rank = rank;
    }

    public SocialEnums.ClanMemberRole getClanMemberRole()
    {
        return clanMemberRole;
    }

    public void setClanMemberRole(SocialEnums.ClanMemberRole clanMemberRole)
    {
        this.clanMemberRole = clanMemberRole;
    }

    public String getClanKey()
    {
        return clanKey;
    }

    public void setClanKey(String clanKey)
    {
        this.clanKey = clanKey;
    }

    public String getPublicUserKey()
    {
        return publicUserKey;
    }

    public void setPublicUserKey(String publicUserKey)
    {
        this.publicUserKey = publicUserKey;
    }
}
