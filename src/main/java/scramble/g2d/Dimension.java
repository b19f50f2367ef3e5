/*
 * Holds a size as a number plus a unit flag: PIXEL for an absolute size, PERCENT for a fraction,
 * where the default and fill() use 1.
 */
package scramble.g2d;

public class Dimension {
	public static final byte PIXEL = 0;
	public static final byte PERCENT = 1;
	public byte unit = PERCENT;
	public float value = 1f;
	
	public void set(float value, byte unit) {
		this.unit = unit;
		this.value = value;
	}
	
	public void set(float pixelSize) {
		unit = PIXEL;
		this.value = pixelSize;
	}
	
	public void fill() {
		set(1, PERCENT);
	}
}
