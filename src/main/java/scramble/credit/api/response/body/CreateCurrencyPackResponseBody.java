/*
 * Data holder for a created currency pack: its key, the currency it grants, the store product id
 * and name, the credit amount, the credit source and whether it is active. Each field has a plain
 * getter and setter.
 */
package scramble.credit.api.response.body;

import scramble.credit.constants.CreditEnums;

public class CreateCurrencyPackResponseBody {
  private String currencyPackKey;
  private String currencyKey;
  private String productId;
  private String productName;
  /**
   * An int, while balances in the other bodies are long.
   */
  private int creditAmount;
  private CreditEnums.CreditSource creditSource;
  /**
   * Defaults to false, so a pack reads as inactive until setIsActivated(true) is called.
   */
  private boolean isActivated;

  public String getCurrencyPackKey() {
    return this.currencyPackKey;
  }

  public void setCurrencyPackKey(String currencyPackKey) {
    this.currencyPackKey = currencyPackKey;
  }

  public String getCurrencyKey() {
    return this.currencyKey;
  }

  public void setCurrencyKey(String currencyKey) {
    this.currencyKey = currencyKey;
  }

  public String getProductId() {
    return this.productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getProductName() {
    return this.productName;
  }

  public CreditEnums.CreditSource getCreditSource() { return this.creditSource; }

  public void setCreditSource(CreditEnums.CreditSource creditSource) { this.creditSource = creditSource; }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public int getCreditAmount() {
    return this.creditAmount;
  }

  public void setCreditAmount(int creditAmount) {
    this.creditAmount = creditAmount;
  }

  public boolean getIsActivated() {
    return this.isActivated;
  }

  public void setIsActivated(boolean isActivated) {
    this.isActivated = isActivated;
  }
}
