/*
 * Holds the player's options, read from the settings preferences with a default for each missing
 * key when constructed and written back with save, which flushes them. Enums are stored by name
 * and read with valueOf, so renaming a constant makes a saved value throw IllegalArgumentException
 * on load.
 */
package scramble;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public boolean soundEnabled;

	public boolean musicEnabled;

	public boolean vibrateEnabled;

	public boolean showQuests;

	public DevicePower devicePower;

	public HudSize hudSize;

	public boolean quickChatButtons;

	public boolean joypad;

	public Settings() {
		Preferences prefs = C.getPreferences(Constants.SETTINGS);
		this.soundEnabled = prefs.getBoolean("soundEnabled", true);
		this.musicEnabled = prefs.getBoolean("musicEnabled", true);
		this.vibrateEnabled = prefs.getBoolean("vibrateEnabled", true);
		this.showQuests = prefs.getBoolean("showQuests", true);
		// Desktop defaults to HighEnd and other platforms to Standard; a saved value overrides
		// either.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			String devicePowerName = prefs.getString("devicePower", DevicePower.HighEnd.name());
			this.devicePower = DevicePower.valueOf(devicePowerName);
		} else {
			String devicePowerName = prefs.getString("devicePower", DevicePower.Standard.name());
			this.devicePower = DevicePower.valueOf(devicePowerName);
		}
		String name = prefs.getString("hudSize", HudSize.Medium.name());
		this.hudSize = HudSize.valueOf(name);

		this.quickChatButtons = prefs.getBoolean("quickChatButtons", false);
		this.joypad = prefs.getBoolean("joypad", true);
	}

	public void save() {
		Preferences prefs = C.getPreferences(Constants.SETTINGS);
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("musicEnabled", musicEnabled);
		prefs.putBoolean("vibrateEnabled", vibrateEnabled);
		prefs.putBoolean("showQuests", showQuests);
		prefs.putString("devicePower", devicePower.name());
		prefs.putBoolean("quickChatButtons", quickChatButtons);
		prefs.putBoolean("joypad", joypad);
		prefs.putString("hudSize", hudSize.name());
		// Without flush the puts are not guaranteed to be persisted.
		prefs.flush();
	}

	public enum DevicePower {
		LowEnd, Standard, HighEnd
	}

	public enum HudSize {
		/**
		 * Each size carries a multiplier relative to Medium at 1.0, e.g. Large is 1.3 times and
		 * Small 0.8 times.
		 */
		Small(0.8f), Medium(1.0f), Large(1.3f);
		public float scale;

		HudSize(float s) {
			this.scale = s;
		}
	}
}
