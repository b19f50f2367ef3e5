package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws the part of a texture region that a pie slice covers: from twelve o'clock clockwise
 * through the given angle.
 */
public class RadialDrawable {

	/** Each slice is drawn as a quad whose last two corners coincide. */
	private static final int SLICE_DEGREES = 45;
	private final TextureRegion region;
	private final float[] vertices = new float[20];
	private float angle;
	private float color;

	public RadialDrawable(TextureRegion region) {
		this.region = region;
	}

	public void setAngle(float degrees) {
		this.angle = degrees;
	}

	public void setColor(float packedColor) {
		this.color = packedColor;
	}

	public void draw(Batch batch, float x, float y, float width, float height) {
		for (float start = 0; start < angle; start += SLICE_DEGREES) {
			float end = Math.min(angle, start + SLICE_DEGREES);
			setVertex(0, 0.5f, 0.5f, x, y, width, height);
			setVertex(1, edgeX(start), edgeY(start), x, y, width, height);
			setVertex(2, edgeX(end), edgeY(end), x, y, width, height);
			setVertex(3, edgeX(end), edgeY(end), x, y, width, height);
			batch.draw(region.getTexture(), vertices, 0, vertices.length);
		}
	}

	/** The point, as a share of the width, where a ray at the angle leaves the square. */
	private static float edgeX(float degrees) {
		float sin = MathUtils.sinDeg(degrees), cos = MathUtils.cosDeg(degrees);
		return 0.5f + 0.5f * sin / Math.max(Math.abs(sin), Math.abs(cos));
	}

	private static float edgeY(float degrees) {
		float sin = MathUtils.sinDeg(degrees), cos = MathUtils.cosDeg(degrees);
		return 0.5f + 0.5f * cos / Math.max(Math.abs(sin), Math.abs(cos));
	}

	private void setVertex(int index, float shareX, float shareY, float x, float y, float width, float height) {
		int i = index * 5;
		vertices[i] = x + shareX * width;
		vertices[i + 1] = y + shareY * height;
		vertices[i + 2] = color;
		vertices[i + 3] = region.getU() + shareX * (region.getU2() - region.getU());
		vertices[i + 4] = region.getV2() + shareY * (region.getV() - region.getV2());
	}
}
