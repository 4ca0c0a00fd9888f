/*
 * Holds a list of byte-sized ids and matches when the InputHandler reports every one of them
 * pressed. The four Selection methods all run this same test and ignore the tile, readers and
 * count. readList and decode build a list from a count byte followed by that many id bytes. The
 * static methods are separate helpers: a flag push, a settings-file write, an array range opcode,
 * and a camera update from the shared cache's position and angles.
 */
package unnamed;

public class ConditionList implements Selection {
	/**
	 * The constructor assigns the caller's array without copying it, so later writes to that array
	 * change what this list matches.
	 */
	final int[] ids;
	@Override
	public boolean matchesFirst(Tile tile, Reader[] readers, int readerCount, InputHandler input) {
		// Returns false at the first id that is not pressed; an empty list has nothing to fail and
		// so matches.
		int[] idList = ids;
		for (int index = 0; index < idList.length; ++index) {
			int id = idList[index];
			if (!input.isPressed(id, -67923267))
				return false;
		}
		return true;
	}

	@Override
	public boolean matchesIndexed(Tile tile, Reader[] readers, int readerCount, InputHandler input, int unused) {
		try {
			int[] idList = ids;
			for (int index = 0; index < idList.length; ++index) {
				int id = idList[index];
				if (!input.isPressed(id, 1953378088))
					return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.m(" + ')');
		}
	}

	@Override
	public boolean matchesLast(Tile tile, Reader[] readers, int readerCount, InputHandler input) {
		int[] idList = ids;
		for (int index = 0; index < idList.length; ++index) {
			int id = idList[index];
			if (!input.isPressed(id, 982747311))
				return false;
		}
		return true;
	}

	@Override
	public boolean matchesAny(Tile tile, Reader[] readers, int readerCount, InputHandler input) {
		int[] idList = ids;
		for (int index = 0; index < idList.length; ++index) {
			int id = idList[index];
			if (!input.isPressed(id, 86465904))
				return false;
		}
		return true;
	}


	ConditionList(int[] keyCodes) {
		try {
			this.ids = keyCodes;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.<init>(" + ')');
		}
	}
	public static ConditionList readList(ByteReader buffer) {
		// The count and each id are one unsigned byte, so a list holds 0 to 255 ids, each in 0 to
		// 255; decode reads the same format.
		int count = buffer.readUnsignedByte((byte) -52);
		int[] values = new int[count];
		for (int index = 0; index < count; ++index) values[index] = buffer.readUnsignedByte((byte) -56);
		return new ConditionList(values);
	}

	public static ConditionList decode(ByteReader buffer) {
		int count = buffer.readUnsignedByte((byte) -5);
		int[] values = new int[count];
		for (int index = 0; index < count; ++index) values[index] = buffer.readUnsignedByte((byte) 37);
		return new ConditionList(values);
	}

	static final void pushMembershipFlag(ScriptState state, int extra) {
		try {
			// Pushes 1 when the options' lootState reads 1, and 0 for any other value.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.lootState.getValue(249312) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.aox(" + ')');
		}
	}

	/**
	 * Overwrites the first 24 bytes of the settings file with buffer.data starting at offset. It
	 * does nothing when no file is open, and any write failure is swallowed.
	 */
	static void writeBuffer(ByteReader buffer, int offset, byte extra) {
		try {
			if (null != DisplaySettings.settingsFile) {
				try {
					DisplaySettings.settingsFile.seek(0L);
					DisplaySettings.settingsFile.write(buffer.data, offset, 24, (byte) 0);
				} catch (Exception e) {
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.i(" + ')');
		}
	}

	static void opMoveRange(ScriptState state, int opcode) {
		try {
			int arr = state.intStack[-1503809211 * state.intStackSize - 3];
			int srcId = state.intStack[-1503809211 * state.intStackSize - 2];
			int dstId = state.intStack[state.intStackSize * -1503809211 - 1];
			state.intStackSize -= -40129369;
			// Rejects a count larger than either array, or a source equal to the destination,
			// before any data moves. ArrayUtil.sortRange then gets indexes 0 to count - 1, so a
			// count of 3 covers 0..2.
			if (arr > state.arrayLengths[srcId]) {
				throw new RuntimeException();
			} else if (arr > state.arrayLengths[dstId]) {
				throw new RuntimeException();
			} else if (dstId == srcId) {
				throw new RuntimeException();
			} else {
				ArrayUtil.sortRange(state.intArrays[srcId], state.intArrays[dstId], 0, arr - 1, 457571289);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.avy(" + ')');
		}
	}

	static final void updateCameraFromPlayer(byte extra) {
		try {
			Coordinate2 base = client.mapRegion.getBase(1877690028);
			Coordinate position = ScriptOps.sharedCache.getPosition(2103437861);
			// X and z are made local to the map region by subtracting the base shifted left by 9,
			// i.e. times 512; a base of 50 subtracts 25600. Y is only negated.
			Transition.cycleCounter = ((int) position.x - (base.tileX * -474761043 << 9)) * 1565832009;
			CameraPosY.cameraY = 752945043 * -(int) (position.y);
			CameraPosZ.cameraZ = ((int) position.z - (-1616002341 * (base.tileY) << 9)) * 1906820629;
			// converts radians to 14-bit angle units
			LinkedNode.nodeCount = -1063411227 * ((int) (2607.5945876176133 * ScriptOps.sharedCache.getPitch(-2116821729)) & 16383);
			// Yaw gets the same conversion. 16384 / 2π ≈ 2607.59, so π/2 radians gives 4096, and
			// the & 16383 mask wraps results out of range, e.g. -1 becomes 16383.
			CameraYaw.cameraYaw = 323994097 * ((int) (2607.5945876176133 * ScriptOps.sharedCache.getYaw(536275507)) & 16383);
			PacketCodec.sessionCounter = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.hm(" + ')');
		}
	}
}
