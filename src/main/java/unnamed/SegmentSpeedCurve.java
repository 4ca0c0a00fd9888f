package unnamed;

/**
 * Curve of a scene node's move kind 2 (CharUtil2.MODEL_RENDERER, a kind that reads data of its
 * own): each segment is run through at one speed of its own, read as one float per segment after
 * the segment table. No ramp, unlike SpringCurve; the segment index moves with the segment.
 */
public class SegmentSpeedCurve extends GameEngine {
	/** One speed per segment, in segment order. */
	float[] speeds;
	/** The segment whose speed applies. */
	int speedIndex;

	public SegmentSpeedCurve(SceneNode node) {
		super(node);
		this.speedIndex = 0;
	}

	/** Reads count speeds and starts again at the first segment. */
	void readSpeeds(ByteReader reader, int count) {
		this.speeds = new float[count];
		this.speedIndex = 0;
		for (int i = 0; i < count; ++i) {
			this.speeds[i] = reader.readFloatChecked((byte) 1);
		}
	}

	/** The speed of the current segment, 0 past the last one read. */
	float currentSpeed() {
		return this.speeds != null && this.speedIndex < this.speeds.length ? this.speeds[this.speedIndex] : 0.0F;
	}

	@Override
	void readSegmentTable(ByteReader reader, int count, int extra) {
		try {
			this.readSpeeds(reader, count);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SegmentSpeedCurve.readSegmentTable(" + ')');
		}
	}

	@Override
	void readExtra(ByteReader reader, int count) {
		this.readSpeeds(reader, count);
	}

	@Override
	void readHeader(ByteReader reader, int count) {
		this.readSpeeds(reader, count);
	}

	@Override
	void readTail(ByteReader reader, int count) {
		this.readSpeeds(reader, count);
	}

	@Override
	void readFooter(ByteReader reader, int count) {
		this.readSpeeds(reader, count);
	}

	@Override
	void resetSegment(int dummy) {
		try {
			++this.speedIndex;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SegmentSpeedCurve.resetSegment(" + ')');
		}
	}

	@Override
	void onSegmentAdvance() {
		++this.speedIndex;
	}

	@Override
	void onReset() {
		++this.speedIndex;
	}

	@Override
	float computeEasedStep(float length, float speed, float deltaTime, byte dummy) {
		try {
			return this.currentSpeed();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SegmentSpeedCurve.computeEasedStep(" + ')');
		}
	}

	@Override
	float applyEasingIn(float length, float speed, float deltaTime) {
		return this.currentSpeed();
	}

	@Override
	float applyEasingOut(float length, float speed, float deltaTime) {
		return this.currentSpeed();
	}
}
