/*
 * Shows a fading background and logo, then loads settings, translations, assets and audio on the
 * render thread. Meanwhile a background thread waits on a semaphore and then starts the server
 * handshake. The handshake runs on its own thread and posts attemptToStartGame back to the render
 * thread through Gdx.app.postRunnable. On SUCCESS that method pushes MainScreen, and on
 * WAIT_FOR_SERVER_UPDATE, NEED_TO_UPDATE_CLIENT or ERROR it shows a prompt label and button. The
 * button either asks for a client update or removes the prompt and retries the handshake. Without
 * OpenGL 2.0, or if an IllegalStateException is thrown while creating the stage or textures, a
 * DeviceException goes to C.appEvents instead.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.Locale;
import java.util.concurrent.Semaphore;

import scramble.C;
import scramble.Settings;
import scramble.assets.Assets;
import scramble.audio.Audio;
import scramble.exception.DeviceException;
import scramble.g2d.UIButton;
import scramble.game.GameContext;
import scramble.game.effect.ClickUIEffect;
import scramble.i18n.Translate;
import scramble.session.SessionManager;
import scramble.utils.Log;

/**
 * Splash screen that loads the game and performs the server handshake.
 */
public class SplashScreen implements Screen {
	/**
	 * Set on the first rendered frame so loadGame runs only once per screen instance.
	 */
	boolean loading;
	/**
	 * True while loadGame is loading; the handshake-starter thread checks it to decide whether to
	 * wait on the semaphore.
	 */
	boolean loadingAssets;
	/**
	 * Starts at 0.5, and render adds delta * 2, so at 60 fps the fade reaches 1 after 15 frames
	 * (0.5 + 15 * 2/60).
	 */
	private float alpha = 0.5f;
	/**
	 * Has zero permits, so acquire blocks until loadGame's finally block releases one.
	 */
	Semaphore loadingSemaphore = new Semaphore(0);

	/**
	 * CONNECTING makes attemptToStartGame show nothing and makes the retry listener ignore taps,
	 * which blocks a second retry while one is running.
	 */
	private SessionManager.HandshakeStatus handshakeStatus = SessionManager.HandshakeStatus.CONNECTING;
	
	protected boolean completed;
	
	private Stage stage;
	private Texture backgroundTexture;
	private Image background;
	private Texture logoTexture;
	private Image logo;
	/**
	 * Create the intro screen
	 */
	public SplashScreen() {
		Log.i("Splash screen loading started.");
		this.completed = false;

		if (Gdx.gl20 == null) {
			C.appEvents.onDeviceError(new DeviceException("Sorry, this game requires OpenGL 2.0."));
		} else {
			try {
				stage = new Stage();
				backgroundTexture = new Texture(C.getTextureFile("Background.jpg"));
				backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				background = new Image(backgroundTexture);
				background.setColor(1f, 1f, 1f, 1f);
				background.setSize(stage.getWidth(), stage.getHeight());
				background.setPosition(0, 0);
				stage.addActor(background);
				
				logoTexture = new Texture(C.getTextureFile("Splash.png"));
				logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				logo = new Image(logoTexture);
				logo.setColor(1f, 1f, 1f, 0f);
				
				float logoOrigWidth = logo.getWidth();
				float logoOrigHeight = logo.getHeight();
				// Scales the logo to 70% of the stage width and keeps its aspect ratio: a 500-wide
				// logo on a 1000-wide stage gets factor 1.4 and becomes 700 wide.
				float logoScalingFactor = stage.getWidth() * 0.7f / logoOrigWidth;
				float scaledWidth = logoOrigWidth * logoScalingFactor;
				float scaledHeight = logoOrigHeight * logoScalingFactor;
				logo.setSize(scaledWidth, scaledHeight);
				// The logo is centred horizontally, but vertically the free space is divided by
				// 1.4 instead of 2, so it sits higher than centre: a 300-high logo on a 1000-high
				// stage gets y = 500 instead of 350.
				logo.setPosition((stage.getWidth() - scaledWidth)/2, (stage.getHeight() - scaledHeight) / 1.4f);
				stage.addActor(logo);
			} catch (IllegalStateException e) {
				C.appEvents.onDeviceError(new DeviceException("Sorry, your device is not supported."));
			}
		}
	}
		
