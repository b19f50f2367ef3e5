/*
 * Wraps one music track named by an asset entry's src attribute. play gets the Music through
 * Audio's cache on first use, and stop drops that reference. Audio sets loop and drives fadeTime.
 */
package scramble.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.XmlReader;

import scramble.C;
import scramble.assets.Component;
import scramble.assets.ComponentManager;

public class MusicHolder implements Component {

	public Music music;

	public String src;

	public boolean loop;

	/**
	 * Fade level from 0 to 1, set by Audio.update.
	 */
	public float fadeTime;

	@Override
	public void loadProperties(final ComponentManager components, final XmlReader.Element category,
			final XmlReader.Element element, final String id) {
		src = element.getAttribute("src");
	}

	public void play() {
		if (music == null) {
			music = C.audio.newMusic(src);
			if (music == null)
				return;
		}
		music.play();
		music.setLooping(loop);
	}

	/**
	 * An IllegalStateException from the backend is ignored, and the reference is cleared either
	 * way.
	 */
	public void stop() {
		if (music != null) {
			try {
				music.stop();
			} catch (IllegalStateException e) {
			}
			music = null;
		}
	}

	@Override
	public String toString() {
		return "[Music] " + src + " " + music;
	}

	public void pause() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	public void resume() {
		if (music != null && !music.isPlaying())
			music.play();
	}
}
