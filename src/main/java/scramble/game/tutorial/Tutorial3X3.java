/*
 * Slides the hand pointer back and forth along a diagonal across a box that reaches a third of the
 * puzzle region's size out from its centre. The outward run is shown. After the far corner the
 * pointer returns hidden, then shows again at the start corner.
 */
package scramble.game.tutorial;

public class Tutorial3X3 extends Tutorial {
    private final float VELOCITY = 180;
    private final float MIN_X;
    private final float MAX_X;
    private final float MIN_Y;
    private final float MAX_Y;

    public Tutorial3X3(float puzzleRegionCenterX, float puzzleRegionCenterY, float puzzleRegionWidth, float puzzleRegionHeight) {
        this.MIN_X = puzzleRegionCenterX - puzzleRegionWidth / 3.0f;
        this.MAX_X = puzzleRegionWidth / 3.0f + puzzleRegionCenterX;
        this.MIN_Y = puzzleRegionCenterY - puzzleRegionHeight / 3.0f;
        this.MAX_Y = puzzleRegionHeight / 3.0f + puzzleRegionCenterY;

        handPointer.x.left(MIN_X);
        handPointer.y.top(MIN_Y);
        handPointer.setSize(150.0f, 150.0f);
        this.vx = VELOCITY;
        this.vy = VELOCITY;
    }

    @Override
    public void act(float dt) {
        float nextX = handPointer.x.value + vx * dt;
        float nextY = handPointer.y.value + vy * dt;
        // Whichever axis passes its bound first, both coordinates snap to that corner. With a span
        // of 400 in x and 200 in y, y reaches its limit after about 1.1 s and x jumps to MAX_X.
        if (nextX > MAX_X || nextY > MAX_Y) {
            nextX = MAX_X;
            nextY = MAX_Y;
            this.vx = -vx;
            this.vy = -vy;
            handPointer.visible = false;
        }

        if (nextX < MIN_X || nextY < MIN_Y) {
            nextX = MIN_X;
            nextY = MIN_Y;
            this.vx = -vx;
            this.vy = -vy;
            handPointer.visible = true;
        }

        handPointer.x.left(nextX);
        handPointer.y.top(nextY);
        handPointer.invalidate();
    }
}
