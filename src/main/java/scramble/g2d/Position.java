/*
 * Holds a placement as an offset plus an alignment flag saying which edge, or the center, the
 * offset is measured from.
 */
package scramble.g2d;

public class Position {
	public static final byte LEFT = 0;
	public static final byte TOP = 1;
	public static final byte RIGHT = 2;
	public static final byte BOTTOM = 0;
	public static final byte CENTER = 3;
	public byte align = LEFT;
	public float value = 0f;
	
	public void set(float pixelSize, byte align) {
		this.align = align;
		this.value = pixelSize;
	}
	
	public void center() {
		align = CENTER;
		value = 0;
	}
	
	public void top(float space) {
		set(space, TOP);
	}

	public void bottom(float space) {
		set(space, BOTTOM);
	}

	public void left(float space) {
		set(space, LEFT);
	}

	public void right(float space) {
		set(space, RIGHT);
	}
	
	/**
	 * Stacks after another control: the offset is that control's y value plus its height value
	 * plus space, e.g. 10 + 50 + 5 = 65, aligned TOP.
	 */
	public void top(UIControl control, float space) {
		set(control.y.value+control.height.value+space, TOP);
	}
}
