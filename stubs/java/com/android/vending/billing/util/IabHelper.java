/*
 * Stand-in for the Play billing helper and the store behind it (the helper sources and the store
 * are not served). The store lists the products in catalog with their prices and answers every
 * purchase unpaid: the purchase flow ends in the failure purchaseFailure (the user cancelled,
 * as no payment can be made). Only test code sets paid; then a purchase succeeds, is owned and
 * shows in the inventory until it is consumed. Listeners run on the main thread, as the real
 * helper's do.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	/** Products the store sells, by product id, with their prices. */
	public static final Map<String, String> catalog = new HashMap<String, String>();
	/** The answer of setup and of the inventory query: 0 when the store is reachable. */
	public static int setupResponse = BILLING_RESPONSE_RESULT_OK;
	public static int inventoryResponse = BILLING_RESPONSE_RESULT_OK;
	/** How an unpaid purchase ends. */
	public static int purchaseFailure = IABHELPER_USER_CANCELLED;
	/** False: nothing can be paid. Only tests set it. */
	public static boolean paid = false;
	/** Purchases the user owns and has not consumed yet, by product id. */
	public static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	private final Handler mainThread = new Handler(Looper.getMainLooper());
	private boolean disposed;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mainThread.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(setupResponse, "Setup"));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		checkNotDisposed();
		final Inventory inventory = new Inventory();
		for (String sku : moreSkus) {
			if (querySkuDetails && catalog.containsKey(sku)) {
				inventory.addSkuDetails(new SkuDetails(sku, catalog.get(sku)));
			}
		}
		for (Purchase purchase : owned.values()) {
			inventory.addPurchase(purchase);
		}
		mainThread.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(inventoryResponse, "Inventory"), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		checkNotDisposed();
		if (!paid || !catalog.containsKey(sku)) {
			listener.onIabPurchaseFinished(new IabResult(purchaseFailure, "Purchase not paid"), null);
			return;
		}
		Purchase purchase = new Purchase(sku, extraData, UUID.randomUUID().toString(), 0);
		owned.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchased"), purchase);
	}

	/** The stand-in's purchase flow needs no activity result. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
		checkNotDisposed();
		final List<IabResult> results = new ArrayList<IabResult>();
		for (Purchase purchase : purchases) {
			boolean consumed = owned.remove(purchase.getSku()) != null;
			results.add(new IabResult(consumed ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ERROR, "Consume"));
		}
		mainThread.post(new Runnable() {
			public void run() {
				listener.onConsumeMultiFinished(purchases, results);
			}
		});
	}

	public void dispose() {
		checkNotDisposed();
		disposed = true;
	}

	private void checkNotDisposed() {
		if (disposed) {
			throw new IabIllegalStateException("IabHelper was disposed of.");
		}
	}
}
