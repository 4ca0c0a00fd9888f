/*
 * Holds an immutable record of seven values decoded from a ByteReader, plus static helpers used by
 * script ops. readAlpha and readBeta read the same layout: two byte indices into the kind tables,
 * two offset shorts, a nullable smart, a signed int and an unsigned byte. getPrimary and
 * getVariant both report KIND_ELEVEN. The static members rotate a coordinate within an 8-wide
 * range, decode a packed position from the int stack and apply it to the default model, push a day
 * count from the monotonic clock, and cancel an interned queue entry.
 */
package unnamed;

public class Placement implements DefinitionProvider {

	public static final int MODE_TWO = 2;
	public static final int MODE_ONE = 1;
	public final Anchor typeRef;
	public final int color;
	public final Alignment2 unitRef;
	public final int offsetX;
	public static final int MODE_ZERO = 0;
	public final int offsetY;
	public final int archiveId;
	public final int displayMode;

	@Override
	public ScriptOpcode getPrimary() {
		return ScriptOpcode.KIND_ELEVEN;
	}

	@Override
	public ScriptOpcode getVariant(byte b) {
		try {
			return ScriptOpcode.KIND_ELEVEN;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kh.f(" + ')');
		}
	}

	/**
	 * Arguments map in order to offsetX, offsetY, archiveId, color and displayMode, each kept
	 * multiplied by its own constant; the two kind references are kept as given.
	 */
	Placement(Alignment2 unit, Anchor typeRef, int valueA, int valueB, int valueC, int valueD, int valueE) {
		try {
			this.unitRef = unit;
			this.typeRef = typeRef;
			this.offsetX = valueA * 1516183107;
			this.offsetY = valueB * -1408501071;
			this.archiveId = 293371791 * valueC;
			this.color = 1236236053 * valueD;
			this.displayMode = valueE * -620719065;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kh.<init>(" + ')');
		}
	}

	/**
	 * Reads in the constructor's order; an index past a kind table's end throws unwrapped, since
	 * there is no try block.
	 */
	public static Placement readAlpha(ByteReader buffer) {
		int unitIndex = buffer.readUnsignedByte((byte) 14);
		Alignment2 unit = (EntityResolver.getKinds(1904804220))[unitIndex];
		int typeIndex = buffer.readUnsignedByte((byte) 79);
		Anchor typeRef = (ArrayHolder.getKinds((byte) -71))[typeIndex];
		int valueA = buffer.readShortOffset((byte) 92);
		int valueB = buffer.readShortOffset((byte) 77);
		int valueC = buffer.readSmartNullable(689826560);
		int valueD = buffer.readIntSigned((byte) 0);
		int valueE = buffer.readUnsignedByte((byte) 2);
		return new Placement(unit, typeRef, valueA, valueB, valueC, valueD, valueE);
	}

	/**
	 * Identical layout to readAlpha, so both produce equal fields from one record.
	 */
	public static Placement readBeta(ByteReader buffer) {
		int unitIndex = buffer.readUnsignedByte((byte) 29);
		Alignment2 unit = (EntityResolver.getKinds(1904804220))[unitIndex];
		int typeIndex = buffer.readUnsignedByte((byte) -82);
		Anchor typeRef = (ArrayHolder.getKinds((byte) -16))[typeIndex];
		int valueA = buffer.readShortOffset((byte) 62);
		int valueB = buffer.readShortOffset((byte) 82);
		int valueC = buffer.readSmartNullable(1315764373);
		int valueD = buffer.readIntSigned((byte) 0);
		int valueE = buffer.readUnsignedByte((byte) -57);
		return new Placement(unit, typeRef, valueA, valueB, valueC, valueD, valueE);
	}

	/**
	 * Only the low two bits of rotation count, so 5 acts as 1 and -1 acts as 3; z is never read.
	 * With x = 2 and y = 5, rotation 0 gives 2, 1 gives 5, 2 gives 5 (7 - 2) and 3 gives 2 (7 -
	 * 5).
	 */
	public static int rotateCoordinate(int x, int y, int rotation, int z) {
		try {
			int a = rotation & 3;
			if (0 == a) return x;
			else if (a == 1) return y;
			else if (a == 2) return 7 - x;
			else return 7 - y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kh.m(" + ')');
		}
	}

	static final void runCheck(ScriptState state, byte dummy) {
		try {
			// The int is popped before the model check, so it is consumed even when no model
			// exists.
			int pos = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			ModelGroup model = ScriptOps.getDefaultMode(-125552070);
			if (model != null) {
				// packed coordinate: level in bits 28-29, x in bits 14-27, y in bits 0-13
				int mode = pos >> 28 & 3;
				int x = pos >> 14 & 16383;
				int y = pos & 16383;
				// applyWithOffset fills TempBuffers.coords; only slots 1 and 2 are used, and only
				// when it returns true.
				if (model.applyWithOffset(mode, x, y, TempBuffers.coords, -1973296467)) CollisionCache.setTargetOffset(TempBuffers.coords[1], TempBuffers.coords[2]);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kh.agi(" + ')');
		}
	}

	static final void pushDayOffset(ScriptState state, int dummy) {
		try {
			long time = MonotonicClock.nextMonotonicTime((byte) -60);
			// whole days since the epoch, shifted by a fixed offset
			long day = time / 86400000L;
			// Example: a time of 11746 full days of milliseconds gives day 11746 and pushes 1;
			// times before 11745 days push negative values.
			int out = (int) day - 11745;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = out;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kh.aqk(" + ')');
		}
	}

	/**
	 * The id is widened to long for the lookup; the byte argument is unused.
	 */
	public static void scheduleTask(int id, byte b) {
		try {
			// Takes the interned entry for this id in group 10 off the pending queue.
			ModelCache2.getInterned(10, (long) id).cancel(-973024273);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kh.p(" + ')');
		}
	}

}
