/*
 * Balance of one user in a batch sync result.
 */
package scramble.credit.api.response.body;

public class UserCreditBalance {
  private String userKey;
  private long creditBalance;
  /**
   * Defaults to false, so an entry counts as invalid until setIsValid(true) is called.
   */
  private boolean isValid;

  public boolean getIsValid() {
    return isValid;
  }

  public void setIsValid(boolean isValid) {
    this.isValid = isValid;
  }

  public String getUserKey() {
    return userKey;
  }

  public void setUserKey(String userKey) {
    this.userKey = userKey;
  }

  public long getCreditBalance() {
    return creditBalance;
  }

  public void setCreditBalance(long creditBalance) {
    this.creditBalance = creditBalance;
  }
}
