/*
 * Carries one integer, the number of username changes allowed, with a getter and setter; it reads
 * 0 until set.
 */
package scramble.social.api.response.body;

public class UpdateUsernameResponseBody
{
    private int numberOfChangesAllowed;


    // Default constructor.
    public UpdateUsernameResponseBody()
    {
    }

    public int getNumberOfChangesAllowed()
    {
        return numberOfChangesAllowed;
    }

    public void setNumberOfChangesAllowed(int numberOfChangesAllowed)
    {
        this.numberOfChangesAllowed = numberOfChangesAllowed;
    }
}
