/*
 * Creates a scene2d Drawable from a given texture.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public interface DrawableComponent {

	public Drawable create(Texture buffTexture);
	
}
