package unnamed;

/**
 * An affine 3D transform: a 3x3 rotation/scale part and a translation. Points are row vectors,
 * p' = p * M + T, so combining A then B (multiplyBy) applies A first.
 */
public class Matrix {
	public float m00;
	public float m01;
	public float m02;
	public float m10;
	public float m11;
	public float m12;
	public float m20;
	public float m21;
	public float m22;
	public float tx;
	public float ty;
	public float tz;

	public Matrix() {
		this.setIdentity();
	}

	public void setIdentity() {
		this.m00 = 1.0F;
		this.m01 = 0.0F;
		this.m02 = 0.0F;
		this.m10 = 0.0F;
		this.m11 = 1.0F;
		this.m12 = 0.0F;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = 1.0F;
		this.tx = 0.0F;
		this.ty = 0.0F;
		this.tz = 0.0F;
	}

	/** Puts the matrix back to identity before a pass that builds its own transform; same as setIdentity. */
	public void update() {
		this.setIdentity();
	}

	/** Same as copyFrom, as the camera transform store (ClientState.naturalAxisVector) is set. */
	public void setMatrix(Matrix other) {
		this.copyFrom(other);
	}

	public void copyFrom(Matrix other) {
		this.m00 = other.m00;
		this.m01 = other.m01;
		this.m02 = other.m02;
		this.m10 = other.m10;
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m20 = other.m20;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.tx = other.tx;
		this.ty = other.ty;
		this.tz = other.tz;
	}

	/** Moves everything the transform places by (x, y, z) after the current transform. */
	public void translate(float x, float y, float z) {
		this.tx += x;
		this.ty += y;
		this.tz += z;
	}

	public void setTranslation(float x, float y, float z) {
		this.tx = x;
		this.ty = y;
		this.tz = z;
	}

	/** Sets a pure rotation by angle (radians) about the unit axis (ax, ay, az). */
	public void setAxisAngle(float ax, float ay, float az, float angle) {
		float cos = (float) Math.cos((double) angle);
		float sin = (float) Math.sin((double) angle);
		float t = 1.0F - cos;
		this.m00 = t * ax * ax + cos;
		this.m01 = t * ax * ay + sin * az;
		this.m02 = t * ax * az - sin * ay;
		this.m10 = t * ax * ay - sin * az;
		this.m11 = t * ay * ay + cos;
		this.m12 = t * ay * az + sin * ax;
		this.m20 = t * ax * az + sin * ay;
		this.m21 = t * ay * az - sin * ax;
		this.m22 = t * az * az + cos;
		this.tx = 0.0F;
		this.ty = 0.0F;
		this.tz = 0.0F;
	}

	/** Same as setAxisAngle: makes this a pure rotation by angle (radians) about (ax, ay, az). */
	public void setRotation(float ax, float ay, float az, float angle) {
		this.setAxisAngle(ax, ay, az, angle);
	}

	/** Follows the current transform by a rotation about the unit axis (ax, ay, az). */
	public void rotate(float ax, float ay, float az, float angle) {
		Matrix rotation = new Matrix();
		rotation.setAxisAngle(ax, ay, az, angle);
		this.multiplyBy(rotation);
	}

	/** Follows this transform by other: the result applies this first, then other. */
	public void multiplyBy(Matrix other) {
		float m00 = this.m00 * other.m00 + this.m01 * other.m10 + this.m02 * other.m20;
		float m01 = this.m00 * other.m01 + this.m01 * other.m11 + this.m02 * other.m21;
		float m02 = this.m00 * other.m02 + this.m01 * other.m12 + this.m02 * other.m22;
		float m10 = this.m10 * other.m00 + this.m11 * other.m10 + this.m12 * other.m20;
		float m11 = this.m10 * other.m01 + this.m11 * other.m11 + this.m12 * other.m21;
		float m12 = this.m10 * other.m02 + this.m11 * other.m12 + this.m12 * other.m22;
		float m20 = this.m20 * other.m00 + this.m21 * other.m10 + this.m22 * other.m20;
		float m21 = this.m20 * other.m01 + this.m21 * other.m11 + this.m22 * other.m21;
		float m22 = this.m20 * other.m02 + this.m21 * other.m12 + this.m22 * other.m22;
		float tx = this.tx * other.m00 + this.ty * other.m10 + this.tz * other.m20 + other.tx;
		float ty = this.tx * other.m01 + this.ty * other.m11 + this.tz * other.m21 + other.ty;
		float tz = this.tx * other.m02 + this.ty * other.m12 + this.tz * other.m22 + other.tz;
		this.m00 = m00;
		this.m01 = m01;
		this.m02 = m02;
		this.m10 = m10;
		this.m11 = m11;
		this.m12 = m12;
		this.m20 = m20;
		this.m21 = m21;
		this.m22 = m22;
		this.tx = tx;
		this.ty = ty;
		this.tz = tz;
	}

