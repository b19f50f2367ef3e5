/*
 * Reads an X, Y, W, H rectangle from an XML element, with missing attributes defaulting to 0. On
 * create it cuts that rectangle, scaled by C.resolution, from the given texture and wraps it as a
 * drawable.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.XmlReader;

import scramble.C;

public class TextureRegionDrawableComponent implements Component, DrawableComponent {
	public int x, y, w, h;
	
	@Override
	public void loadProperties(ComponentManager components, XmlReader.Element categoryNode, XmlReader.Element node, String parentFileName) {
		x = node.getInt("X", 0);
		y = node.getInt("Y", 0);
		w = node.getInt("W", 0);
		h = node.getInt("H", 0);
	}

	@Override
	public TextureRegionDrawable create(Texture texture) {
		// A new region and drawable are built on each call, so drawables from separate calls do
		// not share an instance.
		TextureRegion textureRegion = new TextureRegion(texture, 
				C.resolution.scl(x), C.resolution.scl(y), 
				C.resolution.scl(w), C.resolution.scl(h));
		
		return new TextureRegionDrawable(textureRegion);
	}

}
