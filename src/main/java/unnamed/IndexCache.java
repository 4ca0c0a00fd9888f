/*
 * Loads CacheEntry2 records by integer key and keeps them in a 64-slot ObjectCache. Each lookup
 * method first asks the cache under its lock. On a miss it reads the key's file from archive under
 * the archive's lock, decodes it into a new entry owned by this instance and stores that entry
 * back under the cache lock. The other instance methods expire one key, reset the whole cache or
 * release flagged entries, each under the cache lock. Three static helpers act on a ScriptState's
 * int stack.
 */
package unnamed;

public class IndexCache implements DefinitionSource {

	/**
	 * Source of the raw bytes for every lookup; it is read only inside synchronized (archive), so
	 * loads through this archive run one at a time.
	 */
	final Archive archive;
	final Archive fallbackArchive;
	/**
	 * Decoded entries by key; every access in this class is wrapped in synchronized (cache).
	 */
	final ObjectCache cache;


	public void evict(int key) {
		synchronized (cache) {
			cache.expireEntriesChecked(key, (short) 160);
		}
	}

	/**
	 * A cache hit returns at once with no archive read. On a miss the cache lock is released
	 * before the archive is read and taken again for the insert, so the lookup and the insert are
	 * separate locked steps. Any RuntimeException is rethrown through ExceptionWrapper with a tag
	 * naming this method.
	 */
	public CacheEntry2 getOrLoad(int key, byte dummy) {
		try {
			CacheEntry2 cacheEntry;
			synchronized (cache) {
				cacheEntry = (CacheEntry2) cache.getAndRemoveByKey(key);
			}

			if (cacheEntry != null)
				return cacheEntry;

			byte[] data;
			synchronized (archive) {
				data = archive.getFileData(-1909245869 * BitMask.MASK_3.bitWidth, key, -683247449);
			}

			cacheEntry = new CacheEntry2();
			cacheEntry.owner = this;

			// A missing file still yields an entry. It is left undecoded but is cached and
			// returned, so this path never returns null.
			if (null != data) {
				ByteReader stream = new ByteReader(data);
				cacheEntry.decode(stream, (byte) 5);
			}

			synchronized (cache) {
				cache.putSingle(cacheEntry, key);
			}

			return cacheEntry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.m(" + ')');
		}

	}

	/**
	 * The cache is created before the archive fields are set, and the result of getFileCount is
	 * discarded.
	 */
	public IndexCache(ConnectionConfig config, LoginState2 loginState, Archive archive, Archive fallbackArchive) {
		try {
			this.cache = new ObjectCache(64);
			this.archive = archive;
			this.fallbackArchive = fallbackArchive;
			this.archive.getFileCount(BitMask.MASK_3.bitWidth * -1909245869, -1932572954);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.<init>(" + ')');
		}

	}

	public void evictKey(int key, int dummy) {
		try {
			synchronized (cache) {
				cache.expireEntriesChecked(key, (short) 160);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.d(" + ')');
		}
	}

	/** Drops every cached entry: clearEntries under the name SceneRenderer.initializeHandlers calls. */
	public void clear(int dummy) {
		this.clearEntries(dummy);
	}

	/**
	 * Empties the whole cache through resetChecked, so later lookups read the archive again until
	 * entries are re-added; clearAll and resetEntries make the same call.
	 */
	public void clearEntries(int dummy) {
		try {
			synchronized (cache) {
				this.cache.resetChecked(1275949640);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.f(" + ')');
		}
	}

	/**
	 * Releases only the entries ObjectCache has flagged, unlike the reset methods. evictRange and
	 * flushAll make the same call with a different short argument.
	 */
	public void flushPending() {
		synchronized (cache) {
			this.cache.releaseFlaggedChecked((short) 10148);
		}
	}

	/**
	 * Repeats the miss, load and store sequence of getOrLoad without the exception wrapping.
	 * fetchEntryCopy, fetchEntryFresh and lookupEntry repeat it too and differ only in the extra
	 * int and byte arguments passed to getFileData and decode.
	 */
	public CacheEntry2 fetchEntry(int key) {
		CacheEntry2 cacheEntry;
		synchronized (cache) {
			cacheEntry = (CacheEntry2) cache.getAndRemoveByKey(key);
		}
		if (cacheEntry != null) {
			return cacheEntry;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getFileData(-1909245869 * BitMask.MASK_3.bitWidth, key, 1394085843);
		}

		cacheEntry = new CacheEntry2();
		cacheEntry.owner = this;
		if (null != data) {
			ByteReader reader = new ByteReader(data);
			cacheEntry.decode(reader, (byte) 117);
		}
		synchronized (cache) {
			cache.putSingle(cacheEntry, key);
		}
		return cacheEntry;
	}

	public CacheEntry2 fetchEntryCopy(int key) {
		CacheEntry2 cacheEntry;
		synchronized (cache) {
			cacheEntry = (CacheEntry2) cache.getAndRemoveByKey(key);
		}
		if (cacheEntry != null) {
			return cacheEntry;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getFileData(-1909245869 * BitMask.MASK_3.bitWidth, key, -737135152);
		}

		cacheEntry = new CacheEntry2();
		cacheEntry.owner = this;
		if (null != data) {
			ByteReader reader = new ByteReader(data);
			cacheEntry.decode(reader, (byte) 7);
		}
		synchronized (cache) {
			cache.putSingle(cacheEntry, key);
		}
		return cacheEntry;
	}

	public CacheEntry2 fetchEntryFresh(int key) {
		CacheEntry2 cacheEntry;
		synchronized (cache) {
			cacheEntry = (CacheEntry2) cache.getAndRemoveByKey(key);
		}
		if (cacheEntry != null) {
			return cacheEntry;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getFileData(-1909245869 * BitMask.MASK_3.bitWidth, key, 141953230);
		}

		cacheEntry = new CacheEntry2();
		cacheEntry.owner = this;
		if (null != data) {
			ByteReader reader = new ByteReader(data);
			cacheEntry.decode(reader, (byte) 66);
		}
		synchronized (cache) {
			cache.putSingle(cacheEntry, key);
		}
		return cacheEntry;
	}

	public CacheEntry2 lookupEntry(int key) {
		CacheEntry2 cacheEntry;
		synchronized (cache) {
			cacheEntry = (CacheEntry2) cache.getAndRemoveByKey(key);
		}
		if (cacheEntry != null) {
			return cacheEntry;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getFileData(-1909245869 * BitMask.MASK_3.bitWidth, key, 2140431228);
		}

		cacheEntry = new CacheEntry2();
		cacheEntry.owner = this;
		if (null != data) {
			ByteReader reader = new ByteReader(data);
			cacheEntry.decode(reader, (byte) 59);
		}
		synchronized (cache) {
			cache.putSingle(cacheEntry, key);
		}
		return cacheEntry;
	}

	public void clearAll() {
		synchronized (cache) {
			this.cache.resetChecked(1275949640);
		}
	}

	/**
	 * Expires only the given key, as evict and evictKey do.
	 */
	public void evictIndex(int key) {
		synchronized (cache) {
			cache.expireEntriesChecked(key, (short) 160);
		}
	}

	public void evictRange(int dummy) {
		try {
			synchronized (cache) {
				this.cache.releaseFlaggedChecked((short) -6240);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.k(" + ')');
		}
	}

	public void flushAll() {
		synchronized (cache) {
			this.cache.releaseFlaggedChecked((short) 2617);
		}
	}

	public void resetEntries() {
		synchronized (cache) {
			this.cache.resetChecked(1275949640);
		}
	}

	/**
	 * Called by Widget2.runJumpScript after it has taken the widget id off the same int stack.
	 */
	static final void popIntoFields(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
		try {
			// The first value taken from the int stack goes to targetCursor and the next to
			// leaveCursor. Swapping these lines swaps which script argument lands in which field.
			entity.targetCursor = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * 169948013;
			entity.leaveCursor = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * -1455909423;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.jf(" + ')');
		}

	}

	/**
	 * Resets state through ProtocolConstants.reset; nothing on the script stacks is read or
	 * pushed.
	 */
	static final void resetPlayers(ScriptState state, int dummy) {
		try {
			ProtocolConstants.reset(-2059193626);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.yt(" + ')');
		}

	}

	/**
	 * Pushes one value onto the int stack: 1 when the options' arena state reports enabled,
	 * otherwise 0.
	 */
	static final void pushBooleanResult(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.arenaState.isEnabled((byte) 91) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.atn(" + ')');
		}
	}
}
