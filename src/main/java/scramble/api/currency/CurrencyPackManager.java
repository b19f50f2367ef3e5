/*
 * Looks up currency packs by product id and lists the game, premium and free packs.
 */
package scramble.api.currency;

public interface CurrencyPackManager {

	public PackType findByProductId(String productId);
	
	public PackType[] getGameCurrencyPacks();
	
	public PackType[] getPremiumCurrencyPacks();
	
    public PackType getFreeGameCurrencyPack();

    public PackType getFreePremiumCurrencyPack();
}
