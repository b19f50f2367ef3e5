/*
 * Unchecked exception type for an illegal in-app billing state, carrying only a message.
 */
package com.android.vending.billing.util;

public class IabIllegalStateException extends IllegalStateException {
	private static final long serialVersionUID = 1L;

	public IabIllegalStateException(String msg) {
		super(msg);
	}
}
