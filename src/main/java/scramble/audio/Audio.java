/*
 * Loads, caches and plays game audio: short UI sounds, plus background music that crossfades from
 * one track to the next. playMusic and stopMusic only record a request in nextMusic and
 * musicChanged, and the switch happens on the next update call. That call moves the current track
 * to the fading slot and starts the new one at zero volume, then raises one and lowers the other
 * by dt*FADE_SPEED each frame. update also refreshes currentTime, which SoundHolder reads to space
 * out repeated sounds.
 */
package scramble.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

import scramble.C;
import scramble.assets.Assets;
import scramble.utils.Log;

public class Audio implements Disposable {

	/**
	 * While true, SoundHolder.play plays nothing, but playAlways still plays.
	 */
	public boolean recording;

	/**
	 * Wall-clock milliseconds, refreshed only at the start of each update call.
	 */
	public long currentTime = System.currentTimeMillis();

	private SoundHolder clickSound;

	private SoundHolder denySound;

	private final HashMap<String, Sound> loadedSounds = new HashMap<String, Sound>();

	private final HashMap<String, Music> loadedMusics = new HashMap<String, Music>();

	private MusicHolder currentMusic;

	private MusicHolder fadingMusic;

	private MusicHolder nextMusic;

	private boolean musicChanged;

	/**
	 * Fade progress per second of dt: at 1, a full fade in or out takes one second.
	 */
	static final float FADE_SPEED = 1f;

	static final float SOUND_VOLUME = 0.7f;

	/**
	 * Music volume is fadeTime times this, so a finished fade-in plays at 0.45.
	 */
	static final float MUSIC_VOLUME = 0.45f;

	/**
	 * MathUtils.random(n) is inclusive of n, so length-1 yields a valid index into songs.
	 */
	public void playMusic(final boolean loop, final String... songs) {
		if (C.settings.musicEnabled) {
			String songName = songs[MathUtils.random(songs.length - 1)];
			nextMusic = Assets.components.get("Musics/" + songName);
			// A request for the track that is already playing, with its fade begun, is dropped so
			// the song does not restart.
			if (nextMusic == currentMusic && currentMusic.fadeTime > 0)
				nextMusic = null;
			else {
				musicChanged = true;
				nextMusic.loop = loop;
			}
		}
	}

	/**
	 * A fade-out stop sets musicChanged while nextMusic is null, so the next update moves the
	 * current track to the fading slot and fades it out.
	 */
	public void stopMusic(final boolean immediately) {
		if (immediately) {
			if (currentMusic != null) {
				currentMusic.stop();
				currentMusic = null;
			}
			if (fadingMusic != null) {
				fadingMusic.stop();
				fadingMusic = null;
			}

		} else {
			musicChanged = true;
		}

		nextMusic = null;
	}

	/**
	 * Each filename is loaded from C.directory once and the instance is shared, so only dispose
	 * may dispose it.
	 */
	public Sound newSound(final String filename) {
		Sound sound = loadedSounds.get(filename);
		if (sound == null) {
			sound = Gdx.audio.newSound(C.directory.child(filename));
			loadedSounds.put(filename, sound);
		}
		return sound;
	}

	public Music newMusic(final String filename) {
		Music music;
		try {
			music = loadedMusics.get(filename);
			if (music == null) {
				music = Gdx.audio.newMusic(C.directory.child(filename));
				loadedMusics.put(filename, music);
			}
		} catch (IllegalStateException e) {
			// Loading failed, so music stays off from here on and null is returned, which
			// MusicHolder.play treats as nothing to play.
			C.settings.musicEnabled = false;
			music = null;
		}
		return music;
	}

	public void update(final float dt) {
		currentTime = System.currentTimeMillis();
		if (C.settings.musicEnabled) {
			try {
				if (musicChanged) {
					musicChanged = false;
					// The track still fading is stopped before its slot is overwritten, so no
					// track is left playing without a reference.
					if (fadingMusic != null)
						fadingMusic.stop();
					fadingMusic = currentMusic;

					currentMusic = nextMusic;
					if (currentMusic != null) {
						currentMusic.play();
						// Starting from 0, the ramp below sets the volume in the same frame: dt
						// 0.016 gives 0.016*0.45, about 0.007.
						currentMusic.fadeTime = 0;
					}

					nextMusic = null;
				}

				if (currentMusic != null && currentMusic.fadeTime < 1.0f) {
					currentMusic.fadeTime += dt * FADE_SPEED;
					if (currentMusic.fadeTime > 1.0f)
						currentMusic.fadeTime = 1.0f;
					currentMusic.music.setVolume(currentMusic.fadeTime * MUSIC_VOLUME);
				}

				if (fadingMusic != null && fadingMusic.fadeTime > 0) {
					fadingMusic.fadeTime -= dt * FADE_SPEED;
					if (fadingMusic.fadeTime <= 0) {
						fadingMusic.fadeTime = 0;
						fadingMusic.stop();
						fadingMusic = null;
					} else
						fadingMusic.music.setVolume(fadingMusic.fadeTime * MUSIC_VOLUME);
				}
			} catch (Throwable e) {
				Log.e("Audio.update() error", e);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void dispose() {
		// Music is stopped first so the holders drop their references before the cached instances
		// are disposed.
		stopMusic(true);
		for (Music music : loadedMusics.values())
			music.dispose();
		loadedMusics.clear();
		for (Sound sound : loadedSounds.values())
			sound.dispose();
		loadedSounds.clear();
		if (Log.verbose)
			Log.v("Disposed audio");
	}

	public void deny() {
		if (denySound == null)
			denySound = Assets.components.get("Sounds/Denied1");
		denySound.play();
	}

	/**
	 * Only the current track is paused; a track that is still fading out keeps playing.
	 */
	public void pauseMusic() {
		if (currentMusic != null)
			currentMusic.pause();
	}

	public void resumeMusic() {
		if (currentMusic != null)
			currentMusic.resume();
	}

	public void click() {
		if (clickSound == null)
			clickSound = Assets.components.get("Sounds/Click2");
		clickSound.play();
	}
}
