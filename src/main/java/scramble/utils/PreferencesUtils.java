/*
 * Opens libGDX preference stores whose names share a prefix. setPrefix has to run first, or string
 * concatenation makes each name begin with "null.".
 */
package scramble.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesUtils {
	
	private static String prefix = null;
	
	public static void setPrefix(String prfx) {
		prefix = prfx;
	}
	
	public static Preferences getPreferences(String name) {
		return Gdx.app.getPreferences(prefix + "." + name);
	}

}
