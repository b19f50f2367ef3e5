/*
 * Clear button placed inside the right edge of a text field; it is shown only while that field is
 * focused, and a tap empties the field and focuses it again.
 */
package scramble.g2d;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UITextFieldButton extends UIButton {
	private final UITextField textField;

	public UITextFieldButton(UITextField textField, Drawable up, Drawable down) {
		this(textField, up, down, 50);
	}

	@Override
	protected void act(float dt) {
		// Opacity is set every act before super.act: 1 while the field is focused, 0 otherwise.
		opacity = (focused == textField) ? 1 : 0;
		super.act(dt);
	}

	public UITextFieldButton(UITextField textField, Drawable up, Drawable down, float size) {
		super(up, down);
		this.textField = textField;
		setSize(size, size);
		y.center();
		// Placed 5 in from the right and centered vertically; the default size is 50.
		x.set(5, Position.RIGHT);
		this.listener = new UIListener() {
			@Override
			public void onTap(UIControl sender, float x, float y, int pointer) {
				clearText();
			}
		};
	}

	protected void clearText() {
		textField.setText("");
		textField.focus();
	}
}