	/** Follows this transform by the rotation and translation of a scene transform. */
	public void multiply(Entity transform) {
		Matrix other = new Matrix();
		other.fromTransform(transform);
		this.multiplyBy(other);
	}

	/** Sets this to the rotation and translation of a scene transform. */
	public void fromTransform(Entity transform) {
		Quaternion q = transform.data;
		float xx = q.x * q.x;
		float yy = q.y * q.y;
		float zz = q.z * q.z;
		float xy = q.x * q.y;
		float xz = q.x * q.z;
		float yz = q.y * q.z;
		float wx = q.w * q.x;
		float wy = q.w * q.y;
		float wz = q.w * q.z;
		this.m00 = 1.0F - 2.0F * (yy + zz);
		this.m01 = 2.0F * (xy + wz);
		this.m02 = 2.0F * (xz - wy);
		this.m10 = 2.0F * (xy - wz);
		this.m11 = 1.0F - 2.0F * (xx + zz);
		this.m12 = 2.0F * (yz + wx);
		this.m20 = 2.0F * (xz + wy);
		this.m21 = 2.0F * (yz - wx);
		this.m22 = 1.0F - 2.0F * (xx + yy);
		this.tx = transform.state.x;
		this.ty = transform.state.y;
		this.tz = transform.state.z;
	}

	/**
	 * Sets a view transform for an eye at (eyeX, eyeY, eyeZ) looking at the target, with the given
	 * up direction: world points come out with z along the line of sight and y up.
	 */
	public void lookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ, float upX, float upY, float upZ) {
		float[] axes = axes(targetX - eyeX, targetY - eyeY, targetZ - eyeZ, upX, upY, upZ);
		this.m00 = axes[0];
		this.m10 = axes[1];
		this.m20 = axes[2];
		this.m01 = axes[3];
		this.m11 = axes[4];
		this.m21 = axes[5];
		this.m02 = axes[6];
		this.m12 = axes[7];
		this.m22 = axes[8];
		this.tx = -(eyeX * this.m00 + eyeY * this.m10 + eyeZ * this.m20);
		this.ty = -(eyeX * this.m01 + eyeY * this.m11 + eyeZ * this.m21);
		this.tz = -(eyeX * this.m02 + eyeY * this.m12 + eyeZ * this.m22);
	}

	/**
	 * lookAt from start toward end: the view the curve and link movers (GameEngine, ModelLink) set
	 * where WidgetModel calls lookAt.
	 */
	public void drawLine(double startX, double startY, double startZ, double endX, double endY, double endZ, float upX, float upY, float upZ) {
		this.lookAt((float) startX, (float) startY, (float) startZ, (float) endX, (float) endY, (float) endZ, upX, upY, upZ);
	}

	/** Right, up and forward unit axes for a forward direction and an up hint. */
	static float[] axes(float fx, float fy, float fz, float upX, float upY, float upZ) {
		float length = (float) Math.sqrt((double) (fx * fx + fy * fy + fz * fz));
		if (length != 0.0F) {
			fx /= length;
			fy /= length;
			fz /= length;
		}
		float rx = upY * fz - upZ * fy;
		float ry = upZ * fx - upX * fz;
		float rz = upX * fy - upY * fx;
		length = (float) Math.sqrt((double) (rx * rx + ry * ry + rz * rz));
		if (length != 0.0F) {
			rx /= length;
			ry /= length;
			rz /= length;
		}
		float ux = fy * rz - fz * ry;
		float uy = fz * rx - fx * rz;
		float uz = fx * ry - fy * rx;
		return new float[] {rx, ry, rz, ux, uy, uz, fx, fy, fz};
	}
}
