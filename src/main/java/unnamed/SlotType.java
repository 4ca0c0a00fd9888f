/*
 * Wraps an int in three fixed instances, LOW 1, MID 0 and HIGH 2, and finds one by id with a
 * linear scan over DrawMode.getTypes. The same file carries unrelated static helpers: a
 * conditional branch opcode, a push of the root interface id, a hook call, and a render-flag
 * setter that also resets the model cache.
 */
package unnamed;

public class SlotType {
	/** The id of the world logged into, from the login reply (pushed by Opcodes.pushWorldId); stored scaled, read as count * 140741573. */
	public static int count;
	
	SlotType(int value) {
		try {
			this.value = value * 322680885;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sh.<init>(" + ')');
		}
	}
	
	
	// Opcode for branching if the two top values are equal
	static final void branchIfEqual(ScriptState state, int offset) {
		try {
			state.intStackSize -= -1458408678;
			// Both compared values are removed whether or not they match. Only on equality is the
			// current instruction's int operand added to the program counter, giving a relative
			// jump.
			if (state.intStack[state.intStackSize * -1503809211] == state.intStack[1 + state.intStackSize * -1503809211]) state.programCounter += state.intOperands[state.programCounter * -1351014445] * -2102998949;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sh.y(" + ')');
		}
	}
	
	static final void pushClientValue(ScriptState state, int extra) {
		try {
			state.intStackSize += 1418279309;
			// Pushes client.rootInterface as one new int.
			state.intStack[state.intStackSize * -1503809211 - 1] = -2038649781 * client.rootInterface;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sh.aqw(" + ')');
		}
	}
	
	static final void runHook(ScriptState state, int extra) {
		try {
			LocDefinitions.handle(Flags.getSharedInstance(1172285892), state, (short) 23234);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sh.wr(" + ')');
		}
	}
	
	static void setRenderFlag(int mode, int extra) {
		try {
			ObjectNode2.allocCount = mode * 1286239235;
			// The new mode is stored before the model cache is reset.
			ModelCacheStore.cache.resetChecked(1275949640);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sh.f(" + ')');
		}
	}
	
	

	final int value;

	static final SlotType LOW = new SlotType(1);

	static final SlotType MID = new SlotType(0);

	static final SlotType HIGH = new SlotType(2);

	public static int tickCount = 0;

	static int lastTick;

	static SlotType byId(int id) {
		// Returns the first type whose value equals id, or null when none does; byIdSecondary and
		// byIdTertiary scan the same way.
		SlotType[] types = DrawMode.getTypes(-1416444076);
		for (int index = 0; index < types.length; ++index) {
			SlotType type = types[index];
			if (id == -339486179 * (type.value)) return type;
		}
		return null;
	}


	static SlotType[] valuesArray()
	{
		// Builds a new array on each call, in the order LOW, MID, HIGH.
		return (new SlotType[] { LOW, MID, HIGH });
	}

	static SlotType byIdSecondary(int id) {
		SlotType[] types = DrawMode.getTypes(-1687665198);
		for (int index = 0; index < types.length; ++index) {
			SlotType type = types[index];
			if (id == -339486179 * (type.value)) return type;
		}
		return null;
	}

	static SlotType byIdTertiary(int id) {
		SlotType[] types = DrawMode.getTypes(-2143264213);
		for (int index = 0; index < types.length; ++index) {
			SlotType type = types[index];
			if (id == -339486179 * (type.value)) return type;
		}
		return null;
	}

}
