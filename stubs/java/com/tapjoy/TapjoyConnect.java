/*
 * Stand-in for the Tapjoy offer-wall SDK (no registry serves it): only the members the game
 * calls. Showing the offer wall records the user and currency it was shown for.
 */
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TapjoyConnect {

	private static TapjoyConnect instance;
	/** Each offer wall shown, as "userId:currencyId". */
	public final List<String> offersShown = new ArrayList<String>();
	private String userId;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setUserID(String userId) {
		this.userId = userId;
	}

	public void showOffersWithCurrencyID(String currencyId, boolean enableCurrencySelector) {
		offersShown.add(userId + ":" + currencyId);
	}
}
