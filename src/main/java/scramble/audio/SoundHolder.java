/*
 * Plays one sound effect set up by an asset entry (src, length, volume, range). play limits
 * repeats: within length ms of the last start, measured against Audio.currentTime, it only changes
 * the volume of the last instance. playAlways skips both that limit and the recording check. The
 * Sound is loaded lazily from Audio's shared cache.
 */
package scramble.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.XmlReader;

import scramble.C;
import scramble.assets.Component;
import scramble.assets.ComponentManager;

public class SoundHolder implements Component, Disposable {

	private Sound soundSource;

	/**
	 * Volatile because the first play writes it from a separate thread.
	 */
	private volatile long soundId;

	private String filename;

	/**
	 * Minimum gap in ms between starts through play: with 100, a call 60 ms after a start only
	 * sets the volume.
	 */
	private long length = 100;

	public long lastPlayedTime;

	public float baseVolume;

	public float range;

	public void play(final float volume) {
		if (C.settings.soundEnabled && !C.audio.recording) {
			if (C.audio.currentTime - lastPlayedTime > length)
				playAlways(volume);
			else if (soundSource != null)
				soundSource.setVolume(soundId, Audio.SOUND_VOLUME * volume);
		}
	}

	public void play() {
		play(baseVolume);
	}

	public void playAlways() {
		playAlways(baseVolume);
	}

	public void playAlways(final float volume) {
		if (C.settings.soundEnabled) {
			lastPlayedTime = C.audio.currentTime;
			if (soundSource == null) {
				// The first play starts the sound on a new thread after a 150 ms sleep, so the
				// calling thread does not wait.
				final Sound sound = soundSource = C.audio.newSound(filename);
				// give the freshly loaded sound a moment before the first play
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(150);
						} catch (InterruptedException e) {
						}
						soundId = sound.play(Audio.SOUND_VOLUME * volume);
					}
				}.start();
			} else
				soundId = soundSource.play(Audio.SOUND_VOLUME * volume);
		}
	}

	public void stop() {
		// Resetting the time lets the next play start at once.
		lastPlayedTime = 0;
		if (soundSource != null)
			soundSource.stop();
	}

	@Override
	public void dispose() {
		if (soundSource != null) {
			lastPlayedTime = 0;
			soundSource.stop();
			// The sound is shared through Audio's cache, which disposes it.
			soundSource = null;
		}
	}

	@Override
	public void loadProperties(final ComponentManager components, final XmlReader.Element category,
			final XmlReader.Element element, final String id) {
		filename = element.getAttribute("src");
		// If an attribute is missing, the defaults are a 100 ms gap, volume 1.0 and range 15.
		length = element.getIntAttribute("length", 100);
		baseVolume = element.getFloatAttribute("volume", 1.0f);
		range = element.getFloatAttribute("range", 15.0f);
	}
}
