/*
 * Base node of a tree of on-screen controls. Each frame update() walks the tree from a root and
 * turns each control's declared position, size, margins and opacity into actual screen values
 * relative to its parent. During an animation it blends those values from a captured start state.
 * Drawing is split into separate HUD, font, light font and tutorial passes, each recursing through
 * children. Input events are forwarded to children, with touches going from the last-added child
 * down. Static fields hold the scaling resolution and the single dragging and focused controls
 * that every instance shares.
 */
package scramble.g2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public abstract class UIControl implements InputProcessor {

	/**
	 * Compared against a squared pixel distance in UIGroup.touchDragged, so a drag starts once
	 * movement exceeds about 17.3 pixels, the square root of 300.
	 */
	public final static float DRAGGING_THRESHOLD = 300f;

	protected static boolean showKeyboard;

	/**
	 * Shared by every instance: focus() and UIGroup touch handling set focused, and UIGroup
	 * reports drags only while dragging is null.
	 */
	protected static UIControl dragging;
	// For now only a single focus is needed
	protected static UIControl focused;

	/**
	 * Seconds a UIGroup must stay pressed before onLongPress fires; a press held longer no longer
	 * counts as a tap.
	 */
	public float longPressTime = 0.5f;

	/**
	 * Given in unscaled units; update() multiplies them by the effective scale, shifts the origin
	 * by the left and bottom margins and shrinks the size by both opposing margins.
	 */
	public float marginTop, marginBottom, marginLeft, marginRight;

	/**
	 * Added after alignment and margins without scaling, so they move the control without changing
	 * its size.
	 */
	public float offsetX, offsetY;

	/**
	 * Position relative to the parent's actual corner, recomputed only while invalidated.
	 */
	protected float originX, originY;
	public final Position x = new Position();
	public final Position y = new Position();
	public final Dimension width = new Dimension();
	public final Dimension height = new Dimension();
	public float opacity = 1f;
	public float scale = 1f;

	public UIListener listener;
	public UIControl parent;
	protected final Array<UIControl> children = new Array<>(UIControl.class);

	/**
	 * Must be set before the first update(), since its scale multiplies every declared value
	 * during layout.
	 */
	public static Resolution resolution;

	/**
	 * Starts true so the first update computes layout; structural changes and animate() set it
	 * again, and each update pass clears it at the end.
	 */
	protected boolean invalidated = true;

	public boolean visible = true;
	public boolean enabled = true;
	/**
	 * Set by block() to hide and deactivate this control for one frame, until drawFontLayer or
	 * drawFontLightLayer resets it.
	 */
	private boolean blocked = false;
	/**
	 * True only when this control and every ancestor are enabled and visible and it is not
	 * blocked; recomputed each update.
	 */
	protected boolean acting = true;
	public boolean allowDrop = false;

	/**
	 * Its alpha holds the last combined opacity, which lets updateAlpha skip repacking when
	 * nothing changed.
	 */
	private final Color tmpColor = new Color(1f, 1f, 1f, 1f);
	protected final Color color = new Color(1f, 1f, 1f, 1f);
	/**
	 * Packed color with opacity applied, handed to setPackedColor in the HUD and tutorial passes.
	 */
	protected float colorBits = Color.WHITE.toFloatBits();

	/**
	 * Final screen values after scaling, parent alignment and animation; children, rendering and
	 * hit tests read these.
	 */
	protected float actualWidth;
	protected float actualHeight;
	protected float actualOpacity;

	/**
	 * Target size before animation blending.
	 */
	private float nextWidth;
	private float nextHeight;

	protected float actualX;
	protected float actualY;

	private boolean initialized = false;

	/**
	 * An animation runs while animationTime is below animationEndTime, both in seconds.
	 */
	protected float animationTime;
	protected float animationEndTime;
	/**
	 * While positive, the completion callback waits and this value drops by dt each frame.
	 */
	protected float animationCompletionListenerDelayedTimer;

	/**
	 * Snapshot of the actual values when an animation starts; update() blends linearly from these
	 * to the freshly computed targets.
	 */
	protected float animationBeginX;
	protected float animationBeginY;
	protected float animationBeginOpacity;
	protected float animationBeginWidth;
	protected float animationBeginHeight;

	/**
	 * Optional effect that acts during each update and renders in the light font pass.
	 */
	public UIEffect highlight;

	protected Runnable animationOnComplete;
	private boolean executeAnimationCompletionListener;

	/**
	 * Runs once at the end of the first update, after actual values exist; animate() uses it to
	 * defer capturing the start state.
	 */
	private Runnable initializeCallback;
	
	public UIControl() {
	}

	/**
	 * Returns the argument typed as passed, so a child can be created, attached and kept in one
	 * expression. Later children draw above earlier ones and get touches first.
	 */
	public <T extends UIControl> T add(T control) {
		invalidated = true;

		children.add(control);
		control.parent = this;
		return control;
	}

	/**
	 * Matches by identity; the argument's parent is cleared even if it is not among the children.
	 */
	public void remove(UIControl control) {
		invalidated = true;

		control.parent = null;
		children.removeValue(control, true);
	}

	/**
	 * Detaches every child before emptying the array, so no former child keeps a reference back to
	 * this parent.
	 */
	public void clear() {
		invalidated = true;
		for (int i = 0; i < children.size; i++) {
			children.items[i].parent = null;
		}
		children.clear();
	}

	public void invalidate() {
		invalidated = true;
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	/**
	 * Computes, in order, the acting state, the scaled layout when invalidated, animation
	 * blending, the completion callback and alpha, and then recurses into the children. An
	 * initialized hidden control skips all of this. If such a control was acting on the previous
	 * frame, its children still get one update.
	 */
	protected void update(UIContext context, float dt) {
		boolean wasActing = this.acting;
		float nextOpacity;

		if (parent == null) {
			acting = enabled && visible;
			nextOpacity = opacity;
		} else {
			acting = parent.acting && enabled && visible;
			nextOpacity = opacity * parent.actualOpacity;
		}

		if (blocked) {
			acting = false;
		}

		// Runs on the first frame even when hidden, so actual values exist before anything reads
		// them.
		if (!initialized || acting || visible) {

			if (acting && visible) {
				act(dt);
			}

			if (invalidated) {
				// Example: a resolution scale of 2 and a scale of 1.5 give 3, so an x.value of 10
				// becomes an origin of 30.
				float actualScale = resolution.scale * scale;

				originX = x.value * actualScale;
				originY = y.value * actualScale;
				nextWidth = width.value * actualScale;
				nextHeight = height.value * actualScale;

				// Without a parent, percent sizes and non-default alignments have no reference, so
				// the scaled values are used as they are.
				if (parent != null) {

					// PERCENT is a fraction of the parent's actual size with no scaling: 0.5 of an
					// 800 parent gives 400.
					if (width.unit == Dimension.PERCENT) {
						nextWidth = parent.actualWidth * width.value;
					}
					if (height.unit == Dimension.PERCENT) {
						nextHeight = parent.actualHeight * height.value;
					}

					// TOP measures y from the parent's top: parent 600, y 10, height 50 gives
					// 540.
					if (y.align == Position.TOP) {
						originY = parent.actualHeight - originY - nextHeight;
					} else if (y.align == Position.CENTER) {
						// Example: a parent of 600, a height of 100 and a y of 0 give 250.
						originY += (parent.actualHeight - nextHeight) / 2f;
					}

					// Example: a parent of 800, an x of 20 and a width of 100 give 680.
					if (x.align == Position.RIGHT) {
						originX = parent.actualWidth - originX - nextWidth;
					} else if (x.align == Position.CENTER) {
						originX += (parent.actualWidth - nextWidth) / 2f;
					}
				}

				// Example at scale 1: a marginLeft and marginRight of 5 each move the origin right
				// by 5 and shrink the width by 10.
				originX += marginLeft * actualScale;
				originY += marginBottom * actualScale;
				nextHeight -= (marginTop + marginBottom) * actualScale;
				nextWidth -= (marginLeft + marginRight) * actualScale;
			}

			// Blends only after the first frame, once a begin snapshot exists.
			if (animationTime < animationEndTime && initialized) {

				// Targets include the parent's actual position, which may itself be mid-animation.
				float nextX = originX + offsetX;
				float nextY = originY + offsetY;

				if (parent != null) {
					nextX += parent.actualX;
					nextY += parent.actualY;
				}

				animationTime += dt;

				// Example: 0.25 s into a 0.5 s animation gives t of 0.5, halfway between the begin
				// and target values.
				float t = animationTime / animationEndTime;

				// At the end, layout is marked invalid so later frames follow fresh targets, and
				// the completion callback is armed.
				if (t >= 1f) {
					t = 1f;
					invalidated = true;
					executeAnimationCompletionListener = true;
				}

				actualX = nextX * t + animationBeginX * (1f - t);
				actualY = nextY * t + animationBeginY * (1f - t);
				actualWidth = nextWidth * t + animationBeginWidth * (1f - t);
				actualHeight = nextHeight * t + animationBeginHeight * (1f - t);
				actualOpacity = nextOpacity * t + animationBeginOpacity
						* (1f - t);
			} else {
				// With no animation running, actual values follow the targets directly.
				actualX = originX + offsetX;
				actualY = originY + offsetY;
				if (parent != null) {
					actualX += parent.actualX;
					actualY += parent.actualY;
				}
				actualWidth = nextWidth;
				actualHeight = nextHeight;
				actualOpacity = nextOpacity;
			}

			if (executeAnimationCompletionListener) {
				if (animationCompletionListenerDelayedTimer > 0f) {
					animationCompletionListenerDelayedTimer -= dt;
				} else {
					if (animationOnComplete != null) {
						// Cleared before the run, so a callback may chain another animate().
						Runnable onComplete = animationOnComplete;
						animationOnComplete = null;
						onComplete.run();
					}
					executeAnimationCompletionListener = false;
					animationCompletionListenerDelayedTimer = 0f;
				}
			}

			// Runs after actualOpacity is final for this frame.
			updateAlpha();

			for (int i = 0; i < children.size; i++) {
				// Children lay out again whenever this control did or is still animating, because
				// their positions derive from its actual values.
				if (invalidated || animationTime < animationEndTime) {
					children.items[i].invalidated = true;
				}
				children.items[i].update(context, dt);
			}

			if (highlight != null) {
				highlight.act(this, dt);
			}

			// On the first update, either the deferred callback runs or the current actual values
			// become the begin snapshot.
			if (!initialized) {
				initialized = true;

				if (initializeCallback != null) {
					initializeCallback.run();
					initializeCallback = null;
				} else {
					animationBeginX = actualX;
					animationBeginY = actualY;
					animationBeginWidth = actualWidth;
					animationBeginHeight = actualHeight;

				}
			}

			// Cleared last, after the children above have already been processed with the flag
			// this pass set.
			invalidated = false;
		} else if (wasActing) {
			// Let the children see the state change once after becoming inactive
			for (int i = 0; i < children.size; i++) {
				children.items[i].update(context, dt);
			}
		}
	}

	/**
	 * Multiplies the animated opacity by the color's own alpha: an opacity of 0.5 and an alpha of
	 * 0.8 give 0.4. The packed float is rebuilt only when this product changes.
	 */
	protected void updateAlpha() {

		float newAlpha = actualOpacity * color.a;
		if (newAlpha != tmpColor.a) {
			tmpColor.a = newAlpha;
			colorBits = tmpColor.toFloatBits();
		}
	}

	/**
	 * Replaces any earlier focus, since a single static slot is shared by all controls.
	 */
	public void focus() {
		focused = this;
	}

	public void margin(float value) {
		marginBottom = value;
		marginRight = value;
		marginLeft = value;
		marginTop = value;
	}

	public void margin(float left, float top, float right, float bottom) {
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
	}

	/**
	 * Also resets tmpColor, so the next updateAlpha repacks with opacity applied whenever the
	 * opacity differs from 1.
	 */
	public void color(Color color) {
		this.color.set(color);
		tmpColor.set(color);
		colorBits = this.color.toFloatBits();
	}

	/**
	 * Takes channels from 0 to 255 and forces alpha to 1.
	 */
	public void color(int r, int g, int b) {
		this.color.set(r / 255f, g / 255f, b / 255f, 1f);
		tmpColor.set(this.color);
		colorBits = this.color.toFloatBits();
	}

	/**
	 * The batch color is set before this control draws, so each child sets its own; a hidden or
	 * blocked control skips its whole subtree.
	 */
	protected void drawHudLayer(SpriteBatch spriteBatch) {
		if (visible && !blocked) {
			spriteBatch.setPackedColor(colorBits);
			renderHudLayer(spriteBatch);
			for (int i = 0; i < children.size; i++) {
				children.items[i].drawHudLayer(spriteBatch);
			}
		}
	}

	/**
	 * onDraw runs after the children so a subclass can draw over them; the light font pass calls
	 * it as well.
	 */
	protected void drawFontLayer(SpriteBatch spriteBatch) {
		if (visible && !blocked) {
			renderFontLayer(spriteBatch);
			for (int i = 0; i < children.size; i++) {
				children.items[i].drawFontLayer(spriteBatch);
			}
			onDraw(spriteBatch);
		}
		// Only apply block for current rendering layer
		blocked = false;
	}

	/**
	 * The highlight renders after the children, so it appears above them.
	 */
	protected void drawFontLightLayer(SpriteBatch spriteBatch) {
		if (visible && !blocked) {
			renderFontLightLayer(spriteBatch);
			for (int i = 0; i < children.size; i++) {
				children.items[i].drawFontLightLayer(spriteBatch);
			}

			if (highlight != null) {
				highlight.render(this, spriteBatch);
			}
			onDraw(spriteBatch);
		}

		// Only apply block for current rendering layer
		blocked = false;
	}

	protected void drawTutorialLayer(SpriteBatch spriteBatch) {
		if (visible && !blocked) {
			spriteBatch.setPackedColor(colorBits);
			renderTutorialLayer(spriteBatch);
			for (int i = 0; i < children.size; i++) {
				children.items[i].drawTutorialLayer(spriteBatch);
			}
		}
	}

	protected void onDraw(SpriteBatch spriteBatch) {

	}

	public float getActualWidth() {
		return actualWidth;
	}

	public float getActualHeight() {
		return actualHeight;
	}

	protected abstract void renderHudLayer(SpriteBatch spriteBatch);

	protected abstract void renderFontLayer(SpriteBatch spriteBatch);

	protected void renderFontLightLayer(SpriteBatch spriteBatch) {
	}

	protected void renderTutorialLayer(SpriteBatch spriteBatch) {
	}

	protected abstract void act(float dt);

	/**
	 * Uses strict bounds, so a point on an edge misses, and an inactive control never hits.
	 */
	public boolean hit(float touchX, float touchY) {
		return (acting && touchX > actualX && touchY > actualY
				&& touchX < actualX + actualWidth && touchY < actualY
				+ actualHeight);
	}

	@Override
	public boolean keyDown(int keycode) {
		for (int i = 0; i < children.size; i++) {
			if (children.items[i].keyDown(keycode)) {
				return true;
			}
		}
		if (listener != null) {
			return listener.onKeyPressed(this, keycode);
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		for (int i = 0; i < children.size; i++) {
			children.items[i].keyUp(keycode);
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		for (int i = 0; i < children.size; i++) {
			children.items[i].keyTyped(character);
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		for (int i = children.size - 1; i >= 0; i--) {
			if (children.items[i].touchDown(screenX, screenY, pointer, button)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (int i = children.size - 1; i >= 0; i--) {
			if (children.items[i].touchUp(screenX, screenY, pointer, button)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		for (int i = children.size - 1; i >= 0; i--) {
			if (children.items[i].touchDragged(screenX, screenY, pointer)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		for (int i = children.size - 1; i >= 0; i--) {
			if (children.items[i].mouseMoved(screenX, screenY)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		for (int i = 0; i < children.size; i++) {
			children.items[i].scrolled(amountX, amountY);
		}
		return false;
	}

	/**
	 * Returns the topmost acting child containing the point without descending into it. A child's
	 * own children are searched only when that child misses, which finds descendants placed
	 * outside their parent's bounds.
	 */
	public UIControl findChildAt(float x, float y) {
		if (!acting) {
			return null;
		}
		for (int i = children.size - 1; i >= 0; i--) {
			UIControl child = children.items[i];
			if (child.acting) {
				if (child.hit(x, y)) {
					return child;
				} else {
					UIControl control = child.findChildAt(x, y);
					if (control != null) {
						return control;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Children are searched depth first before the control itself, so the innermost control with
	 * allowDrop under the point wins.
	 */
	public UIControl findDroppableAt(float x, float y) {
		if (!acting) {
			return null;
		}

		for (int i = children.size - 1; i >= 0; i--) {
			UIControl child = children.items[i];
			UIControl control = child.findDroppableAt(x, y);
			if (control != null) {
				return control;
			}
		}

		if (allowDrop && hit(x, y)) {
			return this;
		}

		return null;
	}

	/**
	 * Resets the alignments to LEFT and BOTTOM.
	 */
	public void setBounds(float x, float y, float width, float height) {
		this.x.set(x, Position.LEFT);
		this.y.set(y, Position.BOTTOM);
		this.width.set(width);
		this.height.set(height);
	}
	
	public void setSize(float width, float height) {
		this.width.set(width);
		this.height.set(height);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (parent != null) {
			sb.append(parent.toString());
			sb.append(" > ");
		}
		sb.append(getClass().getSimpleName());
		sb.append(" ");
		sb.append(actualX);
		sb.append(":");
		sb.append(actualY);
		sb.append(" ");
		sb.append(actualWidth);
		sb.append(" x ");
		sb.append(actualHeight);
		return sb.toString();
	}

	/**
	 * Lasts only until the next font or light font pass, so it must be called every frame to keep
	 * the control hidden and inactive.
	 */
	public void block() {
		blocked = true;
	}

	/**
	 * Returns false on the frame animate() is called, while animationTime is still zero.
	 */
	public boolean isAnimating() {
		return (animationTime > 0f && animationTime < animationEndTime);
	}

	/**
	 * Starts a transition of the given number of seconds from the current actual values to the
	 * targets update() computes on later frames. Before the first update, the setup is stored as
	 * the initialize callback, replacing any callback already set.
	 */
	public void animate(final float time, final Runnable onComplete) {
		if (initialized) {
			this.animationEndTime = time;
			this.animationTime = 0f;
			this.animationBeginOpacity = actualOpacity;
			this.animationBeginX = actualX;
			this.animationBeginY = actualY;
			this.animationBeginWidth = actualWidth;
			this.animationBeginHeight = actualHeight;
			animationOnComplete = onComplete;
		} else {
			initializeCallback = new Runnable() {

				@Override
				public void run() {
					animationEndTime = time;
					animationTime = 0f;
					animationBeginOpacity = actualOpacity;
					animationBeginX = actualX;
					animationBeginY = actualY;
					animationBeginWidth = actualWidth;
					animationBeginHeight = actualHeight;
					animationOnComplete = onComplete;
				}
			};
		}
		// Forces layout so the targets are recomputed on the next update.
		invalidated = true;
	}

	public float getActualX() {
		return actualX;
	}

	public float getActualY() {
		return actualY;
	}

	public boolean isActing() {
		return acting;
	}

	/**
	 * Sets both fields so getters and children see the new value before the next update recomputes
	 * it.
	 */
	public void setActualOpacity(float value) {
		opacity = value;
		actualOpacity = value;
	}

	protected void setInitializeCallback(Runnable runnable) {
		this.initializeCallback = runnable;
	}

}
