/*
 * Reads an X, Y, W, H rectangle from an XML element, with missing attributes defaulting to 0.
 * create then cuts a plain TextureRegion of that rectangle, scaled by C.resolution, from the given
 * texture.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;

import scramble.C;

public class TextureRegionComponent implements Component {
	public int x, y, w, h;
	
	@Override
	public void loadProperties(ComponentManager components, XmlReader.Element categoryNode, XmlReader.Element node, String parentFileName) {
		x = node.getInt("X", 0);
		y = node.getInt("Y", 0);
		w = node.getInt("W", 0);
		h = node.getInt("H", 0);
	}

	/**
	 * loadProperties must run first; otherwise the region is 0 by 0 at the origin.
	 */
	public TextureRegion create(Texture texture) {
		return new TextureRegion(texture, C.resolution.scl(x), C.resolution.scl(y), C.resolution.scl(w), C.resolution.scl(h));
	}
}
