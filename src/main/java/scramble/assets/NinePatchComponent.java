/*
 * Reads a nine-patch rectangle and border width from the X, Y, W, H and Border attributes of an
 * XML element, each defaulting to 0. create then builds a NinePatchDrawable from the given
 * texture, scaling all five values by C.resolution.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.XmlReader;

import scramble.C;

public class NinePatchComponent implements Component, DrawableComponent {
	public int x, y, w, h, border;
	
	@Override
	public void loadProperties(ComponentManager components, XmlReader.Element categoryNode, XmlReader.Element node, String parentFileName) {
		x = node.getInt("X", 0);
		y = node.getInt("Y", 0);
		w = node.getInt("W", 0);
		h = node.getInt("H", 0);
		border = node.getInt("Border", 0);
	}

	@Override
	public NinePatchDrawable create(Texture texture) {
		TextureRegion textureRegion = new TextureRegion(texture, 
				C.resolution.scl(x), C.resolution.scl(y), 
				C.resolution.scl(w), C.resolution.scl(h));
		
		int borderScaled = C.resolution.scl(border);
		// The one scaled border is used for all four sides, so the corners keep that scaled size
		// while the middle stretches.
		NinePatch ninePatch = new NinePatch(textureRegion, borderScaled, borderScaled, borderScaled, borderScaled);
		return new NinePatchDrawable(ninePatch);
	}

}
