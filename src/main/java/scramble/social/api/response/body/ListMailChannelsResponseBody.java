/*
 * Holds a recipient key and a list of mail channels kept in the order added. The list starts empty
 * and is returned live, while recipientKey stays null until set.
 */
package scramble.social.api.response.body;

import java.util.ArrayList;
import java.util.List;

public class ListMailChannelsResponseBody
{
    private String recipientKey;
    private List<MailChannelInfo> channelInfoList;

    public ListMailChannelsResponseBody()
    {
        channelInfoList = new ArrayList<MailChannelInfo>();
    }

    public String getRecipientKey()
    {
        return recipientKey;
    }

    public void setRecipientKey(String recipientKey)
    {
        this.recipientKey = recipientKey;
    }

    public void addChannelInfo(MailChannelInfo channelInfo)
    {
        channelInfoList.add(channelInfo);
    }

    public List<MailChannelInfo> getChannelInfoList()
    {
        return channelInfoList;
    }
}
