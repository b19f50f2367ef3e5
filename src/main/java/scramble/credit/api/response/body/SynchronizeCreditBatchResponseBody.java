/*
 * Collects the per-user balances returned by a batch sync.
 */
package scramble.credit.api.response.body;

import java.util.ArrayList;
import java.util.List;

public class SynchronizeCreditBatchResponseBody {
  private List<UserCreditBalance> userCreditBalanceBatch;

  public SynchronizeCreditBatchResponseBody() {
    userCreditBalanceBatch = new ArrayList<>();
  }

  public void addUserCreditBalance(UserCreditBalance userCreditBalance) {
    userCreditBalanceBatch.add(userCreditBalance);
  }

  public List<UserCreditBalance> getUserCreditBalanceBatch() {
    // Returns the live list, starting empty, so changes made by callers change this object.
    return userCreditBalanceBatch;
  }
}
