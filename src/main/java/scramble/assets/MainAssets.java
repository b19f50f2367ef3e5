package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

import scramble.C;

public class MainAssets implements Disposable {
	
	private ArrayList<Texture> backgrounds = new ArrayList<>();

	public MainAssets() {

		// Background images for game
		String[] bgFilenames = {"Background.jpg", "BackgroundDark.jpg", "BackgroundLite.jpg" };
		for (String bgFilename : bgFilenames) {
			Texture texture = new Texture(C.getTextureFile(bgFilename));
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// Repeats horizontally and clamps vertically, so the background can tile sideways.
			texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge);
			backgrounds.add(texture);
		}
	}
	
	/**
	 * Returns the live list, so changes to it affect getBackground and dispose.
	 */
	public ArrayList<Texture> getAllBackgrounds() {
		return backgrounds;
	}
	
	// Cycles through the backgrounds by index
	public Texture getBackground(int index) {
	    int numBackgrounds = backgrounds.size();
		// The index must be non-negative, because a negative remainder makes get throw. With three
		// backgrounds, index 4 gives BackgroundDark.jpg.
		return backgrounds.get(index % numBackgrounds);
	}
	
	@Override
	public void dispose() {
		// They were instantiated directly (not via AssetManager), so we must also dispose them manually.

		for (Texture texture : backgrounds)
			texture.dispose();

	}
}
