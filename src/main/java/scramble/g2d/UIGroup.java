/*
 * Invisible container that fills its parent by default. When touchable, it turns touches its
 * children did not handle into tap, long press and drag callbacks. touchDown takes focus, act()
 * counts press time while focused, touchUp reports a short press that ends inside as a tap, and
 * touchDragged reports moves past the threshold as drags.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class UIGroup extends UIControl {
	public boolean touchable;

	private float lastX;
	private float lastY;

	private float longPressTimer;
	private boolean longPressing;

	private int touchedPointer;

	public UIGroup() {
		// Defaults to 100 percent of the parent in both directions.
		width.set(1f, Dimension.PERCENT);
		height.set(1f, Dimension.PERCENT);
	}

	@Override
	protected void renderHudLayer(SpriteBatch spriteBatch) {
	}

	@Override
	protected void renderFontLayer(SpriteBatch spriteBatch) {
	}

	@Override
	protected void act(float dt) {
		// Fires once, after longPressTime seconds, and only for the focused group; clearing the
		// flag stops it from repeating.
		if (focused == this) {
			if (longPressing) {
				longPressTimer += dt;
				if (longPressTimer > longPressTime) {
					longPressing = false;
					if (listener != null) {
						listener.onLongPress(this, touchedPointer);
					}
				}
			}
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Recorded even when a child handles the touch.
		touchedPointer = pointer;
		boolean result = super.touchDown(screenX, screenY, pointer, button);
		if (!result && touchable && hit(screenX, screenY)) {
			focused = this;

			lastX = screenX;
			lastY = screenY;

			longPressTimer = 0f;
			longPressing = true;

			if (listener != null) {
				listener.onTouchDown(this, screenX, screenY, pointer);
			}

			return true;
		} else {
			return result;
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean result = super.touchUp(screenX, screenY, pointer, button);

		longPressing = false;

		if (!result && touchable && focused == this) {
			focused = null;

			// A press held past longPressTime is never a tap, whether or not a long press was
			// reported.
			if (longPressTimer < longPressTime) {
				if (hit(screenX, screenY)) {
					if (listener != null) {
						listener.onTap(this, screenX, screenY, pointer);
					}
					return true;
				}
			}
		}

		return result;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (touchable && pointer == touchedPointer && dragging == null
				&& focused == this) {
			float dx = screenX - lastX;
			float dy = screenY - lastY;

			// Distance is measured from the touch-down point, because lastX and lastY are not
			// updated here; moving 20 pixels gives 400, which is above 300.
			if (dx * dx + dy * dy > DRAGGING_THRESHOLD) {
				longPressing = false;
				if (listener != null) {
					listener.onDrag(this, screenX, screenY, pointer);
				}
			}
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

}
