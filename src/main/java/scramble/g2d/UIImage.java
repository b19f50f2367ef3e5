/*
 * Draws an optional Drawable stretched over the actual bounds in the HUD pass, and does nothing in
 * the font pass or per frame.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UIImage extends UIControl {

	public Drawable drawable;

	public UIImage(Drawable image) {
		this.drawable = image;
	}

	/**
	 * Builds a square control whose side is size; when center is true it calls center() on both
	 * positions.
	 */
	public UIImage(Drawable image, float size, boolean center) {
		this.drawable = image;

		setSize(size, size);
		
		if (center) {
			x.center();
			y.center();
		}

	}

	public UIImage() {
	}

	@Override
	protected void renderHudLayer(SpriteBatch spriteBatch) {
		if (drawable != null) {
			drawable.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
		}
	}

	@Override
	protected void renderFontLayer(SpriteBatch spriteBatch) {
	}

	@Override
	protected void act(float dt) {
	}

}
