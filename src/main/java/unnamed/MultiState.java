/*
 * Keeps a state whose valid values are 0, 1, 3, 4 and 5. The normalize methods reset a negative
 * state, one above LEVEL_FIVE, or one equal to LEVEL_TWO to initialState, which is 0. stateCode
 * and maxState give 0, and pickNext, pickPrevious and resolveState give 1 whatever the hint.
 * Writes store newState times -2056330767 in value, and reads multiply value by -1495011567.
 * pushDeviceId is a script op that reads another setting.
 */
package unnamed;

public class MultiState extends StateBase {
	
	public MultiState(GameState gameState) {
		super(gameState);
	}
	
	public MultiState(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aij.m(").append(')').toString());
		}
	}
	
	public void normalizeState(int dummy) {
		try {
			// Example: a read of 2 is rejected even though it lies inside 0..5, so value becomes
			// -2056330767 * 0, which is 0. Reads of 6 and -1 reset the same way.
			if (value * -1495011567 < 0 || -1495011567 * value > LEVEL_FIVE || LEVEL_TWO == value * -1495011567) {
				value = -2056330767 * initialState((byte) 14);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aij.j(").append(')').toString());
		}
	}
	
	public int currentState(int dummy) {
		try {
			return -1495011567 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aij.i(").append(')').toString());
		}
	}
	
	@Override
	void applyState(int newState) {
		value = newState * -2056330767;
	}
	
	@Override
	int pickNext(int dummy) {
		return 1;
	}
	
	@Override
	int resolveState(int directionHint, int dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aij.f(").append(')').toString());
		}
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			value = newState * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aij.k(").append(')').toString());
		}
	}
	
	@Override
	void forceState(int newState) {
		value = newState * -2056330767;
	}
	
	@Override
	int pickPrevious(int dummy) {
		return 1;
	}
	
	@Override
	int stateCode() {
		return 0;
	}
	
	public void normalizeStateNow() {
		// Same test as normalizeState, without the exception wrapping.
		if (value * -1495011567 < 0 || -1495011567 * value > LEVEL_FIVE || LEVEL_TWO == value * -1495011567) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	@Override
	int maxState() {
		return 0;
	}
	
	public static final int LEVEL_ONE = 1;
	
	public static final int LEVEL_FIVE = 5;
	
	static final int LEVEL_TWO = 2;
	
	public static final int LEVEL_THREE = 3;
	
	public static final int LEVEL_FOUR = 4;
	
	public static final int LEVEL_ZERO = 0;
	
	static final void pushDeviceId(ScriptState stack, int dummy) {
		try {
			// Grows intStackSize by 1418279309, then writes weatherState's getValue into the slot
			// just below the new size.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getValue(1795781120);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aij.apb(").append(')').toString());
		}
	}
}
