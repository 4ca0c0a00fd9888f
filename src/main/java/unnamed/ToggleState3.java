package unnamed;

/**
 * Keeps a state in 0..5 excluding 2, plus two flags: enabled, which both constructors set to true,
 * and stateChanged. initialState, stateCode and maxState each set stateChanged, then return 3 when
 * the world state from getWorldStateAt reports hasFeature, and 1 otherwise. applyState,
 * assignState and forceState each clear stateChanged. The next, previous and resolved choices
 * return 3 only for a hint of 3 when the IntHashMap instance lacks "jagdx", and 2 in every other
 * case.
 */
public class ToggleState3 extends StateBase {
	
	public ToggleState3(GameState gameState) {
		super(gameState);
		try {
			this.enabled = true;
			// stateChanged starts false. In this class it is raised only by the methods that
			// compute a default state, and lowered by the write methods.
			stateChanged = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.<init>(").append(')').toString());
		}
	}
	
	public ToggleState3(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
		try {
			this.enabled = true;
			stateChanged = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.<init>(").append(')').toString());
		}
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			// This is set before the feature check, so stateChanged is already true even if
			// hasFeature throws and the exception is wrapped.
			stateChanged = true;
			
			if (state.getWorldStateAt(-2104790997).hasFeature(1452988949)) {
				return 3;
			}
			
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.m(").append(')').toString());
		}
	}
	
	public void normalizeState(int dummy) {
		try {
			// The clamp methods share this test, so a read of 2, 6 or -1 is reset. The reset
			// assigns value directly instead of calling applyState, so the stateChanged flag
			// raised by initialState stays true afterwards.
			if (value * -1495011567 < 0 || (-1495011567 * value) > 5 || 2 == -1495011567 * value) {
				value = -2056330767 * initialState((byte) 14);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.j(").append(')').toString());
		}
	}
	
	public int currentState(int dummy) {
		try {
			return value * -1495011567;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.p(").append(')').toString());
		}
	}
	
	public boolean isAvailable(byte dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.i(").append(')').toString());
		}
	}
	
	@Override
	public int resolveState(int directionHint, int dummy) {
		try {
			// Example: hint 3 with "jagdx" absent returns 3, while hint 3 with it present returns
			// 2, as does any other hint. For a hint other than 3 the contains lookup is skipped.
			if (3 != directionHint || IntHashMap.getInstance(-2122756451).contains("jagdx", (byte)26)) {
				return 2;
			}
			
			return 3;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.f(").append(')').toString());
		}
	}
	
	@Override
	public int pickNext(int directionHint) {
		if (3 != directionHint || IntHashMap.getInstance(-2047341472).contains("jagdx", (byte)25)) {
			return 2;
		}
		
		return 3;
	}
	
	@Override
	public int pickPrevious(int directionHint) {
		if (3 != directionHint || IntHashMap.getInstance(-1839145769).contains("jagdx", (byte)65)) {
			return 2;
		}
		
		return 3;
	}
	
	public boolean stateChanged;
	
	public boolean isReady() {
		return true;
	}
	
	public boolean isPresent() {
		return true;
	}
	
	public int getValue() {
		return value * -1495011567;
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			// Clears the flag before writing, so a failed write still leaves stateChanged false.
			stateChanged = false;
			value = newState * -2056330767;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.k(").append(')').toString());
		}
	}
	
	@Override
	void forceState(int newState) {
		stateChanged = false;
		value = newState * -2056330767;
	}
	
	public void clampState() {
		if (value * -1495011567 < 0 || (-1495011567 * value) > 5 || 2 == -1495011567 * value) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	@Override
	void applyState(int newState) {
		stateChanged = false;
		value = newState * -2056330767;
	}
	
	/**
	 * Read through isEnabledFlag, isEnabledFlagA and isEnabledFlagB, and written through
	 * setEnabled and setEnabledFlag. Only setEnabledFlag wraps failures.
	 */
	boolean enabled;
	
	boolean isEnabledFlag(byte dummy) {
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.s(").append(')').toString());
		}
	}
	
	public int getIndex() {
		return value * -1495011567;
	}

	/** The toolkit the slot holds; the same as getIndex. */
	public int level(int guard) {
		return value * -1495011567;
	}

	public int getLevel(int guard) {
		return value * -1495011567;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setEnabledFlag(boolean enabled, byte dummy) {
		try {
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.a(").append(')').toString());
		}
	}
	
	public void clampState2() {
		if (value * -1495011567 < 0 || (-1495011567 * value) > 5 || 2 == -1495011567 * value) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	public void clampState3() {
		if (value * -1495011567 < 0 || (-1495011567 * value) > 5 || 2 == -1495011567 * value) {
			value = -2056330767 * initialState((byte) 14);
		}
	}
	
	boolean isEnabledFlagA() {
		return enabled;
	}
	
	boolean isEnabledFlagB() {
		return enabled;
	}
	
	@Override
	int stateCode() {
		{
			// Unlike stateCode in the other variants, this one has a side effect. Querying
			// stateCode or maxState raises stateChanged, just as initialState does.
			stateChanged = true;
			
			if (state.getWorldStateAt(-2104790997).hasFeature(730116253)) {
				return 3;
			}
			
			return 1;
		}
	}
	
	@Override
	int maxState() {
		{
			stateChanged = true;
			
			if (state.getWorldStateAt(-2104790997).hasFeature(-1673979078)) {
				return 3;
			}
			
			return 1;
		}
	}
	
	static final void pushBoolFlag(ScriptState stack, int dummy) {
		try {
			// Grows intStackSize by 1418279309, then writes 1 or 0 for arenaState.isEnabled into
			// the slot just below the new size.
			stack.intStack[-1503809211 * (stack.intStackSize += 1418279309) - 1] = ObjectDefinition.options.arenaState.isEnabled(-1829628532) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.ati(").append(')').toString());
		}
	}
	
	static final void storeStackToLocal(ScriptState stack, int dummy) {
		try {
			// Lowers intStackSize by 1418279309 and moves the entry at the new size into
			// intLocals, at the index given by intOperands for the current programCounter.
			stack.intLocals[stack.intOperands[-1351014445 * stack.programCounter]] = stack.intStack[-1503809211 * (stack.intStackSize -= 1418279309)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aif.ar(").append(')').toString());
		}
	}
}
