/*
 * Draws an optional Drawable stretched over the control's actual bounds in the HUD pass, with no
 * font output or per-frame behavior.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UIIcon extends UIControl {

	public Drawable drawable;

	public UIIcon() {
	}

	public UIIcon(Drawable image) {
		this.drawable = image;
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
