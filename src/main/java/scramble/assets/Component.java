package scramble.assets;

import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * Implementations need a public no-argument constructor, since ComponentManager creates them
 * through newInstance.
 */
public interface Component {
	
	/**
	 * Loads and stores properties for this Component.
	 */
	void loadProperties(ComponentManager components, Element category, Element self, String id);

}
