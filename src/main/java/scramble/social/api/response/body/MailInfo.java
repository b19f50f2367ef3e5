/*
 * One mail with public fields; ListMailsResponseBody orders mails by unread, then timestamp.
 */
package scramble.social.api.response.body;

public class MailInfo
{
    public String senderKey;
    public String senderUsername;
    public String mailKey;
    public boolean unread;
    public boolean isPublic;
    public boolean isStickOnTop;
    public String mailContent;
    public long timestamp;
}
