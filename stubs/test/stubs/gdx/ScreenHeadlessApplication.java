/*
 * Stand-in for a desktop window in headless tests: libGDX's headless backend with a screen of the
 * given size, the GL20 that draws nothing and an input that keeps its processor, all in place
 * before the game's create() runs.
 */
package stubs.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

public class ScreenHeadlessApplication extends HeadlessApplication {

	/** Set before the main loop starts, which the constructor of the parent already does. */
	private static int width;
	private static int height;

	public ScreenHeadlessApplication(ApplicationListener listener, int width, int height, String preferencesDirectory) {
		super(listener, configuration(width, height, preferencesDirectory));
	}

	private static HeadlessApplicationConfiguration configuration(int screenWidth, int screenHeight, String preferencesDirectory) {
		width = screenWidth;
		height = screenHeight;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = preferencesDirectory;
		return config;
	}

	@Override
	protected void mainLoop() {
		Gdx.gl = Gdx.gl20 = NoDrawGL20.create();
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return width;
			}

			@Override
			public int getHeight() {
				return height;
			}

			@Override
			public int getBackBufferWidth() {
				return width;
			}

			@Override
			public int getBackBufferHeight() {
				return height;
			}

			@Override
			public float getDeltaTime() {
				return graphics.getDeltaTime();
			}

			@Override
			public long getFrameId() {
				return graphics.getFrameId();
			}

			@Override
			public GL20 getGL20() {
				return Gdx.gl20;
			}
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor inputProcessor) {
				processor = inputProcessor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		super.mainLoop();
	}
}
