/*
 * Moves a point along a chain of ModelData3 segments and reports or draws where that point is.
 * Each segment has a matching entry in segmentLengths, which is an amount that must be used up
 * before any motion on that segment. Segments added one at a time also get an id in segmentIds.
 * Segments come either from a stream or from addSegment; readData, decode and readState share one
 * parse and then pass the stream to readSegmentTable. The three advance methods spend an amount on
 * those waits and on eased steps, and the position and drawing methods sample the current segment
 * at progress.
 */
package unnamed;

public abstract class GameEngine extends BaseModel {

	/**
	 * One id per segment, set only by addSegment and addSegmentChecked; the stream loaders leave
	 * it unchanged.
	 */
	int[] segmentIds;

	/**
	 * Per-segment amount in the same units as the advance amount; it is used up before the point
	 * moves on that segment and is set to 0 once spent.
	 */
	float[] segmentLengths;

	/**
	 * Distance along the current segment; addProgress keeps it at or below segment.length(), and
	 * it is reset to 0 whenever the segment changes.
	 */
	float progress;

	/**
	 * Kept in scaled form: every read multiplies it by 717247755 before using it as an array
	 * index.
	 */
	int segmentIndex;

	/**
	 * Last value returned by computeEasedStep; it is fed back into the next call and added to
	 * progress on each step.
	 */
	float segmentOffset;

	ModelData3[] segments;

	public static NpcEntity pool;

	/** The plane the local player is on, read as plane * 1701918761. */
	public static int plane;

	/**
	 * Resets the position first so the index cannot point past the new arrays. It then reads an
	 * unsigned byte count (0 to 255) and, for each segment, a ModelData3 from the same stream
	 * followed by its float wait, so the byte order must match. A count of 0 leaves empty arrays,
	 * and hasSegments still reports true.
	 */
	public void readData(ByteReader dat) // Read data
			{
		progress = 0.0F;
		segmentOffset = 0.0F;
		segmentIndex = 0;
		int segCount = dat.readUnsignedByte((byte) 34);
		segments = new ModelData3[segCount];
		segmentLengths = new float[segCount];
		for (int i = 0; i < segCount; i++) {
			segments[i] = new ModelData3(dat);
			segmentLengths[i] = dat.readFloatChecked((byte) 1);
		}
		readSegmentTable(dat, segCount, -1522095452);
	}

	/**
	 * Same test as isReady, isPopulated, hasPath and hasData: true once any loader or add method
	 * has run.
	 */
	public boolean hasSegments() {
		return segments != null;
	}

