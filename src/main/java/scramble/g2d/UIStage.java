/*
 * Root control that sizes itself to the screen and drives each frame: an update pass, then a
 * layered draw of its children in one sprite batch, then the context's layers, then any dragged
 * control on top. Input callbacks flip y from a top-left to a bottom-left origin before passing it
 * to the inherited handlers. Errors thrown while handling touches go to the StageListener, and are
 * rethrown as IllegalStateException when no listener handles them.
 */
package scramble.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class UIStage extends UIControl implements Disposable {
	public StageListener stageListener;
	private final UIContext context = new UIContext();
	public SpriteBatch spriteBatch;

	/**
	 * With no listener set this returns false, so the caller rethrows the error.
	 */
	private final boolean handleInputError(Throwable ex) {
		return this.stageListener != null ? this.stageListener.onError(ex) : false;
	}

	public UIStage() {
		float viewportWidth = Gdx.graphics.getWidth();
		float viewportHeight = Gdx.graphics.getHeight();
		// Sizes are kept in unscaled units: a 1280 px wide screen with scale 2 gives a width of
		// 640.
		float s = 1.0F / resolution.scale;
		this.width.set(viewportWidth * s);
		this.height.set(viewportHeight * s);
		spriteBatch = new SpriteBatch();
	}

	public void render(float dt) {
		GL20 gl = Gdx.gl20;
		gl.glDisable(GL20.GL_CULL_FACE);
		gl.glDisable(GL20.GL_DEPTH_TEST);

		// The context is reset before the update pass, and the layers drawn below are read from it
		// after that pass.
		this.context.reset();
		update(this.context, dt);

		// The dragged control is updated on its own after the tree.
		if (dragging != null)
			dragging.update(this.context, dt);

		this.spriteBatch.begin();
		// Each child draws all four of its layers before the next child starts, all inside one
		// begin/end pair.
		for(int i = 0; i < children.size; i++) {
			UIControl ctrl = children.items[i];
			ctrl.drawHudLayer(spriteBatch);
			ctrl.drawFontLayer(spriteBatch);
			ctrl.drawFontLightLayer(spriteBatch);
			ctrl.drawTutorialLayer(spriteBatch);
		}
		this.spriteBatch.end();

		// These layers are drawn after end(), so each UILayer gets the batch outside a begin/end
		// pair.
		Array<UILayer> layers = context.getLayers();
		for (int i = 0; i < layers.size; i++) {
			UILayer layer = layers.items[i];
			layer.draw(this.spriteBatch);
		}

		// Drawn last in a batch pass of its own, so the dragged control appears above everything
		// else; its tutorial layer is not drawn.
		if (dragging != null) {
			this.spriteBatch.begin();
				dragging.drawHudLayer(this.spriteBatch);
				dragging.drawFontLayer(spriteBatch);
				dragging.drawFontLightLayer(spriteBatch);
			this.spriteBatch.end();
		}
	}

	public void debug(Texture texture) {
		this.spriteBatch.begin();
		this.spriteBatch.draw(texture, 0.0F, 0.0F);
		this.spriteBatch.end();
	}

	@Override
	protected void act(float dt) {
	}

	@Override
	protected void renderHudLayer(SpriteBatch spriteBatch) {
	}

	@Override
	protected void renderFontLayer(SpriteBatch spriteBatch) {
	}

	public UIControl focused() {
		// A control that is not acting counts as unfocused, even though the field still holds it.
		return (focused != null && focused.acting) ? focused : null;
	}

	@Override
	public void dispose() {
		this.spriteBatch.dispose();
	}

	public boolean isDragging() {
		return dragging != null;
	}

	public void removeFocus() {
		focused = null;
		Gdx.input.setOnscreenKeyboardVisible(false);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		try {
			// Focus is cleared before dispatch, so a touch drops focus unless a control such as
			// UITextField sets it again in super.touchDown.
			focused = null;
			// With a screen height of 720, a touch at y 100 becomes sy 620.
			int sy = Gdx.graphics.getHeight() - y;
			if (stageListener != null)
				stageListener.onStageTouchDown(x, sy);

			super.touchDown(x, sy, pointer, button);
		} catch (Throwable ex) {
			if (!handleInputError(ex)) {
				throw new IllegalStateException("UIStage touchDown unhandled error", ex);
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		try {
			int sy = Gdx.graphics.getHeight() - y;
			super.touchUp(x, sy, pointer, button);

			// The keyboard stays up if a control asked for it during this touch or a text field
			// holds focus; the request is cleared so it applies to one touch only.
			Gdx.input.setOnscreenKeyboardVisible(showKeyboard || focused instanceof UITextField);
			showKeyboard = false;

			if (dragging != null) {
				// The drop target is looked up at the release point and gets onDrop only if it has
				// a listener; the drag ends either way.
				UIControl ctrl = findDroppableAt(x, sy);
				if (ctrl != null && ctrl.listener != null)
					ctrl.listener.onDrop(dragging, x, sy, pointer);
			}
			dragging = null;
		} catch (Throwable ex) {
			if (!handleInputError(ex)) {
				throw new IllegalStateException("UIStage touchUp unhandled error", ex);
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		try {
			int sy = Gdx.graphics.getHeight() - y;
			return super.touchDragged(x, sy, pointer);
		} catch (Throwable ex) {
			if (!handleInputError(ex)) {
				throw new IllegalStateException("UIStage touchDragged unhandled error", ex);
			}
		}
		// Reached only when the listener handled an error.
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		int sy = Gdx.graphics.getHeight() - y;
		return super.mouseMoved(x, sy);
	}

	/**
	 * onStageTouchDown gets the flipped coordinates before the children do; onError returns true
	 * to swallow the error.
	 */
	public static interface StageListener {
		void onStageTouchDown(int x, int y);
		boolean onError(Throwable ex);
	}
}
