/*
 * Draws a text string with a libGDX BitmapFontCache, plus a second cache tinted 70% black and
 * drawn shadow units away as a drop shadow. Setters only raise the changed flag. Glyph layout,
 * measuring and the vertical offset are computed lazily in updateText, which runs from
 * getTextWidth, getTextHeight or the next doRender. A label renders in the font pass or the
 * font-light pass depending on its font type, and applies actualOpacity only at draw time.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class UILabel extends UIControl {

    public static enum VAlignment {

        TOP,
        CENTER,
        BOTTOM
    }
    public int hAlignment = Align.left;
    public VAlignment vAlignment = VAlignment.CENTER;
    /**
     * 0: no shadow
     */
    public float shadow = 1;
    private String text;
    private UIFont font;
    private BitmapFontCache fontCache;
    private BitmapFontCache fontCacheShadow;
    /**
     * Set by every setter and by invalidate, and cleared only in doRender, so a layout run by the
     * getters is repeated at the next render.
     */
    private boolean changed;
    private float textWidth;
    private float textHeight;
    public float lineHeight;
    public boolean wrap;
    /**
     * -1 differs from any non-negative opacity, so right after a layout the next draw takes the
     * recording branch in doRender.
     */
    private float lastAlpha = -1;
    /**
     * Added to the draw y because the cache draws text downward from its y; this lifts the text
     * top to where vAlignment wants it.
     */
    private float yOffset;

    public UILabel(final String text, final UIFont font, boolean center) {
        this.font = font;
        this.fontCache = new BitmapFontCache(font.bitmapFont);
        this.fontCacheShadow = new BitmapFontCache(font.bitmapFont);
        fontCacheShadow.setColor(0, 0, 0, 0.7f);
        setText(text);
        lineHeight = font.bitmapFont.getLineHeight();
        if (center) {
            y.set(0f, Position.CENTER);
            hAlignment = Align.center;
        } else {
            // Converts font pixels to UI units, e.g. lineHeight 32 with invScale 0.5 gives height
            // 16.
            this.height.set(lineHeight * resolution.invScale);
        }
    }

    public UILabel(final String text, final UIFont font) {
        this(text, font, false);
    }

    public float getTextWidth() {
        if (changed) {
            updateText();
        }
        return textWidth;
    }

    public float getTextHeight() {
        if (changed) {
            updateText();
        }
        return textHeight;
    }

    public void setText(String text) {
        if (text == null) {
            throw new IllegalStateException("UILabel text cannot be null");
        }
        this.text = text;
        changed = true;
    }

    public void setFont(UIFont font) {
        this.font = font;
        // Each cache is bound to one BitmapFont, so both are recreated and the shadow tint is
        // applied again to the new instance.
        this.fontCache = new BitmapFontCache(font.bitmapFont);
        this.fontCacheShadow = new BitmapFontCache(font.bitmapFont);
        fontCacheShadow.setColor(0, 0, 0, 0.7f);
        changed = true;
    }

    @Override
    public void invalidate() {
        changed = true;
        super.invalidate();
    }

    @Override
    protected void act(float dt) {

    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {

    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {
        if (font.type == UIFont.NORMAL || font.type == UIFont.GRID2X2 || font.type == UIFont.GRID3X3
                || font.type == UIFont.GRID4X4 || font.type == UIFont.GRID5X5 || font.type == UIFont.GRID6X6
                || font.type == UIFont.GRID7X7) {
            doRender(spriteBatch);
        }
    }

    @Override
    protected void renderFontLightLayer(SpriteBatch spriteBatch) {
        if (font.type == UIFont.LIGHT1 || font.type == UIFont.LIGHT2 || font.type == UIFont.LIGHT3) {
            doRender(spriteBatch);
        }
    }

    private void doRender(SpriteBatch spriteBatch) {
        if (changed) {
            changed = false;
            updateText(); // Updates bounds
            lastAlpha = -1;
        }
        // Both branches draw the same way, but the first also records the opacity and draws even
        // at opacity 0, while an unchanged opacity draws only when above 0.
        if (lastAlpha != actualOpacity) {
            if (shadow > 0) {
                // The shadow sits shadow units right of and below the text, e.g. shadow 1 draws at
                // (x+1, y-1).
                fontCacheShadow.setPosition(actualX + shadow, actualY - shadow + yOffset);
                fontCacheShadow.draw(spriteBatch, actualOpacity);
            }
            fontCache.setPosition(actualX, actualY + yOffset);
            fontCache.draw(spriteBatch, actualOpacity);
            lastAlpha = actualOpacity;
        } else if (actualOpacity > 0) {
            if (shadow > 0) {
                fontCacheShadow.setPosition(actualX + shadow, actualY - shadow + yOffset);
                fontCacheShadow.draw(spriteBatch, actualOpacity);
            }
            fontCache.setPosition(actualX, actualY + yOffset);
            fontCache.draw(spriteBatch, actualOpacity);
        }
    }

    @Override
    protected void updateAlpha() {

    }

    private void updateText() {
        // Copies the control's packed colorBits into the cache's own color object, which setText
        // below uses for the glyphs; this is why the color overrides set changed.
        Color.abgr8888ToColor(fontCache.getColor(), colorBits);
        GlyphLayout layout;
        // Both paths lay out within actualWidth; wrap only decides whether lines break at that
        // width, which otherwise serves for alignment.
        if (wrap) {
            layout = fontCache.setText(text, 0, 0, actualWidth, hAlignment, true);
            if (shadow > 0) {
                fontCacheShadow.setText(text, 0, 0, actualWidth, hAlignment, true);
            }
        } else {
            layout = fontCache.setText(text, 0, 0, actualWidth, hAlignment, false);
            if (shadow > 0) {
                fontCacheShadow.setText(text, 0, 0, actualWidth, hAlignment, false);
            }
        }
        textWidth = layout.width;
        textHeight = layout.height;

        // TOP puts the text top at the control's top, and BOTTOM puts its bottom at actualY;
        // CENTER with height 40 and text 20 gives 20 + 10 = 30, so the text spans actualY+10 to
        // actualY+30.
        if (vAlignment == VAlignment.TOP) {
            yOffset = actualHeight;
        } else if (vAlignment == VAlignment.BOTTOM) {
            yOffset = textHeight;
        } else {
            yOffset = textHeight + (actualHeight - textHeight) / 2.0f;
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public void color(Color color) {
        super.color(color);
        changed = true;
    }

    @Override
    public void color(int r, int g, int b) {
        super.color(r, g, b);
        changed = true;
    }

    public float setToTextWidth() {
        GlyphLayout tb = new GlyphLayout(fontCache.getFont(), text);
        float newWidth = tb.width * resolution.invScale;
        width.set(newWidth);
        invalidate();
        return newWidth;
    }

    public float setToTextHeight(float wrapWidth) {
        GlyphLayout tb;
        if (wrap) {
            tb = new GlyphLayout(fontCache.getFont(), text, fontCache.getColor(), resolution.scale * wrapWidth, hAlignment, true);
        } else {
            tb = new GlyphLayout(fontCache.getFont(), text);
        }
        textHeight = tb.height;
        float newHeight = (textHeight + lineHeight) * resolution.invScale;
        height.set(newHeight);

        if (vAlignment == VAlignment.TOP) {
            yOffset = actualHeight;
        } else if (vAlignment == VAlignment.BOTTOM) {
            yOffset = textHeight;
        } else {
            yOffset = textHeight + (actualHeight - textHeight) / 2.0f;
        }
        // invalidate sets changed, so the next render reruns updateText and recomputes textHeight
        // and yOffset from the real layout.
        invalidate();
        return newHeight;
    }
}
