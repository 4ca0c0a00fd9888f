package unnamed;

/**
 * A curve of keyed values read from a buffer. Each key has a time and one or more values; between
 * two keys the values run in a straight line. Tracks walk a curve from time 0 up to getLength, the
 * time of the last key: position tracks read three values (x, y, z) through positionAt or sample,
 * level tracks the first value through levelAt, and scaleAt gives how much of the curve is done.
 */
public class ModelData3 {
	/** Values per key. */
	final int width;
	final float[] times;
	/** Key i's values start at values[i * width]. */
	final float[] values;

	/**
	 * Reads an unsigned byte key count and an unsigned byte value count, then for every key its
	 * time and its values, all floats. Key times must not go down.
	 */
	public ModelData3(ByteReader buffer) {
		try {
			int count = buffer.readUnsignedByte((byte) 0);
			width = buffer.readUnsignedByte((byte) 0);
			times = new float[count];
			values = new float[count * width];
			for (int i = 0; i < count; i++) {
				times[i] = buffer.readFloatChecked((byte) 1);
				for (int j = 0; j < width; j++) {
					values[i * width + j] = buffer.readFloatChecked((byte) 1);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ModelData3.<init>(" + ')');
		}
	}

	public float getLength() {
		return times.length == 0 ? 0.0F : times[times.length - 1];
	}

	public float length() {
		return getLength();
	}

	/** Value j of the curve at the given time, clamped to the first and last keys. */
	double valueAt(float time, int j) {
		int count = times.length;
		if (count == 0 || j >= width) {
			return 0.0;
		}
		if (time <= times[0] || count == 1) {
			return values[j];
		}
		if (time >= times[count - 1]) {
			return values[(count - 1) * width + j];
		}
		int i = 1;
		while (times[i] < time) {
			i++;
		}
		float span = times[i] - times[i - 1];
		double t = span > 0.0F ? (time - times[i - 1]) / span : 1.0;
		double from = values[(i - 1) * width + j];
		return from + (values[i * width + j] - from) * t;
	}

	/** The first three values at the given time: {x, y, z}. */
	public double[] positionAt(float time) {
		return new double[] { valueAt(time, 0), valueAt(time, 1), valueAt(time, 2) };
	}

	public double[] sample(float time) {
		return positionAt(time);
	}

	public double[] evaluate(float time) {
		return positionAt(time);
	}

	public float duration() {
		return getLength();
	}

	public float getDuration() {
		return getLength();
	}

	/** The point at the time held in sample[0]. */
	public double[] computePoint(double[] sample) {
		return positionAt((float) sample[0]);
	}

	/** The first value at the given time. */
	public float levelAt(float time) {
		return (float) valueAt(time, 0);
	}

	/** How much of the curve lies behind the given time, from 0 to 1. */
	public float scaleAt(float time) {
		float length = getLength();
		if (length <= 0.0F) {
			return 1.0F;
		}
		return Math.max(0.0F, Math.min(1.0F, time / length));
	}
}
