/*
 * Config component holding the light direction, read from the X, Y and Z attributes of
 * Environment/LightDirection.
 */
package scramble.assets;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.XmlReader.Element;

public class ConfigComponent implements Component {

	public Vector3 lightDirection = new Vector3(6, 8, 4);
	
	@Override
	public void loadProperties(ComponentManager components, Element category, Element self, String id) {

		Element environment = self.getChildByName("Environment");
		if (environment != null) {
			Element direction = environment.getChildByName("LightDirection");
			if (direction != null) {
				// A missing attribute falls back to its default (6, 8 or 4); a missing element
				// leaves the vector unchanged.
				this.lightDirection.x = direction.getFloatAttribute("X", 6);
				this.lightDirection.y = direction.getFloatAttribute("Y", 8);
				this.lightDirection.z = direction.getFloatAttribute("Z", 4);
			}
		}
	}

}
