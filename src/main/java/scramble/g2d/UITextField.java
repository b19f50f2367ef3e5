/*
 * Text input that draws its text, or a faded placeholder, through a BitmapFontCache rebuilt by
 * updateText only after the changed flag is set. A touch that no child handles focuses the field
 * and asks the stage for the keyboard, and keyTyped edits the text only while the field is
 * focused. updateText also measures the text, can grow the height when wrapping, and works out the
 * vertical offset used by both font-layer draws.
 */
package scramble.g2d;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class UITextField extends UIControl {
	private String text;
	/**
	 * Dirty flag set by the setters and the init callback, and cleared at the start of updateText.
	 */
	private boolean changed;
	private final BitmapFontCache fontCache;
	private GlyphLayout layout = new GlyphLayout();
	private float textWidth;
	private float textHeight;
	private float yOffset;
	private float actualPadding;

	public boolean autoSize = true;
	public int hAlignment = Align.left;
	public UILabel.VAlignment vAlignment = UILabel.VAlignment.CENTER;
	public float padding = 8;
	public boolean wrap;

	private float placeholderAlpha = 1;
	/**
	 * Typed input stops at this many characters.
	 */
	private int maxLength = 200;

	private final Drawable
		background,
		backgroundFocused;

	private UIFont font;
	public Color fontColor = Color.BLACK;
	/**
	 * Set by keyDown so keyTyped can spot delete keys; most keyTyped paths reset it to 0.
	 */
	private int lastKeyCode;
	private boolean passwordMode;
	public float minHeight = 60;
	public String placeholder;

	public UITextField(UIFont font, Drawable normal, Drawable focused) {
		super();
		this.font = font;
		this.background = normal;
		this.backgroundFocused = focused;
		fontCache = new BitmapFontCache(font.bitmapFont);
		setText("");
		textHeight = layout.height;
		height.set(minHeight);

		setInitializeCallback(new Runnable() {
			@Override
			public void run() {
				// Forces a rebuild after initialization, using the sizes current at that point.
				changed = true;
			}
		});
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setText(String text) {
		// Null is stored as empty, and the text is rebuilt at once rather than on the next act.
		this.text = text == null ? "" : text;
		changed = true;
		updateText();
	}

	public String getText() {
		return this.text;
	}

	public void setPlaceholder(String text) {
		this.placeholder = text;
		changed = true;
	}

	@Override
	protected void update(UIContext context, float dt) {
		super.update(context, dt);
		// Example: padding 8 at scale 1.5 gives 12.
		actualPadding = padding * resolution.scale;
	}

	@Override
	protected void act(float dt) {
		if (changed) {
			updateText();
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean f = super.touchDown(x, y, pointer, button);
		// The field takes focus only if no child handled the touch and the point is inside it;
		// showKeyboard is read by UIStage on touch up.
		if (!f && hit(x, y)) {
			focused = this;
			showKeyboard = true;
			f = true;
		}
		return f;
	}

	@Override
	protected void renderHudLayer(SpriteBatch spriteBatch) {
		if (focused == this) {
			backgroundFocused.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
		} else {
			background.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
		}
	}

	@Override
	protected void renderFontLayer(SpriteBatch spriteBatch) {
		// font.type decides which layer draws the text, so it is drawn exactly once: NORMAL here,
		// LIGHT1 to LIGHT3 in the light layer.
		if (font.type == UIFont.NORMAL) {
			if (changed)
				updateText();
			fontCache.setPosition(actualX + actualPadding, actualY + yOffset);
			fontCache.draw(spriteBatch, actualOpacity * placeholderAlpha);
		}
	}

	@Override
	protected void renderFontLightLayer(SpriteBatch spriteBatch) {
		if (font.type == UIFont.LIGHT1 || font.type == UIFont.LIGHT2 || font.type == UIFont.LIGHT3) {
			if (changed) {
				updateText();
			}
			fontCache.setPosition(actualX + actualPadding, actualY + yOffset);
			fontCache.draw(spriteBatch, actualOpacity * placeholderAlpha);
		}
	}

	private void updateText() {
		changed = false;

		StringBuilder displayText = new StringBuilder();
		// The placeholder shows only while the text is empty; password mode shows one star per
		// character, so "abc" becomes "***".
		if (placeholder != null && text.length() == 0) {
			displayText.append(placeholder);
			placeholderAlpha = 0.5f;
		} else {
			placeholderAlpha = 1;
			if (passwordMode) {
				for (int i = 0; i < text.length(); i++)
					displayText.append('*');
			} else {
				displayText.append(this.text);
			}
		}

		fontCache.setColor(fontColor);
		if (wrap) {
			// The wrap width leaves padding on both sides: a width of 300 with padding 12 gives
			// 276.
			layout = fontCache.setText(displayText, 0, 0, actualWidth - actualPadding - actualPadding, hAlignment, true);
		} else {
			layout = fontCache.setText(displayText, 0, 0);
		}
		this.textWidth = layout.width;

		// Height is recomputed only when the text height changes; with autoSize and wrap it
		// becomes the text height plus one line, turned back into unscaled units and kept at least
		// minHeight.
		if (textHeight != layout.height) {
			textHeight = layout.height;
			if (autoSize && wrap) {
				actualHeight = textHeight + fontCache.getFont().getLineHeight();
				float newHeight = actualHeight * resolution.invScale;
				if (newHeight < minHeight)
					newHeight = minHeight;
				height.set(newHeight);
				invalidate();
				parent.invalidate();
			}
		}
		this.textWidth = layout.width;


		// With actualHeight 60 and textHeight 20, centered text gets yOffset 20 + 20 = 40.
		if (vAlignment == UILabel.VAlignment.TOP)
			yOffset = actualHeight - actualPadding;
		else if (vAlignment == UILabel.VAlignment.BOTTOM)
			yOffset = textHeight + actualPadding;
		else // centered
			yOffset = textHeight + (actualHeight - textHeight) / 2;
	}

	public void setPasswordMode(boolean b) {
		this.passwordMode = b;
		changed = true;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Enter goes to onKeyEnter only while focused; if the listener returns true the key is
		// consumed and lastKeyCode is not updated.
		if (keycode == Input.Keys.ENTER && focused == this && listener != null) {
			if (listener.onKeyEnter(this)) {
				return true;
			}
		}
		lastKeyCode = keycode;
		return super.keyDown(keycode);
	}

	@Override
	public boolean keyTyped(char c) {
		if (focused != this) {
			lastKeyCode = 0;
			return false;
		}
		// Each delete key, forward delete included, removes the last character; on empty text the
		// key is not consumed.
		if (c == '\b' || lastKeyCode == Input.Keys.BACKSPACE || lastKeyCode == Input.Keys.DEL || lastKeyCode == Input.Keys.FORWARD_DEL) {
			if (text.length() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < text.length() - 1; i++) {
					sb.append(text.charAt(i));
				}
				this.setText(sb.toString());
				return true;
			}
			lastKeyCode = 0;
			return false;
		}
		// Line breaks are refused, so typing never adds one.
		if (c == '\n' || c == '\r' || lastKeyCode == Input.Keys.ENTER) {
			lastKeyCode = 0;
			return false;
		}
		if(Character.isIdentifierIgnorable(c)) {
			lastKeyCode = 0;
			return false;
		}
		// The width check uses the text before the new character, so one glyph may run past the
		// padding; a refused character is still reported as consumed.
		if (text.length() < maxLength) {
			if (textWidth < actualWidth - actualPadding - actualPadding) {
				this.setText(text + c);
			}
		}
		lastKeyCode = 0;
		return true;
	}
}
