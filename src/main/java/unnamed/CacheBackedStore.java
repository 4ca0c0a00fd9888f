/*
 * Keeps decoded BitFieldSet entries in an ObjectCache keyed by int, and loads any miss from one
 * archive group. That group is chosen by BitMask.activeMask.bitWidth, scaled, and the constructor
 * hands its file count to Lists. Each instance method locks on entries before using it. The other
 * methods either clear the cache through one of its release calls or swap in a new one. Methods
 * that end in a check argument wrap any RuntimeException with a tag naming the method.
 */
package unnamed;

import java.util.Map;

public class CacheBackedStore extends Lists {

	final Archive archive;

	/**
	 * Same value as the literal capacity the constructor gives the first ObjectCache.
	 */
	public static final int cacheSlots = 64;

	/**
	 * Not final, because resizeCache and resizeCacheTo replace it with a fresh cache.
	 */
	ObjectCache entries;

	final Map keyMap;

	/**
	 * Passes key and a fixed (short) 160 to expireEntriesChecked. removeItem and removeEntryById
	 * make the same call without the exception wrapper.
	 */
	public void removeEntry(int key, int check) {
		try {
			synchronized (entries) {
				entries.expireEntriesChecked(key, (short) 160);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.d(" + ')');
		}
	}

	/**
	 * Returns the cached entry for key. On a miss it reads the key's file from the archive group
	 * and builds a BitFieldSet whose flags come from the scaled key and whose registry is this
	 * store. It decodes the data when present and caches the result. A key with no file data still
	 * yields, and caches, an entry with default fields, so later calls skip the archive.
	 * loadEntry, fetchEntry and lookupEntry repeat this body, so a change here belongs in all
	 * four.
	 */
	public BitFieldSet getEntry(int key, byte check) {
		try {
			byte[] data;
			synchronized (entries) {
				BitFieldSet entry = (BitFieldSet) entries
						.getAndRemoveByKey(key);
				if (entry == null) {
					data = archive.getFileData(
							BitMask.activeMask.bitWidth 
									* -1909245869,
							key, -519869704);
					entry = new BitFieldSet();
					entry.flags = key * -1540930431;
					entry.registry = this;
					if (data != null) {
						entry.readUntilEnd(new ByteReader(data), false,
								(byte) -48);
					}

					entries.putSingle(entry, key);
				}

				return entry;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.m(" + ')');
		}
	}

	/**
	 * Resets the old cache before dropping it, then installs an empty ObjectCache built with size.
	 * Nothing held before is carried over.
	 */
	public void resizeCache(int size, int check) {
		try {
			synchronized (entries) {
				entries.resetChecked(1275949640);
				entries = new ObjectCache(size);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.x(" + ')');
		}
	}

	public BitFieldSet loadEntry(int key) {
		synchronized (entries) {
			BitFieldSet entry = (BitFieldSet) entries
					.getAndRemoveByKey(key);
			if (entry == null) {
				byte[] data = archive.getFileData(
						BitMask.activeMask.bitWidth * -1909245869,
						key, 2069106366);
				entry = new BitFieldSet();
				entry.flags = key * -1540930431;
				entry.registry = this;
				if (data != null) {
					entry.readUntilEnd(new ByteReader(data), false,
							(byte) 7);
				}

				entries.putSingle(entry, key);
			}

			return entry;
		}
	}

	/**
	 * clearEntries, clearSoft, clearFast and clearTemp differ only in the short they pass to
	 * releaseFlaggedChecked.
	 */
	public void clearEntries(int check) {
		try {
			synchronized (entries) {
				entries.releaseFlaggedChecked((short) -5191);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.k(" + ')');
		}
	}

	/**
	 * The file count passed to Lists comes from the same archive group that lookups read. It is 0
	 * when archive is null.
	 */
	public CacheBackedStore(ConnectionConfig config,
							LoginState2 loginState, Archive archive, Map keyMap) {
		super(config, loginState, archive != null ? archive
				.getFileCount(BitMask.activeMask.bitWidth
						* -1909245869, -1298978861) : 0);
		try {
			entries = new ObjectCache(64);
			this.archive = archive;
			this.keyMap = keyMap;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.<init>(" + ')');
		}
	}

	public BitFieldSet fetchEntry(int key) {
		synchronized (entries) {
			BitFieldSet entry = (BitFieldSet) entries
					.getAndRemoveByKey(key);
			if (entry == null) {
				byte[] data = archive.getFileData(
						BitMask.activeMask.bitWidth * -1909245869,
						key, -150713706);
				entry = new BitFieldSet();
				entry.flags = key * -1540930431;
				entry.registry = this;
				if (data != null) {
					entry.readUntilEnd(new ByteReader(data), false,
							(byte) -42);
				}

				entries.putSingle(entry, key);
			}

			return entry;
		}
	}

	public void removeItem(int key) {
		synchronized (entries) {
			entries.expireEntriesChecked(key, (short) 160);
		}
	}

	public BitFieldSet lookupEntry(int key) {
		synchronized (entries) {
			BitFieldSet entry = (BitFieldSet) entries
					.getAndRemoveByKey(key);
			if (entry == null) {
				byte[] data = archive.getFileData(
						BitMask.activeMask.bitWidth * -1909245869,
						key, 1811561695);
				entry = new BitFieldSet();
				entry.flags = key * -1540930431;
				entry.registry = this;
				if (data != null) {
					entry.readUntilEnd(new ByteReader(data), false,
							(byte) -63);
				}

				entries.putSingle(entry, key);
			}

			return entry;
		}
	}

	/**
	 * flushAll, clearCache, purgeCache, emptyCache and releaseCache make the same resetChecked
	 * call and keep the current cache object, unlike the resize methods.
	 */
	public void flushAll() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public void clearCache() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public void purgeCache() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public void emptyCache() {
		synchronized (entries) {
			entries.resetChecked(1275949640);
		}
	}

	public void releaseCache(int check) {
		try {
			synchronized (entries) {
				entries.resetChecked(1275949640);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.f(" + ')');
		}
	}

	public void removeEntryById(int key) {
		synchronized (entries) {
			entries.expireEntriesChecked(key, (short) 160);
		}
	}

	public void clearSoft() {
		synchronized (entries) {
			entries.releaseFlaggedChecked((short) 3202);
		}
	}

	public void clearFast() {
		synchronized (entries) {
			entries.releaseFlaggedChecked((short) -18129);
		}
	}

	public void clearTemp() {
		synchronized (entries) {
			entries.releaseFlaggedChecked((short) -15231);
		}
	}

	public void resizeCacheTo(int size) {
		synchronized (entries) {
			entries.resetChecked(1275949640);
			entries = new ObjectCache(size);
		}
	}

	/**
	 * Pushes 1 onto the script int stack when getState((byte) 10) on the skill state of
	 * ObjectDefinition.options returns 1, and 0 for any other value.
	 */
	static final void pushIsMember(ScriptState state, int check) {
		try {
			state.intStack[(state.intStackSize += 1418279309)
					* -1503809211 - 1] = ObjectDefinition.options.skillState
					.getState((byte) 10) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"zb.apl(" + ')');
		}
	}
}
