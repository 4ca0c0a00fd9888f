/*
 * Defines an int-backed type with three instances for the values 0, 1 and 2; getId, getKey and
 * getValue all return that value. It also holds the shared camera node fields and a set of script
 * ops. These ops push a global object or an option value, read an element of a cached int array,
 * and dispatch a popped component id to ComponentScripts. A helper passes parallel key and value
 * arrays to FlagMode.quickSort.
 */
package unnamed;

public class ScriptOps implements IntSource {
	public static final ScriptOps TWO = new ScriptOps(2);
	static final ScriptOps NONE = new ScriptOps(0);
	/**
	 * Stored scaled by -171836947 in the constructor. Every reader multiplies it by -437302299
	 * before use.
	 */
	final int value;
	static final ScriptOps ONE = new ScriptOps(1);
	/** The mode-6 scripted camera node: created once, reset on each scene load (ObjectDefinition.reloadScene);
	 * the server's camera state packet updates it (SpawnQueueRenderer.handleServerPacket). */
	public static EntityStateReader sharedCache = new EntityStateReader(client.cameraSource);
	/**
	 * The same scripted camera node under the name OptionDecoder.submitPendingAction reads it by
	 * (sharedCache is never reassigned).
	 */
	static final EntityStateReader currentScreen = sharedCache;

	@Override
	public int getId() {
		return -437302299 * this.value;
	}

	static ScriptOps[] values() {
		// The order is NONE, TWO, ONE, so index 1 holds the value 2. An index into this array is
		// not a value. valuesCopy returns the same order in a new array.
		return new ScriptOps[] { NONE, TWO, ONE };
	}

	ScriptOps(int value) {
		try {
			this.value = -171836947 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.<init>(").append(')').toString());
		}
	}

	@Override
	public int getKey() {
		return -437302299 * this.value;
	}

	@Override
	public int getValue(byte unused) {
		try {
			return -437302299 * this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.f(").append(')').toString());
		}
	}

	static ScriptOps[] valuesCopy() {
		return new ScriptOps[] { NONE, TWO, ONE };
	}

	static final void pushGlobalValue(ScriptState stack, int unused) {
		try {
			// Pushes onto the object stack. Here the size moves in the opposite direction to the
			// pop in printScriptString, and the new value goes into the top slot.
			stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483
					- 1] = GlobalState.instance.objectValue(2064923424);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.uo(").append(')').toString());
		}
	}

	static final void pushPlayerValue(ScriptState stack, int unused) {
		try {
			// Pushes the same texture quality value as pushSkillValue and pops nothing.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.textureQuality
					.intValue((byte) 66);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.asz(").append(')').toString());
		}
	}

	// Pops an array id and an index, then pushes the element found there.
	static final void pushArrayElement(ScriptState stack, int unused) {
		try {
			// Lowers the size by two slots in one step. The array id is read from the lower slot
			// and the index from the one above it. The result then goes into the lower slot, so
			// the stack ends one shorter. For example, with 7 and then 3 on top, the op pushes
			// values[3] of entry 7.
			stack.intStackSize -= -1458408678;
			int arrayId = stack.intStack[stack.intStackSize * -1503809211];
			int index = stack.intStack[stack.intStackSize * -1503809211 + 1];
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = AppletUtil.hostCache
					.getEntry(arrayId, (byte) 77).values[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.aeb(").append(')').toString());
		}
	}

	static final void executeOp(ScriptState stack, byte unused) {
		try {
			// Splits the popped id the same way as ComponentType.dispatchOp: the high 16 bits pick
			// the group. The target here is ComponentScripts instead of ComponentActions.
			int componentId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			ComponentScripts.run(ParamUtil.lookupEntry(componentId, 967902871),
					ParamTypes.groups[componentId >> 16], stack,
					1753582302);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.iq(").append(')').toString());
		}
	}

	public static ModelGroup getDefaultMode(int unused) {
		try {
			// Returns the current location from CollisionCache as it stands; the result may be
			// null if that field is unset.
			return CollisionCache.currentLoc;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.dh(").append(')').toString());
		}
	}

	public static void sortByKeys(long[] keys, Object[] values, int unused) {
		try {
			// Passes both arrays and the whole index range, 0 to keys.length - 1. An empty keys
			// array gives the range 0 to -1.
			FlagMode.quickSort(keys, values, 0, keys.length - 1, (short) 16160);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sr.i(").append(')').toString());
		}
	}
}
