/*
 * Holds a mode setting in the inherited value field, using the shared write and read multipliers.
 * clampState accepts read values 0 to LEVEL_TWO and otherwise resets to getDefaultState.
 * getDefaultState, getStateCount and getMaxState return LEVEL_ONE only when friendStateCopy passes
 * isEnabledFlag and TimedEntry.isAllowed accepts its value, otherwise LEVEL_ZERO. The remaining
 * queries always return true or 1. queueWidgetUpdate changes bits in an interned Message's first
 * argument for a widget entry and marks the message dirty.
 */
package unnamed;

public class
	ModeSetting extends StateBase
{
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_ZERO = 0;

	public boolean
		isReady
		()
	{
		return true;
	}

	public ModeSetting
		(int arg, GameState gamestate)
	{
		super(arg, gamestate);
	}

	public ModeSetting
		(GameState gamestate)
	{
		super(gamestate);
	}

	@Override
	int
		getDefaultState
		(byte arg)
	{
		try {
			// Both conditions must hold, and the && skips the isAllowed call when the flag check
			// fails.
			if (state.friendStateCopy.isEnabledFlag((byte) 64)
					&& TimedEntry.isAllowed(
					state.friendStateCopy.getValue(2003564140),
					1782708214))
			{
				return LEVEL_ONE;
			}
			return LEVEL_ZERO;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiw.m(" + ')');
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
			throw ExceptionWrapper.wrapException(runtimeexception, "aiw.k(" + ')');
		}
	}

	@Override
	public int
		resolveCode
		(int first, int second)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiw.f(" + ')');
		}
	}

	@Override
	public int checkOption(int option)
	{
		return 1;
	}

	public int
		readState
		(int arg)
	{
		try
		{
			return value * -1495011567;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrapException(exception,
					("aiw.p(" + ')'));
		}
	}

	@Override
	int getStateCount()
	{
		if (state.friendStateCopy.isEnabledFlag((byte) 11)
				&& TimedEntry.isAllowed(
				state.friendStateCopy.getValue(1952755628),
				-826406884))
		{
			return LEVEL_ONE;
		}
		return LEVEL_ZERO;
	}

	@Override
	int
		getMaxState()
	{
		if (state.friendStateCopy.isEnabledFlag((byte) 38)
				&& TimedEntry.isAllowed(
				state.friendStateCopy.getValue(1797833960),
				1037783625))
		{
			return LEVEL_ONE;
		}
		return LEVEL_ZERO;
	}

	@Override
	public int checkLimit(int arg)
	{
		return 1;
	}

	@Override
	void
		restoreState
		(int arg)
	{
		value = -2056330767 * arg;
	}

	@Override
	void
		applyState
		(int arg)
	{
		value = -2056330767 * arg;
	}

	public void
		clampState
		(byte dummy)
	{
		try {
			// fall back to the default when the stored value is out of range
			if ((value * -1495011567 < 0)
					|| (-1495011567 * value > LEVEL_TWO))
				value = getDefaultState((byte) 14) * -2056330767;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiw.j(" + ')');
		}
	}

	public boolean
		isAvailable
		(int arg)
	{
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiw.i(" + ')');
		}
	}

	public boolean
		isEnabled
		()
	{
		return true;
	}

	public int getState()
	{
		return value * -1495011567;
	}

	public int getValue()
	{
		return value * -1495011567;
	}

	static void
		queueWidgetUpdate
		(int id, int primary, int secondary)
	{
		try {
			// The entry's target hash, read through its multiplier, is the key for the interned
			// Message of type 1.
			BitFieldSet entry = InventoryProvider.compositeProvider.getEntry(id, (byte) -45);
			Message message
				= (ModelCache2.getInterned
				(1, (long) (-763804767 * entry.target.hash)));
			try {
				if (Message.debugEnabled) {
					// With debugEnabled, primary is first replaced by the variable's value, so
					// setBits then works on that value instead of the stored one.
					message.intArg1 = (Defaults.slotTable.resolveVarpIndex
							(entry.target, -607989040)) * -345466831;
				}
				// setBits receives the current first argument, read through its multiplier,
				// together with primary. Its result is written back through the write multiplier
				// before the message is marked dirty.
				message.intArg1 = (entry.setBits
					(-1909997359 * message.intArg1,
						primary, 618227157)) * -345466831;
				message.markDirty(-1906346112);
			} catch (ProtocolException lookupexception) {
				ErrorReporter.logError("" + id, lookupexception, 550960398);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiw.ad(" + ')');
		}
	}
}
