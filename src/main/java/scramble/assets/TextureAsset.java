/*
 * Base for assets that cut drawables out of one texture, either passed in or loaded from a file by
 * name. Subclasses pass unscaled coordinates to region, textureRegion and nine, which scale each
 * value through C.resolution.scl before cutting. The isSharedTexture flag sets ownership, and
 * dispose frees the texture only when this object owns it.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import scramble.C;

public abstract class TextureAsset implements Disposable {
	private final boolean isSharedTexture;
	public final Texture texture;
	
	public TextureAsset(Texture texture, boolean isSharedTexture) {
		this.isSharedTexture = isSharedTexture;
		this.texture = texture;
		// The filter is set on the passed texture even when it is shared, so it applies to every
		// other user of that texture as well.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
	public TextureAsset(String textureFileName) {
		isSharedTexture = false;
		// A texture loaded here always belongs to this object, which is why isSharedTexture is
		// false.
		texture = new Texture(C.getTextureFile(textureFileName));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
	protected TextureRegionDrawable region(int x, int y, int w, int h) {
		int x2 = C.resolution.scl(x);
		int y2 = C.resolution.scl(y);
		int w2 = C.resolution.scl(w);
		int h2 = C.resolution.scl(h);
		
		TextureRegion region = new TextureRegion(texture, x2, y2, w2, h2);
		return new TextureRegionDrawable(region);
	}
	
	protected TextureRegion textureRegion(int x, int y, int w, int h) {
		int x2 = C.resolution.scl(x);
		int y2 = C.resolution.scl(y);
		int w2 = C.resolution.scl(w);
		int h2 = C.resolution.scl(h);
		
		return new TextureRegion(texture, x2, y2, w2, h2);
	}

	/**
	 * @param border size of corners which are kept the same size as original.
	 */
	protected NinePatchDrawable nine(int x, int y, int w, int h, int border) {
		int x2 = C.resolution.scl(x);
		int y2 = C.resolution.scl(y);
		int w2 = C.resolution.scl(w);
		int h2 = C.resolution.scl(h);
		int border2 = C.resolution.scl(border);
		
		TextureRegion textureRegion = new TextureRegion(texture, x2, y2, w2, h2);
		// Border is scaled like the rectangle and applied to all four sides.
		NinePatch ninePatch = new NinePatch(textureRegion, border2, border2, border2, border2);
		return new NinePatchDrawable(ninePatch);
	}
	
	@Override
	public void dispose() {
		// A shared texture is left for its owner to dispose.
		if (!isSharedTexture)
			texture.dispose();
	}
}
