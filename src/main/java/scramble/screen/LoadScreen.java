/*
 * Shows a centred, translated loading message, creating the shared assets first when Assets.hud is
 * still null so the label's font exists.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import scramble.assets.Assets;
import scramble.g2d.UILabel;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

/**
 * Screen that displays a loading message, creating the assets first if needed.
 */
public class LoadScreen extends BaseScreen
{
	private UILabel destinationLabel;

	/**
	 * Instantiates a new load screen.
	 */
	public LoadScreen()
	{
		super(false);
		if (Assets.hud == null)
		{
			Assets.create();
		}
		destinationLabel = new UILabel(Translate.translate("Hud.Loading"), Assets.font.normal);
		destinationLabel.x.center();
		destinationLabel.y.center();
		destinationLabel.hAlignment = Align.center;
		stage.add(destinationLabel);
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
		// The back key is caught while this screen shows, so the platform does not act on it.
		Gdx.input.setCatchBackKey(true);
		super.show();
	}
}
