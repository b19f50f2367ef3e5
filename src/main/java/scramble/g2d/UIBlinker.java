/*
 * Pulses a highlight over a control: act advances a sine-based opacity, and render uses it to draw
 * an optional drawable and an optional caption.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UIBlinker implements UIEffect {
	/**
	 * Runs from 0 to 0.4, so the overlay never goes past 40 percent alpha.
	 */
	private float opacity;
	private float opacityAccumulator;
	private Color fontColor = new Color(1f,0.75f,0.75f,1f);
	
	public Drawable drawable;
	private String text;
	private BitmapFontCache fontCache;
	private GlyphLayout layout;
	
	public UIBlinker(Drawable drawable) {
		this.drawable = drawable;
	}
	
	/**
	 * The caption is laid out once here, and its measured width and height are reused every frame
	 * for centering.
	 */
	public UIBlinker(Drawable drawable, String text, BitmapFont font) {
		this(drawable);
		this.text = text;
		fontCache = new BitmapFontCache(font);
		layout = fontCache.setText(text, 0,0);
	}

	@Override
	public void execute(UIControl control) {
		
	}

	@Override
	public void act(UIControl control, float dt) {
		// sin(PI*acc) repeats every 2 units of acc, and at 3 units per second one pulse takes 2/3
		// s; at acc 0.5 the opacity is 1*0.5+0.5, times 0.4, giving 0.4.
		opacityAccumulator += 3f * dt;
		opacity = (MathUtils.sin(MathUtils.PI * opacityAccumulator) * 0.5f + 0.5f) * 0.4f;
	}

	@Override
	public void render(UIControl control, SpriteBatch batch) {
		if(drawable != null) {
			batch.setColor(1f,1f,1f, opacity);
			drawable.draw(batch, control.actualX, control.actualY, control.actualWidth, control.actualHeight);
		}
		
		if(text != null) {
			fontCache.setColor(fontColor);
			// Centers the caption horizontally and places it above the control, 1.1 control
			// heights plus the text height up from actualY.
			float ox = (control.actualWidth - layout.width)/2f;
			float oy = control.actualHeight*1.1f + layout.height;
			fontCache.setPosition(control.actualX + ox, control.actualY + oy);
			// Caption alpha stays between 0.5 and 0.7, so the text remains readable when the
			// overlay fades out.
			fontCache.draw(batch, opacity * 0.5f + 0.5f);
		}
	}
}
