/*
 * Stand-in for the Play billing helper's product details (the helper sources are not served).
 */
package com.android.vending.billing.util;

public class SkuDetails {

	private final String sku;
	private final String price;

	public SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
