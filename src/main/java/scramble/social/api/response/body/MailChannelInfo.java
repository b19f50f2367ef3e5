/*
 * Describes one mail channel through public fields: both party keys, a management role, a category
 * and a channel name.
 */
package scramble.social.api.response.body;

import scramble.social.constants.SocialEnums;

public class MailChannelInfo
{
    public String recipientKey;
    public String senderKey;
    public SocialEnums.MailManagementRole mailManagementRole;
    public SocialEnums.MailCategory mailCategory;
    public String channelName;
}
