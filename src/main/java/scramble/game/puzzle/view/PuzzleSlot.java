/*
 * A single letter tile of the puzzle grid. It grows and fades in after a delay given to it, lets
 * the player start or extend a trace by touch, and shakes on request. The touch handlers read
 * C.puzzleManager's tracing state and push this slot onto it. setState, moveTo and
 * startOscillationAnimation let other code change the slot's state, move it and shake it. act
 * drives both animations each frame from countdown timers, and renderHudLayer picks the background
 * and tint from the current SlotState.
 */
package scramble.game.puzzle.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import scramble.C;
import scramble.assets.Assets;
import scramble.g2d.Position;
import scramble.g2d.UIControl;
import scramble.g2d.UIFont;
import scramble.g2d.UILabel;
import scramble.game.puzzle.model.PuzzleSlotData;

public class PuzzleSlot extends UIControl {
    private static final float INIT_SCALING_FACTOR = 0.4f;
    /**
     * Length of the shake in seconds; showRejectionAnimation counts slotOscillationAnimationTimer
     * down from this value.
     */
    private static final float SLOT_OSCILLATION_ANIMATION_MAX_TIME = 0.35f;


    /**
     * Duration of the grow-in. Together with LOADING_DELAY_TIME it sets the starting value of
     * loadingTimer. act counts that timer down through a delay phase (above this value), a grow
     * phase (from this value down to zero) and a one-time finish.
     */
    private final float LOADING_ANIMATION_TIME;
    private final float LOADING_DELAY_TIME;
    private SlotState slotState;
    private final PuzzleSlotData slotData;
    private float loadingTimer;
    /**
     * Full size given at construction; the grow-in scales up from 30% of it, and act restores it
     * exactly once loading ends.
     */
    private float originalWidth;
    private float originalHeight;
    /**
     * Set once the final restore in act has run, so the restore is not repeated every frame.
     */
    private boolean loaded;
    /**
     * Remaining shake time; act calls showRejectionAnimation only while it is above zero.
     */
    private float slotOscillationAnimationTimer;

    private final Drawable selectedDrawable;
    private final Drawable unselectedDrawable;
    private final Drawable rejectedDrawable;
    private final float selectedColorBits;
    private final float unselectedColorBits;
    private final float rejectedColorBits;

    private final UILabel tokenLabel;

    public PuzzleSlot(PuzzleSlotData slotData, float slotWidth, float slotHeight, UIFont font,
            float loadingAnimationTime, float loadingDelayTime)
    {
        slotState = SlotState.UNSELECTED;
        this.slotData = slotData;
        originalWidth = slotWidth;
        originalHeight = slotHeight;
        loaded = false;
        setSize(slotWidth, slotHeight);

        selectedDrawable = Assets.hud.puzzleSlotDown;
        unselectedDrawable = Assets.hud.puzzleSlotUp;
        rejectedDrawable = Assets.hud.puzzleSlotDown;


        selectedColorBits = new Color(0.9f, 0.9f, 0.9f, 1f).toFloatBits();
        unselectedColorBits = new Color(1f, 1f, 1f, 1f).toFloatBits();
        rejectedColorBits = new Color(0.9f, 0.9f, 0.9f, 1f).toFloatBits();

        tokenLabel = add(new UILabel(slotData.getToken().get(), font));
        tokenLabel.hAlignment = Align.center;
        tokenLabel.y.center();
        tokenLabel.color(0, 0, 0);

        this.LOADING_ANIMATION_TIME = loadingAnimationTime;
        this.LOADING_DELAY_TIME = loadingDelayTime;
        loadingTimer = LOADING_ANIMATION_TIME + LOADING_DELAY_TIME;

        // The slot starts invisible, and act keeps its opacity at zero until the delay phase is
        // over.
        setActualOpacity(0f);
    }

    public PuzzleSlotData data() {
        return slotData;
    }

    public void setFont(UIFont font) {
        tokenLabel.setFont(font);
        tokenLabel.invalidate();
    }

    /**
     * Updates only the model's column and row; the slot's position on screen is not changed here.
     */
    public void shiftTo(int newCol, int newRow) {
        slotData.shiftTo(newCol, newRow);
    }

