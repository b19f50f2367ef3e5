/*
 * Implements SkinConfig with fixed string constants for each setting and selects the ProductionGW
 * server environment. Every method returns a literal, and no method reads state.
 */
package com.garvatix.scramble.android.skin;

import com.garvatix.scramble.android.ServerEnvironment;

public class SkinConfigGW implements SkinConfig {

	public String getTitle(){
		return "Guess Word";
	}

	public String getCreditServerGameKey() {
		return "YOUR_CREDIT_SERVER_GAME_KEY";
	}

	public String getCreditServerGameSecret() {
		return "YOUR_CREDIT_SERVER_GAME_SECRET";
	}

	public String getGameCurrencyKey() {
		return "YOUR_GAME_CURRENCY_KEY";
	}

	public String getPremiumCurrencyKey() {
		return "YOUR_PREMIUM_CURRENCY_KEY";
	}
	
	public ServerEnvironment getServerEnvironment(){
		// This choice determines which ServerEnvironment constant the skin reports.
		return ServerEnvironment.ProductionGW;
	}

	@Override
	public String getBase64EncodedPublicKeyPart1() {
		return "YOUR_BASE64_PUBLIC_KEY_PART_1";
	}

	@Override
	public String getBase64EncodedPublicKeyPart2() {
		return "YOUR_BASE64_PUBLIC_KEY_PART_2";
	}

	@Override
	public String getBase64EncodedPublicKeyPart3() {
		return "YOUR_BASE64_PUBLIC_KEY_PART_3";
	}

	@Override
	public String getBase64EncodedPublicKeyPart4() {
		return "YOUR_BASE64_PUBLIC_KEY_PART_4";
	}

	public String getTapjoyAppId() {
		return "YOUR_TAPJOY_APP_ID";
	}

	public String getTapjoySecretKey() {
		return "YOUR_TAPJOY_SECRET_KEY";
	}

	public String getGameCurrencyTapjoyId(){
		return "YOUR_TAPJOY_APP_ID";
	}
	
	public String getPremiumCurrencyTapjoyId(){
		return "";
	}

	public String getChartboostAppId() {
		return "YOUR_CHARTBOOST_APP_ID";
	}

	public String getChartboostAppSignature() {
		return "YOUR_CHARTBOOST_APP_SIGNATURE";
	}

	public String getAdColonyAppId() {
		return "YOUR_ADCOLONY_APP_ID";
	}

	/**
	 * A new array is built on each call, so a caller that changes it does not affect later calls.
	 */
	public String[] getAdColonyZoneIds() {
		return new String[]{
				"YOUR_ADCOLONY_ZONE_ID",
		};
	}

	public String getVungleAppId() {
		return "";
	}

	public String getApsalarApiKey() {
		return "YOUR_APSALAR_API_KEY";
	}

	public String getApsalarSecret() {
		return "YOUR_APSALAR_SECRET";
	}

	public String getFlurryAppId() {
		return "YOUR_FLURRY_APP_ID";
	}
}
