/*
 * Keeps a size-bounded cache of objects keyed by long. Each entry sits both in a NodeHashTable,
 * for lookup by key, and in a CircularList queue, whose order decides eviction. freeSlots tracks
 * the room still left out of capacity. Puts evict from the queue head until the new size fits, and
 * report each evicted value to the listener. Gets re-add a hit at the tail and restart its age.
 * Expiry passes age the entries, swap out those past maxAge and release entries whose value is
 * gone. The file also holds unrelated static script-stack helpers, a widget name search and a
 * zoom-to-scale table.
 */
package unnamed;

public final class ObjectCache {

	// declarations

	int freeSlots;
	/**
	 * Called with each value that a put evicts to make room. When null, evictions happen without
	 * any callback.
	 */
	ValueListener listener;
	/**
	 * Finds entries by long key. Put, the get hit path and expiry each store nodes here under the
	 * entry's key.
	 */
	NodeHashTable table;
	/**
	 * Sets the eviction order. Put and get add entries at the tail and put evicts from the head,
	 * so the head is the entry least recently put or read.
	 */
	CircularList queue;
	/**
	 * Total room in size units. Put rejects any single value larger than this, and the reset
	 * methods rebuild freeSlots from it.
	 */
	int capacity;
	static Sprite2[] sharedBlocks;
	static int sharedCounter;

	// constructors

	public ObjectCache(int size) {
		// Uses size both as the capacity and as the bucket limit.
		this.initSingle(size);
	}

	public ObjectCache(int size, int maxBuckets) {
		// maxBuckets caps the table's bucket count apart from capacity; initFull holds the sizing
		// loop.
		this.initFull(size, maxBuckets);
	}

	// methods

