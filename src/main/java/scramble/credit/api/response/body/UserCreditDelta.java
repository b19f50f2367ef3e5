/*
 * Pending credit change for one user, kept as separate earned and spent totals, each starting at
 * 0, rather than as one net figure.
 */
package scramble.credit.api.response.body;

public class UserCreditDelta {
  private String userKey;
  private long earnedCreditDelta = 0;
  private long spentCreditDelta = 0;

  public UserCreditDelta(String userKey) { this.userKey = userKey; }

  public String getUserKey() { return userKey; }

  public void setUserKey(String userKey) { this.userKey = userKey; }

  public long getEarnedCreditDelta() { return earnedCreditDelta; }

  /**
   * Replaces the total rather than adding to it, so callers must sum before setting.
   */
  public void setEarnedCreditDelta(long earnedCreditDelta) {
    this.earnedCreditDelta = earnedCreditDelta;
  }

  public long getSpentCreditDelta() {
    return spentCreditDelta;
  }

  public void setSpentCreditDelta(long spentCreditDelta) {
    this.spentCreditDelta = spentCreditDelta;
  }
}
