/*
 * Fixed in-memory catalogue of purchasable currency packs, split into a game currency list and a
 * premium currency list. Each list begins with its free pack, which the free-pack getters return
 * directly, and findByProductId searches both lists by product id string.
 */
package scramble.mockup.manager;

import scramble.api.currency.CurrencyPackManager;
import scramble.api.currency.PackType;
import scramble.api.currency.PackType.Category;
import scramble.credit.constants.CreditEnums.CurrencyType;

public class MockupCurrencyPackManager implements CurrencyPackManager {

	private static PackType
			FreeCoins		= new PackType(100, 0,		"coin.free.v0",		CurrencyType.GameCurrency,	Category.FreePack),
			AdFree			= new PackType(101, 0,		"adfree.v0",		CurrencyType.GameCurrency,	Category.AdFree),
			PileOfCoins		= new PackType(102, 30,		"coin.pile.v0",		CurrencyType.GameCurrency,	Category.Regular),
			BagOfCoins		= new PackType(103, 90,		"coin.bag.v0",		CurrencyType.GameCurrency,	Category.Regular),
			SackOfCoins		= new PackType(104, 330,	"coin.sack.v0",		CurrencyType.GameCurrency,	Category.Regular),
			BoxOfCoins		= new PackType(105, 700,	"coin.box.v0",		CurrencyType.GameCurrency,	Category.Regular);

	private static PackType
			FreeGems		= new PackType(1, 0,		"gem.free.v0",		CurrencyType.PremiumCurrency, Category.FreePack),
			PileOfGems		= new PackType(2, 10,		"gem.pile.v0",		CurrencyType.PremiumCurrency, Category.Regular),
			BagOfGems		= new PackType(3, 55,		"gem.bag.v0",		CurrencyType.PremiumCurrency, Category.Regular),
			SackOfGems		= new PackType(4, 110,		"gem.sack.v0",		CurrencyType.PremiumCurrency, Category.Regular),
			BoxOfGems		= new PackType(5, 550,		"gem.box.v0",		CurrencyType.PremiumCurrency, Category.Regular);


	/**
	 * The getters return these static arrays themselves, not copies, so any element a caller
	 * replaces is seen by every later caller.
	 */
	private static PackType[]
			gameCurrencyPacks = new PackType[] { FreeCoins,AdFree,PileOfCoins,BagOfCoins,SackOfCoins,BoxOfCoins },
			premiumCurrencyPacks = new PackType[] { FreeGems,PileOfGems,BagOfGems,SackOfGems,BoxOfGems };


	@Override
	public PackType[] getGameCurrencyPacks() {
		return gameCurrencyPacks;
	}

	@Override
	public PackType[] getPremiumCurrencyPacks() {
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

	/**
	 * Linear search through the game packs, then the premium packs, returning the first pack whose
	 * productId equals the argument, or null if none does; a null argument throws
	 * NullPointerException at the first equals call.
	 */
	@Override
	public PackType findByProductId(String productId) {
		for(PackType pack : gameCurrencyPacks) {
			if (productId.equals(pack.productId))
				return pack;
		}

		for(PackType pack : premiumCurrencyPacks) {
			if (productId.equals(pack.productId))
				return pack;
		}

		return null;
	}
}
