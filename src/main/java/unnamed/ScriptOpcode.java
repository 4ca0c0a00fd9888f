/*
 * Defines eleven shared ScriptOpcode constants, each built from a raw code of 1 or 2, plus static
 * script ops. KIND_ONE and KIND_TWO are set by inline initializers and the other nine in the
 * static block; these run in textual order, so all eleven exist once class initialization
 * finishes. Raw code 1 goes to ONE, FIVE, SIX, SEVEN, NINE and ELEVEN, and code 2 to TWO, THREE,
 * FOUR, EIGHT and TEN. The five list methods return equal arrays. The ops push a constant, test a
 * sprite's clip type, dispatch when fullscreen is available, run a login-state check, or reset
 * loader counters.
 */
package unnamed;

public class ScriptOpcode {

	public static final ScriptOpcode KIND_EIGHT;
	public static final ScriptOpcode KIND_TEN;
	public static final ScriptOpcode KIND_THREE;
	public static final ScriptOpcode KIND_NINE;
	public static final ScriptOpcode KIND_FIVE;
	public static final ScriptOpcode KIND_SIX;
	public static final ScriptOpcode KIND_SEVEN;
	public static final ScriptOpcode KIND_ONE = new ScriptOpcode(1);
	public static final ScriptOpcode KIND_FOUR;
	public static final ScriptOpcode KIND_TWO = new ScriptOpcode(2);
	public static final ScriptOpcode KIND_ELEVEN;
	/**
	 * Stored multiplied by a constant, so it does not hold the raw 1 or 2 passed to the
	 * constructor.
	 */
	public final int value;
	public static int sequenceCounter;

	/**
	 * Builds a new array on every call, ordered KIND_ONE to KIND_ELEVEN, so a caller can change it
	 * without affecting others; the other four list methods return the same contents.
	 */
	public static ScriptOpcode[] getAllKinds() {
		return new ScriptOpcode[] { KIND_ONE, KIND_TWO, KIND_THREE,
				KIND_FOUR, KIND_FIVE, KIND_SIX, KIND_SEVEN, KIND_EIGHT,
				KIND_NINE, KIND_TEN, KIND_ELEVEN };
	}

	public static ScriptOpcode[] getAllKindsCopy() {
		return new ScriptOpcode[] { KIND_ONE, KIND_TWO, KIND_THREE,
				KIND_FOUR, KIND_FIVE, KIND_SIX, KIND_SEVEN, KIND_EIGHT,
				KIND_NINE, KIND_TEN, KIND_ELEVEN };
	}

	public static ScriptOpcode[] copyKinds() {
		return new ScriptOpcode[] { KIND_ONE, KIND_TWO, KIND_THREE,
				KIND_FOUR, KIND_FIVE, KIND_SIX, KIND_SEVEN, KIND_EIGHT,
				KIND_NINE, KIND_TEN, KIND_ELEVEN };
	}

	public static ScriptOpcode[] listKinds() {
		return new ScriptOpcode[] { KIND_ONE, KIND_TWO, KIND_THREE,
				KIND_FOUR, KIND_FIVE, KIND_SIX, KIND_SEVEN, KIND_EIGHT,
				KIND_NINE, KIND_TEN, KIND_ELEVEN };
	}

	ScriptOpcode(int value) {
		try {
			this.value = value * -645147893;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.<init>(" + ')');
		}
	}

	public static ScriptOpcode[] snapshotKinds() {
		return new ScriptOpcode[] { KIND_ONE, KIND_TWO, KIND_THREE,
				KIND_FOUR, KIND_FIVE, KIND_SIX, KIND_SEVEN, KIND_EIGHT,
				KIND_NINE, KIND_TEN, KIND_ELEVEN };
	}

	static {
		// Runs after the inline initializers of KIND_ONE and KIND_TWO and completes the remaining
		// nine constants.
		KIND_THREE = new ScriptOpcode(2);
		KIND_FOUR = new ScriptOpcode(2);
		KIND_FIVE = new ScriptOpcode(1);
		KIND_SIX = new ScriptOpcode(1);
		KIND_SEVEN = new ScriptOpcode(1);
		KIND_EIGHT = new ScriptOpcode(2);
		KIND_NINE = new ScriptOpcode(1);
		KIND_TEN = new ScriptOpcode(2);
		KIND_ELEVEN = new ScriptOpcode(1);
	}

	/**
	 * The byte argument is unused; both loader counters go back to zero.
	 */
	public static void resetCounters(byte b) {
		try {
			ClientLoader.loadStage = 0;
			ClientLoader.baseProgress = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.f(" + ')');
		}
	}

	static final void pushConstant100(ScriptState state, int b) {
		try {
			// Pushes one int, 100, and pops nothing.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.vt(" + ')');
		}
	}

	static final void pushIsTypeTwo(ScriptState state, int b) {
		try {
			// Pops a sprite id and pushes one result in its place, so the stack size ends where it
			// started: 1 when the sprite's clip type is 2, otherwise 0.
			int spriteId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			TextDefinition sprite = TileGrid.sharedSprite.lookup(spriteId, -1249698619);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (1502194433 * sprite.clipType == 2) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.adu(" + ')');
		}
	}

	static final void sendIfEnabled(ScriptState state, int b) {
		try {
			// Pops two ints, and each branch pushes exactly one result.
			state.intStackSize -= -1458408678;
			int value1 = state.intStack[state.intStackSize * -1503809211];
			int value2 = state.intStack[1 + state.intStackSize * -1503809211];
			if (ArchiveHelper.fullscreenAvailable) {
				CharUtil.dispatch(3, value1, value2, false, 1701688308);
				// gameFrame is checked after dispatch returns, so the pushed 1 or 0 reflects the
				// state that dispatch leaves.
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (null != ScriptOps6.gameFrame) ? 1 : 0;
			} else {
				// Without fullscreen support nothing is dispatched and 0 is pushed.
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.ahy(" + ')');
		}
	}

	/**
	 * Neither argument is used, and the stack is left untouched.
	 */
	static final void invokeAtSetup(ScriptState state, int b) {
		try {
			Transform.checkLoginState(-1490802003);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.alx(" + ')');
		}
	}

	static boolean isSpecialCode(int code, int dummyByte) {
		try {
			// True only for 7 and 14; for example, 8 gives false.
			return (code == 14 || code == 7);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ke.ek(" + ')');
		}
	}

}
