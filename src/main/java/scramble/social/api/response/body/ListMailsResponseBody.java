/*
 * Keeps mails sorted with unread first and, within each group, newest timestamp first, re-sorting
 * the whole list after each batch is added.
 */
package scramble.social.api.response.body;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListMailsResponseBody
{
    private List<MailInfo> mailInfoList;

    public ListMailsResponseBody()
    {
        mailInfoList = new ArrayList<MailInfo>();
    }

    public void addMailInfoList(Collection<MailInfo> mailInfoCollection)
    {
        mailInfoList.addAll(mailInfoCollection);
        // Collections.sort is stable, so mails with the same unread state and timestamp keep the
        // order in which they were added.
        Collections.sort(mailInfoList, mailComparator);
    }

    /**
     * Returns the live list; mails added through it stay unsorted until the next addMailInfoList
     * call.
     */
    public List<MailInfo> getMailInfoList()
    {
        return mailInfoList;
    }

    private Comparator<MailInfo> mailComparator = new Comparator<MailInfo>()
    {
        @Override
        public int compare(MailInfo mail1, MailInfo mail2)
        {
            // For example, an unread mail at timestamp 5 sorts before a read one at 9, and of two
            // read mails the one at 9 sorts before the one at 5.
            if (mail1.unread != mail2.unread)
            {
                if (mail1.unread)
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
            else
            {
                if (mail1.timestamp != mail2.timestamp)
                {
                    if (mail1.timestamp < mail2.timestamp)
                    {
                        return 1;
                    }
                    else
                    {
                        return -1;
                    }
                }
                else
                {
                    return 0;
                }
            }
        }
    };
}