    public void setState(SlotState slotState) {
        this.slotState = slotState;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Sets the target position and, optionally, a new font and size. It then records the current
     * actual opacity, position and size as the animation's start. It resets animationTime to zero
     * with time as animationEndTime, and stores onComplete and its delay for the inherited
     * animation code.
     */
    public void moveTo(Position x, Position y, float width, float height, float time, UIFont newFont, boolean resize,
            Runnable onComplete, float animationCompletionListenerDelayedTime)
    {
        this.x.set(x.value, x.align);
        this.y.set(y.value, y.align);

        if (newFont != null) {
            tokenLabel.setFont(newFont);
            tokenLabel.invalidate();
        }

        if (resize) {
            setSize(width, height);

            /* tokenLabel needs to be realigned */
            tokenLabel.hAlignment = Align.left;
            tokenLabel.x.left((this.width.value - 13) / 2.0f);
        }

        tokenLabel.y.center();

        tokenLabel.invalidate();

        animationEndTime = time;
        animationTime = 0;
        animationBeginOpacity = actualOpacity;
        animationBeginX = actualX;
        animationBeginY = actualY;
        animationBeginWidth = actualWidth;
        animationBeginHeight = actualHeight;
        animationOnComplete = onComplete;
        animationCompletionListenerDelayedTimer = animationCompletionListenerDelayedTime;
        invalidated = true;
    }

    /**
     * Restarts the shake from full length even if one is already running; slotState is left
     * unchanged.
     */
    public void startOscillationAnimation() {
        slotOscillationAnimationTimer = SLOT_OSCILLATION_ANIMATION_MAX_TIME;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;

        // A touch on an identified slot is not handled, so touchDown returns false. A touch on an
        // unidentified slot is handled even when a trace is already running, although nothing is
        // pushed then.
        if (hit(screenX, screenY)) {
            C.puzzleManager.hideTutorial();
            if (!data().isIdentified()) {
                if (!C.puzzleManager.getIsTracing()) {
                    setState(SlotState.SELECTED);
                    C.puzzleManager.pushSlot(this);
                }
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Asks the manager to check any running trace, and claims every touch-up wherever it
        // lands.
        if (C.puzzleManager.getIsTracing()) {
            C.puzzleManager.check();
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handled = false;
        // Only the inner area counts. A slot that is already SELECTED is skipped, so it is not
        // pushed again while dragging.
        if (hitCenterRegion(screenX, screenY) && !data().isIdentified() && slotState != SlotState.SELECTED) {
            if (C.puzzleManager.getIsTracing()) {
                PuzzleSlot currentlySelectedSlot = C.puzzleManager.getCurrentlySelectedSlot();
                // If tracing is on but there is no current slot, the drag is claimed without
                // adding anything.
                if (currentlySelectedSlot == null) {
                    return true;
                }

                // Only a neighbour of the current slot can extend the trace; other slots still
                // claim the drag but stay unselected.
                if (C.puzzleManager.isNeighbor(currentlySelectedSlot, this)) {
                    C.puzzleManager.pushSlot(this);
                    setState(SlotState.SELECTED);
                }
            }

            handled = true;
        }
        return handled;
    }

    @Override
    protected void act(float dt) {
        // Delay phase: the slot stays fully transparent until loadingTimer falls to
        // LOADING_ANIMATION_TIME.
        if (loadingTimer > LOADING_ANIMATION_TIME) {
            setActualOpacity(0f);
            invalidate();
            loadingTimer -= dt;
        }
        else if (loadingTimer >= 0) {
            // Progress is the fourth root of elapsed time over total time, so it rises quickly and
            // then eases out. The tiny added term keeps the division finite when the animation
            // time is zero. Example: a 1 s animation with 0.5 s left gives 0.5^0.25 ≈ 0.84, so the
            // slot is 0.3 + 0.7·0.84 ≈ 0.89 of full size.
            float progress = (float)Math.sqrt(Math.sqrt(Math.abs(LOADING_ANIMATION_TIME - loadingTimer)/(LOADING_ANIMATION_TIME + 0.0001f)));
            setActualOpacity(Math.min(1, progress));
            width.set(originalWidth * (0.3f + 0.7f * progress));
            height.set(originalHeight * (0.3f + 0.7f * progress));
            // Shifts the slot by half the size still missing on each axis, scaled by
            // C.resolution.invScale, so the shift falls to zero as progress reaches 1; the y shift
            // has the opposite sign.
            setOffsetX(originalWidth*0.7f*(1.0f-progress)/2.0f/C.resolution.invScale);
            setOffsetY(-originalHeight*0.7f*(1.0f-progress)/2.0f/C.resolution.invScale);
            // The label stays hidden while more than a third of the grow time remains. After that
            // it appears at an opacity of 0.5 or more, rising with progress.
            float labelOpacity = loadingTimer > LOADING_ANIMATION_TIME/3 ? 0 : 0.5f + 0.5f * Math.min(1, progress);
            tokenLabel.setActualOpacity(labelOpacity);
            invalidate();
            tokenLabel.invalidate();
            loadingTimer -= dt;
        }
        else if (!loaded) {
            setActualOpacity(1f);
            setSize(originalWidth, originalHeight);
            setOffsetX(0);
            setOffsetY(0);
            tokenLabel.setActualOpacity(1f);
            invalidate();
            tokenLabel.invalidate();
            loaded = true;
        }

        // This check runs after the loading phases on every frame, so a shake can play at any
        // point, including during the grow-in.
        if (slotOscillationAnimationTimer > 0) {
            showRejectionAnimation(dt);
        }
    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {
        Drawable drawable;
        float colorBits;

        switch (slotState) {
        case SELECTED:
            drawable = selectedDrawable;
            colorBits = selectedColorBits;
            break;
        case REJECTED:
            drawable = rejectedDrawable;
            colorBits = rejectedColorBits;
            break;
        case UNSELECTED:
        default:
            drawable = unselectedDrawable;
            colorBits = unselectedColorBits;
            break;
        }

        // A state with no drawable falls back to the unselected look; if that is missing too,
        // nothing is drawn.
        if (drawable == null) {
            drawable = unselectedDrawable;
            colorBits = unselectedColorBits;
        }

        if (drawable != null) {
            // The packed colour tints the drawable, so selected and rejected slots are drawn at
            // 0.9 brightness against 1.0 for unselected ones.
            spriteBatch.setPackedColor(colorBits);
            drawable.draw(spriteBatch, actualX, actualY, actualWidth, actualHeight);
        }

    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {
        return;
    }

    private boolean hitCenterRegion(float touchX, float touchY) {
        // Margins of width/4.5 and height/4.5 on each side leave only the middle area hittable: a
        // 90-wide slot at x=0 accepts 20 < x < 70. The check is also false whenever acting is not
        // set.
        final float MARGIN_W = actualWidth/4.5f;
        final float MARGIN_H = actualHeight/4.5f;
        return (acting && touchX > actualX + MARGIN_W && touchY > actualY + MARGIN_H &&
                touchX < actualX + actualWidth - MARGIN_W && touchY < actualY + actualHeight - MARGIN_H);
    }

    private void showRejectionAnimation(float dt) {
        // The amplitude is 3% of the current width, e.g. 3 units for a 100-wide slot before
        // scaling. The phase advances by 15π per second, so the 0.35 s shake covers 5.25π, about
        // 2.6 full swings.
        float oscMagnitude = width.value * 0.03f;
        float offsetX = MathUtils.sin(
                (MathUtils.PI) * (SLOT_OSCILLATION_ANIMATION_MAX_TIME - slotOscillationAnimationTimer) * 15.0f
        ) * oscMagnitude / C.resolution.invScale;
        setOffsetX(offsetX);

        slotOscillationAnimationTimer -= dt;

        // Clears the shift and returns a still rejected slot to unselected; one traced again
        // during the shake stays selected.
        if (slotOscillationAnimationTimer <= 0) {
            setOffsetX(0);
            if (slotState == SlotState.REJECTED) setState(SlotState.UNSELECTED);
        }
    }


    public enum SlotState {
        UNSELECTED,
        SELECTED,
        REJECTED;
    }
}