	public void setListenerChecked(ValueListener listener, byte ignored) {
		try {
			// Replaces any earlier listener. Passing null turns off eviction callbacks.
			this.listener = listener;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.m(" + ')');
		}
	}

	public void reset() {
		// Drains the queue before clearing the table, so no entry stays linked in either.
		// freeSlots is then rebuilt from capacity, and the listener hears nothing about the
		// dropped values.
		this.queue.drain((byte)2);
		this.table.clearAll(-1981311785);
		this.freeSlots = capacity * 358382531;
	}

	public void resetQuietly() {
		this.queue.drain((byte)2);
		this.table.clearAll(-1926854598);
		this.freeSlots = capacity * 358382531;
	}

	/**
	 * The value under key, or null: getAndRemoveByKey (table.removeKeyed only finds, so a hit stays
	 * cached and is refreshed to the queue tail with age 0).
	 */
	public Object get(long key) {
		return this.getAndRemoveByKey(key);
	}

	/** Same as get. */
	public Object findKeyed(long key) {
		return this.get(key);
	}

	public Object getAndRemoveByKey(long key) {
		try {
			// A miss returns null and changes nothing.
			CountedChoice entry = (CountedChoice)table.removeKeyed(key);
			if(entry == null) {
				return null;
			}
			Object value = entry.valueAt(-147345554);
			// An entry whose valueAt is null is released and its count goes back to freeSlots, so
			// the caller sees a miss.
			if(null == value) {
				entry.unlinkGuarded(65280);
				entry.unlink(-1799861171);
				this.freeSlots += entry.count * 2099614621;
				return null;
			} else {
				// Where testAt holds, a fresh SizedCacheNode with the same value and count takes
				// the old node's key and a tail slot, and the old node is unlinked. Other entries
				// are just re-added at the tail. In both cases the age counter restarts at 0, so
				// expiry treats the hit as new.
				if(entry.testAt(1020178565)) {
					CountedChoice replacement = new SizedCacheNode(value, entry.count * -2040637435);
					this.table.put(replacement, entry.key * 4901443210606152943L);
					this.queue.addAtTail(replacement, -2129690118);
					replacement.accessCounter = 0L;
					entry.unlinkGuarded(65280);
					entry.unlink(-2094316366);
				} else {
					this.queue.addAtTail(entry, -2086987781);
					entry.accessCounter = 0L;
				}

				return value;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.f(" + ')');
		}
	}

	public void removeByKey(long key) {
		try {
			// releaseEntry ignores null, so removing an absent key changes nothing.
			this.releaseEntry((CountedChoice)this.table.removeKeyed(key), -1836465042);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.d(" + ')');
		}
	}

	public void putSingle(Object value, long key) {
		try {
			// Charges one size unit, so with these calls capacity counts entries.
			this.putWithSize(value, key, 1, -246015892);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.x(" + ')');
		}
	}

	/** Same as putSingle. */
	public void put(Object value, long key) {
		this.putSingle(value, key);
	}

	/** Same as get, as the sprite loader calls it. */
	public Object lookup(long key) {
		return this.get(key);
	}

	/** Same as putSingle, as the sprite loader calls it. */
	public void store(Object value, long key) {
		this.putSingle(value, key);
	}

	public void putWithSize(Object value, long key, int size, int ignored) {
		try {
			// A value larger than the whole capacity could not fit even after evicting everything,
			// so it is rejected before the cache is touched.
			if(size > 2084029019 * this.capacity) {
				throw new IllegalStateException();
			}
			// Any old entry under this key is dropped first and its size returned to freeSlots, so
			// replacing a value is not charged twice.
			this.removeByKey(key);
			freeSlots -= size * 452040889;
			
			// Evicts from the queue head until freeSlots is no longer negative. Example: with
			// capacity 10 and 2 units free, putting size 5 leaves -3, so head entries are released
			// until at least 3 units come back.
			while (this.freeSlots * 1340272009 < 0) {
				CountedChoice evicted = (CountedChoice)this.queue.removeFirst(-1526589204);
				// Reached only if the queue runs empty while freeSlots is still negative.
				if(evicted == null) {
					throw new RuntimeException("");
				}
				if(!evicted.testAt(-1650346747)) {
					
				}
				this.releaseEntry(evicted, -297465050);
				if(null != this.listener) {
					// The listener gets the evicted value after its entry has been released.
					this.listener.accept(evicted.valueAt(-147345554), 136849512);
				}
			}
			// The new entry goes into the table under key and at the queue tail, which makes it
			// the last to be evicted.
			CountedChoice added = new SizedCacheNode(value, size);
			this.table.put(added, key);
			this.queue.addAtTail(added, -2116298628);
			added.accessCounter = 0L;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.c(" + ')');
		}
	}

	public void expireEntriesChecked(int maxAge, short ignored) {
		try {
			// Makes one pass over the queue from head to tail. nextNode continues the walk that
			// first began, even after the current node was unlinked.
			CountedChoice entry = (CountedChoice)this.queue.first((short)2259);
			while(null != entry) {
				// Entries where testAt holds are never aged. They are released, returning their
				// count, only once valueAt gives null.
				if(entry.testAt(520799478)) {
					if(entry.valueAt(-147345554) == null) {
						entry.unlinkGuarded(65280);
						entry.unlink(-1735821172);
						this.freeSlots += entry.count * 2099614621;
					}
				} else if((entry.accessCounter += 1177849030074975589L) * 4780084710067102829L > (long)maxAge) {
					EvictedNode evicted = new EvictedNode(entry.valueAt(-147345554), entry.count * -2040637435);
					this.table.put(evicted, entry.key * 4901443210606152943L);
					ScriptOps3.insertBefore(evicted, entry, -914801807);
					entry.unlinkGuarded(65280);
					entry.unlink(-1943458393);
				}

				entry = (CountedChoice)this.queue.nextNode(653112960);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.n(" + ')');
		}
	}

	/** Same as expireEntriesChecked. */
	public void clearGroup(int maxAge, short ignored) {
		this.expireEntriesChecked(maxAge, ignored);
	}

	/** Same as expireEntriesChecked. */
	public void evict(int maxAge, short ignored) {
		this.expireEntriesChecked(maxAge, ignored);
	}

	/** Same as expireEntriesChecked (called with its (short) 160 guard under the cache's lock). */
	public void add(int maxAge, short ignored) {
		this.expireEntriesChecked(maxAge, ignored);
	}

	public void expireEntries(int maxAge) {
		// Same pass as expireEntriesChecked, without the exception wrapping.
		CountedChoice entry = (CountedChoice)this.queue.first((short)-4137);

		while(null != entry) {
			if(entry.testAt(-1191662307)) {
				if(entry.valueAt(-147345554) == null) {
					entry.unlinkGuarded(65280);
					entry.unlink(-1796606327);
					this.freeSlots += entry.count * 2099614621;
				}
			} else if((entry.accessCounter += 1177849030074975589L) * 4780084710067102829L > (long)maxAge) {
				EvictedNode evicted = new EvictedNode(entry.valueAt(-147345554), entry.count * -2040637435);
				this.table.put(evicted, entry.key * 4901443210606152943L);
				ScriptOps3.insertBefore(evicted, entry, 1340842707);
				entry.unlinkGuarded(65280);
				entry.unlink(-2031481925);
			}

			entry = (CountedChoice)this.queue.nextNode(-1249998014);
		}

	}

	public int getCapacity(int ignored) {
		try {
			return 2084029019 * this.capacity;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.w(" + ')');
		}
	}

	public int getFreeSlots(byte ignored) {
		try {
			return freeSlots * 1340272009;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.v(" + ')');
		}
	}

	public void releaseFlaggedChecked(short ignored) {
		try {
			// Releases each queued entry where testAt holds, whatever its value, and returns each
			// count to freeSlots. Unlike expiry, it leaves all other entries unaged.
			CountedChoice entry = (CountedChoice)this.queue.first((short)-1818);

			while(null != entry) {
				if(entry.testAt(-895014605)) {
					entry.unlinkGuarded(65280);
					entry.unlink(-1735117658);
					this.freeSlots += entry.count * 2099614621;
				}

				entry = (CountedChoice)this.queue.nextNode(1759264822);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.j(" + ')');
		}
	}

	public Object findInTable(int ignored) {
		try {
			// Walks the table in bucket order and returns the first non-null value. Entries met
			// before it that have a null value are released on the way, so a lookup can also raise
			// freeSlots. Returns null once every entry has been visited without a value.
			CountedChoice entry = (CountedChoice)this.table.getFirstNode((byte)-47);

			while(null != entry) {
				Object value = entry.valueAt(-147345554);
				if(null != value) {
					return value;
				}

				CountedChoice stale = entry;
				// The next node is fetched before stale is unlinked, so the walk never follows
				// links from the removed node.
				entry = (CountedChoice)this.table.nextFromBuckets(-1736426861);
				stale.unlinkGuarded(65280);
				stale.unlink(-1835591380);
				this.freeSlots += stale.count * 2099614621;
			}

			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.i(" + ')');
		}
	}

	public int countUnflagged() {
		int count = 0;
		// Counts queued entries where testAt is false, which are the ones expiry ages. An empty
		// queue gives 0.
		CountedChoice entry = (CountedChoice) this.queue.first((short)4814);

		while (null != entry) {
			if (!entry.testAt(-777302453)) {
				++count;
			}

			entry = (CountedChoice) this.queue.nextNode(1295735219);
		}

		return count;
	}

	public Object findFirstObject() {
		// Same walk as findInTable, without the exception wrapping.
		CountedChoice entry = (CountedChoice)table.getFirstNode((byte)-76);
		while(null != entry) {
			Object value = entry.valueAt(-147345554);
			if(null != value) {
				return value;
			}
			CountedChoice stale = entry;
			entry = (CountedChoice)this.table.nextFromBuckets(-2075171133);
			stale.unlinkGuarded(65280);
			stale.unlink(-1691243011);
			this.freeSlots += stale.count * 2099614621;
		}
		return null;
	}

	public void setListener(ValueListener listener) {
		this.listener = listener;
	}

	public void releaseByKey(long key) {
		// Same as removeByKey, without the exception wrapping.
		this.releaseEntry((CountedChoice) this.table.removeKeyed(key), -476029773);
	}

	public void releaseByKeyQuiet(long key) {
		this.releaseEntry((CountedChoice) this.table.removeKeyed(key), 2123304369);
	}

	public void releaseByKeyHard(long key) {
		this.releaseEntry((CountedChoice) this.table.removeKeyed(key), 1177199119);
	}

	public void releaseByKeySoft(long key) {
		this.releaseEntry((CountedChoice) this.table.removeKeyed(key), 1118128801);
	}

	public void expireEntriesBeyond(int maxAge) {
		// Same pass as expireEntriesChecked, without the exception wrapping.
		CountedChoice entry = (CountedChoice) this.queue.first((short)-16951);

		while (null != entry) {
			if (entry.testAt(1201264736)) {
				if (entry.valueAt(-147345554) == null) {
					entry.unlinkGuarded(65280);
					entry.unlink(-1596567558);
					this.freeSlots += entry.count * 2099614621;
				}
			} else if ((entry.accessCounter += 1177849030074975589L) * 4780084710067102829L > (long) maxAge) {
				EvictedNode evicted = new EvictedNode(entry.valueAt(-147345554), entry.count * -2040637435);
				this.table.put(evicted, entry.key * 4901443210606152943L);
				ScriptOps3.insertBefore(evicted, entry, 940974491);
				entry.unlinkGuarded(65280);
				entry.unlink(-1890708664);
			}

			entry = (CountedChoice) this.queue.nextNode(118688467);
		}
	}

	public void releaseByKeyLazy(long key) {
		this.releaseEntry((CountedChoice) this.table.removeKeyed(key), 476041950);
	}

	public void putSingleAlt(Object value, long key) {
		// Same as putSingle: one size unit through putWithSize.
		this.putWithSize(value, key, 1, -1941059864);
	}

	public void putSingleOther(Object value, long key) {
		this.putWithSize(value, key, 1, -942438072);
	}

	public void putSized(Object value, long key, int size) {
		// Same steps as putWithSize, without the exception wrapping. It rejects an oversized
		// value, drops the old key, evicts from the head until freeSlots is no longer negative,
		// then adds the value at the tail.
		if (size > capacity * 2084029019) {
			throw new IllegalStateException();
		}
		this.removeByKey(key);

		this.freeSlots -= size * 452040889;
		while (this.freeSlots * 1340272009 < 0) {
			CountedChoice evicted = (CountedChoice) this.queue.removeFirst(-1526589204);
			if (evicted == null) {
				throw new RuntimeException("");
			}
			if (!evicted.testAt(-1674711037)) {

			}
			this.releaseEntry(evicted, 221505744);
			if (null != this.listener) {
				this.listener.accept(evicted.valueAt(-147345554), 364018335);
			}
		}

		CountedChoice added = new SizedCacheNode(value, size);
		this.table.put(added, key);
		this.queue.addAtTail(added, -2113758892);
		added.accessCounter = 0L;
	}

	void releaseEntry(CountedChoice entry, int ignored) {
		try {
			// A null entry is ignored, so callers can pass the result of removeKeyed straight in.
			// Otherwise the entry is detached by both unlink calls and its count goes back to
			// freeSlots. The listener is not called here.
			if (null != entry) {
				entry.unlinkGuarded(65280);
				entry.unlink(-1495972850);
				this.freeSlots += entry.count * 2099614621;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.k(" + ')');
		}
	}

	public void expireEntriesAt(int maxAge) {
		// Same pass as expireEntriesChecked, without the exception wrapping.
		CountedChoice entry = (CountedChoice) this.queue.first((short)-10949);

		while (null != entry) {
			if (entry.testAt(13219132)) {
				if (entry.valueAt(-147345554) == null) {
					entry.unlinkGuarded(65280);
					entry.unlink(-1503681987);
					this.freeSlots += entry.count * 2099614621;
				}
			} else if ((entry.accessCounter += 1177849030074975589L) * 4780084710067102829L > (long) maxAge) {
				EvictedNode evicted = new EvictedNode(entry.valueAt(-147345554), entry.count * -2040637435);
				this.table.put(evicted, entry.key * 4901443210606152943L);
				ScriptOps3.insertBefore(evicted, entry, 521435122);
				entry.unlinkGuarded(65280);
				entry.unlink(-1429624968);
			}

			entry = (CountedChoice) this.queue.nextNode(-281238263);
		}
	}

	// expiry — "expire" entries older than a given age threshold into the hash-lookup table
	public void expireEntriesUntil(int maxAge) {
		// Same aging and release rules as expireEntriesChecked.
		CountedChoice entry = (CountedChoice) this.queue.first((short)-5849);

		while (null != entry) {
			if (entry.testAt(-233782617)) {
				if (entry.valueAt(-147345554) == null) {
					entry.unlinkGuarded(65280);
					entry.unlink(-1478346348);
					this.freeSlots += entry.count * 2099614621;
				}
			} else if ((entry.accessCounter += 1177849030074975589L) * 4780084710067102829L > (long) maxAge) {
				EvictedNode evicted = new EvictedNode(entry.valueAt(-147345554), entry.count * -2040637435);
				this.table.put(evicted, entry.key * 4901443210606152943L);
				ScriptOps3.insertBefore(evicted, entry, 935656903);
				entry.unlinkGuarded(65280);
				entry.unlink(-2048610126);
			}

			entry = (CountedChoice) this.queue.nextNode(1295614667);
		}
	}

	public Object findFirstObjectInTable() {
		// Same walk as findInTable, without the exception wrapping.
		CountedChoice entry = (CountedChoice) this.table.getFirstNode((byte)-113);

		while (null != entry) {
			Object value = entry.valueAt(-147345554);
			if (null != value) {
				return value;
			}

			CountedChoice stale = entry;
			entry = (CountedChoice) this.table.nextFromBuckets(-2045731722);
			stale.unlinkGuarded(65280);
			stale.unlink(-2022123251);
			this.freeSlots += stale.count * 2099614621;
		}

		return null;
	}

	public void expireEntriesTo(int maxAge) {
		// Same pass as expireEntriesChecked, without the exception wrapping.
		CountedChoice entry = (CountedChoice) this.queue.first((short)3999);

		while (null != entry) {
			if (entry.testAt(-1164448282)) {
				if (entry.valueAt(-147345554) == null) {
					entry.unlinkGuarded(65280);
					entry.unlink(-1948966505);
					this.freeSlots += entry.count * 2099614621;
				}
			} else if ((entry.accessCounter += 1177849030074975589L) * 4780084710067102829L > (long) maxAge) {
				EvictedNode evicted = new EvictedNode(entry.valueAt(-147345554), entry.count * -2040637435);
				this.table.put(evicted, entry.key * 4901443210606152943L);
				ScriptOps3.insertBefore(evicted, entry, -74527216);
				entry.unlinkGuarded(65280);
				entry.unlink(-1642657259);
			}

			entry = (CountedChoice) this.queue.nextNode(-128161846);
		}
	}

	public void resetFully() {
		// Same steps as reset.
		this.queue.drain((byte)2);
		this.table.clearAll(-1930361377);
		this.freeSlots = capacity * 358382531;
	}

	public int getFreeSlotsCount() {
		return freeSlots * 1340272009;
	}

	public Object findInTableChecked(int ignored) {
		try {
			// Starts from nextFromBuckets rather than getFirstNode, so it continues the table walk
			// last started instead of restarting at the first bucket.
			CountedChoice entry = (CountedChoice)this.table.nextFromBuckets(-1653423452);
			while(null != entry) {
				Object value = entry.valueAt(-147345554);
				if(null != value) {
					return value;
				}
				CountedChoice stale = entry;
				entry = (CountedChoice)this.table.nextFromBuckets(-2133233611);
				stale.unlinkGuarded(65280);
				stale.unlink(-2005849849);
				this.freeSlots += stale.count * 2099614621;
			}
			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.p(" + ')');
		}
	}

	public void releaseByKeyFast(long key) {
		this.releaseEntry((CountedChoice)this.table.removeKeyed(key), -6873288);
	}

	public int getCapacityCount() {
		return this.capacity * 2084029019;
	}

	public int getCapacityRaw() {
		return this.capacity * 2084029019;
	}

	public int getCapacityTotal() {
		return this.capacity * 2084029019;
	}

	public int getFreeSlotsRaw() {
		return this.freeSlots * 1340272009;
	}

	public int getFreeSlotsTotal() {
		return this.freeSlots * 1340272009;
	}

	/** Same as resetChecked. */
	public void reset(int ignored) {
		this.resetChecked(ignored);
	}

	/** Same as expireEntriesChecked: ages the unflagged entries and lets those past maxAge go. */
	public void compact(int maxAge, short ignored) {
		this.expireEntriesChecked(maxAge, ignored);
	}

	/** Empties the cache and gives it room for size slots. */
	public void setCapacity(int size) {
		// Builds a new queue and table instead of draining the old ones. The listener is kept, and
		// the dropped values are not reported to it.
		this.initSingle(size);
	}

	/** Same as resetChecked. */
	public void clear(int ignored) {
		this.resetChecked(ignored);
	}

	public void resetChecked(int ignored) {
		try {
			// Same steps as reset, with exception wrapping.
			this.queue.drain((byte)2);
			this.table.clearAll(-1523529308);
			this.freeSlots = this.capacity * 358382531;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.o(" + ')');
		}
	}

	public void setListenerAlt(ValueListener listener) {
		this.listener = listener;
	}

	public void releaseFlaggedAll() {
		// Same as releaseFlaggedChecked, without the exception wrapping.
		CountedChoice entry = (CountedChoice) this.queue.first((short)14846);

		while (null != entry) {
			if (entry.testAt(-509270498)) {
				entry.unlinkGuarded(65280);
				entry.unlink(-2102152480);
				this.freeSlots += entry.count * 2099614621;
			}

			entry = (CountedChoice) this.queue.nextNode(-3629618);
		}
	}

	public int countUnflaggedChecked(int ignored) {
		try {
			int count = 0;
			// Same count as countUnflagged, with exception wrapping.
			CountedChoice entry = (CountedChoice)this.queue.first((short)4876);
			while(null != entry) {
				if(!entry.testAt(2042973540)) {
					++count;
				}
				entry = (CountedChoice)this.queue.nextNode(1933540847);
			}
			return count;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.r(" + ')');
		}
	}

	public void releaseFlagged() {
		// Same as releaseFlaggedChecked, without the exception wrapping.
		CountedChoice entry = (CountedChoice)this.queue.first((short)-12911);
		while(null != entry) {
			if(entry.testAt(-1103612690)) {
				entry.unlinkGuarded(65280);
				entry.unlink(-1965111171);
				this.freeSlots += entry.count * 2099614621;
			}
			entry = (CountedChoice)this.queue.nextNode(869858140);
		}
	}

	public int getCapacityValue() {
		return capacity * 2084029019;
	}

	public Object findLastObject() {
		// Returns the first non-null value in bucket order and releases null-valued entries before
		// it, exactly as findFirstObject does.
		CountedChoice entry = (CountedChoice) table.getFirstNode((byte)-6);
		while (null != entry) {
			Object value = entry.valueAt(-147345554);
			if (null != value) {
				return value;
			}

			CountedChoice stale = entry;
			entry = (CountedChoice) this.table.nextFromBuckets(-2142974334);
			stale.unlinkGuarded(65280);
			stale.unlink(-2051016149);
			this.freeSlots += stale.count * 2099614621;
		}

		return null;
	}

	static final void pushCounterEighth(ScriptState state, int ignored) {
		try {
			// Grows the int stack by one and writes client.rawCounter shifted right by three,
			// which divides by 8 and rounds down. For example, 100 gives 12.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.rawCounter >> 3;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.ajp(" + ')');
		}
	}

	public static void filterByName(String filter, boolean exact, int ignored) {
		try {
			// Lower-casing the filter here, with each widget name lower-cased before indexOf,
			// makes the search case-insensitive.
			String lowered = filter.toLowerCase();
			// SystemInfo.counter is reset on every call, including calls that keep the previous
			// result.
			SystemInfo.counter = 0;
			// The search reruns only if the filter revision, the exact flag or the lowered text
			// has changed. Otherwise ScriptOps4.shortTable and SurfaceCache.sharedCounter keep the
			// previous results.
			if (client.lastFilterRevision * -620667561 != -25499251 * client.filterRevision || client.lastFilterExact != exact || !lowered.equals(LocType.lastFilter)) {
				// The new inputs are recorded before searching, so a repeat call with the same
				// inputs is skipped even when this search stops early at the match limit.
				LocType.lastFilter = lowered;
				client.lastFilterRevision = 334642619 * client.filterRevision;
				client.lastFilterExact = exact;
				// Matching ids are gathered into a short array that starts at 16 and doubles when
				// full.
				short[] matches = new short[16];
				int count = 0;
				int start;
				if (exact) {
					// Exact searches cover ids from 32768 upward, sized by externalFileCount; other
					// searches cover ids from 0, sized by localFileCount.
					start = 32768;
				} else {
					start = 0;
				}
				int end = start + (exact ? 2078522095 * AppletUtil.hostCache.externalFileCount : 838522731 * AppletUtil.hostCache.localFileCount);
				for (int id = start; id < end; ++id) {
					Widget widget = AppletUtil.hostCache.getEntry(id, -1893075003);
					// Only widgets marked searchable are tested, and a match is a substring hit
					// anywhere in the lower-cased name.
					if (widget.searchable && widget.getName((byte)2).toLowerCase().indexOf(lowered) != -1) {
						// A 51st match ends the search. shortTable is cleared and sharedCounter
						// gets a fixed value, so no list is produced.
						if (count >= 50) {
							SurfaceCache.sharedCounter = -83842659;
							ScriptOps4.shortTable = null;
							return;
						}
						if (count >= matches.length) {
							short[] grown = new short[2 * matches.length];
							for (int i = 0; i < count; ++i) {
								grown[i] = matches[i];
							}
							matches = grown;
						}
						// Ids from 32768 up become negative shorts here, and the names loop masks
						// with 0xFFFF to get them back. For example, id 32770 is stored as -32766
						// and read back as 32770.
						matches[count++] = (short) id;
					}
				}
				ScriptOps4.shortTable = matches;
				SurfaceCache.sharedCounter = 83842659 * count;
				// names is filled in match order, then handed to TextDrawOp.sortByKey together
				// with shortTable.
				String[] names = new String[SurfaceCache.sharedCounter * -587605173];
				for (int i = 0; i < SurfaceCache.sharedCounter * -587605173; ++i) {
					names[i] = AppletUtil.hostCache.getEntry(matches[i] & 0xFFFF, -1893075003).getName((byte)2);
				}
				TextDrawOp.sortByKey(names, ScriptOps4.shortTable, (short)128);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.my(" + ')');
		}
	}

	public static void setZoomLevel(int level, byte ignored) {
		try {
			// Known levels give lodScale as the level times 0.08: 25 gives 2.0, 100 gives 8.0 and
			// 200 gives 16.0, while 37 gives 3.0. Any other level leaves lodScale unchanged.
			if (level == 25) {
				CollisionCache.lodScale = 2.0F;
			} else if (37 == level) {
				CollisionCache.lodScale = 3.0F;
			} else if (level == 50) {
				CollisionCache.lodScale = 4.0F;
			} else if (75 == level) {
				CollisionCache.lodScale = 6.0F;
			} else if (100 == level) {
				CollisionCache.lodScale = 8.0F;
			} else if (200 == level) {
				CollisionCache.lodScale = 16.0F;
			}

			// targetY is reset whether or not the level was recognised.
			CollisionCache.targetY = -367259825;
			CollisionCache.targetY = -367259825;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.el(" + ')');
		}
	}

	static final void pushBounds(SceneNodeBase node, ScriptState state, int ignored) {
		try {
			// hit stays 0 until the first active slot, whose padded box sets all four bounds.
			// Later active slots can only widen them.
			int hit = 0;
			int minX = 0;
			int minY = 0;
			int maxX = 0;
			int maxY = 0;
			if (node.slots != null) {
				for (int i = 0; i < node.slots.length; ++i) {
					ClipShape slot = node.slots[i];
					if (slot.active) {
						int sx;
						int sy;
						int ex;
						int ey;
						// A slot's ends may come in either order, so they are sorted before
						// padding. For example, x0 10, x1 4 and pad 2 give sx 2 and ex 12.
						if (slot.x0 < slot.x1) {
							sx = slot.x0 - slot.pad;
							ex = slot.x1 + slot.pad;
						} else {
							sx = slot.x1 - slot.pad;
							ex = slot.pad + slot.x0;
						}
						if (slot.y0 < slot.y1) {
							sy = slot.y0 - slot.pad;
							ey = slot.y1 + slot.pad;
						} else {
							sy = slot.y1 - slot.pad;
							ey = slot.y0 + slot.pad;
						}
						if (hit == 0 || sx < minX) {
							minX = sx;
						}
						if (hit == 0 || sy < minY) {
							minY = sy;
						}
						if (hit == 0 || ex > maxX) {
							maxX = ex;
						}
						if (hit == 0 || ey > maxY) {
							maxY = ey;
						}
						hit = 1;
					}
				}
			}
			// Pushes five ints: 1 or 0 for whether any slot was active, then minX, minY, maxX and
			// maxY. If slots is null or none is active, all five are 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = hit != 0 ? 1 : 0;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = minX;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = minY;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = maxX;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = maxY;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.ave(" + ')');
		}
	}

	static final void pushIndexOf(ScriptState state, short ignored) {
		try {
			// Pops two strings, haystack below needle, and one int start index, then pushes
			// haystack.indexOf(needle, fromIndex). The result is -1 when needle is absent, and a
			// negative fromIndex searches from 0.
			state.objectStackSize -= 313506602;
			String haystack = (String) state.objectStack[state.objectStackSize * -1254652483];
			String needle = (String) state.objectStack[state.objectStackSize * -1254652483 + 1];
			int fromIndex = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = haystack.indexOf(needle, fromIndex);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.ace(" + ')');
		}
	}

	// initialisation

	private void initFull(int size, int maxBuckets) {
		try {
			// A new queue and table replace any existing ones, so calling this again drops all
			// entries without telling the listener.
			this.queue = new CircularList();
			this.capacity = -119824941 * size;
			this.freeSlots = size * 452040889;
			int buckets;
			// Doubles buckets from 1 while the double stays below size and buckets stays below
			// maxBuckets. With size 100 and maxBuckets 100 it stops at 64, since 128 is not below
			// 100. With size 100 and maxBuckets 16 it stops at 16, and a size of 2 or less gives
			// 1.
			for (buckets = 1; buckets + buckets < size && buckets < maxBuckets; buckets += buckets) {
			}
			this.table = new NodeHashTable(buckets);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.<init>(" + ')');
		}
	}

	private void initSingle(int size) {
		try {
			this.initFull(size, size);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.<init>(" + ')');
		}
	}
	/** Same as getFreeSlots (the debug command 25 prints it beside getLimit). */
	public int getCount(byte guard) {
		return this.getFreeSlots(guard);
	}

	/** Same as getCapacity. */
	public int getLimit(int guard) {
		return this.getCapacity(guard);
	}

}
