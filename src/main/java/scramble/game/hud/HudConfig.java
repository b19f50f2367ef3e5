/*
 * Global switches for optional HUD content, both off by default.
 */
package scramble.game.hud;

public class HudConfig
{
    public static boolean showPurchaseSuggestion = false;
    public static boolean showOptionalShopTabs = false;
}
