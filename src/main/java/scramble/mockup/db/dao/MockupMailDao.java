/*
 * Stores mail in three maps of its own rather than the inherited data map: one by mail key, plus
 * per-recipient lists of clan mail and of personal mail. addMail fills the key index and one
 * recipient list, so the inherited save, find and listAll see none of this mail.
 */
package scramble.mockup.db.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scramble.mockup.db.model.MockupMail;
import scramble.social.constants.SocialEnums;
import scramble.utils.StringUtils;

public class MockupMailDao extends MockupDao<MockupMail> {

    private HashMap<String, MockupMail> mails;
    private HashMap<String, List<MockupMail>> clanMail;
    private HashMap<String, List<MockupMail>> personalMail;

    public MockupMailDao() {
        mails = new HashMap<>();
        clanMail = new HashMap<>();
        personalMail = new HashMap<>();
    }

    /**
     * Replaces any mail key the caller set with a random one before indexing; every category other
     * than Group, null included, goes to the personal lists.
     */
    public void addMail(MockupMail mail, String recipientKey, SocialEnums.MailCategory category) {
        mail.setMailKey(StringUtils.RandomStringGenerator.generate());
        mails.put(mail.getMailKey(), mail);
        if (category == SocialEnums.MailCategory.Group) {
            if (clanMail.get(recipientKey) == null) {
                clanMail.put(recipientKey, new ArrayList<MockupMail>());
            }
            clanMail.get(recipientKey).add(mail);
        } else {
            if (personalMail.get(recipientKey) == null) {
                personalMail.put(recipientKey, new ArrayList<MockupMail>());
            }
            personalMail.get(recipientKey).add(mail);
        }
    }

    /**
     * Like findByPersonalRecipientKey, returns null rather than an empty list for a recipient with
     * no mail, and otherwise the stored list itself, so changing it changes the store.
     */
    public List<MockupMail> findByClanRecipientKey(String recipientKey) {
        return clanMail.get(recipientKey);
    }

    public List<MockupMail> findByPersonalRecipientKey(String recipientKey) {
        return personalMail.get(recipientKey);
    }

    public MockupMail findMailByKey(String mailKey) {
        return mails.get(mailKey);
    }

    /**
     * parentMailKey must be non-null, since it is the receiver of equals.
     */
    public List<MockupMail> findByParentMailKey(String parentMailKey) {
        ArrayList<MockupMail> result = new ArrayList<>();
        for (MockupMail mail : mails.values()) {
            // Top-level mails have a null parent key and match no lookup.
            if (parentMailKey.equals(mail.getParentMailKey())) {
                result.add(mail);
            }
        }
        return result;
    }
}
