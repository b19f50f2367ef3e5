package scramble.g2d;

public class Resolution {
	final public float scaleReference;
	final public float textureScale;
	public float scale;
	public float invScale;
	
	
	/**
	 * Only the larger side counts, so rotating the screen keeps the same scale.
	 */
	public Resolution(int screenWidth, int screenHeight, float textureScale) {
		int size = Math.max(screenWidth, screenHeight);
		// Example: a 1920x1080 screen gives 1920 / 747 ≈ 2.57.
		scaleReference = size / 747f; // the larger screen side divided by a 747px reference size gives the 1f scale
		this.textureScale = textureScale; // scale factor
		scale = scaleReference;
		invScale = 1f / scale;
	}
	
	// returns the given width/height/whatever multiplied by the texture scale.
	public int scl(float value) {
		// The cast truncates toward zero: textureScale 0.5 with value 33 gives 16, not 17.
		return (int) (textureScale * value);
	}
	
	public void resize(float value) {
		// resize(1) = normal; 2 = double size; 0.5f = half size
		scale = scaleReference*value;
		// resize(0) makes scale 0 and invScale float Infinity.
		invScale = 1f / scale;
	}
}
