/*
 * Describes one currency pack as public mutable fields: its position, credit amount, store product
 * id, currency type, and whether it is a regular, free or ad-free pack.
 */
package scramble.api.currency;

import scramble.credit.constants.CreditEnums;

public class PackType {

	public int index;
	public int credits;
	public String productId;
	public CreditEnums.CurrencyType currencyType;
	public Category category;

	
	public PackType(int index, int credits, String productId, CreditEnums.CurrencyType currencyType, Category category) {
		this.index = index;
		this.credits = credits;
		this.productId = productId;
		this.currencyType = currencyType;
		this.category = category;
	}
	
	
	public enum Category {
		Regular,
		FreePack,
		AdFree
	}
}
