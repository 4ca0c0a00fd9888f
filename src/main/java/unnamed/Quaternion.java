package unnamed;

/**
 * A rotation held as a unit quaternion (x, y, z, w). Short-lived instances are taken from a small
 * pool with create or copy and handed back with release.
 */
public class Quaternion {
	static Quaternion[] pool = new Quaternion[0];
	static int poolSize;
	static int poolLimit = 64;

	public float x;
	public float y;
	public float z;
	public float w;

	public Quaternion() {
		this.setIdentity();
	}

	/** A rotation as setRotation builds it (roll about z, pitch about x, heading about y). */
	public Quaternion(float heading, float pitch, float roll) {
		this.setRotation(heading, pitch, roll);
	}

	/** Takes a quaternion from the pool (or a new one when it is empty), set to identity. */
	public static Quaternion create() {
		synchronized (Quaternion.class) {
			if (poolSize == 0) {
				return new Quaternion();
			}
			Quaternion quat = pool[--poolSize];
			pool[poolSize] = null;
			quat.setIdentity();
			return quat;
		}
	}

	public static Quaternion copy(Quaternion other) {
		Quaternion quat = create();
		quat.set(other);
		return quat;
	}

	/** Hands the quaternion back to the pool; the caller must not use it afterwards. */
	public void release() {
		synchronized (Quaternion.class) {
			if (poolSize < poolLimit) {
				if (pool.length <= poolSize) {
					Quaternion[] grown = new Quaternion[pool.length == 0 ? 16 : Math.min(pool.length * 2, poolLimit)];
					System.arraycopy(pool, 0, grown, 0, poolSize);
					pool = grown;
				}
				pool[poolSize++] = this;
			}
		}
	}

	public void read(ByteReader reader) {
		try {
			this.x = reader.readFloat();
			this.y = reader.readFloat();
			this.z = reader.readFloat();
			this.w = reader.readFloat();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Quaternion.read(" + ')');
		}
	}

	public void set(Quaternion other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	public void setIdentity() {
		this.x = 0.0F;
		this.y = 0.0F;
		this.z = 0.0F;
		this.w = 1.0F;
	}

	/** A rotation by angle (radians) about the axis (ax, ay, az), which should be of length 1. */
	public void setAxisAngle(float ax, float ay, float az, float angle) {
		float sin = (float) Math.sin((double) (angle * 0.5F));
		float cos = (float) Math.cos((double) (angle * 0.5F));
		this.x = ax * sin;
		this.y = ay * sin;
		this.z = az * sin;
		this.w = cos;
	}

	public void setAxisAngle(Coordinate axis, float angle) {
		this.setAxisAngle(axis.x, axis.y, axis.z, angle);
	}

	/** A roll about z, then a pitch about x, then a heading about the y (vertical) axis, as MovingEntity composes them. */
	public void setRotation(float heading, float pitch, float roll) {
		this.setAxisAngle(0.0F, 0.0F, 1.0F, roll);
		Quaternion turn = create();
		turn.setAxisAngle(1.0F, 0.0F, 0.0F, pitch);
		this.multiply(turn);
		turn.setAxisAngle(0.0F, 1.0F, 0.0F, heading);
		this.multiply(turn);
		turn.release();
	}

	/** Follows this rotation by one as setRotation builds it (roll about z, pitch about x, heading about y). */
	public void rotate(float heading, float pitch, float roll) {
		Quaternion turn = create();
		turn.setRotation(heading, pitch, roll);
		this.multiply(turn);
		turn.release();
	}

	/** Follows this rotation by other: the result turns a vector by this first, then by other. */
	public void multiply(Quaternion other) {
		float x = other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y;
		float y = other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x;
		float z = other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w;
		float w = other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z;
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/** Turns this into the opposite rotation (the conjugate; the inverse of a unit quaternion). */
	public void invert() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	public void normalize() {
		float length = (float) Math.sqrt((double) (this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w));
		if (length != 0.0F) {
			this.x /= length;
			this.y /= length;
			this.z /= length;
			this.w /= length;
		}
	}
	/**
	 * Turns this rotation the share t (0 to 1) of the way toward target along the shortest arc.
	 * Gives NaN components while this rotation holds no valid value.
	 */
	public void slerp(Quaternion target, float t) {
		float tx = target.x, ty = target.y, tz = target.z, tw = target.w;
		float cos = this.x * tx + this.y * ty + this.z * tz + this.w * tw;
		if (cos < 0.0F) {
			cos = -cos;
			tx = -tx;
			ty = -ty;
			tz = -tz;
			tw = -tw;
		}
		float from;
		float to;
		if (1.0F - cos > 1.0E-4F) {
			float angle = (float) Math.acos(Math.min(1.0F, cos));
			float sin = (float) Math.sin(angle);
			from = (float) Math.sin((1.0F - t) * angle) / sin;
			to = (float) Math.sin(t * angle) / sin;
		} else {
			from = 1.0F - t;
			to = t;
		}
		this.x = from * this.x + to * tx;
		this.y = from * this.y + to * ty;
		this.z = from * this.z + to * tz;
		this.w = from * this.w + to * tw;
	}
}
