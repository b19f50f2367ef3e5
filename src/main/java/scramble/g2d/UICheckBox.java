/*
 * Builds a checkbox as a 50 px tall button that has no drawables of its own and carries a check
 * image child and a text label child.
 */
package scramble.g2d;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import scramble.assets.Assets;

public class UICheckBox extends UIButton {
	
	public UICheckBox(String text, Drawable checkedDrawable, Drawable uncheckedDrawable) {
		super(null, null);
		height.set(50);
		
		UICheck checkImage = new UICheck(this, checkedDrawable, uncheckedDrawable);
		checkImage.setBounds(0, 0, 50, 50);
		add(checkImage);
		
		UILabel label = new UILabel(text, Assets.font.normal);
		label.y.center();
		// The 50 px left margin keeps the label clear of the 50x50 check image at the origin.
		label.marginLeft = 50f;
		add(label);
	}
}
