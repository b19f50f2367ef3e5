/*
 * Draws its children in its own SpriteBatch pass instead of the normal layer passes: its layer
 * hooks are empty, and while acting, update registers it with the context through addLayer.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class UILayer extends UIControl {

    @Override
    protected void act(float dt) {

    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {

    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {

    }

    @Override
    protected void update(UIContext context, float dt) {
        super.update(context, dt);
        if (acting) {
            context.addLayer(this);
        }
    }

    @Override
    protected void drawFontLayer(SpriteBatch spriteBatch) {

    }

    @Override
    protected void drawHudLayer(SpriteBatch spriteBatch) {

    }

    /**
     * For each child in turn it draws HUD, then font, then font-light, so a later child's HUD
     * covers an earlier child's text.
     */
    protected void draw(SpriteBatch spriteBatch) {
        spriteBatch.begin();
        for (int i = 0; i < children.size; i++) {
            UIControl ctrl = children.items[i];
            ctrl.drawHudLayer(spriteBatch);
            ctrl.drawFontLayer(spriteBatch);
            ctrl.drawFontLightLayer(spriteBatch);
        }
        spriteBatch.end();
    }
}
