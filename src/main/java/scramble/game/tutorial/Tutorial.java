/*
 * Base for animated tutorial hints. It owns a hand pointer child, fully opaque and tinted, and
 * draws nothing itself on the HUD or font layers. Subclasses move the pointer in act using vx and
 * vy.
 */
package scramble.game.tutorial;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import scramble.assets.Assets;
import scramble.g2d.UIControl;

abstract public class Tutorial extends UIControl {
    protected HandPointer handPointer;
    protected float vx;
    protected float vy;

    public Tutorial() {
        handPointer = add(
                    new HandPointer(Assets.hud.handPointer)
                );
        handPointer.setActualOpacity(1.0f);
        handPointer.color(255, 165,0);
    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {
        return;
    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {
        return;
    }
}
