/*
 * Keeps the ordered list of UI layers, which can be appended to, read back live, or emptied.
 */
package scramble.g2d;

import com.badlogic.gdx.utils.Array;

public class UIContext {
	private Array<UILayer> layers = new Array<UILayer>(UILayer.class);
	
	public UIContext() {
	}
	
	public void reset() {
		layers.clear();
	}
	
	public void addLayer(UILayer layer) {
		layers.add(layer);
	}
	
	public Array<UILayer> getLayers() {
		return layers;
	}

}
