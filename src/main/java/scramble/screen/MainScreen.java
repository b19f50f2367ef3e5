/*
 * Builds the main menu: a centred footer with a play button that pushes the pack chooser on a
 * later frame. The constructor also requests the main-menu interstitial and marks the app as no
 * longer on its first load. Translations are set up before any text is looked up, both in the
 * constructor and again in show. The translation file is read only while Translate is not yet
 * initialised. Each show also sends a Screen.Main analytics event.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import java.util.Locale;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.ad.InterstitialLocation;
import scramble.api.analytics.Criticality;
import scramble.assets.Assets;
import scramble.exception.DeviceException;
import scramble.g2d.Position;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.game.GameContext;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

public class MainScreen extends BaseScreen
{
	private final UIButton playButton;

	public MainScreen()
	{
		super(true);

		// The level manager and translations are prepared before the Translate.translate calls
		// below need them.
		C.levelManager.initialize();
		initializeTranslationUtils();

		UIGroup mainGroup = stage.add(new UIGroup());
		mainGroup.touchable = true;

		UIGroup footer = new UIGroup();
		footer.setSize(590, 180);
		footer.x.center();
		footer.y.center();
		stage.add(footer);

		UIImage playButtonIcon = new UIImage(Assets.hud.iconPlay);
		playButtonIcon.setSize(80, 80);
		playButtonIcon.x.center();
		playButtonIcon.y.center();

		UILabel playButtonLabel = new UILabel(Translate.translate("MainScreen.Play"), Assets.font.normal);
		playButtonLabel.y.set(10, Position.BOTTOM);
		playButtonLabel.hAlignment = Align.center;

		playButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
		playButton.setSize(200, 200);
		playButton.x.center();
		playButton.add(playButtonIcon);
		playButton.add(playButtonLabel);
		playButton.listener = new UIListener()
		{
			@Override
			public void onTap(UIControl sender, float x, float y, int pointer)
			{
				play();
			}
		};
		footer.add(playButton);

		UIImage optionsButtonIcon = new UIImage(Assets.hud.iconTutorial);
		optionsButtonIcon.setSize(50, 50);
		optionsButtonIcon.x.center();
		optionsButtonIcon.y.center();

		UILabel optionsButtonLabel = new UILabel(Translate.translate("MainScreen.Options"), Assets.font.light2);
		optionsButtonLabel.y.set(10, Position.BOTTOM);
		optionsButtonLabel.hAlignment = Align.center;

		// Add game credit button
		UIImage addGameCreditIcon = new UIImage(Assets.hud.iconAddGameCredits);
		addGameCreditIcon.setSize(40, 40);
		addGameCreditIcon.x.right(15);
		addGameCreditIcon.y.center();
		addGameCreditIcon.setActualOpacity(0.6f);

		UILabel addGameCreditLabel = new UILabel(Translate.translate("MainScreen.AddGameCredit"), Assets.font.light1);
		addGameCreditLabel.x.left(25);
		addGameCreditLabel.y.center();

		UIButton addGameCreditButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
		addGameCreditButton.setSize(200, 60);
		addGameCreditButton.x.center();
		addGameCreditButton.y.bottom(10);
		addGameCreditButton.add(addGameCreditIcon);
		addGameCreditButton.add(addGameCreditLabel);
		addGameCreditButton.listener = new UIListener() {
			@Override
			public void onTap(UIControl sender, float x, float y, int pointer) {
				GameContext.pushScreen(new CreditStoreScreen());
			}
		};

		C.appEvents.displayAd(InterstitialLocation.LOCATION_MAIN_MENU, false);

		C.appEvents.setNotFirstTimeLoading();
	}

	/**
	 * Play button tapped
	 */
	private void play()
	{
		// The push is posted to run later on the render thread instead of directly inside the tap
		// handler.
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				GameContext.pushScreen(new PackChooserScreen());
			}
		});
	}

	@Override
	public void render(float dt)
	{
		super.updateBackground(dt);

		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		/* Start rendering */
		stage.render(dt);
	}

	@Override
	public void show()
	{
		initializeTranslationUtils();

		// Unlike LoadScreen, this screen does not catch the back key, so the platform handles it.
		Gdx.input.setCatchBackKey(false);
		super.show();

		AnalyticsManager.event("Screen.Main", Criticality.NORMAL);
	}

	@Override
	public void resume()
	{
		super.resume();
	}

	@Override
	public void hide()
	{
		super.hide();
	}

    /**
     * Builds an English Translate from translation.properties in C.directory and installs it, but
     * only when none is installed yet. Calling it again after a successful load does nothing.
     */
    private void initializeTranslationUtils() {
        if (!Translate.isInitialized()) {
            Translate translate = new Translate(Locale.ENGLISH, "en");

            translate.setDebug(C.debug);
            translate.loadFromFile(C.directory.child("translation.properties"));

            Translate.init(translate);
        }

        // This second check catches a load or init that left Translate uninitialised, and reports
        // it as a DeviceException through appEvents.
        if (!Translate.isInitialized()) {
            // Let the user know that there's a serious problem with the app
            C.appEvents.onDeviceError(new DeviceException("Unable to load the translation file."));
        }
    }
}
