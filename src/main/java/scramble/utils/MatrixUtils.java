/*
 * Multiplies two 4x4 libGDX matrices, either into a third Matrix4 or straight into a FloatBuffer,
 * reaching entries in each matrix's flat val array through named index constants. Both methods
 * compute the same product mata × matb, each entry being the dot product of a row of mata with a
 * column of matb; they differ only in where the sixteen results land and in what order. Nothing is
 * kept between calls.
 */
package scramble.utils;

import com.badlogic.gdx.math.Matrix4;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class MatrixUtils {

    /**
     * Each constant Mrc is the index of row r, column c in the flat 16-float array, which is laid
     * out column by column as index = c * 4 + r; for example M12 is row 1, column 2, so its index
     * is 2 * 4 + 1 = 9.
     */
    public final static int M00 = 0;
    public final static int M01 = 4;
    public final static int M02 = 8;
    public final static int M03 = 12;
    public final static int M10 = 1;
    public final static int M11 = 5;
    public final static int M12 = 9;
    public final static int M13 = 13;
    public final static int M20 = 2;
    public final static int M21 = 6;
    public final static int M22 = 10;
    public final static int M23 = 14;
    public final static int M30 = 3;
    public final static int M31 = 7;
    public final static int M32 = 11;
    public final static int M33 = 15;

	/**
	 * Writes mata × matb into tmp.val. Each entry is stored as soon as it is computed, so tmp has
	 * to be a separate matrix from mata and matb, or later entries read values already replaced.
	 */
	public static void mul(Matrix4 tmp, Matrix4 mata, Matrix4 matb) {
		// Row 0 of mata times column 0 of matb; with matb the identity, only matb.val[M00] is 1,
		// so this reduces to mata.val[M00].
		tmp.val[M00] = mata.val[M00] * matb.val[M00] + mata.val[M01] * matb.val[M10] + mata.val[M02] * matb.val[M20] + mata.val[M03] * matb.val[M30];
		tmp.val[M01] = mata.val[M00] * matb.val[M01] + mata.val[M01] * matb.val[M11] + mata.val[M02] * matb.val[M21] + mata.val[M03] * matb.val[M31];
		tmp.val[M02] = mata.val[M00] * matb.val[M02] + mata.val[M01] * matb.val[M12] + mata.val[M02] * matb.val[M22] + mata.val[M03] * matb.val[M32];
		tmp.val[M03] = mata.val[M00] * matb.val[M03] + mata.val[M01] * matb.val[M13] + mata.val[M02] * matb.val[M23] + mata.val[M03] * matb.val[M33];
		tmp.val[M10] = mata.val[M10] * matb.val[M00] + mata.val[M11] * matb.val[M10] + mata.val[M12] * matb.val[M20] + mata.val[M13] * matb.val[M30];
		tmp.val[M11] = mata.val[M10] * matb.val[M01] + mata.val[M11] * matb.val[M11] + mata.val[M12] * matb.val[M21] + mata.val[M13] * matb.val[M31];
		tmp.val[M12] = mata.val[M10] * matb.val[M02] + mata.val[M11] * matb.val[M12] + mata.val[M12] * matb.val[M22] + mata.val[M13] * matb.val[M32];
		tmp.val[M13] = mata.val[M10] * matb.val[M03] + mata.val[M11] * matb.val[M13] + mata.val[M12] * matb.val[M23] + mata.val[M13] * matb.val[M33];
		tmp.val[M20] = mata.val[M20] * matb.val[M00] + mata.val[M21] * matb.val[M10] + mata.val[M22] * matb.val[M20] + mata.val[M23] * matb.val[M30];
		tmp.val[M21] = mata.val[M20] * matb.val[M01] + mata.val[M21] * matb.val[M11] + mata.val[M22] * matb.val[M21] + mata.val[M23] * matb.val[M31];
		tmp.val[M22] = mata.val[M20] * matb.val[M02] + mata.val[M21] * matb.val[M12] + mata.val[M22] * matb.val[M22] + mata.val[M23] * matb.val[M32];
		tmp.val[M23] = mata.val[M20] * matb.val[M03] + mata.val[M21] * matb.val[M13] + mata.val[M22] * matb.val[M23] + mata.val[M23] * matb.val[M33];
		tmp.val[M30] = mata.val[M30] * matb.val[M00] + mata.val[M31] * matb.val[M10] + mata.val[M32] * matb.val[M20] + mata.val[M33] * matb.val[M30];
		tmp.val[M31] = mata.val[M30] * matb.val[M01] + mata.val[M31] * matb.val[M11] + mata.val[M32] * matb.val[M21] + mata.val[M33] * matb.val[M31];
		tmp.val[M32] = mata.val[M30] * matb.val[M02] + mata.val[M31] * matb.val[M12] + mata.val[M32] * matb.val[M22] + mata.val[M33] * matb.val[M32];
		tmp.val[M33] = mata.val[M30] * matb.val[M03] + mata.val[M31] * matb.val[M13] + mata.val[M32] * matb.val[M23] + mata.val[M33] * matb.val[M33];
	}

	/**
	 * Appends the same product to tmp one float per put, starting at the buffer's current
	 * position; tmp needs at least 16 floats remaining, or put throws BufferOverflowException.
	 */
	public static void mul(FloatBuffer tmp, Matrix4 mata, Matrix4 matb) {
		// The puts run column by column, matching the M constants: these four fill rows 0 to 3 of
		// column 0. From position 0, the nth put therefore lands at the offset named by that
		// entry's constant.
		tmp.put(mata.val[M00] * matb.val[M00] + mata.val[M01] * matb.val[M10] + mata.val[M02] * matb.val[M20] + mata.val[M03] * matb.val[M30]);
		tmp.put(mata.val[M10] * matb.val[M00] + mata.val[M11] * matb.val[M10] + mata.val[M12] * matb.val[M20] + mata.val[M13] * matb.val[M30]);
		tmp.put(mata.val[M20] * matb.val[M00] + mata.val[M21] * matb.val[M10] + mata.val[M22] * matb.val[M20] + mata.val[M23] * matb.val[M30]);
		tmp.put(mata.val[M30] * matb.val[M00] + mata.val[M31] * matb.val[M10] + mata.val[M32] * matb.val[M20] + mata.val[M33] * matb.val[M30]);
		// Column 1 starts here at offset 4, which matches M01 = 4.
		tmp.put(mata.val[M00] * matb.val[M01] + mata.val[M01] * matb.val[M11] + mata.val[M02] * matb.val[M21] + mata.val[M03] * matb.val[M31]);
		tmp.put(mata.val[M10] * matb.val[M01] + mata.val[M11] * matb.val[M11] + mata.val[M12] * matb.val[M21] + mata.val[M13] * matb.val[M31]);
		tmp.put(mata.val[M20] * matb.val[M01] + mata.val[M21] * matb.val[M11] + mata.val[M22] * matb.val[M21] + mata.val[M23] * matb.val[M31]);
		tmp.put(mata.val[M30] * matb.val[M01] + mata.val[M31] * matb.val[M11] + mata.val[M32] * matb.val[M21] + mata.val[M33] * matb.val[M31]);
		tmp.put(mata.val[M00] * matb.val[M02] + mata.val[M01] * matb.val[M12] + mata.val[M02] * matb.val[M22] + mata.val[M03] * matb.val[M32]);
		tmp.put(mata.val[M10] * matb.val[M02] + mata.val[M11] * matb.val[M12] + mata.val[M12] * matb.val[M22] + mata.val[M13] * matb.val[M32]);
		tmp.put(mata.val[M20] * matb.val[M02] + mata.val[M21] * matb.val[M12] + mata.val[M22] * matb.val[M22] + mata.val[M23] * matb.val[M32]);
		tmp.put(mata.val[M30] * matb.val[M02] + mata.val[M31] * matb.val[M12] + mata.val[M32] * matb.val[M22] + mata.val[M33] * matb.val[M32]);
		tmp.put(mata.val[M00] * matb.val[M03] + mata.val[M01] * matb.val[M13] + mata.val[M02] * matb.val[M23] + mata.val[M03] * matb.val[M33]);
		tmp.put(mata.val[M10] * matb.val[M03] + mata.val[M11] * matb.val[M13] + mata.val[M12] * matb.val[M23] + mata.val[M13] * matb.val[M33]);
		tmp.put(mata.val[M20] * matb.val[M03] + mata.val[M21] * matb.val[M13] + mata.val[M22] * matb.val[M23] + mata.val[M23] * matb.val[M33]);
		// The flip after this put sets the limit to the current position and the position to 0, so
		// a reader starts at the product. If the buffer did not start at 0, earlier contents also
		// fall inside the readable range. Calling flip through Buffer binds the call to
		// Buffer.flip(), which all runtimes provide.
		tmp.put(mata.val[M30] * matb.val[M03] + mata.val[M31] * matb.val[M13] + mata.val[M32] * matb.val[M23] + mata.val[M33] * matb.val[M33]);
		((Buffer) tmp).flip();
	}
}
