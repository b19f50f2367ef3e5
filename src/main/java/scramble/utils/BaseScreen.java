/*
 * A base libGDX screen that builds one shared set of background images for the whole process and
 * gives each screen a stage holding those images and, optionally, the game logo. The background
 * list, index and countdown are static, so every screen shows the same background and the timer
 * keeps running across screen changes. Subclasses call updateBackground with the frame delta to
 * count down, and attemptToSwitchBackground to post a swap once the count reaches zero. show and
 * hide connect and disconnect the stage as the input processor.
 */
package scramble.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

import scramble.assets.Assets;
import scramble.assets.MainAssets;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UIStage;
import scramble.game.GameContext;

//abstract for screens to hold the background image and provide transitions etc
public abstract class BaseScreen implements Screen {
	/**
	 * Counted down by the delta passed to updateBackground; with libGDX frame deltas in seconds
	 * this is three minutes.
	 */
	private static final float BACKGROUND_SWITCH_INTERVAL = 180f;
	/**
	 * Refreshed from the asset list on each construction and used as the divisor when the index
	 * wraps.
	 */
	private static int numBackgrounds = 0;
	private static float backgroundSwitchTimer = BACKGROUND_SWITCH_INTERVAL;
	private static int backgroundIndex = 0;
	private static int opacityCounter = 0;
	protected static ArrayList<UIImage> backgroundImages = new ArrayList<UIImage>();
	
	protected UIStage stage = new UIStage();
	protected UIImage logo;
	
	public BaseScreen(boolean displayLogo) {
		// Creates the shared assets if no screen has done so yet, before the backgrounds are read.
		if(Assets.hud == null) Assets.create();
		if(Assets.main == null) Assets.main = new MainAssets();
		
		numBackgrounds = Assets.main.getAllBackgrounds().size();
		//create background image array
		if (backgroundImages.size() == 0) {
			int idx = 0;
			for (Texture texture : Assets.main.getAllBackgrounds()) {
				UIImage backgroundImage = new UIImage(new TextureRegionDrawable(new TextureRegion(texture)));
				backgroundImage.y.center();
				backgroundImage.x.center();
				backgroundImages.add(backgroundImage);
				if (idx == 0) {
					backgroundImage.setActualOpacity(1);
				} else {
					backgroundImage.setActualOpacity(0);
				}
				++idx;
			}
		}
		
		// Each screen gets its own group, and the shared images are added to it.
		UIGroup backgroundGroup = new UIGroup();
		backgroundGroup.x.center();
		backgroundGroup.y.center();
		stage.add(backgroundGroup);
		for (UIImage backgroundImage : backgroundImages) {
			backgroundGroup.add(backgroundImage);
		}

		if(displayLogo) {
			logo = new UIImage(Assets.hud.gameLogo);
			logo.x.center();
			logo.y.top(10);
			logo.width.set(390);
			logo.height.set(145);
			logo.setActualOpacity(1f);
			
			stage.add(logo);
		}
	}
	
	public void attemptToSwitchBackground() {
		if (backgroundSwitchTimer <= 0) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					int currentBackgroundIndex = backgroundIndex;
					// The index wraps to the start, so with 3 backgrounds index 2 becomes 0; with
					// no backgrounds the modulo by zero throws ArithmeticException.
					backgroundIndex = (backgroundIndex + 1) % numBackgrounds;
					backgroundImages.get(currentBackgroundIndex).setActualOpacity(0f);
					// The incoming image is set to 0.8 opacity, whereas the first image at
					// construction is set to 1.
					backgroundImages.get(backgroundIndex).setActualOpacity(0.8f);
					backgroundImages.get(currentBackgroundIndex).invalidate();
					backgroundImages.get(backgroundIndex).invalidate();
					
					// The countdown restarts only once the swap has actually run on the
					// application thread.
					backgroundSwitchTimer = BACKGROUND_SWITCH_INTERVAL;
				}
			});
		}
	}
	
	public void updateBackground(float delta) {
		// May go below zero; attemptToSwitchBackground tests for <= 0.
		backgroundSwitchTimer -= delta;
	}
	
	@Override
    public void render(float delta) {
		
		// Clears to transparent black so nothing from the previous frame remains under the stage.
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.render(delta);
    }

    @Override
    public void resize(int width, int height) {
    }
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// Detaches input so a hidden screen no longer receives events.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
	
	protected void back() {
		GameContext.popScreen();
	}
}
