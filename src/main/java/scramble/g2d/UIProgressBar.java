/*
 * Draws a background drawable over the whole control and a foreground drawable inset by padding,
 * sized by position capped at 1. act recomputes the fill size each frame, easing linearly from the
 * old position when setPosition started an animation. renderHudLayer draws with the size act last
 * computed, and direction picks the edge the fill grows from.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UIProgressBar extends UIControl {

    public boolean animated;
    public float position = 0;
    public float animationSpeed = 10;
    public float padding = 3;
    /**
     * Fill size inside the padding, written only by act.
     */
    private float currentFrontWidth = 0;
    private float currentFrontHeight = 0;
    public final Color foregroundColor = new Color(1, 1, 1, 1);
    public final Color backgroundColor = new Color(1, 1, 1, 1);
    public Direction direction = Direction.LeftToRight;
    private float foregroundOpacity = 1.0f;
    public Drawable drawableBack;
    public Drawable drawableFront;
    private float animationPosTime;
    private float animationPosTotalTime;
    private float animationStartPos;

    public UIProgressBar(Drawable back, Drawable front) {
        drawableBack = back;
        drawableFront = front;
    }

    @Override
    protected void act(float dt) {
        float pos = position;
        if (pos > 1) {
            pos = 1;
        }

        if (animationPosTime > 0) {
            // t falls from 1 to 0 as time drains, shifting weight from start to target: start 0.2,
            // target 0.8, inner width 100 and t 0.5 give 10 + 40 = 50.
            float t = animationPosTime / animationPosTotalTime;
            float finalWidth = (actualWidth - padding - padding) * pos;
            float finalHeight = (actualHeight - padding - padding) * pos;

            float nextWidth = (actualWidth - padding - padding) * animationStartPos;
            float nextHeight = (actualHeight - padding - padding) * animationStartPos;
            currentFrontWidth = t * nextWidth + (1.0f - t) * finalWidth;
            currentFrontHeight = t * nextHeight + (1.0f - t) * finalHeight;

            animationPosTime -= dt;
        } else {
            currentFrontWidth = (actualWidth - padding - padding) * pos;
            currentFrontHeight = (actualHeight - padding - padding) * pos;
        }

    }

    /**
     * Captures the current position, capped at 1, as the animation start; animationTime 0 makes
     * act jump straight to pos.
     */
    public void setPosition(float pos, float animationTime) {
        animationPosTotalTime = animationTime;
        animationPosTime = animationTime;
        animationStartPos = position;
        if (animationStartPos > 1) {
            animationStartPos = 1;
        }
        this.position = pos;
    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {
        spriteBatch.setColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a * actualOpacity);
        drawableBack.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
        // Fills 7 or fewer pixels wide are not drawn, so small positions show only the background.
        if (currentFrontWidth > 7) {
            spriteBatch.setColor(foregroundColor.r, foregroundColor.g, foregroundColor.b, foregroundColor.a * foregroundOpacity * actualOpacity);

            if (direction == Direction.LeftToRight) {
                drawableFront.draw(spriteBatch, actualX + padding, actualY + padding, currentFrontWidth, (actualHeight - padding - padding));
            } else if (direction == Direction.RightToLeft) {
                // Pushes the fill against the right edge: inner width 100 and fill 30 give offset
                // 70.
                float offset = actualWidth - padding - padding - currentFrontWidth;
                drawableFront.draw(spriteBatch, actualX + padding + offset, actualY + padding, currentFrontWidth, (actualHeight - padding - padding));
            } else if (direction == Direction.BottomToTop) {
                drawableFront.draw(spriteBatch, actualX + padding, actualY + padding, (actualWidth - padding - padding), currentFrontHeight);
            }
        }
    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {

    }

}
