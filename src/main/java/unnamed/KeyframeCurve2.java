/*
 * Curve whose step at each call is linearly interpolated between a per-segment start and end
 * value, then rescaled by duration over a per-segment scale. Each of the five table readers
 * replaces the three float arrays with fresh ones of the given length, fills them from the reader
 * and resets cursor to zero. The advance and reset hooks add a fixed constant to cursor. The step
 * functions multiply cursor by another constant to index the active segment. The arrays start out
 * null, so a table must be read before any step is computed.
 */
package unnamed;

public class KeyframeCurve2 extends GameEngine {
	/**
	 * Per-segment start values, indexed in parallel with endValues and scales.
	 */
	float[] startValues;
	float[] scales;
	/**
	 * Segment position kept in encoded form; each use as an index first multiplies it by a
	 * constant, and zero always selects the first entry.
	 */
	int cursor;
	float[] endValues;

	public KeyframeCurve2(SceneNode node) {
		super(node);
		this.cursor = 0;
	}

	@Override
	void readFooter(ByteReader reader, final int segmentCount) {
		// Floats are read interleaved per segment as start, end, scale, so a table of 2 segments
		// takes 6 reads; a count of zero leaves empty arrays.
		this.startValues = new float[segmentCount];
		this.endValues = new float[segmentCount];
		this.scales = new float[segmentCount];
		// Zeroing cursor makes the step functions start again at the first segment of the new
		// table.
		this.cursor = 0;

		for (int segIdx = 0; segIdx < segmentCount; ++segIdx) {
			this.startValues[segIdx] = reader.readFloatChecked((byte) 1);
			this.endValues[segIdx] = reader.readFloatChecked((byte) 1);
			this.scales[segIdx] = reader.readFloatChecked((byte) 1);
		}

	}

	/**
	 * resetSegment, onSegmentAdvance and onReset all add the same constant to cursor; only the
	 * table readers set it back to zero.
	 */
	@Override
	void resetSegment(int dummy) {
		try {
			this.cursor += 1600048583;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					new StringBuilder().append("ant.g(").append(')').toString());
		}
	}

	/**
	 * Same layout as readFooter, with failures wrapped and tagged.
	 */
	@Override
	void readSegmentTable(ByteReader reader, final int count, final int extra) {
		try {
			this.startValues = new float[count];
			this.endValues = new float[count];
			this.scales = new float[count];
			this.cursor = 0;

			for (int index = 0; index < count; ++index) {
				this.startValues[index] = reader.readFloatChecked((byte) 1);
				this.endValues[index] = reader.readFloatChecked((byte) 1);
				this.scales[index] = reader.readFloatChecked((byte) 1);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ant.u(").append(')').toString());
		}
	}

	@Override
	void readTail(ByteReader reader, final int count) {
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scales = new float[count];
		this.cursor = 0;

		for (int index = 0; index < count; ++index) {
			this.startValues[index] = reader.readFloatChecked((byte) 1);
			this.endValues[index] = reader.readFloatChecked((byte) 1);
			this.scales[index] = reader.readFloatChecked((byte) 1);
		}

	}

	@Override
	void readHeader(ByteReader reader, final int count) {
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scales = new float[count];
		this.cursor = 0;

		for (int index = 0; index < count; ++index) {
			this.startValues[index] = reader.readFloatChecked((byte) 1);
			this.endValues[index] = reader.readFloatChecked((byte) 1);
			this.scales[index] = reader.readFloatChecked((byte) 1);
		}

	}

	@Override
	void readExtra(ByteReader reader, final int count) {
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scales = new float[count];
		this.cursor = 0;

		for (int i = 0; i < count; ++i) {
			this.startValues[i] = reader.readFloatChecked((byte) 1);
			this.endValues[i] = reader.readFloatChecked((byte) 1);
			this.scales[i] = reader.readFloatChecked((byte) 1);
		}

	}

	@Override
	void onSegmentAdvance() {
		this.cursor += 1600048583;
	}

	@Override
	void onReset() {
		this.cursor += 1600048583;
	}

	/**
	 * Clamps progress over duration to 0..1, computes start + (end - start) * fraction, then
	 * multiplies by duration / scale; for example, start 0, end 10, progress 5, duration 10 and
	 * scale 2 give fraction 0.5, value 5 and a result of 25.
	 */
	@Override
	float computeEasedStep(final float duration, float speed, float deltaTime, final byte dummy) {
		try {
			// A zero duration gives an infinite or NaN fraction; infinity is clamped, but NaN
			// fails both comparisons and passes through unchanged.
			float fraction = this.progress / duration;
			if (fraction < 0.0F) {
				fraction = 0.0F;
			}

			if (fraction > 1.0F) {
				fraction = 1.0F;
			}

			float value = this.startValues[-59710473 * this.cursor] + (this.endValues[this.cursor * -59710473]
					- this.startValues[-59710473 * this.cursor]) * fraction;

			// A zero scale yields infinity or NaN here rather than an exception, because this is
			// float division.
			return value * (duration / this.scales[this.cursor * -59710473]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ant.l(").append(')').toString());
		}
	}

	/**
	 * Same computation as computeEasedStep, without the exception wrapping.
	 */
	@Override
	float applyEasingIn(final float duration, float speed, float deltaTime) {
		float fraction = this.progress / duration;
		if (fraction < 0.0F) {
			fraction = 0.0F;
		}

		if (fraction > 1.0F) {
			fraction = 1.0F;
		}

		float value = this.startValues[-59710473 * this.cursor] + (this.endValues[this.cursor * -59710473]
				- this.startValues[-59710473 * this.cursor]) * fraction;

		return value * (duration / this.scales[this.cursor * -59710473]);
	}

	/**
	 * Same computation as computeEasedStep, without the exception wrapping.
	 */
	@Override
	float applyEasingOut(final float duration, float speed, float deltaTime) {
		float fraction = this.progress / duration;
		if (fraction < 0.0F) {
			fraction = 0.0F;
		}

		if (fraction > 1.0F) {
			fraction = 1.0F;
		}

		float value = this.startValues[-59710473 * this.cursor] + (this.endValues[this.cursor * -59710473]
				- this.startValues[-59710473 * this.cursor]) * fraction;

		return value * (duration / this.scales[this.cursor * -59710473]);
	}
}
