/*
 * Stand-in for the Play billing helper's purchase (the helper sources are not served).
 */
package com.android.vending.billing.util;

public class Purchase {

	private final String sku;
	private final String developerPayload;
	private final String token;
	private final int purchaseState;

	/**
	 * Takes fields directly; the billing helper's Purchase parses them from purchase JSON.
	 */
	public Purchase(String sku, String developerPayload, String token, int purchaseState) {
		this.sku = sku;
		this.developerPayload = developerPayload;
		this.token = token;
		this.purchaseState = purchaseState;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	@Override
	public String toString() {
		return "Purchase(sku:" + sku + ", token:" + token + ", state:" + purchaseState + ")";
	}
}
