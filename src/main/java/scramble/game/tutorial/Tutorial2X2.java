/*
 * Moves the hand pointer around a square centred on the puzzle region, reaching a quarter of the
 * region's width and height out from the centre. The pointer travels toward MAX_X, then toward
 * MAX_Y, then back toward MIN_X while visible. It returns toward MIN_Y hidden, then repeats.
 */
package scramble.game.tutorial;

public class Tutorial2X2 extends Tutorial {
    private final float VELOCITY = 180;
    private final float MIN_X;
    private final float MAX_X;
    private final float MIN_Y;
    private final float MAX_Y;

    public Tutorial2X2(float puzzleRegionCenterX, float puzzleRegionCenterY, float puzzleRegionWidth, float puzzleRegionHeight) {
        // Example: a region 400 wide centred at 500 gives x from 400 to 600. Each 200-unit leg
        // takes about 1.1 s at 180 units per second.
        this.MIN_X = puzzleRegionCenterX - puzzleRegionWidth / 4.0f;
        this.MAX_X = puzzleRegionWidth / 4.0f + puzzleRegionCenterX;
        this.MIN_Y = puzzleRegionCenterY - puzzleRegionHeight / 4.0f;
        this.MAX_Y = puzzleRegionHeight / 4.0f + puzzleRegionCenterY;

        handPointer.x.left(MIN_X);
        handPointer.y.top(MIN_Y);
        handPointer.setSize(150.0f, 150.0f);
        this.vx = VELOCITY;
        this.vy = 0.0f;
    }

    @Override
    public void act(float dt) {
        float nextX = handPointer.x.value + vx * dt;
        float nextY = handPointer.y.value + vy * dt;
        // Each bound clamps the step and turns the velocity onto the next side, so an overshoot in
        // one frame does not carry past a corner.
        if (nextX > MAX_X) {
            nextX = MAX_X;
            this.vx = 0.0f;
            this.vy = VELOCITY;
        }

        if (nextY > MAX_Y) {
            nextY = MAX_Y;
            this.vx = -1.0f * VELOCITY;
            this.vy = 0.0f;
        }

        if (nextX < MIN_X) {
            nextX = MIN_X;
            this.vx = 0.0f;
            this.vy = -1.0f * VELOCITY;
            handPointer.visible = false;
        }

        if (nextY < MIN_Y) {
            nextY = MIN_Y;
            this.vx = VELOCITY;
            this.vy = 0.0f;
            handPointer.visible = true;
        }

        handPointer.x.left(nextX);
        handPointer.y.top(nextY);
        handPointer.invalidate();
    }

}
