/*
 * Gates a state and its flags on getLevel from getWorldStateAt. Below 245, initialState, stateCode
 * and maxState give 0, the next, previous and resolved choices give 3, and isActive, isAvailable,
 * isOn and isVisible are false. At 245 or more these give 2, 2, 2, 1 and true. Both constructors
 * push the current state to CoordinateHandler.setCoordinate after the base constructor runs. Two
 * static helpers sit alongside: one installs shared archives, and the other is a script op.
 */
package unnamed;

/**
 * State kept in 0..MODE_SECONDARY and forced to 0 while the level read from the settings' host machine is below
 * 245. Every write also passes the plain state on to CoordinateHandler.
 */
public class CyclicState extends StateBase {
	
	public CyclicState(int stateIndex, GameState gameState) {
		super(stateIndex, gameState);
		try {
			// Runs after super, so it passes on whatever value the base constructor left. Nothing
			// here checks that value's range.
			CoordinateHandler.setCoordinate(value * -1495011567, -1877091413);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.<init>(").append(')').toString());
		}
	}
	
	@Override
	int initialState(byte dummy) {
		try {
			if (state.getWorldStateAt(-2104790997).getLevel(302989981) < 245) {
				return 0;
			}
			
			return 2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.m(").append(')').toString());
		}
	}
	
	public CyclicState(GameState gameState) {
		super(gameState);
		try {
			CoordinateHandler.setCoordinate(value * -1495011567, -1935065813);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.<init>(").append(')').toString());
		}
	}
	
	public void normalizeState(int dummy) {
		try {
			// Order matters. The level check zeroes value first, so a low level wins before the
			// range check runs. At a level of 245 or more, a read of 3 is reset to initialState,
			// which then returns 2.
			if (state.getWorldStateAt(-2104790997).getLevel(679820562) < 245) {
				value = 0;
			}
			
			if (value * -1495011567 < 0 || -1495011567 * value > MODE_SECONDARY) {
				value = -2056330767 * initialState((byte) 14);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.j(").append(')').toString());
		}
	}
	
	public int currentState(int dummy) {
		try {
			return -1495011567 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.p(").append(')').toString());
		}
	}
	
	@Override
	void applyState(int newState) {
		value = -2056330767 * newState;
		// Passes the read-back state (value * -1495011567), not the raw field, so
		// CoordinateHandler receives the same number currentState would return.
		CoordinateHandler.setCoordinate(value * -1495011567, -1924171802);
	}
	
	@Override
	void assignState(int newState, byte dummy) {
		try {
			value = -2056330767 * newState;
			CoordinateHandler.setCoordinate(value * -1495011567, -1784214958);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.k(").append(')').toString());
		}
	}
	
	@Override
	public int resolveState(int directionHint, int dummy) {
		try {
			// Below the level this returns 3, not 0, just as pickNext and pickPrevious do.
			// Otherwise it returns 1.
			if (state.getWorldStateAt(-2104790997).getLevel(-2016679864) < 245) {
				return 3;
			}
			
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.f(").append(')').toString());
		}
	}
	
	@Override
	public int pickNext(int dummy) {
		if (state.getWorldStateAt(-2104790997).getLevel(607161236) < 245) {
			return 3;
		}
		
		return 1;
	}
	
	@Override
	public int pickPrevious(int dummy) {
		if (state.getWorldStateAt(-2104790997).getLevel(731374975) < 245) {
			return 3;
		}
		
		return 1;
	}
	
    public int getIndex() {
		return -1495011567 * value;
	}
	
	public int getValue() {
		return -1495011567 * value;
	}

	/** currentState under the name the resize report reads it by. */
	public int describe(int dummy) {
		return currentState(dummy);
	}
	
    public int getState() {
		return value * -1495011567;
	}
	
    public boolean isActive() {
		if (state.getWorldStateAt(-2104790997).getLevel(1307954021) < 245) {
			return false;
		}
		
		return true;
	}
	
    public boolean isAvailable(byte dummy) {
		try {
			if (state.getWorldStateAt(-2104790997).getLevel(1596797927) < 245) {
				return false;
			}
			
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.i(").append(')').toString());
		}
	}
	
    public boolean isOn() {
		if (state.getWorldStateAt(-2104790997).getLevel(1457850367) < 245) {
			return false;
		}
		
		return true;
	}
	
    public boolean isVisible() {
		if (state.getWorldStateAt(-2104790997).getLevel(-1152166389) < 245) {
			return false;
		}
		
		return true;
	}
	
	@Override
	void forceState(int newState) {
		value = newState * -2056330767;
		CoordinateHandler.setCoordinate(value * -1495011567, -1958045806);
	}
	
	@Override
	int stateCode() {
		if (state.getWorldStateAt(-2104790997).getLevel(-650190181) < 245) {
			return 0;
		}
		
		return MODE_SECONDARY;
	}
	
	@Override
	int maxState() {
		if (state.getWorldStateAt(-2104790997).getLevel(-1803612804) < 245) {
			return 0;
		}
		
		return MODE_SECONDARY;
	}
	
	public static final int MODE_NONE = 0;
	
	public static final int MODE_PRIMARY = 1;
	
	public static final int MODE_SECONDARY = 2;
	
	/**
	 * Only assigns the two static fields, with no null check, so a null archive is stored
	 * unchanged.
	 */
	public static void setSharedStores(Archive store, Archive handle, int dummy, int extraDummy) {
		try {
			HandlerFactory.sharedStore = store;
			ArchiveDecoder.sharedHandle = handle;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.m(").append(')').toString());
		}
	}
	
	static final void checkObjectMatch(ScriptState stack, int dummy) {
		try {
			// Lowers intStackSize by -1458408678. objectId is read from the slot at the new size,
			// and expectedWidth from the slot after it.
			stack.intStackSize -= -1458408678;
			int objectId = stack.intStack[-1503809211 * stack.intStackSize];
			int expectedWidth = stack.intStack[1 + stack.intStackSize * -1503809211];
			WidgetBase widget = (WidgetBase) client.subInterfaces.findKeyed(objectId);
			
			// A missing widget pushes 0 instead of failing. 1 is pushed only when the keyed widget
			// exists and its width read matches expectedWidth.
			if (null == widget || expectedWidth != widget.width * -902148069) {
				stack.intStack[-1503809211 * (stack.intStackSize += 1418279309) - 1] = 0;
			} else {
				stack.intStack[-1503809211 * (stack.intStackSize += 1418279309) - 1] = 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aie.sm(").append(')').toString());
		}
	}
}
