/*
 * An animation track that keeps a start and end float per key alongside the inherited curves
 * array, with keyIndex selecting which entry of each is current. The read methods load count
 * start/end pairs from a ByteReader and reset keyIndex to zero. The advance methods move elapsed
 * forward, capped at the current curve's duration. The sampling methods then read that curve at
 * elapsed: evaluate gives a three-value frame, scaleAt gives a scalar, and the compute methods
 * give a linear blend of the start and end values. Two static helpers work on script stacks.
 */
package unnamed;

public class KeyframeCurve extends AnimationTrack
{

	/**
	 * Every read uses keyIndex * -687455447 as the index into curves, startValues and endValues
	 * alike.
	 */
	int keyIndex;
	float[] endValues;
	float[] startValues;

	
	@Override
	public float currentLevel()
	{
		return elapsed;
	}

	
	@Override
	void onSegmentAdvance(byte ignored)
	{
		try
		{
			// Subtracts a fixed constant from keyIndex, which shifts the product every read uses
			// and so changes the curve and start/end pair in effect; resetState does the same.
			this.keyIndex -= 944830183;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.ay(" + ')');
		}
	}

	
	@Override
	void resetState()
	{
		this.keyIndex -= 944830183;
	}

	
	@Override
	void advanceClamped(float delta, float secondary, int ignored)
	{
		try
		{
			// Only the upper end is capped, at the current curve's duration; a negative delta can
			// take elapsed below zero.
			elapsed += delta;
			if (elapsed > curves[-687455447 * keyIndex].duration())
			{
				elapsed = curves[keyIndex * -687455447].duration();
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.u(" + ')');
		}
	}

	
	@Override
	public Coordinate getFrame(int ignored)
	{
		try
		{
			Coordinate guy = Coordinate.create();
			// The first three values from evaluate become x, y and z, narrowed to float;
			// getCurrentFrame and getSpriteState do the same.
			double[] manableNewlyPenguinBred = curves[keyIndex * -687455447].evaluate(elapsed);
			guy.x = (float) manableNewlyPenguinBred[0];
			guy.y = (float) manableNewlyPenguinBred[1];
			guy.z = (float) manableNewlyPenguinBred[2];
			return guy;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.d(" + ')');
		}
	}

	
	@Override
	void readSegmentB(ByteReader pdus, int count)
	{
		// Replaces both arrays with fresh ones of length count and returns to the first key. Each
		// key is read as start then end, so the stream must hold twice count floats.
		startValues = new float[count];
		endValues = new float[count];
		keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			startValues[i] = pdus.readFloatChecked((byte) 1);
			endValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}


	@Override
	public float sampleValue(int ignored)
	{
		try
		{
			return this.elapsed;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.af(" + ')');
		}
	}

	
	@Override
	public float getScale(int ignored)
	{
		try
		{
			// getOpacity and getDepth return this same scaleAt value.
			return this.curves[keyIndex * -687455447].scaleAt(elapsed);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.c(" + ')');
		}
	}

	
	@Override
	void readExtra(ByteReader pdus, int count, short ignored)
	{
		try
		{
			startValues = new float[count];
			endValues = new float[count];
			keyIndex = 0;

			for (int i = 0; i < count; ++i)
			{
				startValues[i] = pdus.readFloatChecked((byte) 1);
				endValues[i] = pdus.readFloatChecked((byte) 1);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.aa(" + ')');
		}
	}

	
	@Override
	public Coordinate getCurrentFrame()
	{
		Coordinate frame = Coordinate.create();
		double[] values = this.curves[keyIndex * -687455447].evaluate(this.elapsed);
		frame.x = (float) values[0];
		frame.y = (float) values[1];
		frame.z = (float) values[2];
		return frame;
	}

	
	@Override
	float computeCurveA(float span, float second, float third)
	{
		// Blends linearly by elapsed over the current curve's duration. With start 2, end 6,
		// elapsed 1 and duration 4, progress is 0.25 and the result is 3. The float arguments are
		// not used.
		float progress = elapsed / this.curves[-687455447 * keyIndex].duration();
		return (endValues[keyIndex * -687455447] - startValues[-687455447 * keyIndex]) * progress
				+ startValues[-687455447 * keyIndex];
	}

	
	@Override
	void readSegmentA(ByteReader pdus, int count)
	{
		startValues = new float[count];
		endValues = new float[count];
		keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			startValues[i] = pdus.readFloatChecked((byte) 1);
			endValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	
	@Override
	void readSegmentC(ByteReader pdus, int count)
	{
		startValues = new float[count];
		endValues = new float[count];
		keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			startValues[i] = pdus.readFloatChecked((byte) 1);
			endValues[i] = pdus.readFloatChecked((byte) 1);
		}

	}

	
	@Override
	float computeCurveB(float span, float second, float third)
	{
		float progress = elapsed / this.curves[-687455447 * keyIndex].duration();
		return (endValues[keyIndex * -687455447] - startValues[-687455447 * keyIndex]) * progress
				+ startValues[-687455447 * keyIndex];
	}

	public KeyframeCurve(SceneNode sceneNode)
	{
		super(sceneNode);

		try
		{
			this.keyIndex = 0;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.<init>(" + ')');
		}
	}

	
	@Override
	public Coordinate getSpriteState()
	{
		Coordinate frame = Coordinate.create();
		double[] values = this.curves[keyIndex * -687455447].evaluate(this.elapsed);
		frame.x = (float) values[0];
		frame.y = (float) values[1];
		frame.z = (float) values[2];
		return frame;
	}

	
	@Override
	float stepValue(float span, float second, float third, int ignored)
	{
		try
		{
			float progress = elapsed / this.curves[-687455447 * keyIndex].duration();
			return (endValues[keyIndex * -687455447] - startValues[-687455447 * keyIndex]) * progress
					+ startValues[-687455447 * keyIndex];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.y(" + ')');
		}
	}

	
	@Override
	public double[] getMatrix()
	{
		// Returns the array from evaluate directly, whereas getFrame copies three of its values
		// into a Coordinate.
		return this.curves[-687455447 * keyIndex].evaluate(this.elapsed);
	}

	
	@Override
	public float getOpacity()
	{
		return this.curves[keyIndex * -687455447].scaleAt(elapsed);
	}

	
	@Override
	public float getDepth()
	{
		return curves[keyIndex * -687455447].scaleAt(elapsed);
	}

	
	@Override
	void advanceCapped(float delta, float secondary)
	{
		elapsed += delta;
		if (elapsed > curves[-687455447 * keyIndex].duration())
		{
			elapsed = curves[keyIndex * -687455447].duration();
		}
	}

	
	@Override
	void advanceLimited(float delta, float secondary)
	{
		elapsed += delta;
		if (elapsed > curves[-687455447 * keyIndex].duration())
		{
			elapsed = curves[keyIndex * -687455447].duration();
		}
	}

	
	@Override
	public double[] getCoefficients(byte ignored)
	{
		try
		{
			return this.curves[-687455447 * keyIndex].evaluate(this.elapsed);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.k(" + ')');
		}
	}

	
	@Override
	void advanceBounded(float delta, float secondary)
	{
		elapsed += delta;
		if (elapsed > curves[-687455447 * keyIndex].duration())
		{
			elapsed = curves[keyIndex * -687455447].duration();
		}
	}

	
	@Override
	void readHeader(ByteReader pdus, int count)
	{
		startValues = new float[count];
		endValues = new float[count];
		keyIndex = 0;

		for (int i = 0; i < count; ++i)
		{
			startValues[i] = pdus.readFloatChecked((byte) 1);
			endValues[i] = pdus.readFloatChecked((byte) 1);
		}
	}

	
	@Override
	public float currentLevelAlt()
	{
		return elapsed;
	}

	static final void readStringArgument(EntityState entityState, ScriptContext scriptContext, ScriptState scriptState, int ignored)
	{
		try
		{
			// Pops one string: objectStackSize is moved back first, and the new size product is
			// the slot read.
			String string = (String) scriptState.objectStack[(scriptState.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(string, scriptState, 1398579750) != null)
			{
				// When readIntArrayOperand returns non-null, the last character is dropped before
				// buildArgs parses the string. isLoaded is set only after extraObjects is filled.
				string = string.substring(0, string.length() - 1);
			}

			entityState.extraObjects = HandlerFactory.buildArgs(string, scriptState, (byte) 3);
			entityState.isLoaded = true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.ne(" + ')');
		}
	}

	static final void pushConstant(ScriptState scriptState, byte ignored)
	{
		try
		{
			// Pushes a product of ArrayHolder.loadedCount, advancing intStackSize first and
			// writing one below the new size product.
			scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = ArrayHolder.loadedCount * 1924670517;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "akb.asq(" + ')');
		}
	}
}
