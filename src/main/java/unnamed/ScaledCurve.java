/*
 * An animation track that keeps a start, end and scale value per key, with keyIndex selecting the
 * current key. The read methods load count triples from a ByteReader and reset keyIndex to zero.
 * The compute methods turn elapsed over the given span into a progress clamped to 0..1. They blend
 * start toward end by that progress and multiply the result by span divided by the key's scale.
 */
package unnamed;

public class ScaledCurve extends AnimationTrack
{

	float[] startValues;
	/**
	 * Every read uses keyIndex * -1813193893 as the index into all three arrays; onSegmentAdvance
	 * and resetState subtract a fixed constant to move it.
	 */
	int keyIndex;
	float[] scaleValues;
	float[] endValues;

	
	@Override
	void onSegmentAdvance(byte ignored)
	{
		try
		{
			this.keyIndex -= 908075821;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akd.ay(" + ')');
		}
	}

	
	@Override
	void readSegmentA(ByteReader pdus, int count)
	{
		// Each key is read as start, end, scale, so count keys take three times count floats; the
		// previous arrays are replaced.
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scaleValues = new float[count];
		this.keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			this.startValues[i] = pdus.readFloatChecked((byte) 1);
			this.endValues[i] = pdus.readFloatChecked((byte) 1);
			this.scaleValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	
	@Override
	float stepValue(float span, float second, float third, int ignored)
	{
		try
		{
			// Example: span 10, elapsed 5, start 2, end 4 and scale 5 give progress 0.5, blend 3
			// and result 10 / 5 × 3 = 6. Unlike KeyframeCurve, progress comes from the span
			// argument rather than a curve duration.
			float progress = elapsed / span;
			// Clamping keeps the blend between start and end even when elapsed is negative or
			// beyond span.
			if (progress < 0.0F)
			{
				progress = 0.0F;
			}

			if (progress > 1.0F)
			{
				progress = 1.0F;
			}
			return span / scaleValues[-1813193893 * keyIndex]
					* (startValues[keyIndex * -1813193893] + progress * (endValues[-1813193893 * keyIndex]
							- startValues[-1813193893 * keyIndex]));
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akd.y(" + ')');
		}
	}

	
	@Override
	void readExtra(ByteReader pdus, int count, short ignored)
	{
		try
		{
			this.startValues = new float[count];
			this.endValues = new float[count];
			this.scaleValues = new float[count];
			this.keyIndex = 0;

			for (int i = 0; i < count; ++i)
			{
				this.startValues[i] = pdus.readFloatChecked((byte) 1);
				this.endValues[i] = pdus.readFloatChecked((byte) 1);
				this.scaleValues[i] = pdus.readFloatChecked((byte) 1);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akd.aa(" + ')');
		}
	}

	
	@Override
	void readHeader(ByteReader pdus, int count)
	{
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scaleValues = new float[count];
		this.keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			this.startValues[i] = pdus.readFloatChecked((byte) 1);
			this.endValues[i] = pdus.readFloatChecked((byte) 1);
			this.scaleValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	
	@Override
	float computeCurveA(float span, float second, float third)
	{
		// Same formula as stepValue; the second and third arguments are unused.
		float progress = elapsed / span;
		if (progress < 0.0F)
		{
			progress = 0.0F;
		}

		if (progress > 1.0F)
		{
			progress = 1.0F;
		}
		return span / scaleValues[-1813193893 * keyIndex]
				* (startValues[keyIndex * -1813193893] + progress * (endValues[-1813193893 * keyIndex]
						- startValues[-1813193893 * keyIndex]));
	}

	
	@Override
	float computeCurveB(float span, float second, float third)
	{
		float progress = elapsed / span;
		if (progress < 0.0F)
		{
			progress = 0.0F;
		}

		if (progress > 1.0F)
		{
			progress = 1.0F;
		}
		return span / scaleValues[-1813193893 * keyIndex]
				* (startValues[keyIndex * -1813193893] + progress * (endValues[-1813193893 * keyIndex]
						- startValues[-1813193893 * keyIndex]));
	}

	public ScaledCurve(SceneNode sceneNode)
	{
		super(sceneNode);

		try
		{
			this.keyIndex = 0;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akd.<init>(" + ')');
		}
	}

	
	@Override
	void readSegmentB(ByteReader pdus, int count)
	{
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scaleValues = new float[count];
		this.keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			this.startValues[i] = pdus.readFloatChecked((byte) 1);
			this.endValues[i] = pdus.readFloatChecked((byte) 1);
			this.scaleValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	
	@Override
	void readSegmentC(ByteReader pdus, int count)
	{
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.scaleValues = new float[count];
		this.keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			this.startValues[i] = pdus.readFloatChecked((byte) 1);
			this.endValues[i] = pdus.readFloatChecked((byte) 1);
			this.scaleValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	
	@Override
	void resetState()
	{
		// Same step as onSegmentAdvance.
		this.keyIndex -= 908075821;
	}
}
