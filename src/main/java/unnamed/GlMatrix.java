package unnamed;

/**
 * A 4x4 matrix in OpenGL's column-major layout (values[12..14] is the translation), as the GL
 * back end keeps its camera, view and sprite matrices. Points are column vectors.
 */
public class GlMatrix {
	public final float[] values = new float[16];

	public GlMatrix() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			values[i] = i % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	public void copyFrom(GlMatrix other) {
		System.arraycopy(other.values, 0, values, 0, 16);
	}

	/** this = other * this: the transform of this followed by that of other. */
	public void multiply(GlMatrix other) {
		float[] a = other.values;
		float[] b = values;
		float[] result = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0.0F;
				for (int k = 0; k < 4; k++) {
					sum += a[k * 4 + row] * b[column * 4 + k];
				}
				result[column * 4 + row] = sum;
			}
		}
		System.arraycopy(result, 0, values, 0, 16);
	}

	/**
	 * A rotation by angle (16384 units a turn, TrigTable's unit) about the z axis, after scaling x
	 * by scaleX and y by scaleY, then moved by (x, y, z).
	 */
	public void setTransform(int angle, float scaleX, float scaleY, float x, float y, float z) {
		float radians = TrigTable.angleToRadians(angle);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		setIdentity();
		values[0] = cos * scaleX;
		values[1] = sin * scaleX;
		values[4] = -sin * scaleY;
		values[5] = cos * scaleY;
		values[12] = x;
		values[13] = y;
		values[14] = z;
	}

	/** The direction (x, y, z) taken through the matrix without its translation, into out[0..2]. */
	public void transformDirection(float x, float y, float z, float[] out) {
		out[0] = values[0] * x + values[4] * y + values[8] * z;
		out[1] = values[1] * x + values[5] * y + values[9] * z;
		out[2] = values[2] * x + values[6] * y + values[10] * z;
	}
}
