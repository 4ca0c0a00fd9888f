/*
 * Matches when any of the first count readers is present and reports both the required id and the
 * required value. All four Selection methods run this same scan and ignore the tile and input. A
 * condition is read as two unsigned bytes. The static script helpers choose the primary or
 * secondary widget reference, or push a field from a looked-up entry.
 */
package unnamed;

public class ItemMatchCondition implements Selection {

	@Override
	public boolean matchesFirst(Tile tile, Reader[] readers, int count, InputHandler input) {
		// Stops at count or at the array length, whichever is smaller, so an oversized count
		// cannot index past the array. Null slots are skipped, readInt runs only once the id
		// matches, and a count of 0 returns false.
		for (int index = 0; index < count && index < readers.length; ++index) {
			Reader reader = readers[index];
			if (null != reader && reader.readIntAt(-837356942) == requiredId * -642574639 && requiredValue * 1044182761 == reader.readInt((byte) -47)) return true;
		}
		return false;
	}

	@Override
	public boolean matchesAny(Tile tile, Reader[] readers, int count, InputHandler input) {
		for (int index = 0; index < count && index < readers.length; ++index) {
			Reader reader = readers[index];
			if (null != reader && reader.readIntAt(-837356942) == requiredId * -642574639 && requiredValue * 1044182761 == reader.readInt((byte) -33)) return true;
		}
		return false;
	}

	@Override
	public boolean matchesLast(Tile tile, Reader[] readers, int count, InputHandler input) {
		for (int index = 0; index < count && index < readers.length; ++index) {
			Reader reader = readers[index];
			if (null != reader && reader.readIntAt(-837356942) == requiredId * -642574639 && requiredValue * 1044182761 == reader.readInt((byte) -10)) return true;
		}
		return false;
	}

	@Override
	public boolean matchesIndexed(Tile tile, Reader[] readers, int count, InputHandler input, int extra) {
		try {
			for (int index = 0; index < count && index < readers.length; ++index) {
				Reader reader = readers[index];
				if (null != reader && reader.readIntAt(-837356942) == requiredId * -642574639 && requiredValue * 1044182761 == reader.readInt((byte) 17)) return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "si.m(" + ')');
		}
	}


	final int requiredId;

	final int requiredValue;

	public static Archive configStore;

	ItemMatchCondition(int id, int value) {
		try {
			this.requiredId = id * -1097137615;
			this.requiredValue = value * -116047527;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "si.<init>(" + ')');
		}
	}

	/**
	 * Reads the id, then the value, one unsigned byte each, so both lie in 0 to 255.
	 */
	static ItemMatchCondition readFrom(ByteReader buffer) {
		int id = buffer.readUnsignedByte((byte) 81);
		int value = buffer.readUnsignedByte((byte) -28);
		return new ItemMatchCondition(id, value);
	}

	static final void updateNearby(ScriptState state, int extra) {
		try {
			// Picks the widget reference according to useSecondary, the same choice made in
			// dispatchHover.
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			// Forwards the chosen widget's entity and context, with the whole script state, to
			// KeyframeCurve.readStringArgument.
			KeyframeCurve.readStringArgument(ref.entity, ref.context, state, 1473175633);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "si.nn(" + ')');
		}
	}

	static final void pushDefinitionField(ScriptState state, int extra) {
		try {
			// Pops the key, then pushes the entry's baseColor into the slot the key held.
			state.intStackSize -= 1418279309;
			EntityState entry = ParamUtil.lookupEntry(state.intStack[-1503809211 * state.intStackSize], -946798051);
			state.intStackSize += 1418279309;
			state.intStack[state.intStackSize * -1503809211 - 1] = (entry.baseColor) * 376140493;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "si.sq(" + ')');
		}
	}

	static final void dispatchHover(ScriptState state, int extra) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			// Unlike updateNearby, this passes the widget to RenderSettings.applyLocation with the
			// fixed arguments true and 2.
			RenderSettings.applyLocation(ref.entity, ref.context, true, 2, state, (short) 26033);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "si.hh(" + ')');
		}
	}
}
