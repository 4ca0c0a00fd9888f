/*
 * Keeps a state in 0..2, with 1 as the initial, code and max state. The next, previous and
 * resolved choices depend on the bank state: for a nonzero hint they return 2 unless the stored
 * value under key 61, 64 or 88 respectively is 1, and otherwise they return 1. The normalize
 * methods all apply one test that resets an out-of-range state to initialState. Writes store
 * newState times -2056330767 in value, and reads multiply value by -1495011567.
 */
package unnamed;

public class ChoiceState extends StateBase {
	
	public ChoiceState(GameState gameState) {
		super(gameState);
	}
	
	public ChoiceState(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aih.m(").append(')').toString());
		}
	}
	
	public void normalizeState() {
		// Example: a read of 3 or -1 falls outside 0..2, so value is set to -2056330767 * 1. A
		// read of 0, 1 or 2 is kept.
		if (-1495011567 * value < 0 || value * -1495011567 > 2) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	public boolean isPresent() {
		return true;
	}
	
	public int currentState(int dummy) {
		try {
			return value * -1495011567;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aih.p(").append(')').toString());
		}
	}
	
	public boolean isActive() {
		return true;
	}
	
	@Override
	void applyState(int newState) {
		value = newState * -2056330767;
	}
	
	public boolean isAvailable(short dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aih.i(").append(')').toString());
		}
	}
	
	@Override
	public int pickNext(int directionHint) {
		// Java's && short-circuits, so a zero hint returns 1 without querying bankState. The
		// stored value is read only for a nonzero hint.
		if (0 != directionHint && state.bankState.getStoredValue((byte) 61) != 1) {
			return 2;
		}
		
		return 1;
	}
	
	@Override
	public int pickPrevious(int directionHint) {
		// Same rule as pickNext, but keyed on 64.
		if (0 != directionHint && state.bankState.getStoredValue((byte) 64) != 1) {
			return 2;
		}
		
		return 1;
	}
	
	public int getIndex() {
		return value * -1495011567;
	}
	
	public boolean isReady() {
		return true;
	}
	
	public void normalizeStateSecond() {
		if (-1495011567 * value < 0 || value * -1495011567 > 2) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	public int getValue() {
		return value * -1495011567;
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			value = newState * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aih.k(").append(')').toString());
		}
	}
	
	@Override
	void forceState(int newState) {
		value = newState * -2056330767;
	}
	
	public void normalizeStateByte(byte dummy) {
		try {
			// Same test as normalizeState and normalizeStateSecond; only this form wraps failures.
			if (-1495011567 * value < 0 || value * -1495011567 > 2) {
				value = -2056330767 * initialState((byte) 14);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aih.j(").append(')').toString());
		}
	}
	
	@Override
	int stateCode() {
		return 1;
	}
	
	@Override
	int maxState() {
		return 1;
	}
	
	@Override
	public int resolveState(int directionHint, int dummy) {
		try {
			// Same rule as pickNext and pickPrevious, keyed on 88 instead of 61 or 64.
			if (0 != directionHint && state.bankState.getStoredValue((byte) 88) != 1) {
				return 2;
			}
			
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aih.f(").append(')').toString());
		}
	}
	
	public static final int KIND_TWO = 2;
	
	static final int KIND_ONE_HIDDEN = 1;
	
	public static final int KIND_ZERO = 0;
}
