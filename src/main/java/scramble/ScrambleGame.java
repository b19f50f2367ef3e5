/*
 * Starts the game on libGDX: the constructor stores the launch options in C and points
 * ClientAPIProxy and PreferencesUtils at the hosts and tag before libGDX calls create. create sets
 * up logging, measures the screen and the maximum texture size, reports them to analytics, picks
 * the data directory from the storage type and only then opens the SplashScreen. render does
 * nothing until create has finished, then draws the current screen, advances audio and hands any
 * throwable to the app's error callback.
 */
package scramble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

import java.io.IOException;
import java.nio.IntBuffer;

import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.api.client.ClientAPIProxy;
import scramble.exception.DeviceException;
import scramble.g2d.Resolution;
import scramble.g2d.UIControl;
import scramble.screen.SplashScreen;
import scramble.utils.GdxLogHandler;
import scramble.utils.Log;
import scramble.utils.PreferencesUtils;
import scramble.utils.file.FileUtils;

public class ScrambleGame extends Game {
	/**
	 * Stays false when storage setup fails, because create returns before setting it, so render
	 * then skips every frame.
	 */
	private boolean initialized;

	private final String baseDir;

	private StorageType storageType;

	private String socialHostUrl;

	private String creditHostUrl;

	public ScrambleGame(String gameTag, String baseDir, StorageType storageType, String socialHostUrl,
			String creditHostUrl, boolean debug, AppEvents events) {
		C.gameTag = gameTag;
		this.baseDir = baseDir;
		this.storageType = storageType;
		this.socialHostUrl = socialHostUrl;
		this.creditHostUrl = creditHostUrl;
		C.debug = debug;
		C.appEvents = events;

		ClientAPIProxy.setSocialHostUrl(socialHostUrl);
		ClientAPIProxy.setCreditHostUrl(creditHostUrl);
		PreferencesUtils.setPrefix(C.gameTag);
	}

	@Override
	public void create() {
		Log.init("Fabrica", new GdxLogHandler(), C.debug);

		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		// Scale is fixed at 1, so a 1920x1080 screen yields Resolution(1920, 1080, 1).
		float scale = 1;
		float ppiX = Gdx.graphics.getPpiX(), ppiY = Gdx.graphics.getPpiY();
		IntBuffer buff = BufferUtils.newIntBuffer(16);
		// Only the first int is read back, the texture size limit in pixels.
		Gdx.gl20.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buff);
		int maxTex = buff.get();
		// Arguments after the criticality alternate name and value, giving both a combined
		// "1920x1080" string and the separate numbers.
		AnalyticsManager.event("ScreenResolution", Criticality.HIGH, "resolution", String.format("%dx%d", width, height),
				"screenWidth", width, "screenHeight", height, "ppiX", ppiX, "ppiY", ppiY, "maxTex", maxTex);
		C.resolution = new Resolution(width, height, scale);
		Log.i("Resolution is " + width + "x" + height + " scl:" + C.resolution.scale);

		if (Log.verbose) {
			Log.v("Social Host " + socialHostUrl);
			Log.v("Credit Host " + creditHostUrl);
		}

		UIControl.resolution = C.resolution;

		// Setup file access
		try {
			// Absolute uses baseDir as given; Local uses stored files when available and otherwise
			// falls back to the internal directory; Internal, or a null type, ends in the internal
			// directory.
			if (storageType == StorageType.Absolute) {
				C.directory = Gdx.files.absolute(baseDir);
			} else if (storageType == StorageType.Local) {
				if (FileUtils.isStoredFilesAvailable(baseDir)) {
					C.directory = FileUtils.getStorageFile(baseDir);
				} else {
					if (Log.verbose) {
						Log.e("Warning: Local storage not available!");
					}
					C.directory = Gdx.files.internal(baseDir);
				}
			} else {
				C.directory = Gdx.files.internal(baseDir);
			}

			if (Log.verbose) {
				Log.v("Base Directory: (" + storageType + ") " + C.directory);
			}
		} catch (IOException ex) {
			C.appEvents.onDeviceError(new DeviceException("Unable to access the device storage"));
			AnalyticsManager.event("App.DeviceException", Criticality.CRITICAL);
			return;
		}

		setScreen(new SplashScreen());

		initialized = true;
	}

	@Override
	public void render() {
		if (initialized) {
			try {
				super.render();
				if (C.audio != null) {
					C.audio.update(Gdx.graphics.getDeltaTime());
				}
			} catch (Throwable t) {
				Log.e("Unhandled exception", t);
				C.appEvents.onUnhandledError(t);
			}
		}
	}

	public enum StorageType {
		Absolute, Local, Internal
	}
}
