package unnamed;

public class Mode {
	// Stored scaled by an obfuscation multiplier.
	public final int value;

	Mode(int id) {
		try {
			this.value = id * -740110953;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ol.<init>(" + ')');
		}
	}

	/**
	 * Pops one string. If an int trigger list can be read from it, its last character is dropped
	 * before the handler arguments are built from it. Arguments, triggers (null when none were
	 * read) and the isLoaded flag are set together.
	 */
	static final void setScriptOperand(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
		try {
			String name = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			int hasTriggers = 0;
			int[] triggers = SurfaceCache.readIntArrayOperand(name, state, -263021925);
			if (triggers != null) {
				hasTriggers = 1;
			}
			// The last character is dropped when a trigger list was read.
			if (hasTriggers != 0) {
				name = name.substring(0, name.length() - 1);
			}
			Object[] args = HandlerFactory.buildArgs(name, state, (byte) 3);
			entity.handlerArgs = args;
			entity.handlerTriggers = triggers;
			entity.isLoaded = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ol.ox(" + ')');
		}
	}

	static final void runScriptDispatch(ScriptState state, int dummy) {
		try {
			CyclicState.checkObjectMatch(state, -206921449);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ol.sy(" + ')');
		}
	}

	/**
	 * Pops a definition id and a key, then pushes the value of the first matching key. It pushes
	 * -1 when no key matches. With duplicate keys, the earliest entry wins.
	 */
	static final void lookupMappedValue(ScriptState state, byte dummy) {
		try {
			state.intStackSize -= -1458408678;
			PropertyDefinition definition = Inventories.provider.get(state.intStack[-1503809211 * state.intStackSize], 1231651960);
			int key = state.intStack[1 + -1503809211 * state.intStackSize];
			int result = -1;
			for (int index = 0; index < definition.entryCount * -1362836131; index++) {
				if (key == definition.keys[index]) {
					result = definition.values[index];
					break;
				}
			}
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = result;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ol.ud(" + ')');
		}
	}

	/**
	 * Returns a new 64-byte hash of length bytes of data. A copy is made only for a positive
	 * offset, so the hash input starts at index 0.
	 */
	public static byte[] digest(byte[] data, int offset, int length, byte dummy) {
		try {
			byte[] input;
			if (offset > 0) {
				input = new byte[length];
				for (int index = 0; index < length; index++) {
					input[index] = data[index + offset];
				}
			} else {
				input = data;
			}
			Digest512 hash = new Digest512();
			hash.reset(-61185640);
			// The length is given in bits, so 10 bytes are passed as 80.
			hash.update(input, 8 * length);
			byte[] output = new byte[64];
			hash.finish(output, 0, 1634656518);
			return output;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ol.x(" + ')');
		}
	}

	/**
	 * Each constant keeps only its id, in scaled form.
	 */
	static final Mode ZERO = new Mode(0);

	public static final Mode ONE = new Mode(1);

	public static final Mode TWO = new Mode(2);

	public static final Mode THREE = new Mode(3);

	public static final Mode FOUR = new Mode(4);

	public static final Mode FIVE = new Mode(5);

	public static final Mode SIX = new Mode(6);

	public static final Mode SEVEN = new Mode(7);

	/**
	 * The playing state (MoveController.update sets it once a voice has loaded). Its rank is 4, the
	 * band from FOUR up to SIX in which a sound can fade (advanceState) and end (update ends it in
	 * SEVEN); FOUR itself is only a bound and is never set.
	 */
	static final Mode EIGHT = new Mode(4);

	public static final Mode NINE = new Mode(9);
}
