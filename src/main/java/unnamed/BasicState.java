/*
 * Answers with constants: initialState, stateCode and maxState give 0, while pickNext,
 * pickPrevious and resolveState give 1 whatever the hint. applyState, assignState and forceState
 * store newState times -2056330767 in the inherited value field, and currentState and getState
 * multiply value by -1495011567 to read it. None of these methods checks a range. The three
 * doNothing methods have empty bodies.
 */
package unnamed;

public class BasicState extends StateBase {
	
	public BasicState(GameState gameState) {
		super(gameState);
	}
	
	public BasicState(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			return 0;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown as whatever ExceptionWrapper.wrapException returns
			// for this fixed tag, so callers see the wrapped exception rather than the original.
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aik.m(").append(')').toString());
		}
	}
	
	public void doNothing(int dummy) {
		// no-op
	}
	
	public void doNothingNow() {
		// no-op
	}
	
	public void doNothingLater() {
		// no-op
	}
	
	/**
	 * Reads value the same way getState does; only this form wraps failures.
	 */
	public int currentState(int dummy) {
		try {
			return -1495011567 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aik.i(").append(')').toString());
		}
	}
	
	public int getState() {
		return -1495011567 * value;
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
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aik.f(").append(')').toString());
		}
	}
	
	@Override
	void applyState(int newState) {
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
	
	@Override
	int maxState() {
		return 0;
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			// Same write as applyState and forceState; only this form catches and wraps a
			// RuntimeException.
			value = newState * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aik.k(").append(')').toString());
		}
	}
	
	@Override
	void forceState(int newState) {
		value = newState * -2056330767;
	}
}
