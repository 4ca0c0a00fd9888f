/*
 * Holds a two-valued setting, 0 or 1, in the inherited value field. Every store and every read
 * goes through fixed multipliers. setState, applyState and restoreState write the field, while
 * getState, readState and several getters with the same body read it. checkState, clampState and
 * normalizeState reset the field to getDefaultState, which is 1, whenever the read value falls
 * outside 0 to 1. The availability queries check the value from friendStateCopy with
 * DrawMode.isOddMode and return true or 1 when it holds, otherwise false or 3. queueUpdate is a
 * static helper that fills an interned Message.
 */
package unnamed;

public class
	BooleanSetting extends StateBase
{
	public static final int ON = 1;
	public static final int OFF = 0;

	/**
	 * Every write to value multiplies by -2056330767 and every read multiplies by
	 * -1495011567. Range checks therefore compare the read value, and new code touching the field
	 * must use the same pair of factors.
	 */
	public void
		checkState
		()
	{
		// fall back to the default when the stored value is out of range
		if ((value * -1495011567 < 0)
			|| (-1495011567 * value > 1)) {
			// The default is stored through the write factor like any other value, so a later read
			// gives 1. For example, a read value of 5 or -1 is replaced by the default.
			value = getDefaultState((byte) 14) * -2056330767;
		}
	}

	public int
		getState()
	{
		return value * -1495011567;
	}

	public void
		clampState
		(byte dummy)
	{
		try {
			if ((value * -1495011567 < 0)
					|| (-1495011567 * value > 1))
				value = getDefaultState((byte) 14) * -2056330767;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is rethrown through ExceptionWrapper with a fixed tag string,
			// and the other try blocks in this class follow the same pattern.
			throw ExceptionWrapper.wrapException(runtimeexception, "air.j(" + ')');
		}
	}

	@Override
	int
		getDefaultState
		(byte arg)
	{
		try {
			// The default is 1 (ON) whatever argument is passed.
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "air.m(" + ')');
		}
	}

	public boolean
		isEnabled
		(int arg)
	{
		try {
			// True only when isOddMode holds for the value friendStateCopy reports. isActive and
			// isReady differ only in the constant passed to getValue.
			if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1660914686), (byte) 14))
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "air.i(" + ')');
		}
	}

	@Override
	public int
		resolveCode
		(int first, int second)
	{
		try {
			// Returns 1 when isOddMode holds for the friend-state value, otherwise 3. checkOption
			// and checkLimit give the same answers.
			if (!DrawMode.isOddMode(state.friendStateCopy.getValue(2136941705), (byte) 14))
				return 3;
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "air.f(" + ')');
		}
	}

	@Override
	void
		setState
		(int arg, byte dummy)
	{
		try {
			value = -2056330767 * arg;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "air.k(" + ')');
		}
	}

	public int
		readState
		(byte dummy)
	{
		try {
			return value * -1495011567;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "air.p(" + ')');
		}
	}

	public BooleanSetting
		(GameState gamestate)
	{
		super(gamestate);
	}

	@Override
	int
		getMaxState()
	{
		// Both getMaxState and getStateCount report 1, the top of the 0 to 1 range that the checks
		// above accept.
		return 1;
	}

	@Override
	public int checkOption(int option)
	{
		if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1607896726), (byte) 14))
			return 3;
		return 1;
	}

	public boolean isActive()
	{
		if (!DrawMode.isOddMode(state.friendStateCopy.getValue(2068004764), (byte) 14))
			return false;
		return true;
	}

	@Override
	void applyState(int arg)
	{
		value = -2056330767 * arg;
	}

	@Override
	void restoreState(int arg)
	{
		value = -2056330767 * arg;
	}

	@Override
	public int checkLimit(int option)
	{
		if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1749540838), (byte) 14))
			return 3;
		return 1;
	}

	public void normalizeState()
	{
		if ((value * -1495011567 < 0)
				|| (-1495011567 * value > 1))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	public boolean
		isReady()
	{
		if (!DrawMode.isOddMode(state.friendStateCopy.getValue(2022385715), (byte) 14))
			return false;
		return true;
	}

	public int getCurrentState()
	{
		return value * -1495011567;
	}

	@Override
	int getStateCount()
	{
		return 1;
	}

	public int getLevel()
	{
		return value * -1495011567;
	}

	public BooleanSetting
		(int arg, GameState gamestate)
	{
		super(arg, gamestate);
	}

	static void
		queueUpdate
		(int id, int secondary1, int secondary2, int dummy)
	{
		try {
			// Fetches the interned Message for key 11 and this id, marks it dirty, then stores
			// both secondary values, each through that field's own multiplier.
			Message message = ModelCache2.getInterned(11, (long) id);
			message.markDirty(-1781513703);
			message.intArg1 = secondary1 * -345466831;
			message.intArg2 = secondary2 * 1286073267;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "air.ae(" + ')');
		}
	}

	// Callers read the state under these names too; each is readState.

	public int getMode(int dummy)
	{
		return readState((byte) dummy);
	}

	public int getDisplayMode(int dummy)
	{
		return readState((byte) dummy);
	}
}
