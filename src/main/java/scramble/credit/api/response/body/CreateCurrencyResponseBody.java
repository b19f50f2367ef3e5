/*
 * Data holder for a created currency: its key, name, type, conversion rate and the starting
 * balance given to users. Each field has a plain getter and setter.
 */
package scramble.credit.api.response.body;

import scramble.credit.constants.CreditEnums;

public class CreateCurrencyResponseBody {
  private String currencyKey;
  private String name;
  private CreditEnums.CurrencyType type;
  private float conversionRate;
  /**
   * A long, matching the long balances in the other response bodies.
   */
  private long initialBalance;

  public String getCurrencyKey() {
    return this.currencyKey;
  }

  public void setCurrencyKey(String currencyKey) {
    this.currencyKey = currencyKey;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public CreditEnums.CurrencyType getType() { return this.type; }

  public void setType(CreditEnums.CurrencyType type) {this.type = type; }

  public float getConversionRate() {
    return this.conversionRate;
  }

  public void setConversionRate(float conversionRate) {
    this.conversionRate = conversionRate;
  }

  public long getInitialBalance() {
    return this.initialBalance;
  }

  public void setInitialBalance(long initialBalance) {
    this.initialBalance = initialBalance;
  }
}
