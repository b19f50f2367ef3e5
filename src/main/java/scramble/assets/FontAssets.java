/*
 * Builds the UI fonts from Regular.ttf with FreeType, sizing each one by C.resolution.scale. The
 * constructor reads the set of glyphs to render from Characters.txt and then generates all ten
 * fonts. rescale disposes the fonts and generates them again at the current scale, and dispose
 * releases them.
 */
package scramble.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import scramble.C;
import scramble.g2d.UIFont;
import scramble.utils.Log;

public class FontAssets {

	public UIFont normal;
	public UIFont light1;
	public UIFont light2;
	public UIFont light3;

	public UIFont grid3x3;
	public UIFont grid4x4;
	public UIFont grid5x5;
	public UIFont grid6x6;
	public UIFont grid7x7;
	public UIFont grid2x2;

	/**
	 * Null if Characters.txt could not be read; generate then keeps the parameter's default
	 * characters and filters.
	 */
	private String characters;

	public FontAssets() {
		FileHandle fontFile = C.getFontFile("Characters.txt");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), "UTF-8"))) {
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines starting with # and blank lines are skipped; the remaining lines are
				// joined with no separator, so each character becomes a glyph to render.
				if (line.startsWith("#") || line.length() == 0) continue;
				sb.append(line);
			}
			if (Log.verbose) {
				Log.v("FontAssets read " + sb.length() + " characters");
			}
			characters = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		generate();
	}

	private void generate() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(C.getFontFile("Regular.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		if (characters != null) {
			parameter.characters = characters;

			parameter.genMipMaps = false;
			parameter.magFilter = Texture.TextureFilter.Linear;
			parameter.minFilter = Texture.TextureFilter.Linear;
		}

		// Sizes truncate toward zero: at scale 1.5, 23 * 1.5 = 34.5 gives 34 pixels.
		parameter.size = (int) (23 * C.resolution.scale);
		normal = new UIFont(UIFont.NORMAL, generator.generateFont(parameter));

		parameter.size = (int) (20 * C.resolution.scale);
		light1 = new UIFont(UIFont.LIGHT1, generator.generateFont(parameter));

		parameter.size = (int) (15 * C.resolution.scale);
		light2 = new UIFont(UIFont.LIGHT2, generator.generateFont(parameter));

		parameter.size = (int) (12 * C.resolution.scale);
		light3 = new UIFont(UIFont.LIGHT3, generator.generateFont(parameter));

		parameter.size = (int) (70 * C.resolution.scale);
		grid2x2 = new UIFont(UIFont.GRID2X2, generator.generateFont(parameter));

		parameter.size = (int) (45 * C.resolution.scale);
		grid3x3 = new UIFont(UIFont.GRID3X3, generator.generateFont(parameter));

		parameter.size = (int) (35 * C.resolution.scale);
		grid4x4 = new UIFont(UIFont.GRID4X4, generator.generateFont(parameter));

		parameter.size = (int) (28 * C.resolution.scale);
		grid5x5 = new UIFont(UIFont.GRID5X5, generator.generateFont(parameter));

		// grid6x6 matches normal's size and grid7x7 matches light1's, but each is a separate font.
		parameter.size = (int) (23 * C.resolution.scale);
		grid6x6 = new UIFont(UIFont.GRID6X6, generator.generateFont(parameter));

		parameter.size = (int) (20 * C.resolution.scale);
		grid7x7 = new UIFont(UIFont.GRID7X7, generator.generateFont(parameter));

		// The generator is released only after all ten fonts are made from it.
		generator.dispose();
	}

	/**
	 * Each font is disposed before generate replaces it, so this is the call to make after
	 * C.resolution.scale changes.
	 */
	public void rescale() {
		if (normal != null) {
			normal.dispose();
		}
		if (light1 != null) {
			light1.dispose();
		}
		if (light2 != null) {
			light2.dispose();
		}
		if (light3 != null) {
			light3.dispose();
		}
		if (grid2x2 != null) {
			grid2x2.dispose();
		}
		if (grid3x3 != null) {
			grid3x3.dispose();
		}
		if (grid4x4 != null) {
			grid4x4.dispose();
		}
		if (grid5x5 != null) {
			grid5x5.dispose();
		}
		if (grid6x6 != null) {
			grid6x6.dispose();
		}
		if (grid7x7 != null) {
			grid7x7.dispose();
		}
		generate();
	}

	/**
	 * Expects every font to be set, as it is after the constructor; unlike rescale, this method
	 * does not check for null.
	 */
	public void dispose() {
		normal.dispose();
		light1.dispose();
		light2.dispose();
		light3.dispose();

		grid2x2.dispose();
		grid3x3.dispose();
		grid4x4.dispose();
		grid5x5.dispose();
		grid6x6.dispose();
		grid7x7.dispose();
	}
}
