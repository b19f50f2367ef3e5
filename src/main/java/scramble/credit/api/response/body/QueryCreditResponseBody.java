/*
 * Holds the balance from one query; it reads 0 until it is set.
 */
package scramble.credit.api.response.body;

public class QueryCreditResponseBody {
  private long creditBalance = 0;

  public long getCreditBalance() {
    return creditBalance;
  }

  public void setCreditBalance(long creditBalance) {
    this.creditBalance = creditBalance;
  }
}
