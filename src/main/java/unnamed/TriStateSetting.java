package unnamed;

/**
 * Three-level setting whose decoded state must lie in 0..2. Out-of-range values fall back to the
 * default, which is 1.
 */
public class
	TriStateSetting extends StateBase
{
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_ZERO = 0;
	static final int LEVEL_TWO = 2;

	public void validateState()
	{
		// In the default connection mode, the field is overwritten with 2 (182305762 is 2 written
		// through the write factor). This happens before the range check, so that check still applies to
		// the stored result.
		if (state.getOwnerAt((short) -25517) == ConnectionConfig.defaultMode)
		{
			value = 182305762;
		}
		// fall back to the default when the stored value is out of range
		if ((value * -1495011567 < 0)
				|| (value * -1495011567 > LEVEL_TWO))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	public int
		getIndex()
	{
		return value * -1495011567;
	}

	/**
	 * Same steps, in the same order, as validateState, refreshState and ensureValid. Keep the four
	 * in step.
	 */
	public void
		normalizeState
		(int dummy)
	{
		try
		{
			if (state.getOwnerAt((short) -16094) == ConnectionConfig.defaultMode)
			{
				value = 182305762;
			}
			if ((value * -1495011567 < 0)
					|| (value * -1495011567 > LEVEL_TWO))
			{
				value = getDefaultState((byte) 14) * -2056330767;
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.j(" + ')');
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
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.k(" + ')');
		}
	}

	@Override
	int resolveCode(int dummy1, int dummy2)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.f(" + ')');
		}
	}

	@Override
	int checkLimit(int value)
	{
		return 1;
	}

	@Override
	int getDefaultState(byte dummy)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.m(" + ')');
		}
	}

	@Override
	int getStateCount() {
		return 1;
	}

	public TriStateSetting
		(int arg, GameState gamestate)
	{
		super(arg, gamestate);
	}

	public TriStateSetting(GameState gamestate)
	{
		super(gamestate);
	}

	@Override
	int checkOption(int dummy)
	{
		return 1;
	}

	@Override
	void
		applyState
		(int arg)
	{
		value = -2056330767 * arg;
	}

	@Override
	void restoreState(int level)
	{
		value = -2056330767 * level;
	}

	public void refreshState()
	{
		if (state.getOwnerAt((short) -13392) == ConnectionConfig.defaultMode)
		{
			value = 182305762;
		}
		if ((value * -1495011567 < 0)
				|| (value * -1495011567 > LEVEL_TWO))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	public void
		ensureValid
		()
	{
		if (state.getOwnerAt((short) -28836) == ConnectionConfig.defaultMode)
			value = 182305762;
		if ((value * -1495011567 < 0)
				|| (value * -1495011567 > LEVEL_TWO))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	@Override
	int
		getMaxState()
	{
		return 1;
	}

	public int getState()
	{
		return value * -1495011567;
	}

	public int getValue(byte dummy)
	{
		try {
			return value * -1495011567;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.i(" + ')');
		}
	}

	/**
	 * Pushes 1 when the "jagtheora" capability is supported, else 0. intStackSize is incremented
	 * first, and the new decoded size minus one is the slot written, so the value lands on the new
	 * top.
	 */
	static final void
		writeFlag
		(ScriptState arg, int dummy)
	{
		try {
			arg.intStack[(arg.intStackSize += 1418279309) * -1503809211 - 1]
				= (AudioSource.capabilities.supports("jagtheora",
							1718738240)
						? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ait.asn(" + ')');
		}
	}
}
