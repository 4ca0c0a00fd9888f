/*
 * Holds an off/on flag in the inherited value field, using the same pair of write and read
 * multipliers as the other settings. clampState forces the flag OFF unless friendStateCopy reports
 * world state 3 or 5 and the world-state list has at least two entries. It then resets anything
 * other than OFF or ON to getDefaultState. checkLimit, resolveCode and checkOption share one rule:
 * a request for OFF returns 1, and any other value returns 3 under either of those same two
 * conditions. readRange decodes a pair of unsigned bytes into an ItemMatchCondition.
 */
package unnamed;

public class FlagSetting extends StateBase
{
	public static final int ON = 1;
	static final int OFF = 0;

	public int
		getValue
		(int arg)
	{
		try {
			return value * -1495011567;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ais.i(" + ')');
		}
	}

	public FlagSetting(int arg, GameState gamestate)
	{
		super(arg, gamestate);
	}

	@Override
	void
		setState
		(int arg, byte dummy)
	{
		try {
			value = arg * -2056330767;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ais.k(" + ')');
		}
	}

	public void
		clampState
		(int dummy)
	{
		try {
			// Both resets below write the raw field as OFF, which is 0, and zero times the write
			// factor is still zero, so no factor is needed.
			int worldState = state.friendStateCopy.getValue(1849742919);
			if (worldState != 3 && worldState != 5)
				value = OFF;
			if (state.getWorldStateAt(-2104790997).getSize(1126821353) < 2)
				value = OFF;
			// fall back to the default when the stored value is neither off nor on
			if ((value * -1495011567 != OFF)
					&& (value * -1495011567 != ON))
				value = getDefaultState((byte) 14) * -2056330767;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ais.j(" + ')');
		}
	}

	@Override
	int getDefaultState(byte dummy)
	{
		try
		{
			int worldState = state.friendStateCopy.getValue(1553869271);
			if (worldState != 3 && worldState != 5)
			{
				return OFF;
			}
			// Both branches return OFF, so the default is OFF whatever the world state is.
			return OFF;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrapException(exception,
					("ais.m(" + ')'));
		}
	}

	public FlagSetting
		(GameState gamestate)
	{
		super(gamestate);
	}

	@Override
	int
		checkLimit
		(int arg)
	{
		// Example: arg 1 with a world-state list of size 1 returns 3, while with size 2 and world
		// state 5 it returns 1.
		if (arg == OFF)
			return 1;
		if (state.getWorldStateAt(-2104790997).getSize(1317367416) < 2)
			return 3;
		int worldState = state.friendStateCopy.getValue(1793941144);
		if (worldState != 3
				&& 5 != worldState)
			return 3;
		return 1;
	}

	@Override
	int getStateCount()
	{
		int worldState = state.friendStateCopy.getValue(1916364332);
		if (worldState != 3 && worldState != 5)
			return OFF;
		return OFF;
	}

	@Override
	int getMaxState()
	{
		int worldState = state.friendStateCopy.getValue(2012700314);
		if (worldState != 3 && worldState != 5)
			return OFF;
		return OFF;
	}

	@Override
	int
		resolveCode
		(int first, int second)
	{
		try
		{
			if (first == OFF)
				return 1;
			if (state.getWorldStateAt(-2104790997).getSize(-365263146) < 2)
				return 3;
			int worldState = state.friendStateCopy.getValue(1730405321);
			if (worldState != 3
					&& 5 != worldState)
				return 3;
			return 1;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrapException(exception,
					("ais.f(" + ')'));
		}
	}

	@Override
	int checkOption(int option)
	{
		if (option == OFF)
			return 1;
		if (state.getWorldStateAt(-2104790997).getSize(113244547) < 2)
			return 3;
		int worldState = state.friendStateCopy.getValue(2046550383);
		if (worldState != 3
				&& 5 != worldState)
			return 3;
		return 1;
	}

	@Override
	void applyState(int level)
	{
		value = level * -2056330767;
	}

	@Override
	void restoreState(int level)
	{
		value = level * -2056330767;
	}

	static ItemMatchCondition readRange(ByteReader buf, byte is_static)
	{
		try
		{
			// The first byte read is passed as first and the second as last.
			int first = buf.readUnsignedByte((byte) -48);
			int last = buf.readUnsignedByte((byte) 65);
			return new ItemMatchCondition(first, last);
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrapException(exception,
					("ais.x(" + ')'));
		}
	}
}