	@Override
	public void render(float delta) {
		if (Gdx.gl20 != null) {
			GL20 gl = Gdx.gl20;
			gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

			Gdx.gl.glClearColor(0, 0, 0, 1f); //Verwendet RGBA werte (Rot Green Blue Alpha-Wert)
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

			// The stage is drawn before alpha is updated, so each new alpha value appears on the
			// next frame.
			stage.act(delta);
			stage.draw();

			// Fade in
			if (alpha<1) {
				alpha += delta*2;
				logo.setColor(1f,1f,1f,alpha);
				background.setColor(1f,1f,1f,alpha);
			}
			
			// Start loading the game
			if (!loading) {
				// loadGame runs synchronously inside this render call, so the render thread is
				// held until assets finish loading.
				loading = true;
				loadGame();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	// LOADING HERE
	///////////////////////////////////////////////////////////////////////////////////////

	private void loadGame() {
		// dispose previously loaded assets in case the splash screen is shown again
		Assets.dispose();

		loadingAssets = true;
		C.settings = new Settings();
		// Settings are recreated and the resolution is rescaled by the HUD size before any assets
		// are created.
		C.resolution.resize(C.settings.hudSize.scale);

		// handshake in the background at the same time as loading assets
		new Thread() {
			@Override
			public void run() {
				// wait till loading assets is finished
				if (loadingAssets) {  
					try {
						loadingSemaphore.acquire();
					} catch (InterruptedException e) {}
				}
				// handshake starts yet another thread, so this one ends right after the call.
				handshake();
			}
		}.start();

		try {
			// Translation is set up before Assets.create
			Translate translate = new Translate(Locale.ENGLISH, "en");
			translate.setDebug(C.debug);
			translate.loadFromFile(C.directory.child("translation.properties"));
			Translate.init(translate);

			Assets.create();
			C.audio = new Audio();

			// Every UIButton shares this touch effect.
			UIButton.globalTouchEffect = new ClickUIEffect();

			Log.i("Assets loaded.");

		} finally {
			// The permit is released before the flag is cleared, so a thread that saw the flag as
			// true still finds a permit.
			loadingSemaphore.release();
			loadingAssets = false;
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Hiding disposes everything and sets stage to null, so this instance cannot render again
		// afterwards.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Each resource is set to null after disposal, so a second dispose call does nothing.
		if (logoTexture != null) {
			logoTexture.dispose();
			logoTexture = null;
		}
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
			backgroundTexture = null;
		}
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	// NETWORK HERE
	///////////////////////////////////////////////////////////////////////////////////////

	private void attemptToStartGame() {
		if (handshakeStatus == SessionManager.HandshakeStatus.SUCCESS) {
			stage.draw();
			GameContext.pushScreen(new MainScreen());
		} else {
			// The stage takes input so the prompt button can receive taps.
			Gdx.input.setInputProcessor(stage);
			String errorMessage;
			String buttonText;
		
			if(handshakeStatus == SessionManager.HandshakeStatus.WAIT_FOR_SERVER_UPDATE) {
				errorMessage = Translate.translate("SplashScreen.WaitForServerUpdate");
				buttonText = Translate.translate("SplashScreen.Play");
			}
			else if(handshakeStatus == SessionManager.HandshakeStatus.NEED_TO_UPDATE_CLIENT) {
				errorMessage = Translate.translate("SplashScreen.UpdateClient");
				buttonText = Translate.translate("SplashScreen.Update");
			}
			else if(handshakeStatus == SessionManager.HandshakeStatus.ERROR) {
				errorMessage = Translate.translate("SplashScreen.CheckInternet");
				buttonText = Translate.translate("SplashScreen.Play");
			} else {
				// Any other status, such as CONNECTING, leaves the screen unchanged.
				return;
			}
			
			// Prompt button
			float promptButtonY = stage.getHeight() / 6;
			PromptButton promptButton = genPromptButton(buttonText, handshakeStatus);
			promptButton.setWidth(stage.getWidth() / 3);
			promptButton.setX(stage.getWidth() / 2 - promptButton.getWidth() / 2);
			promptButton.setY(promptButtonY);
			stage.addActor(promptButton);
			
			// Prompt
			float promptLabelY = stage.getHeight() / 12;
			PromptLabel promptLabel = genPromptLabel(errorMessage);
			promptLabel.setX(stage.getWidth() / 2 - promptLabel.getWidth() / 2);
			promptLabel.setY(promptLabelY);
			stage.addActor(promptLabel);
		}
	}

	private void handshake() {
		new Thread() {
			@Override
			public void run() {
				// The result is stored here on the background thread, and attemptToStartGame is
				// posted to the render thread because it changes the stage.
				handshakeStatus = C.sessionManager.handshake(); // can take a while
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						attemptToStartGame();
					}
				});
			}
		}.start();
	}

	private PromptButton genPromptButton(String text, SessionManager.HandshakeStatus status) {
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = Assets.font.normal.bitmapFont;
		textButtonStyle.up = Assets.hud.buttonDefaultUp;
		textButtonStyle.down = Assets.hud.buttonDefaultDown;

		return new PromptButton(text, textButtonStyle, status);
	}

	private PromptLabel genPromptLabel(CharSequence text) {
		Label.LabelStyle fontSmallStyle = new Label.LabelStyle(Assets.font.light2.bitmapFont, Color.WHITE);
		return new PromptLabel(text, fontSmallStyle);
	}

	private class PromptLabel extends Label {
		/**
		 * Holds the text separately and reapplies it in act every frame, so a call to updateText
		 * shows up on the next act.
		 */
		private String text;

		public PromptLabel(CharSequence text, LabelStyle style) {
			super(text, style);
			this.text = text.toString();
		}

		@Override
		public void act(float delta) {
			setText(text);
			super.act(delta);
		}

		public void updateText(String text) {
			this.text = text;
		}
	}

	private class PromptButton extends TextButton {
		public PromptButton(String text, TextButtonStyle style, final SessionManager.HandshakeStatus status) {
			super(text, style);

			// The client-update status gets a button that requests an update, and every other
			// status gets a retry button.
			if(status == SessionManager.HandshakeStatus.NEED_TO_UPDATE_CLIENT) {
				addListener(new ChangeListener() {
					@Override
					public void changed(ChangeEvent event, Actor actor) {
						C.appEvents.updateClient();
					}
				});
			} else {
				addListener(new ChangeListener() {
					@Override
					public void changed(ChangeEvent event, Actor actor) {
						// Because status is set to CONNECTING before retrying, taps made during a
						// running handshake are ignored.
						if (handshakeStatus != SessionManager.HandshakeStatus.CONNECTING)  {
							// The prompt goes while reconnecting; a new failure shows a new one.
							for (Actor prompt : stage.getActors().toArray()) {
								if (prompt instanceof PromptButton || prompt instanceof PromptLabel) prompt.remove();
							}
							handshakeStatus = SessionManager.HandshakeStatus.CONNECTING;
							handshake();
						}
					}
				});
			}
		}
	}
}
