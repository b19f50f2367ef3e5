/*
 * A slot of the answer row that holds one token's text, hidden until a hint reveals it, and that
 * can blink a highlight. showHint makes the label visible and restarts a 0.3 s fade-in, which act
 * applies to the whole slot. hideHint and isHintShown use the label's visibility as the hint
 * state.
 */
package scramble.game.puzzle.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import scramble.assets.Assets;
import scramble.g2d.UIBlinker;
import scramble.g2d.UIControl;
import scramble.g2d.UIFont;
import scramble.g2d.UILabel;
import scramble.game.puzzle.generator.container.Token;

public class SolutionSlot extends UIControl {
    private static final float SHOW_HINT_ANIMATION_TIME = 0.3f;

    private final UILabel tokenLabel;
    private Drawable bgDrawable;
    /**
     * Counts the fade-in down; act fades the slot while this is zero or above, then holds full
     * opacity.
     */
    private float showHintTimer = 0f;


    public SolutionSlot(float slotWidth, float slotHeight, Token token, UIFont font) {
        setSize(slotWidth, slotHeight);
        bgDrawable = Assets.hud.solutionSlot;

        tokenLabel = add(new UILabel(token.get(), font));
        tokenLabel.hAlignment = Align.center;
        tokenLabel.y.center();
        tokenLabel.setActualOpacity(0.8f);
        tokenLabel.visible = false;
    }

    public void showHint() {
        tokenLabel.visible = true;
        showHintTimer = SHOW_HINT_ANIMATION_TIME;
    }

    public void hideHint() {
        tokenLabel.visible = false;
    }

    public boolean isHintShown() {
        return tokenLabel.visible;
    }

    public void startBlinking() {
        // Blinking is carried by the inherited highlight field, and stopBlinking ends it by
        // setting the field to null.
        highlight = new UIBlinker(Assets.hud.highlighter);
    }

    public void stopBlinking() {
        highlight = null;
    }


    @Override
    protected void act(float dt) {
        if (showHintTimer >= 0) {
            // Opacity is elapsed time over total time: with 0.15 s left it is 0.5. The small added
            // term keeps the division finite.
            setActualOpacity(Math.min(1, Math.abs(SHOW_HINT_ANIMATION_TIME - showHintTimer)/(SHOW_HINT_ANIMATION_TIME + 0.0001f)));
            showHintTimer -= dt;
        }
        else {
            setActualOpacity(1f);
        }
    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {
        if (bgDrawable != null) {
            bgDrawable.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
        }
    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {
        return;
    }


}
