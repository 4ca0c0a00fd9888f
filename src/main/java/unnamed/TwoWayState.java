package unnamed;

/**
 * Keeps a state in 0..2, with 0 as the initial, code and max state. pickNext, pickPrevious and
 * resolveState return 2 for a hint of 2 and 1 for any other hint. The normalize methods reset a
 * state outside 0..2 to 0. Writes store newState times -2056330767 in value, and reads, including
 * currentState and nextValue, multiply value by -1495011567. isPresent, isVisible, isReady,
 * isActive and isAvailable all return true.
 */
public class TwoWayState extends StateBase {
	
	public TwoWayState(GameState gameState) {
		super(gameState);
	}
	
	public TwoWayState(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aii.m(").append(')').toString());
		}
	}
	
	public void normalizeState() {
		// Example: a read of -1 or 3 resets value to -2056330767 * 0, which is 0, while reads of
		// 0, 1 and 2 are kept.
		if (-1495011567 * value < 0 || value * -1495011567 > 2) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	public boolean isPresent() {
		return true;
	}
	
	/**
	 * Takes a short guard where the other variants' currentState takes an int. nextValue forwards
	 * its own guard here unchanged.
	 */
	public int currentState(short dummy) {
		try {
			return -1495011567 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aii.p(").append(')').toString());
		}
	}

	/** The value under the name a script op reads it by; the op passes this method's guard, (short) 8192. */
	public int nextValue(short dummy) {
		return currentState(dummy);
	}
	
	public boolean isVisible() {
		return true;
	}
	
	public boolean isReady() {
		return true;
	}
	
	public boolean isActive() {
		return true;
	}
	
	@Override
	void applyState(int newState) {
		value = newState * -2056330767;
	}
	
	public int getValue() {
		return -1495011567 * value;
	}
	
	@Override
	public int pickNext(int directionHint) {
		// Only a hint of 2 is echoed. Hints such as 0, 1 or 3 all give 1.
		if (2 == directionHint) {
			return 2;
		}
		
		return 1;
	}
	
	public boolean isAvailable(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aii.i(").append(')').toString());
		}
	}
	
	@Override
	public int pickPrevious(int directionHint) {
		if (2 == directionHint) {
			return 2;
		}
		
		return 1;
	}
	
	public void normalizeStateAlt() {
		if (-1495011567 * value < 0 || value * -1495011567 > 2) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	@Override
	int maxState() {
		return 0;
	}
	
	@Override
	public int resolveState(int directionHint, int dummy) {
		try {
			if (2 == directionHint) {
				return 2;
			}
			
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aii.f(").append(')').toString());
		}
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			value = newState * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aii.k(").append(')').toString());
		}
	}
	
	@Override
	void forceState(int newState) {
		value = newState * -2056330767;
	}
	
	/**
	 * Same range test as normalizeState and normalizeStateAlt; only this form wraps failures.
	 */
	public void normalizeStateInt(int dummy) {
		try {
			if (-1495011567 * value < 0 || value * -1495011567 > 2) {
				value = -2056330767 * initialState((byte) 14);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aii.j(").append(')').toString());
		}
	}
	
	@Override
	int stateCode() {
		return 0;
	}
	
	static final int TWO_VALUE = 2;
	
	static final int ZERO_VALUE = 0;
}
