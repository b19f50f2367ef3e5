/*
 * Holds the answer to whether an SNS account already has a session, as a flag and a session key
 * with plain getters and setters, plus a toString that prints both.
 */
package scramble.social.api.response.body;

public class SnsAccountAssociationCheckResponseBody
{
    private boolean thereIsAlreadyASessionForTheSnsAccount = false;
    /**
     * With these defaults a fresh instance reports no existing session and a null key until the
     * setters run.
     */
    private String sessionKeyForTheSnsAccount = null;


    public boolean getThereIsAlreadyASessionForTheSnsAccount()
    {
        return thereIsAlreadyASessionForTheSnsAccount;
    }

    public void setThereIsAlreadyASessionForTheSnsAccount(boolean thereIsAlreadyASessionForTheSnsAccount)
    {
        this.thereIsAlreadyASessionForTheSnsAccount = thereIsAlreadyASessionForTheSnsAccount;
    }

    public String getSessionKeyForTheSnsAccount()
    {
        return sessionKeyForTheSnsAccount;
    }

    public void setSessionKeyForTheSnsAccount(String sessionKeyForTheSnsAccount)
    {
        this.sessionKeyForTheSnsAccount = sessionKeyForTheSnsAccount;
    }


    @Override
    public String toString()
    {
        // Prints both fields in braces, e.g. {thereIsAlreadyASessionForTheSnsAccount = true,
        // sessionKeyForTheSnsAccount = abc}; a null key prints as null.
        return "{thereIsAlreadyASessionForTheSnsAccount = "     + thereIsAlreadyASessionForTheSnsAccount +
               ", sessionKeyForTheSnsAccount = "                + sessionKeyForTheSnsAccount + "}";
    }
}
