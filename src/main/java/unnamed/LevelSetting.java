/*
 * Holds a level setting in the inherited value field, using the same write and read multipliers as
 * the other settings. normalizeState and clampState accept read values from 0 to LEVEL_FOUR and
 * otherwise reset the field to getDefaultState, which is 1. Every availability and limit query
 * returns true or 1 without looking at game state. allocateEntry reuses or creates a
 * PooledTimedEvent while holding the pool lock, and indexOfName finds a name among client.ignores.
 */
package unnamed;

public class
	LevelSetting extends StateBase
{
	static final int LEVEL_FOUR = 4;
	static final int LEVEL_ZERO = 0;
	static final int LEVEL_ONE = 1;

	public boolean
		isAvailable
		(int arg)
	{
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.i(" + ')');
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
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.k(" + ')');
		}
	}

	public void
		normalizeState
		(int dummy)
	{
		try {
			// fall back to the default when the stored value is out of range
			if ((value * -1495011567 < 0)
					|| (-1495011567 * value > LEVEL_FOUR))
				value = getDefaultState((byte) 14) * -2056330767;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.j(" + ')');
		}
	}

	@Override
	int getDefaultState(byte dummy)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.m(" + ')');
		}
	}

	public boolean
		isEnabled
		()
	{
		return true;
	}

	@Override
	public int resolveCode(int dummy1, int dummy2)
	{
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.f(" + ')');
		}
	}

	public LevelSetting
		(int arg, GameState gamestate)
	{
		super(arg, gamestate);
	}

	public int getInvertedState(short key)
	{
		try
		{
			return -1495011567 * value;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrapException(exception,
					("aiu.p(" + ')'));
		}
	}

	public LevelSetting(GameState gamestate)
	{
		super(gamestate);
	}

	@Override
	int
		getMaxState()
	{
		return 1;
	}

	@Override
	int getStateCount() {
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
	public int checkLimit(int value)
	{
		return 1;
	}

	@Override
	void restoreState(int level)
	{
		value = -2056330767 * level;
	}

	public void clampState()
	{
		if ((value * -1495011567 < 0)
				|| (-1495011567 * value > LEVEL_FOUR))
			value = getDefaultState((byte) 14) * -2056330767;
	}

	public boolean isReady()
	{
		return true;
	}

	public boolean isVisible()
	{
		return true;
	}

	@Override
	public int checkOption(int option)
	{
		return 1;
	}

	public int getState()
	{
		return -1495011567 * value;
	}

	/**
	 * Takes a record from the shared pool, or creates one when the pool is
	 * empty, and fills in its fields
	 */
	static PooledTimedEvent
		allocateEntry
		(int slot, int entryId, int archive, long key, int index, int unusedArg)
	{
		try {
			PooledTimedEvent result;
			// The take-or-create step and all field writes run while holding the pool's lock, so
			// callers that also lock the pool never receive the same record.
			synchronized (PooledTimedEvent.pool) {
				PooledTimedEvent record;
				// freeCount is read through its multiplier. When it is 0 a new record is made,
				// otherwise the count is lowered by its stored step and the slot at the new count
				// is taken.
				if (0 == -1296472965 * PoolState.freeCount)
					record = new PooledTimedEvent();
				else
					record =
						PooledTimedEvent.pool[(PoolState.freeCount
								-= -200615245) * -1296472965];
				// Each argument is stored through that field's own multiplier, including the long
				// key.
				record.offset = slot * 2145911919;
				record.length = -1238439751 * entryId;
				record.padding = 1454728737 * archive;
				record.timestamp = 8244884865494056443L * key;
				record.index = -1933195991 * index;
				result = record;
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.aa(" + ')');
		}
	}

	/**
	 * Returns the index of an entry by name, or -1 if not found
	 */
	public static final int
		indexOfName
		(String name, byte is_static)
	{
		try {
			// Null or empty names return -1 before any search.
			if (null == name || name.length() == 0)
				return -1;
			for (int i = 0; i < -1199824493 * client.entryCount; i++) {
				// The match ignores case and returns the first index found among the first
				// entryCount entries.
				if (name.equalsIgnoreCase
						(client.ignores[i].label)) {
					return i;
				}
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiu.ll(" + ')');
		}
	}
}
