/*
 * Holds a fixed catalog of currency packs: coin packs for game currency and gem packs for premium
 * currency. They sit in two static arrays that are shared by all instances. The getters hand out
 * those arrays and the two free packs. findByProductId matches a store product id by scanning the
 * game-currency packs first and then the premium ones.
 */
package com.garvatix.scramble.android.iab;

import scramble.api.currency.CurrencyPackManager;
import scramble.api.currency.PackType;
import scramble.credit.constants.CreditEnums;

public class AndroidCurrencyPackManager implements CurrencyPackManager {

	/**
	 * Game-currency packs use ids 100 to 105 and premium packs use 1 to 5, so the numeric ids
	 * never overlap between the two arrays.
	 */
	private static PackType FreeCoins = 		new PackType(100, 0, 	 "coin.free.v0", CreditEnums.CurrencyType.GameCurrency, PackType.Category.FreePack);
	private static PackType AdFree = 			new PackType(101, 0, 	 "adfree.v0", CreditEnums.CurrencyType.GameCurrency, PackType.Category.AdFree);
	private static PackType PileOfCoins = 		new PackType(102, 30, 	 "coin.pile.v0", CreditEnums.CurrencyType.GameCurrency, PackType.Category.Regular);
	private static PackType BagOfCoins = 		new PackType(103, 90, 	 "coin.bag.v0", CreditEnums.CurrencyType.GameCurrency, PackType.Category.Regular);
	private static PackType SackOfCoins = 		new PackType(104, 330, 	 "coin.sack.v0", CreditEnums.CurrencyType.GameCurrency, PackType.Category.Regular);
	private static PackType BoxOfCoins = 		new PackType(105, 700, 	 "coin.box.v0", CreditEnums.CurrencyType.GameCurrency, PackType.Category.Regular);
	
	private static PackType FreeGems = 			new PackType(1, 0, 	 	 "gem.free.v0", CreditEnums.CurrencyType.PremiumCurrency, PackType.Category.FreePack);
	private static PackType PileOfGems = 		new PackType(2, 10, 	 "gem.pile.v0", CreditEnums.CurrencyType.PremiumCurrency, PackType.Category.Regular);
	private static PackType BagOfGems = 		new PackType(3, 55, 	 "gem.bag.v0", CreditEnums.CurrencyType.PremiumCurrency, PackType.Category.Regular);
	private static PackType SackOfGems = 		new PackType(4, 110,  	 "gem.sack.v0", CreditEnums.CurrencyType.PremiumCurrency, PackType.Category.Regular);
	private static PackType BoxOfGems = 		new PackType(5,  550, 	 "gem.box.v0", CreditEnums.CurrencyType.PremiumCurrency, PackType.Category.Regular);

	/**
	 * Callers receive the packs in this order. AdFree is listed here with the coin packs even
	 * though its category differs.
	 */
	private static PackType[] gameCurrencyPacks = new PackType[]{
			FreeCoins,
			AdFree,
			PileOfCoins,
			BagOfCoins,
			SackOfCoins,
			BoxOfCoins,
	};

	private static PackType[] premiumCurrencyPacks = new PackType[]{
			FreeGems,
			PileOfGems,
			BagOfGems,
			SackOfGems,
			BoxOfGems,
	};


	/**
	 * Every field is static, so each instance sees the same catalog.
	 */
	public AndroidCurrencyPackManager(){

	}

	/**
	 * Returns the static array itself, not a copy, so a change made through it affects every
	 * caller.
	 */
	public PackType[] getGameCurrencyPacks(){
		return gameCurrencyPacks;
	}

	public PackType[] getPremiumCurrencyPacks(){
		return premiumCurrencyPacks;
	}

	@Override
	public PackType getFreeGameCurrencyPack() {
		return FreeCoins;
	}

	@Override
	public PackType getFreePremiumCurrencyPack() {
		return FreeGems;
	}

	@Override
	public PackType findByProductId(String productId) {
		PackType pack = null;
		for (PackType p : gameCurrencyPacks) {
			if(productId.equals(p.productId)) {
				pack = p;
				break;
			}
		}

		if(pack == null) {
			for (PackType p : premiumCurrencyPacks) {
				if(productId.equals(p.productId)) {
					pack = p;
					break;
				}
			}
		}
		return pack;
	}
}
