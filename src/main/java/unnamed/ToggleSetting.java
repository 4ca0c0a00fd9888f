/*
 * Holds an on/off toggle in the inherited value field, using the shared write and read
 * multipliers. validateState, refreshState, normalizeState and checkState share one body: any read
 * value other than OFF or ON is reset to getDefaultState, which is 1. Every limit and option query
 * returns 1 without looking at game state. applyConfigValues is a static helper that copies a
 * cached value into client.clickMode or client.nameMode, depending on the entry's opcode.
 */
package unnamed;

public class
	ToggleSetting extends StateBase
{
	static final int ON = 1;
	public static final int OFF = 0;

	public void validateState()
	{
		// fall back to the default when the stored value is neither off nor on
		if ((-1495011567 * value != OFF)
				&& (value * -1495011567 != ON))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	public ToggleSetting
		(int arg, GameState gamestate)
	{
		super(arg, gamestate);
	}

	public void refreshState()
	{
		if ((-1495011567 * value != OFF)
				&& (value * -1495011567 != ON))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	@Override
	int
		getDefaultState
		(byte arg)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiv.m(" + ')');
		}
	}

	@Override
	int
		resolveCode
		(int dummy1, int dummy2)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiv.f(" + ')');
		}
	}

	@Override
	void setState(int level, byte dummy)
	{
		try {
			value = -2056330767 * level;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiv.k(" + ')');
		}
	}

	public int readState(int arg)
	{
		try {
			return value * -1495011567;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiv.i(" + ')');
		}
	}

	@Override
	int getStateCount()
	{
		return 1;
	}

	public int getIndex()
	{
		return value * -1495011567;
	}

	@Override
	int checkLimit(int dummy)
	{
		return 1;
	}

	public void normalizeState(int level)
	{
		try {
			if ((-1495011567 * value != OFF)
					&& (value * -1495011567 != ON))
				value = getDefaultState((byte) 14) * -2056330767;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiv.j(" + ')');
		}
	}

	public ToggleSetting(GameState gamestate)
	{
		super(gamestate);
	}

	@Override
	int getMaxState()
	{
		// ON, which is 1, is the top of the 0 to 1 range the checks accept.
		return ON;
	}

	public void checkState()
	{
		if ((-1495011567 * value != OFF)
				&& (value * -1495011567 != ON))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	@Override
	void applyState(int level)
	{
		value = -2056330767 * level;
	}

	@Override
	void restoreState(int level)
	{
		value = -2056330767 * level;
	}

	public int getState()
	{
		return value * -1495011567;
	}

	@Override
	int checkOption(int dummy)
	{
		return 1;
	}

	/**
	 * Update var configurations
	 */
	static final void
		applyConfigValues
		(int dummy1, int dummy2)
	{
		try {
			// Dynamic loc and npc sounds re-read their state first. dummy1 is the cache key and is
			// looked up twice: once for the opcode and once for the value. dummy2 is not read.
			DistanceComparator.releaseFlagged(-869998122);
			// The entry's opcode is read through its multiplier, and 0 skips the update entirely.
			int type = ((CacheEntry) (SceneObjectDefinition2.sharedCache.lookup(dummy1, -1868390312))).opcode
				* 61446051;
			if (0 != type) {
				// Only opcodes 5 and 6 use this value; any other nonzero opcode still fetches it
				// but changes nothing.
				int ser = (Defaultable.manager
					.getValue((SceneObjectDefinition2.sharedCache.lookup(dummy1, -1868390312)), -607989040));
				// Opcode 5 stores the value into clickMode and opcode 6 into nameMode, each
				// through that field's own multiplier.
				if (type == 5)
					client.clickMode = ser * -1076587581;
				if (6 == type)
					client.nameMode = ser * 1284447217;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiv.lb(" + ')');
		}
	}
}
