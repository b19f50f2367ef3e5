/*
 * Builds named components from XML files linked by Include elements. load gathers the files and
 * registers a holder for each element with an id under the path category/id. It then calls init on
 * every holder so that each component reads its own XML through loadProperties. Lookups by path
 * return the loaded instances.
 */
package scramble.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import scramble.audio.MusicHolder;
import scramble.audio.SoundHolder;
import scramble.utils.Log;
import scramble.utils.StringUtils;

/**
 * Loads properties of multiple Components starting from a main xml file and the files it includes.
 */
public class ComponentManager {
    
	/**
	 * Maps an XML element name to the Component class instantiated for it; the map is static, so
	 * every manager shares it.
	 */
	static HashMap<String, Class<? extends Component>> types = new HashMap<String, Class<? extends Component>>();
	
    static {
    	types.put("Config", ConfigComponent.class);
    	types.put("Sound", SoundHolder.class);
    	types.put("Music", MusicHolder.class);
    	types.put("TextureRegion", TextureRegionComponent.class);
    	types.put("Region", TextureRegionDrawableComponent.class);
    	types.put("NinePatch", NinePatchComponent.class);
    }
    
	private final HashMap<String, ComponentHolder> components;
	private final XmlReader reader;

	public ComponentManager() {
		this.components = new HashMap<String, ComponentHolder>();
		this.reader = new XmlReader();
	}

	/**
	 * Loads and parses components using the xml file with given filename.
	 */
	public void load(FileHandle directory, String mainXmlFile) {
		try {
			ArrayList<Element> documents = new ArrayList<Element>();
			include(directory, mainXmlFile, documents);
			for (Element doc : documents) {
				for (int i = 0; i < doc.getChildCount(); i++) {
					Element category = doc.getChild(i);
					for (int j = 0; j < category.getChildCount(); j++) {
						// Only elements two levels below a document root are parsed; the root's
						// direct children act as categories that give the path prefix.
						parse(category, category.getChild(j));
					}
				}
			}
			// Initialising only after every file is parsed lets loadProperties look up components
			// defined in any file.
			initComponents();
		} catch (IOException e) {
			throw new IllegalStateException("Unable to load " + mainXmlFile, e);
		}
	}

	private void include(FileHandle directory, String filename, final ArrayList<Element> documents) throws IOException {
		Element root = reader.parse(directory.child(filename));
		// A file whose root is not named Components is ignored, along with any Include elements
		// inside it.
		if ("Components".equals(root.getName())) {
			documents.add(root);
			for (Element e : root.getChildrenByName("Include")) {
				include(directory, e.getAttribute("src"), documents);
			}
		}
	}

	private void parse(Element category, Element el) {
		String name = el.getName();
		if (types.containsKey(name)) {
			// Component found, add
			String id = el.getAttribute("id", null);
			if (id != null) {
				// For example, category Sounds and id click give the path Sounds/click.
				String path = category.getName() + "/" + id;
				// A duplicate path is only logged; the put below replaces the earlier holder.
				if (components.containsKey(path)) {
					ComponentHolder existing = components.get(path);
					Log.e("Duplicated component " + path + " @ " + el + " -> Existing: " + existing.el);
				}
				try {
					components.put(path, new ComponentHolder(types.get(name), category, el, path));
				} catch (Throwable ex) {
					throw new IllegalStateException("Unable to instantiate component " + path + " @ " + el, ex);
				}
			} else {
				// Parse childs since component id is missing
				for (int i = 0; i < el.getChildCount(); i++) {
					Element child = el.getChild(i);
					// Children keep the outer category, so an id nested in a group still resolves
					// to category/id.
					parse(category, child);
				}
			}
		} else {
			// Unknown element names are logged and skipped rather than failing the load.
			Log.e(name + " is not a valid Component");
		}
	}

	private void initComponents() {
		for (ComponentHolder ch : components.values()) {
			ch.init(this);
		}
	}
	
	public <T extends Component> T get(String path) {
		// The cast is unchecked, so asking for the wrong type fails with ClassCastException where
		// the result is assigned.
		return (T) find(path, null);
	}
	
	public <T extends Component> T get(String path, String fallback) {
		return (T) find(path, fallback);
	}
	
	/**
	 * @throws IllegalStateException if the Component does not exist.
	 */
	private Component find(String path, String fallback) {
		ComponentHolder holder = components.get(path);
		if (holder == null) {
			// Without a fallback a missing path throws; with one, the miss is logged and the
			// fallback path is tried, and that path must exist.
			if (fallback == null) {
				throw new IllegalStateException("Component not found: " + path);
			} else {
				Log.e("Component not found: " + path + " -> fallback " + fallback);
				holder = components.get(fallback);
				if (holder == null) throw new IllegalStateException("Fallback component not found: " + fallback);
			}
		}
		return holder.componentInstance;
	}

	/**
	 * Unlike get, a null, empty or unknown path yields null with no log.
	 */
	public <T extends Component> T findOrReturnNull(String path) {
		Component component = null;
		if (!StringUtils.isNullOrEmpty(path)) {
			ComponentHolder holder = components.get(path);
			if (holder != null) {
				component = holder.componentInstance;
			}
		}
		return (T) component;
	}
	
	class ComponentHolder {
		
		private Component componentInstance;
		private final Element category;
		private final Element el;
		private final String path;
		
		public ComponentHolder(Class<? extends Component> componentClass, Element category, Element el, String path) {
			try {
				// Needs a public no-argument constructor; the instance exists from here but stays
				// empty until init runs.
				this.componentInstance = componentClass.newInstance();
			} catch (Throwable ex) {
				throw new IllegalStateException("Unable to instantiate component " + path + " @ " + el, ex);
			}
			this.category = category;
			this.el = el;
			this.path = path;
		}
		
		public void init(ComponentManager manager) {
			componentInstance.loadProperties(manager, category, el, path);
		}
	}
	
}
