package unnamed;

/**
 * The camera-node track of kind SPRITE_HOLDER (SceneNode.createModel): like the keyframe track,
 * but each key holds a single float, the constant step by which the track moves along its
 * curve. The layout (one float per key after the segments) is this build's own: the code holds
 * no other.
 */
public class SpriteHolder extends AnimationTrack {

	/** The step of each key, in key order. */
	float[] speeds;
	/** The key in use; moves on with the segments. */
	int keyIndex;

	public SpriteHolder(SceneNode sceneNode) {
		super(sceneNode);
		this.keyIndex = 0;
	}

	/** Replaces the table with count floats from the stream and starts again at key 0. */
	void readSpeeds(ByteReader pdus, int count) {
		this.speeds = new float[count];
		this.keyIndex = 0;
		for (int i = 0; i < count; ++i) {
			this.speeds[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	@Override
	void onSegmentAdvance(byte ignored) {
		++this.keyIndex;
	}

	@Override
	void resetState() {
		++this.keyIndex;
	}

	@Override
	void readHeader(ByteReader pdus, int count) {
		this.readSpeeds(pdus, count);
	}

	@Override
	void readExtra(ByteReader pdus, int count, short ignored) {
		this.readSpeeds(pdus, count);
	}

	@Override
	void readSegmentA(ByteReader pdus, int count) {
		this.readSpeeds(pdus, count);
	}

	@Override
	void readSegmentB(ByteReader pdus, int count) {
		this.readSpeeds(pdus, count);
	}

	@Override
	void readSegmentC(ByteReader pdus, int count) {
		this.readSpeeds(pdus, count);
	}

	/** The key's constant step, whatever the progress. */
	@Override
	float stepValue(float span, float second, float third, int ignored) {
		return this.speeds[this.keyIndex];
	}

	@Override
	float computeCurveA(float span, float second, float third) {
		return this.speeds[this.keyIndex];
	}

	@Override
	float computeCurveB(float span, float second, float third) {
		return this.speeds[this.keyIndex];
	}
}
