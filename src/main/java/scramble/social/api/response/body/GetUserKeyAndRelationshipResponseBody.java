/*
 * Pairs a user key with a relationship value in a plain mutable bean; both start null and the
 * setters accept null.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class GetUserKeyAndRelationshipResponseBody
{
    private String userKey;
    private SocialEnums.UserRelationship userRelationship;

    public String getUserKey()
    {
        return userKey;
    }

    public void setUserKey(String userKey)
    {
        this.userKey = userKey;
    }

    public SocialEnums.UserRelationship getUserRelationship()
    {
        return userRelationship;
    }

    public void setUserRelationship(SocialEnums.UserRelationship userRelationship)
    {
        this.userRelationship = userRelationship;
    }
}
