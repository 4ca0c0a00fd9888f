/*
 * Holds static helpers: a friend label with a color tag, a script op pushing DataTable.nextValue,
 * a loader that turns an archive group's files into a LocationList, a type test, and two sweep
 * routines. The sweeps steer position toward scaleDesired through a velocity kept in deltaMax.
 * Each one rotates the gap by where and adds gain times the gap times dt to the velocity in a
 * basis. It then caps the velocity at maxSpeed and moves position by the result times dt.
 */
package unnamed;

public class ShapeSolver
{
	public static int value;

	/**
	 * Always throws Error; the handler catches only RuntimeException, so the Error is never
	 * intercepted.
	 */
	ShapeSolver() throws Throwable
	{
		try
		{
			throw new Error();
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rp.<init>(" + ')');
		}
	}

	static String describeNode(Friend friend, int guard)
	{
		try
		{
			return friend.name + ScriptOps7.colorTag(16777215, (byte) -31) + " >";
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rp.bx(" + ')');
		}
	}

	static final void pushSpecialValue(ScriptState stack, byte guard)
	{
		try
		{
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = DataTable.nextValue((byte) 83);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rp.agn(" + ')');
		}
	}

	public static LocationList loadNamedGroup(Archive archive, String groupName, boolean includeFlagged, byte guard)
	{
		try
		{
			// An unknown name gives -1, which returns an empty list without reading any file.
			int groupId = archive.getGroupIdByName(groupName, 925026568);
			if (groupId == -1)
			{
				return new LocationList(0);
			}
			int[] fileIds = archive.getFileIdsCopy(groupId, -1109119046);
			LocationList array = new LocationList(fileIds.length);
			int outputIndex = 0;
			int fileIndex = 0;
			while (outputIndex < array.count * 1198548791)
			{
				// Each file holds a signed int, a short and an unsigned byte, read in that order;
				// a byte of 1 marks a record skipped when includeFlagged is false.
				ByteReader buf = new ByteReader(archive.getFileData(groupId, fileIds[fileIndex++], -280468862));
				int v1 = buf.readIntSigned((byte) 0);
				int v2 = buf.readShort(-850021199);
				int v3 = buf.readUnsignedByte((byte) 16);
				if (!includeFlagged && v3 == 1)
				{
					// A skipped record adjusts count, the bound the loop checks, while fileIndex
					// still moves on, so the record takes no output slot.
					array.count -= -1548222841;
				} else
				{
					array.packedCoords[outputIndex] = v1;
					array.ids[outputIndex] = v2;
					outputIndex++;
				}
			}
			return array;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rp.m(" + ')');
		}
	}

	static boolean isSpecialType(int type, byte guard)
	{
		try
		{
			// True only for types 7 and 1.
			return 7 == type || 1 == type;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "rp.ei(" + ')');
		}
	}

	/**
	 * Follows the same steps as sweepWithMatrix.
	 */
	public static void sweepWithMatrixAlt(float dt, Coordinate position, Quaternion where, Coordinate scaleDesired, Coordinate deltaMax, Coordinate gain, float maxSpeed, float maxDistance, float minDistance)
	{
		if (scaleDesired.isSame(position))
		{
			return;
		}

		Coordinate pos = Coordinate.create(0.0F, 0.0F, 0.0F);
		Coordinate direction = Coordinate.copy(Coordinate.subtract(scaleDesired, position));
		direction.transform(where);
		Coordinate diff = Coordinate.subtract(direction, pos);

		float distance = diff.length();

		// Snaps position to scaleDesired and resets deltaMax when gain.x is positive infinity,
		// position.x is NaN, or the rotated distance lies outside minDistance to maxDistance.
		if (Float.POSITIVE_INFINITY == gain.x || Float.isNaN(position.x) || distance > maxDistance || distance < minDistance)
		{
			position.set(scaleDesired);
			deltaMax.reset();
			return;
		}

		where.setIdentity();

		// where was reset with setIdentity just before, so these basis vectors are transformed by
		// that reset state, not by the rotation used for direction; the caller's where stays
		// changed afterward.
		Coordinate right = Coordinate.create(1.0F, 0.0F, 0.0F);
		Coordinate up = Coordinate.create(0.0F, 1.0F, 0.0F);
		Coordinate forward = Coordinate.create(0.0F, 0.0F, 1.0F);


		right.transform(where);
		up.transform(where);
		forward.transform(where);

		Coordinate localVel = Coordinate.copy(Coordinate.create(
				Coordinate.dot(right, deltaMax),
				Coordinate.dot(up, deltaMax),
				Coordinate.dot(forward, deltaMax)));

		Coordinate scaled = Coordinate.create(
				diff.x * gain.x,
				diff.y * gain.y,
				gain.z * diff.z);

		// The velocity gains gain times the gap on each axis, scaled by dt, and clampTo then
		// limits it by maxSpeed.
		localVel.addScaled(scaled, dt);
		localVel.clampTo(maxSpeed);

		// rotate output X
		Coordinate newPos = Coordinate.scaled(right, localVel.x);


		// rotate output Y (add)
		newPos.addScaled(up, localVel.y);


		// rotate output Z (add)
		newPos.addScaled(forward, localVel.z);

		// deltaMax keeps the new velocity for the next call, and position moves by it times dt.
		deltaMax.set(newPos);
		position.addScaled(deltaMax, dt);
	}

	public static void sweepWithMatrix(float dt, Coordinate position, Quaternion where, Coordinate scaleDesired, Coordinate deltaMax, Coordinate gain, float maxSpeed, float maxDistance, float minDistance)
	{
		if (scaleDesired.isSame(position))
		{
			return;
		}

		Coordinate pos = Coordinate.create(0.0F, 0.0F, 0.0F);
		Coordinate direction = Coordinate.copy(Coordinate.subtract(scaleDesired, position));
		direction.transform(where);
		Coordinate diff = Coordinate.subtract(direction, pos);

		float distance = diff.length();

		if (Float.POSITIVE_INFINITY == gain.x || Float.isNaN(position.x) || distance > maxDistance || distance < minDistance)
		{
			position.set(scaleDesired);
			deltaMax.reset();
			return;
		}

		where.setIdentity();

		Coordinate right = Coordinate.create(1.0F, 0.0F, 0.0F);
		Coordinate up = Coordinate.create(0.0F, 1.0F, 0.0F);
		Coordinate forward = Coordinate.create(0.0F, 0.0F, 1.0F);


		right.transform(where);
		up.transform(where);
		forward.transform(where);

		Coordinate localVel = Coordinate.copy(Coordinate.create(
				Coordinate.dot(right, deltaMax),
				Coordinate.dot(up, deltaMax),
				Coordinate.dot(forward, deltaMax)));

		Coordinate scaled = Coordinate.create(
				diff.x * gain.x,
				diff.y * gain.y,
				gain.z * diff.z);

		localVel.addScaled(scaled, dt);
		localVel.clampTo(maxSpeed);

		// rotate output X
		Coordinate newPos = Coordinate.scaled(right, localVel.x);


		// rotate output Y (add)
		newPos.addScaled(up, localVel.y);


		// rotate output Z (add)
		newPos.addScaled(forward, localVel.z);

		deltaMax.set(newPos);
		// Same update as in sweepWithMatrixAlt: deltaMax holds the recombined velocity and
		// position advances by it times dt.
		position.addScaled(deltaMax, dt);
	}
}
