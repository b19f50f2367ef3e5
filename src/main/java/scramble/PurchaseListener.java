/*
 * Callback that receives a product string through its single method.
 */
package scramble;

public interface PurchaseListener {
	void onPurchased(String product);
}
