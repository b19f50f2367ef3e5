/*
 * Scrolls one content control inside the view's bounds. Touch drags move pos directly, a release
 * leaves a velocity in accel that act decays each frame, and positions pushed past the ends spring
 * back once the touch ends. update recomputes the scrollable range after updating content, and act
 * turns pos into the content's offsets. Each draw pass clips content to the view with a GL scissor
 * rectangle.
 */
package scramble.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class UIScrollView extends UIControl {

    /**
     * Velocity per drag step: act moves pos by accel*100*dt and shrinks it toward 0 by 50 per
     * second, so a release capped at 100 flings for two seconds.
     */
    private final Vector2 accel = new Vector2();
    // pos may overshoot 0 and the scrollable size by up to spring while dragging
    private final Vector2 pos = new Vector2();
    /**
     * Content size minus view size, floored at 0: content 500 in a view of 300 gives 200.
     */
    public float scrollableHeight, scrollableWidth;
    /**
     * Set once a single drag step is long enough, and decides whether touchUp goes to content.
     */
    private boolean dragged;
    private int lastPointer;
    /**
     * True from a touchDown inside the view until touchUp; while set, act applies no fling or
     * spring-back.
     */
    private boolean scrolling;
    private float lastX;
    private float lastY;
    /**
     * Previous drag point, so each scroll step measures from the last move rather than from the
     * down point.
     */
    private final Vector2 lastPoint = new Vector2();
    public boolean verticalScroll = true;
    public boolean horizontalScroll = false;
    private float spring = 10.0f;
    public UIControl content;

    public UIScrollView(UIControl content) {
        this.content = content;
    }

    public void setContent(UIControl content) {
        this.content = content;
        invalidate();
    }

    @Override
    protected void update(UIContext context, float dt) {
        // Content updates first so that its actual size is current before the ranges below use it.
        content.update(context, dt);
        content.originX = 0;
        content.originY = 0;

        // recompute scrollable boundaries
        scrollableHeight = content.actualHeight - actualHeight;
        if (scrollableHeight < 0) {
            scrollableHeight = 0;
        }
        scrollableWidth = content.actualWidth - actualWidth;
        if (scrollableWidth < 0) {
            scrollableWidth = 0;
        }

        super.update(context, dt);
    }

    @Override
    public void invalidate() {
        // Forwards invalidation to content as well, so both lay out again.
        super.invalidate();
        content.invalidate();
    }

    public void scrollToVertically(float y) {
        pos.y = y;
        if (pos.y > scrollableHeight) {
            pos.y = scrollableHeight;
        } else if (pos.y < 0) {
            pos.y = 0;
        }
        accel.y = 0;
    }

    public void scrollToHorizontally(float x) {
        pos.x = x;
        if (pos.x > scrollableWidth) {
            pos.x = scrollableWidth;
        } else if (pos.x < 0) {
            pos.x = 0;
        }
        accel.x = 0;
    }

    /**
     * Scrolls to the given position without clamping.
     */
    public void scrollTo(float x, float y) {
        // A position outside the range is pulled back by act once no touch is scrolling.
        pos.y = y;
        pos.x = x;
        accel.y = 0;
        accel.x = 0;
    }

    @Override
    protected void act(float dt) {
        if (!scrolling) {
            if (horizontalScroll) {
                // The fling runs only while |accel| exceeds about 0.32, and the decay stops at 0
                // instead of changing sign.
                if ((accel.x * accel.x) > 0.1f) {
                    pos.x += accel.x * 100 * dt; // speed*dt
                    if (accel.x > 0) {
                        accel.x -= dt * 50;
                        if (accel.x < 0) {
                            accel.x = 0;
                        }
                    } else if (accel.x < 0) {
                        accel.x += dt * 50;
                        if (accel.x > 0) {
                            accel.x = 0;
                        }
                    }
                }
                // Overshoot returns at 1000 units per second horizontally, against 5000
                // vertically, and stops exactly at the edge.
                if (pos.x > scrollableWidth) {
                    pos.x -= 1000 * dt;
                    accel.x = 0;
                    if (pos.x < scrollableWidth) {
                        pos.x = scrollableWidth;
                    }
                } else if (pos.x < 0) {
                    accel.x = 0;
                    pos.x += 1000 * dt;
                    if (pos.x > 0) {
                        pos.x = 0;
                    }
                }
            }
            if (verticalScroll) {
                if ((accel.y * accel.y) > 0.1f) {
                    pos.y += accel.y * 100 * dt; // speed*dt
                    if (accel.y > 0) {
                        accel.y -= dt * 50;
                        if (accel.y < 0) {
                            accel.y = 0;
                        }
                    } else if (accel.y < 0) {
                        accel.y += dt * 50;
                        if (accel.y > 0) {
                            accel.y = 0;
                        }
                    }
                }

                if (pos.y > scrollableHeight) {
                    pos.y -= 5000 * dt;
                    accel.y = 0;
                    if (pos.y < scrollableHeight) {
                        pos.y = scrollableHeight;
                    }
                } else if (pos.y < 0) {
                    accel.y = 0;
                    pos.y += 5000 * dt;
                    if (pos.y > 0) {
                        pos.y = 0;
                    }
                }
            }
        }
        // Horizontally, content moves left by pos.x. Vertically, content's top meets the view's
        // top at pos.y 0: a view at 0 with height 300 and content 500 gives -200, and pos.y 200
        // gives 0, showing the bottom.
        content.offsetX = actualX - pos.x;
        content.offsetY = actualY + pos.y + (actualHeight - content.actualHeight);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Starts tracking a possible scroll and forwards the press to content, which gets focus if
        // nothing is focused; presses outside go to the base class.
        if (hit(screenX, screenY)) {
            lastPointer = pointer;
            dragged = false;
            accel.set(0, 0);
            lastPoint.set(screenX, screenY);
            lastX = screenX;
            lastY = screenY;
            scrolling = true;
            boolean b = content.touchDown(screenX, screenY, pointer, button);
            if (focused == null) {
                content.focus();
            }
            return b;
        } else {
            return super.touchDown(screenX, screenY, pointer, button);
        }

    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Caps the fling at 100 per axis in either direction.
        scrolling = false;
        if (accel.y > 100) {
            accel.y = 100;
        }
        if (accel.y < -100) {
            accel.y = -100;
        }
        if (accel.x > 100) {
            accel.x = 100;
        }
        if (accel.x < -100) {
            accel.x = -100;
        }
        // The release of a drag is not passed to content, so content gets no release for a scroll
        // gesture; releasing outside the view cancels the fling.
        if (dragged) {
            if (!hit(screenX, screenY)) {
                accel.set(0, 0);
            }
            return super.touchUp(screenX, screenY, pointer, button);
        } else {
            return content.touchUp(screenX, screenY, pointer, button);
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (scrolling && pointer == lastPointer) {
            if (hit(screenX, screenY)) {
                float dx = (screenX - lastX);
                float dy = (screenY - lastY);
                // lastX/lastY are set only in touchDown. Scrolling starts once the finger is more
                // than about 17.3 units (the square root of DRAGGING_THRESHOLD) from the down point.
                // After that, every move scrolls.
                if (dx * dx + dy * dy > DRAGGING_THRESHOLD) {
                    if (horizontalScroll) {
                        accel.x = -(screenX - lastPoint.x);
                        pos.x += accel.x;
                        // Overshoot is limited here, and act pulls pos back after release.
                        pos.x = MathUtils.clamp(pos.x, -spring, scrollableWidth + spring);
                    }
                    if (verticalScroll) {
                        accel.y = (screenY - lastPoint.y);
                        pos.y += accel.y;
                        pos.y = MathUtils.clamp(pos.y, -spring, scrollableHeight + spring);
                    }
                    if (!dragged) {
                        // A step with squared length above 10, about 3.2 units, marks the gesture
                        // as a drag.
                        if (accel.len2() > 10) {
                            dragged = true;
                        }
                    }
                    lastPoint.set(screenX, screenY);

                    // Content still sees the drag, but the scroll consumes the event.
                    content.touchDragged(screenX, screenY, pointer);
                    return true;
                } else {
                    // Below the threshold the point is still recorded, so the first scroll step
                    // does not jump by the whole distance from the down point.
                    lastPoint.set(screenX, screenY);
                }
            } else {
                // touch is outside scrollview, while scrolling something else
                lastPoint.set(screenX, screenY);
            }
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    protected void renderHudLayer(SpriteBatch spriteBatch) {
        // Clip in window coords
        spriteBatch.flush();
        // Flushing first keeps sprites batched earlier out of the clip, and the flush after
        // content draws submits its sprites while the scissor is still on.
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor((int) actualX, (int) actualY, (int) actualWidth, (int) actualHeight);
        content.drawHudLayer(spriteBatch);
        spriteBatch.flush();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
    }

    @Override
    protected void renderFontLayer(SpriteBatch spriteBatch) {
        spriteBatch.flush();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor((int) actualX, (int) actualY, (int) actualWidth, (int) actualHeight);
        content.drawFontLayer(spriteBatch);
        spriteBatch.flush();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
    }

    @Override
    protected void renderFontLightLayer(SpriteBatch spriteBatch) {
        spriteBatch.flush();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor((int) actualX, (int) actualY, (int) actualWidth, (int) actualHeight);
        content.drawFontLightLayer(spriteBatch);
        spriteBatch.flush();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
    }
}