	/**
	 * Spends f first on the current wait: with a wait of 2.0 and f of 0.5, the wait becomes 1.5
	 * and nothing moves; with a wait of 0.3 and f of 1.0, the wait drops to 0 and 0.7 remains for
	 * motion.
	 */
	@Override
	public void update(float f, int i) {
		try {
			ModelData3 segment = segments[segmentIndex * 717247755];
			if (segmentLengths[segmentIndex * 717247755] > 0.0F) {
				if (segmentLengths[segmentIndex * 717247755] >= f) {
					segmentLengths[segmentIndex * 717247755] -= f;
					return;
				}
				f -= segmentLengths[segmentIndex * 717247755];
				segmentLengths[segmentIndex * 717247755] = 0.0F;
			}
			// Each inner iteration subtracts a full step from f even when it passes a smaller
			// slice. For example, with a step of 0.25 and f of 0.6 the slices are 0.25, 0.25 and
			// 0.1, and f goes to 0.35, 0.1 and then -0.15, which ends the loop.
			float step = 1.0F / (float) TimerCommand.nanosPerTick(-1692936366);
			while (f > 0.0F) {
				float segmentLength = segment.length();
				// At the end of a segment the point stays put if this is the last segment, or if
				// the next wait can absorb all of f (that wait is reduced instead). Otherwise it
				// updates the stored index, spends the new entry's wait, calls resetSegment and
				// restarts at progress 0.
				if (progress >= segmentLength) {
					if (segments.length == 1 + segmentIndex * 717247755)
						break;
					if (segmentLengths[segmentIndex * 717247755 + 1] >= f) {
						segmentLengths[segmentIndex * 717247755 + 1] -= f;
						break;
					}
					segmentIndex -= 1271804253;
					f -= segmentLengths[717247755 * segmentIndex];
					segmentLengths[717247755 * segmentIndex] = 0.0F;
					resetSegment(1280143102);
					progress = 0.0F;
					segmentOffset = 0.0F;
					segment = segments[segmentIndex * 717247755];
					segmentLength = segment.length();
				}
				// Progress is clamped to the segment length, so reaching the end hands control
				// back to the outer loop's segment check on the next pass.
				while (f > 0.0F && progress < segmentLength) {
					segmentOffset = computeEasedStep(segmentLength, segmentOffset, Math.min(f, step), (byte) -17);
					f -= step;
					addProgress(segmentOffset, segmentLength, 1474971872);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is passed through ExceptionWrapper with a short tag, and the
			// result is thrown.
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.m(" + ')'));
		}
	}

	/**
	 * Clamps only from above, so a negative f can lower progress below 0.
	 */
	void addProgress(float f, float limit, int i) {
		try {
			progress += f;
			if (progress > limit)
				progress = limit;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.b(" + ')'));
		}
	}

	/**
	 * Subclass supplies the per-step advance from the segment length, the previous offset and the
	 * time slice.
	 */
	abstract float computeEasedStep(float f, float offset, float step, byte i);

	abstract void onSegmentAdvance();

	@Override
	public boolean isReady(int i) {
		try {
			return segments != null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.f(" + ')'));
		}
	}

	/**
	 * computePosition ignores its byte argument, so getPosition, getStartPosition and
	 * getTargetPosition all return the same point.
	 */
	public Coordinate getPosition() {
		return computePosition((byte) -29);
	}

	abstract void readExtra(ByteReader dat, int i);

	@Override
	public Coordinate getPosition(byte i) {
		try {
			return computePosition((byte) -22);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.k(" + ')'));
		}
	}

	/**
	 * Same parse as readData, with failures wrapped.
	 */
	@Override
	public void decode(ByteReader dat, int i)
	{
		try {
			progress = 0.0F;
			segmentOffset = 0.0F;
			segmentIndex = 0;
			int segCount = dat.readUnsignedByte((byte) 13);
			segments = new ModelData3[segCount];
			segmentLengths = new float[segCount];
			for (int j = 0; j < segCount; j++) {
				segments[j] = new ModelData3(dat);
				segmentLengths[j] = dat.readFloatChecked((byte) 1);
			}
			readSegmentTable(dat, segCount, -1522095452);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.c(" + ')'));
		}
	}

	public boolean isPopulated() {
		return segments != null;
	}

	/**
	 * Same spending rules as update, without exception wrapping; advanceLength is identical.
	 */
	public void advanceDistance(float f) {
		ModelData3 segment = segments[717247755 * segmentIndex];
		if (segmentLengths[717247755 * segmentIndex] > 0.0F) {
			if (segmentLengths[segmentIndex * 717247755] >= f) {
				segmentLengths[segmentIndex * 717247755] -= f;
				return;
			}
			f -= segmentLengths[segmentIndex * 717247755];
			segmentLengths[segmentIndex * 717247755] = 0.0F;
		}
		float step = 1.0F / (float) TimerCommand.nanosPerTick(-971586868);
		while (f > 0.0F) {
			float segmentLength = segment.length();
			if (progress >= segmentLength) {
				if (segments.length == 1 + 717247755 * segmentIndex)
					break;
				if (segmentLengths[segmentIndex * 717247755 + 1] >= f) {
					segmentLengths[segmentIndex * 717247755 + 1] -= f;
					break;
				}
				segmentIndex -= 1271804253;
				f -= segmentLengths[717247755 * segmentIndex];
				segmentLengths[717247755 * segmentIndex] = 0.0F;
				resetSegment(1419548962);
				progress = 0.0F;
				segmentOffset = 0.0F;
				segment = segments[segmentIndex * 717247755];
				segmentLength = segment.length();
			}
			while (f > 0.0F && progress < segmentLength) {
				segmentOffset = computeEasedStep(segmentLength, segmentOffset, Math.min(f, step), (byte) 29);
				f -= step;
				addProgress(segmentOffset, segmentLength, 1874498485);
			}
		}
	}

	abstract void onReset();

	/**
	 * Same clamp as addProgress, without the wrapper.
	 */
	void addClampedProgress(float f, float limit) {
		progress += f;
		if (progress > limit)
			progress = limit;
	}

	/**
	 * Starts the line at the node's values and ends it at the current path sample, both shifted by
	 * the origin on x and z with y negated. The two cross products with world up give the part of
	 * up perpendicular to the line. That vector is rotated about the line by midpoint and passed
	 * to drawLine as its orientation.
	 */
	@Override
	public void apply(Graphics2 path, Matrix transform, int originX, int originZ, float midpoint, int mode) {
		try {
			double[] startPos = this.node.getNodeValues(-1134085859);
			startPos[0] -= (double) originX;
			startPos[2] -= (double) originZ;
			double[] endPos = computeVector(-2050053889);
			endPos[0] -= (double) originX;
			endPos[2] -= (double) originZ;
			startPos[1] *= -1;
			endPos[1] *= -1;
			Coordinate direction = Coordinate.create();
			direction.x = (float) (endPos[0] - startPos[0]);
			direction.y = (float) (endPos[1] - startPos[1]);
			direction.z = (float) (endPos[2] - startPos[2]);
			direction.normalize();
			Quaternion rotation = new Quaternion();
			rotation.setAxisAngle(direction, midpoint);
			Coordinate aux = Coordinate.create(0.0F, 1.0F, 0.0F);
			aux = Coordinate.cross(direction, aux);
			aux = Coordinate.cross(aux, direction);
			aux.transform(rotation);
			transform.drawLine(startPos[0], startPos[1], startPos[2], endPos[0], endPos[1], endPos[2], aux.x, aux.y,
					aux.z);
			aux.release();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.x(" + ')'));
		}
	}

	abstract void readTail(ByteReader dat, int i);

	abstract void resetSegment(int i);

	abstract void readHeader(ByteReader dat, int i);

	/**
	 * Copies the first three values of the current segment's sample at progress into a new
	 * Coordinate.
	 */
	public Coordinate getRawPosition() {
		Coordinate position = Coordinate.create();
		double[] pathData = segments[717247755 * segmentIndex].sample(progress);

		position.x = (float) pathData[0];
		position.y = (float) pathData[1];
		position.z = (float) pathData[2];

		return position;
	}

	/**
	 * Grows the three parallel arrays by one, copies them and places the new entry last; with two
	 * segments, the new one lands at index 2. The first call creates one-element arrays.
	 */
	public void addSegmentChecked(ModelData3 segment, int id, float length, int i) {
		try {
			if (segments == null) {
				segments = new ModelData3[] { segment };
				segmentLengths = new float[] { length };
				segmentIds = new int[] { id };
			} else {
				ModelData3[] newSegments = new ModelData3[segments.length + 1];
				float[] newLengths = new float[segments.length + 1];
				int[] newIds = new int[segments.length + 1];
				System.arraycopy(segments, 0, newSegments, 0, segments.length);
				System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
				System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
				segments = newSegments;
				segmentLengths = newLengths;
				segmentIds = newIds;
				segments[segments.length - 1] = segment;
				segmentLengths[segmentLengths.length - 1] = length;
				segmentIds[segmentIds.length - 1] = id;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.e(" + ')'));
		}
	}

	@Override
	public Coordinate computePosition(byte b) {
		try {
			Coordinate position = Coordinate.create();
			double[] pathData = segments[717247755 * segmentIndex].sample(progress);

			position.x = (float) pathData[0];
			position.y = (float) pathData[1];
			position.z = (float) pathData[2];

			return position;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.d(" + ')'));
		}
	}

	/**
	 * Starts on the first segment at zero progress; segments stay null until a loader or an add
	 * method runs.
	 */
	GameEngine(SceneNode e) {
		super(e);
		segmentIndex = 0;
		progress = 0.0F;
		segmentOffset = 0.0F;
	}

	public boolean hasPath() {
		return segments != null;
	}

	abstract void readFooter(ByteReader dat, int i);

	public boolean hasData() {
		return segments != null;
	}

	/**
	 * Same drawing as apply, without exception wrapping.
	 */
	public void drawPathDefault(Graphics2 path, Matrix transform, int originX, int originZ, float midpoint) {
		double[] startPos = this.node.getNodeValues(-1134085859);
		startPos[0] -= (double) originX;
		startPos[2] -= (double) originZ;
		double[] endPos = computeVector(-1607861140);
		endPos[0] -= (double) originX;
		endPos[2] -= (double) originZ;
		startPos[1] *= -1;
		endPos[1] *= -1;
		Coordinate direction = Coordinate.create();
		direction.x = (float) (endPos[0] - startPos[0]);
		direction.y = (float) (endPos[1] - startPos[1]);
		direction.z = (float) (endPos[2] - startPos[2]);
		direction.normalize();
		Quaternion rotation = new Quaternion();
		rotation.setAxisAngle(direction, midpoint);
		Coordinate aux = Coordinate.create(0.0F, 1.0F, 0.0F);
		aux = Coordinate.cross(direction, aux);
		aux = Coordinate.cross(aux, direction);
		aux.transform(rotation);
		transform.drawLine(startPos[0], startPos[1], startPos[2], endPos[0], endPos[1], endPos[2], aux.x, aux.y,
				aux.z);
		aux.release();
	}

	/**
	 * Called last by every loader with the segment count, after all segment data has been read.
	 */
	abstract void readSegmentTable(ByteReader dat, int segCount, int i);

	public Coordinate getStartPosition() {
		return computePosition((byte) -53);
	}

	abstract float applyEasingIn(float t, float b, float c);

	/**
	 * Returns the raw sample of the current segment at progress; getPositionVector and
	 * computeVector do the same.
	 */
	double[] getPositionArray() {
		return segments[717247755 * segmentIndex].sample(progress);
	}

	public Coordinate getTargetPosition() {
		return computePosition((byte) -76);
	}

	/**
	 * Same parse as readData.
	 */
	public void readState(ByteReader dat) {
		progress = 0.0F;
		segmentOffset = 0.0F;
		segmentIndex = 0;
		int segCount = dat.readUnsignedByte((byte) 101);
		segments = new ModelData3[segCount];
		segmentLengths = new float[segCount];
		for (int j = 0; j < segCount; j++) {
			segments[j] = new ModelData3(dat);
			segmentLengths[j] = dat.readFloatChecked((byte) 1);
		}
		readSegmentTable(dat, segCount, -1522095452);
	}

	double[] computeVector(int i) {
		try {
			return segments[717247755 * segmentIndex].sample(progress);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajv.z(" + ')'));
		}
	}

	/**
	 * Same growth as addSegmentChecked, without exception wrapping.
	 */
	public void addSegment(ModelData3 group, int index, float weight) {
		if (this.segments == null) {
			this.segments = new ModelData3[] { group };
			this.segmentLengths = new float[] { weight };
			this.segmentIds = new int[] { index };
		} else {
			ModelData3[] fGroups = new ModelData3[segments.length + 1];
			float[] fWeight = new float[segments.length + 1];
			int[] fIndices = new int[segments.length + 1];
			System.arraycopy(this.segments, 0, fGroups, 0, segments.length);
			System.arraycopy(segmentLengths, 0, fWeight, 0, segments.length);
			System.arraycopy(segmentIds, 0, fIndices, 0, segments.length);
			this.segments = fGroups;
			this.segmentLengths = fWeight;
			this.segmentIds = fIndices;
			this.segments[segments.length - 1] = group;
			this.segmentLengths[segmentLengths.length - 1] = weight;
			this.segmentIds[segmentIds.length - 1] = index;
		}
	}

	abstract float applyEasingOut(float t, float b, float c);

	double[] getPositionVector() {
		return segments[717247755 * segmentIndex].sample(progress);
	}

	/**
	 * Same spending rules as update, without exception wrapping.
	 */
	public void advanceLength(float f) {
		ModelData3 segment = segments[717247755 * segmentIndex];
		if (segmentLengths[717247755 * segmentIndex] > 0.0F) {
			if (segmentLengths[segmentIndex * 717247755] >= f) {
				segmentLengths[segmentIndex * 717247755] -= f;
				return;
			}
			f -= segmentLengths[segmentIndex * 717247755];
			segmentLengths[segmentIndex * 717247755] = 0.0F;
		}
		float step = 1.0F / (float) TimerCommand.nanosPerTick(-1201343204);
		while (f > 0.0F) {
			float segmentLength = segment.length();
			if (progress >= segmentLength) {
				if (segments.length == 1 + 717247755 * segmentIndex)
					break;
				if (segmentLengths[segmentIndex * 717247755 + 1] >= f) {
					segmentLengths[segmentIndex * 717247755 + 1] -= f;
					break;
				}
				segmentIndex -= 1271804253;
				f -= segmentLengths[717247755 * segmentIndex];
				segmentLengths[717247755 * segmentIndex] = 0.0F;
				resetSegment(1453458521);
				progress = 0.0F;
				segmentOffset = 0.0F;
				segment = segments[segmentIndex * 717247755];
				segmentLength = segment.length();
			}
			while (f > 0.0F && progress < segmentLength) {
				segmentOffset = computeEasedStep(segmentLength, segmentOffset, Math.min(f, step), (byte) -79);
				f -= step;
				addProgress(segmentOffset, segmentLength, -809025262);
			}
		}
	}

}
