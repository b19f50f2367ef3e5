/*
 * Implements the UIEffect hooks with empty bodies, so applying it changes nothing on execute, act
 * or render.
 */
package scramble.game.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import scramble.g2d.UIControl;
import scramble.g2d.UIEffect;

public class ClickUIEffect implements UIEffect
{
    @Override
    public void execute(UIControl control)
    {
    }

    @Override
    public void act(UIControl control, float delta)
    {
    }

    @Override
    public void render(UIControl control, SpriteBatch batch)
    {
    }
}
