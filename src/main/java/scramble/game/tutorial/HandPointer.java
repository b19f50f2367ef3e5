/*
 * An image that draws only on the tutorial layer, at its actual position and size, and draws
 * nothing on the HUD layer.
 */
package scramble.game.tutorial;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import scramble.g2d.UIImage;

public class HandPointer extends UIImage {
    public HandPointer(Drawable drawable) {
        super(drawable);
    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {
        return;
    }

    @Override
    protected void renderTutorialLayer(SpriteBatch spriteBatch) {
        if (drawable != null) {
            drawable.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
        }
    }
}
