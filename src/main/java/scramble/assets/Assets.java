/*
 * Holds the app's shared asset sets in static fields. create loads the components from Main.xml in
 * C.directory first, because HudAssets is built from them, and then the fonts; any failure becomes
 * a DeviceException. dispose releases and clears hud, font and main when they are set.
 */
package scramble.assets;

import scramble.C;
import scramble.exception.DeviceException;

public class Assets {

	public static MainAssets main;

	public static ComponentManager components;
	
	public static FontAssets font;

	public static HudAssets hud;

	public static void create() {
		try {
			components = new ComponentManager();
			components.load(C.directory, "Main.xml");

			font = new FontAssets();
			hud = new HudAssets(components);

		} catch (Throwable ex) {
			ex.printStackTrace();
			throw new DeviceException("Unable to load assets. Please try reinstalling.", ex);
		}
	}

	public static void dispose() {
		if (hud != null) {
			hud.dispose();
			hud = null;
		}
		if (font != null) {
			font.dispose();
			font = null;
		}
		if (main != null) {
			main.dispose();
			main = null;
		}
	}
}
