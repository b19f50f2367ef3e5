package scramble.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UIButton extends UIControl {
	public Drawable regionUpDrawable;
	public Drawable regionDownDrawable;
	public Drawable checkedUpDrawable;
	public Drawable checkedDownDrawable;
	public static UIEffect globalTouchEffect = null;
	private boolean longPressing;
	private float longPressTimer;
	public boolean checked;
	public boolean blink;
	private float blinkTimer;
	
	private int touchedPointer;
	private float lastX;
	private float lastY;
	
	public UIButton(Drawable regionUpDrawable, Drawable regionDownDrawable) {
		this(regionUpDrawable, regionDownDrawable, null);
	}

	public UIButton(Drawable regionUpDrawable, Drawable regionDownDrawable, Drawable checkedDrawable) {
		this.regionUpDrawable = regionUpDrawable;
		this.regionDownDrawable = regionDownDrawable;
		checkedUpDrawable = checkedDrawable;
		checkedDownDrawable = regionDownDrawable;
	}
	
	public UIButton(Drawable regionUpDrawable, Drawable regionDownDrawable, Drawable checkedDrawableUp, Drawable checkedDrawableDown) {
		this.regionUpDrawable = regionUpDrawable;
		this.regionDownDrawable = regionDownDrawable;
		this.checkedUpDrawable = checkedDrawableUp; // a checked button that isn't clicked right now
		this.checkedDownDrawable = checkedDrawableDown; // a checked button that is clicked right now
	}
	
	@Override
	protected void act(float dt) {
		// Opacity swings between 0.2 and 1.0; sin(8t) repeats about every 0.785 s.
		if(blink) {
			blinkTimer += dt;
			opacity = 0.6f + MathUtils.sin(blinkTimer * 8) * 0.4f;
		} else {
			// Restores full opacity only once after blinking stops, not on every frame.
			if(blinkTimer > 0) {
				blinkTimer = 0f;
				opacity = 1f;
			}
		}
		
		// Runs only while this button holds focus, so a release or a drag stops the timer.
		if(focused == this && longPressing) {
			longPressTimer += dt;
			if(longPressTimer > longPressTime) { // held down for at least x time?
				// Clearing the flag makes the long press fire once per touch.
				longPressing = false; // prevent further callbacks
				if(listener != null)
					listener.onLongPress(this, touchedPointer);
			}
		}
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean intercepted = true;
		// Stored even on a miss, so a later drag on another pointer is ignored.
		touchedPointer = pointer;
		if(hit(screenX, screenY)) {
			focused = this;
			lastX = screenX;
			lastY = screenY;
			// Long-press timing is armed only when a listener exists.
			if(listener != null) {
				listener.onTouchDown(this, screenX, screenY, pointer);
				
				if(globalTouchEffect != null)
					globalTouchEffect.execute(this);
				
				longPressTimer = 0;
				longPressing = true;
			}
		} else {
			intercepted = super.touchDown(screenX, screenY, pointer, button); // child?
		}
		return intercepted;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		longPressing = false;
		// is this button waiting for a tap?
		if(focused == this && dragging == null) {
			focused = null;
			if(listener != null)
				listener.onTouchUp(this, screenX, screenY, pointer);
			if(hit(screenX, screenY)) {
				if(listener == null || longPressTimer < longPressTime)
					if(listener != null)
						listener.onTap(this, screenX, screenY, pointer);
				return true;
			}
		}
		// A miss falls through so children can still handle the release.
		return super.touchUp(screenX, screenY, pointer, button); // child?
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(pointer == touchedPointer && dragging == null && focused == this) { // being dragged but not with another element? okay!
			// lastX and lastY stay at the touch-down point, so the distance is measured from where
			// the touch began.
			float dx = screenX - lastX;
			float dy = screenY - lastY;
			// DRAGGING_THRESHOLD is a squared distance: the touch must move about 17.3 px before it
			// counts as a drag.
			if((dx*dx + dy*dy) > DRAGGING_THRESHOLD) {
				longPressing = false;
				if(listener != null) {
					listener.onDrag(this, screenX, screenY, pointer);
				}
			}
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	protected void renderHudLayer(SpriteBatch batch) {
		Drawable region = null;
		
		if(focused == this) {
			// isTouched reports any pointer, not only the one that pressed this button.
			if(Gdx.input.isTouched()) {
				if(checked) {
					region = checkedDownDrawable; // a checked button that is clicked right now
				} else {
					region = regionDownDrawable;
				}
			} else {
				if(checked) {
					region = checkedUpDrawable; // a checked button that isn't clicked right now
				} else {
					region = regionUpDrawable;
				}
			}
		} else {
			if(checked) {
				region = checkedUpDrawable; // a checked button that isn't clicked right now
			}
		}
		
		// Missing checked or down images fall back to the up image; with no up image nothing is
		// drawn.
		if(region == null) {
			region = regionUpDrawable;
		}
		
		if(region != null)
			region.draw(batch, actualX, actualY, actualWidth, actualHeight);
	}
	
	@Override
	protected void renderFontLayer(SpriteBatch batch) {
	}
}
