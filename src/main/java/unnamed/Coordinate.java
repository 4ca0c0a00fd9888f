package unnamed;

/**
 * A point or direction in 3D with float components. Short-lived instances are taken from a small
 * pool with create or copy and handed back with release once the caller is done with them.
 */
public class Coordinate {
	static Coordinate[] pool = new Coordinate[0];
	static int poolSize;
	static int poolLimit = 256;

	public float x;
	public float y;
	public float z;

	public Coordinate() {
	}

	public Coordinate(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Takes a coordinate from the pool (or a new one when it is empty), set to zero. */
	public static Coordinate create() {
		synchronized (Coordinate.class) {
			if (poolSize == 0) {
				return new Coordinate();
			}
			Coordinate coord = pool[--poolSize];
			pool[poolSize] = null;
			coord.reset();
			return coord;
		}
	}

	public static Coordinate create(float x, float y, float z) {
		Coordinate coord = create();
		coord.set(x, y, z);
		return coord;
	}

	public static Coordinate copy(Coordinate other) {
		Coordinate coord = create();
		coord.set(other);
		return coord;
	}

	/** Hands the coordinate back to the pool; the caller must not use it afterwards. */
	public void release() {
		synchronized (Coordinate.class) {
			if (poolSize < poolLimit) {
				if (pool.length <= poolSize) {
					Coordinate[] grown = new Coordinate[pool.length == 0 ? 16 : Math.min(pool.length * 2, poolLimit)];
					System.arraycopy(pool, 0, grown, 0, poolSize);
					pool = grown;
				}
				pool[poolSize++] = this;
			}
		}
	}

	public static Coordinate read(ByteReader reader) {
		try {
			float x = reader.readFloat();
			float y = reader.readFloat();
			float z = reader.readFloat();
			return create(x, y, z);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Coordinate.read(" + ')');
		}
	}

	// Reads x, y and z as three floats, in the layout of read, into this instance.
	public void decode(ByteReader reader) {
		try {
			float x = reader.readFloat();
			float y = reader.readFloat();
			float z = reader.readFloat();
			set(x, y, z);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Coordinate.decode(" + ')');
		}
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(Coordinate other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	public void reset() {
		this.x = 0.0F;
		this.y = 0.0F;
		this.z = 0.0F;
	}

	public boolean isSame(Coordinate other) {
		return this.x == other.x && this.y == other.y && this.z == other.z;
	}

	public float length() {
		return (float) Math.sqrt((double) (this.x * this.x + this.y * this.y + this.z * this.z));
	}

	/** Scales to length 1; a zero vector stays zero. */
	public void normalize() {
		float length = this.length();
		if (length != 0.0F) {
			this.x /= length;
			this.y /= length;
			this.z /= length;
		}
	}

	public static Coordinate normalize(Coordinate coord) {
		Coordinate result = copy(coord);
		result.normalize();
		return result;
	}

	public void add(Coordinate other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	public void subtract(Coordinate other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
	}

	public void addScaled(Coordinate other, float factor) {
		this.x += other.x * factor;
		this.y += other.y * factor;
		this.z += other.z * factor;
	}

	public void scale(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	public void abs() {
		this.x = Math.abs(this.x);
		this.y = Math.abs(this.y);
		this.z = Math.abs(this.z);
	}

	/** Shortens the vector to the given length when it is longer. */
	public void clampTo(float maxLength) {
		float length = this.length();
		if (length > maxLength && length != 0.0F) {
			this.scale(maxLength / length);
		}
	}

	/** Moves factor of the way from this value toward target (0 keeps this, 1 gives target). */
	public void lerp(Coordinate target, float factor) {
		this.x += (target.x - this.x) * factor;
		this.y += (target.y - this.y) * factor;
		this.z += (target.z - this.z) * factor;
	}

	/** Turns this vector by the rotation. */
	public void transform(Quaternion rotation) {
		float tx = 2.0F * (rotation.y * this.z - rotation.z * this.y);
		float ty = 2.0F * (rotation.z * this.x - rotation.x * this.z);
		float tz = 2.0F * (rotation.x * this.y - rotation.y * this.x);
		this.x += rotation.w * tx + (rotation.y * tz - rotation.z * ty);
		this.y += rotation.w * ty + (rotation.z * tx - rotation.x * tz);
		this.z += rotation.w * tz + (rotation.x * ty - rotation.y * tx);
	}

	public static Coordinate add(Coordinate a, Coordinate b) {
		return create(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static Coordinate subtract(Coordinate a, Coordinate b) {
		return create(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public static Coordinate multiply(Coordinate a, Coordinate b) {
		return create(a.x * b.x, a.y * b.y, a.z * b.z);
	}

	public static Coordinate divide(Coordinate a, Coordinate b) {
		return create(a.x / b.x, a.y / b.y, a.z / b.z);
	}

	public static Coordinate scaled(Coordinate coord, float factor) {
		return create(coord.x * factor, coord.y * factor, coord.z * factor);
	}

	public static float dot(Coordinate a, Coordinate b) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	public static Coordinate cross(Coordinate a, Coordinate b) {
		return create(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	/** Angle in radians between two directions. */
	public static float angleBetween(Coordinate a, Coordinate b) {
		float lengths = a.length() * b.length();
		if (lengths == 0.0F) {
			return 0.0F;
		}
		float cos = dot(a, b) / lengths;
		if (cos > 1.0F) {
			cos = 1.0F;
		}
		else if (cos < -1.0F) {
			cos = -1.0F;
		}
		return (float) Math.acos((double) cos);
	}
	/** Same as transform: turns this vector by the rotation. */
	public void rotate(Quaternion rotation) {
		this.transform(rotation);
	}
	/** Same as copy: a pooled copy of other. */
	public static Coordinate of(Coordinate other) {
		return copy(other);
	}
}
