package unnamed;

/**
 * Holds a state of 0 or 1, with 1 as the initial, code and max state. The next, previous and
 * resolved choices are all 1, and isPresent, isAvailable, isReady and isLocked all return true.
 * The normalize methods repeat one test that resets any other state to initialState. Writes store
 * newState times -2056330767 in value, and reads multiply value by -1495011567. pushItemText is a
 * script op that does not touch this state.
 */
public class FixedState extends StateBase {
	
	public FixedState(GameState gameState) {
		super(gameState);
	}
	
	public FixedState(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.m(").append(')').toString());
		}
	}
	
	public boolean isPresent() {
		return true;
	}
	
	public void normalizeState(byte dummy) {
		try {
			// Both 0 and 1 pass. Example: a read of 2 fails both comparisons, so value becomes
			// -2056330767 * 1.
			if (1 != value * -1495011567 && -1495011567 * value != 0) {
				value = -2056330767 * initialState((byte) 14);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.j(").append(')').toString());
		}
	}
	
	public int currentState(int dummy) {
		try {
			return -1495011567 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.p(").append(')').toString());
		}
	}
	
	@Override
	void applyState(int newState) {
		value = newState * -2056330767;
	}
	
	@Override
	public int pickNext(int dummy) {
		return 1;
	}
	
	public boolean isAvailable(byte dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.i(").append(')').toString());
		}
	}
	
	@Override
	public int pickPrevious(int dummy) {
		return 1;
	}
	
	public void normalizeStateLater() {
		// Same test as normalizeState, without the exception wrapping.
		if (1 != value * -1495011567 && -1495011567 * value != 0) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	public void normalizeStateNow() {
		if (1 != value * -1495011567 && -1495011567 * value != 0) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	public void normalizeStateAgain() {
		if (1 != value * -1495011567 && -1495011567 * value != 0) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	@Override
	public int resolveState(int directionHint, int dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.f(").append(')').toString());
		}
	}
	
	public boolean isReady() {
		return true;
	}
	
	public boolean isLocked() {
		return true;
	}
	
	public int getValue() {
		return -1495011567 * value;
	}
	
	public void normalizeStateThird() {
		if (1 != value * -1495011567 && -1495011567 * value != 0) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			value = newState * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.k(").append(')').toString());
		}
	}
	
	@Override
	void forceState(int newState) {
		value = newState * -2056330767;
	}
	
	public void normalizeStateFourth() {
		if (1 != value * -1495011567 && -1495011567 * value != 0) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	@Override
	int maxState() {
		return 1;
	}
	
	@Override
	int stateCode() {
		return 1;
	}
	
	public static final int KIND_ONE = 1;
	
	public static final int KIND_ZERO = 0;
	
	/**
	 * Both branches move objectStackSize by -1990730347 before indexing, then write into the slot
	 * just below the new size.
	 */
	static final void pushItemText(ScriptState stack, byte dummy) {
		try {
			// Reads from the alternate context when useSecondary is set, otherwise from the
			// primary one.
			EntityState entity = (stack.useSecondary ? stack.secondaryRef : stack.primaryRef).entity;
			
			// A null name becomes an empty string, so this op never places null on the object
			// stack.
			if (entity.name == null) {
				stack.objectStack[-1254652483 * (stack.objectStackSize -= 1990730347) - 1] = "";
			} else {
				stack.objectStack[-1254652483 * (stack.objectStackSize -= 1990730347) - 1] = entity.name;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aig.qj(").append(')').toString());
		}
	}
}
