/*
 * Shows one of two drawables, chosen every frame by whether its owning button is checked.
 */
package scramble.g2d;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UICheck extends UIImage {
	private final UIButton owner;
	public Drawable checkedDrawable;
	public Drawable uncheckedDrawable;
	
	public UICheck(UIButton owner, Drawable checkedDrawable, Drawable uncheckedDrawable) {
		this.owner = owner;
		this.checkedDrawable = checkedDrawable;
		this.uncheckedDrawable = uncheckedDrawable;
	}
	
	@Override
	protected void act(float dt) {
		// Re-chosen each frame, so the image follows every change to owner.checked without a
		// callback.
		drawable = (owner.checked ? checkedDrawable : uncheckedDrawable);
	}
}
