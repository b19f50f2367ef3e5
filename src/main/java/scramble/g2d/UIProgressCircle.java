/*
 * Draws a RadialDrawable over the control, and act sets its swept angle to 360 degrees times
 * position capped at 1, e.g. 0.25 gives 90.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class UIProgressCircle extends UIControl {

	public float position = 0;
	public float padding = 3;
	private float lastColor;
	public RadialDrawable drawable;
	
	public UIProgressCircle(TextureRegion textureRegion) {
		this.drawable = new RadialDrawable(textureRegion);
	}

	@Override
	protected void act(float dt) {
		float pos = position;
		if(pos > 1) pos = 1;
		drawable.setAngle(360.0f * pos);
	}
	
	@Override
	protected void renderHudLayer(SpriteBatch spriteBatch) {
		// Pushes colorBits to the drawable only when it differs from the last value sent.
		if(lastColor != colorBits) {
			drawable.setColor(colorBits);
			lastColor = colorBits;
		}
		drawable.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
	}

	@Override
	protected void renderFontLayer(SpriteBatch spriteBatch) {
		
	}
}
