/*
 * Shared HUD sizes and timings; the double-tap window is in milliseconds, 300 by default.
 */
package scramble.game.hud;

public interface HudConstants
{
    public static final float Spacing = 5;
    public static final float Button = 100;
    public static final float SmallButton = 85;
    public static final float LargeButton = 125;

    public static final float AnimationTime = 0.1f;

    public static final long DOUBLE_TAP_IN_MS = 300;
}
