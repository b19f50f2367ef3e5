/*
 * Declares the per-skin build settings: the title, the credit server key and secret, the two
 * currency keys, the server environment, a public key delivered as four Base64 parts, and app ids
 * and keys for several external services.
 */
package com.garvatix.scramble.android.skin;

import com.garvatix.scramble.android.ServerEnvironment;

public interface SkinConfig {

	public String getTitle();
	
	public String getCreditServerGameKey();	//Api key
	public String getCreditServerGameSecret();	//Api secret key
	public String getGameCurrencyKey();	
	public String getPremiumCurrencyKey();
	public ServerEnvironment getServerEnvironment();

	/**
	 * The key comes back in four separate parts, numbered 1 to 4.
	 */
	public String getBase64EncodedPublicKeyPart1();
	public String getBase64EncodedPublicKeyPart2();
	public String getBase64EncodedPublicKeyPart3();
	public String getBase64EncodedPublicKeyPart4();
	
	public String getTapjoyAppId();
	public String getTapjoySecretKey();
	public String getGameCurrencyTapjoyId();
	public String getPremiumCurrencyTapjoyId();
	
	public String getChartboostAppId();
	public String getChartboostAppSignature();
	
	public String getAdColonyAppId();
	/**
	 * Returned as an array, so a skin can supply more than one zone id.
	 */
	public String[] getAdColonyZoneIds();
	
	public String getVungleAppId();
	
	public String getApsalarApiKey();
	public String getApsalarSecret();
	
	public String getFlurryAppId();
}
