/*
 * Recycles timed event records through a static pool so callers can reuse instances instead of
 * allocating new ones. obtain hands out a pooled instance, or a new one when the free count in
 * PoolState is zero, and fills its five fields; setMode, close and open each put the instance back
 * while there is room. Every access to the free count happens inside a lock on the pool array. The
 * pool starts as an empty array, and only initPool or resetPool give it room.
 */
package unnamed;

public final class PooledTimedEvent extends Tile {

	int padding;

	static PooledTimedEvent[] pool = new PooledTimedEvent[0];

	int offset;

	static int poolCapacity;

	int index;

	long timestamp;

	int length;

	@Override
	public long getLength() {
		// getLength, getTimestamp, getSize and getTotal all read the timestamp field through the
		// same multiplier, so they always agree.
		return timestamp * -6870004123218016973L;
	}

	@Override
	public int getIndex(byte dummy) {
		try {
			// getIndex and getCount both read offset, getStatus and getOffset both read length,
			// getValueAt and getWidth read padding, and getHeight and getLevel read index.
			return -707667313 * offset;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amf.m(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return -1262311655 * index;
	}

	@Override
	public int getValueAt(int dummy) {
		try {
			return -1357931039 * padding;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amf.d(" + ')');
		}
	}

	@Override
	public long getTimestamp(byte dummy) {
		try {
			return timestamp * -6870004123218016973L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amf.x(" + ')');
		}
	}

	@Override
	public int getStatus(int dummy) {
		try {
			return -1349739127 * length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amf.f(" + ')');
		}
	}

	// Takes an instance from the pool, or creates one when the pool is empty
	static PooledTimedEvent obtain(int offset, int length, int padding, long timestamp, int index) {
		PooledTimedEvent result;
		synchronized (pool) {
			PooledTimedEvent event;
			if (0 == -1296472965 * PoolState.freeCount)
				event = new PooledTimedEvent();
			else {
				event = pool[(PoolState.freeCount -= -200615245) * -1296472965];
			}

			// Each field is stored multiplied by a constant that its getters pair with, so
			// changing one side alone breaks every getter for that field.
			event.offset = offset * 2145911919;
			event.length = -1238439751 * length;
			event.padding = 1454728737 * padding;
			event.timestamp = 8244884865494056443L * timestamp;
			event.index = -1933195991 * index;
			result = event;
		}

		return result;
	}

	static void initPool(int capacity) {
		poolCapacity = capacity * 1866278585;
		// Replacing the array drops every instance pooled so far, and with the free count at zero
		// the following obtain calls allocate new instances until some are returned.
		pool = new PooledTimedEvent[capacity];
		PoolState.freeCount = 0;
	}

	static void resetPool(int capacity) {
		poolCapacity = capacity * 1866278585;
		pool = new PooledTimedEvent[capacity];
		PoolState.freeCount = 0;
	}

	PooledTimedEvent() {
	}

	@Override
	public int getCount() {
		return -707667313 * offset;
	}

	@Override
	public int getOffset() {
		return -1349739127 * length;
	}

	@Override
	public int getWidth() {
		return -1357931039 * padding;
	}

	// Returns this instance to the pool if there is room
	@Override
	public void setMode(int dummy) {
		try {
			synchronized (pool) {
				// The slot is written only while the free count stays below the capacity bound;
				// otherwise this instance is not pooled and nothing else happens.
				if (PoolState.freeCount * -1296472965 < -1437270135 * poolCapacity - 1)
					pool[(PoolState.freeCount -= 200615245) * -1296472965 - 1] = this;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amf.n(" + ')');
		}
	}

	@Override
	public void close() {
		synchronized (pool) {
			if (PoolState.freeCount * -1296472965 < -1437270135 * poolCapacity - 1)
				pool[(PoolState.freeCount -= 200615245) * -1296472965 - 1] = this;

		}
	}

	@Override
	public void open() {
		synchronized (pool) {
			if (PoolState.freeCount * -1296472965 < -1437270135 * poolCapacity - 1)
				pool[(PoolState.freeCount -= 200615245) * -1296472965 - 1] = this;

		}
	}

	@Override
	public int getLevel(byte dummy) {
		try {
			return -1262311655 * index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "amf.k(" + ')');
		}
	}

	@Override
	public long getSize() {
		return timestamp * -6870004123218016973L;
	}

	@Override
	public long getTotal() {
		return timestamp * -6870004123218016973L;
	}

}
