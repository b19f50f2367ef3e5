/*
 * Pluggable effect that a control drives during each update and draws in its light font pass.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface UIEffect {

    public void execute(UIControl control);
    public void render(UIControl control, SpriteBatch spriteBatch);
	public void act(UIControl control, float dt);

}
