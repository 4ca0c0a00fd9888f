/*
 * Loads scene object definitions by id and keeps them in a 64-entry primary cache, beside a
 * 60-entry secondary cache that every clear, expire and release method here handles together with
 * the primary one. getDefinition first checks the primary cache. On a miss it reads the id's bytes
 * from indexArchive, decodes them into a new SceneObjectDefinition and stores that. Each cache is
 * guarded by locking on the cache object itself, and the methods take the primary lock and then
 * the secondary lock one after the other, so no method here holds both at once.
 */
package unnamed;

public class ConfigCache {

	public static Base64Decoder[] pendingEntries;

	final Archive dataArchive;

	final ObjectCache secondaryCache;

	final ObjectCache primaryCache;

	final Archive indexArchive;

	int currentLevel;

	public void clearAll() {
		synchronized(primaryCache) {
			primaryCache.resetChecked(1275949640);
		}

		synchronized(secondaryCache) {
			secondaryCache.resetChecked(1275949640);
		}

	}

	/**
	 * A miss still produces a definition when the archive has no data: it keeps its default fields
	 * and is cached, so later lookups of that id return it without reading the archive again. The
	 * primary lock is released during the archive read and decode, so two threads missing the same
	 * id may each build their own copy.
	 */
	public SceneObjectDefinition getDefinition(int id, int dummy) {
		try {
			SceneObjectDefinition loaded;
			synchronized(primaryCache) {
				loaded = (SceneObjectDefinition)primaryCache.get(id);
			}

			if(null != loaded) {
				return loaded;
			}

			byte[] data;
			synchronized(indexArchive) {
				// BitMask.MASK_13 splits the id into the two coordinates that getFileData takes,
				// and reads from indexArchive are serialized on its lock.
				data = indexArchive.getFileData(BitMask.MASK_13.shiftRightWithOffset(id, -1360336485), BitMask.MASK_13.maskLow(id, 1999375528), 1059685710);
			}

			SceneObjectDefinition definition = new SceneObjectDefinition();
			definition.context = this;
			definition.cacheKey = id * -193070277;
			if(null != data) {
				definition.decode(new ByteReader(data), 598397846);
			}

			synchronized(primaryCache) {
				primaryCache.putSingle(definition, id);
				return definition;
			}
		} catch (RuntimeException var10) {
			throw ExceptionWrapper.wrapException(var10, "vm.m(" + ')');
		}
	}

	/**
	 * Only the secondary cache is emptied, so decoded definitions in the primary cache survive a
	 * level change.
	 */
	public void setLevelAndClear(int level, int unused) {
		try {
			currentLevel = 44929453 * level;
			synchronized(secondaryCache) {
				secondaryCache.resetChecked(1275949640);
			}

		} catch (RuntimeException var6) {
			throw ExceptionWrapper.wrapException(var6, "vm.f(" + ')');
		}
	}

	public void clearLoaded(byte unused) {
		try {
			synchronized(primaryCache) {
				primaryCache.resetChecked(1275949640);
			}

			synchronized(secondaryCache) {
				secondaryCache.resetChecked(1275949640);
			}

		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrapException(var8, "vm.d(" + ')');
		}
	}

	/**
	 * Expires entries for id in both caches; removeEntry does the same, and removeEntryKeyed also
	 * wraps runtime failures.
	 */
	public void removeEntryById(int id) {
		synchronized(primaryCache) {
			primaryCache.expireEntriesChecked(id, (short)160);
		}

		synchronized(secondaryCache) {
			secondaryCache.expireEntriesChecked(id, (short)160);
		}

	}

	/**
	 * Releases flagged entries in both caches; invalidateAllEntries does the same without wrapping
	 * failures.
	 */
	public void invalidateAll(byte unused) {
		try {
			synchronized(primaryCache) {
				primaryCache.releaseFlaggedChecked((short)17887);
			}

			synchronized(secondaryCache) {
				secondaryCache.releaseFlaggedChecked((short)-21927);
			}

		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrapException(var8, "vm.x(" + ')');
		}
	}

	public void removeEntryKeyed(int id, int unused) {
		try {
			synchronized(primaryCache) {
				primaryCache.expireEntriesChecked(id, (short)160);
			}

			synchronized(secondaryCache) {
				secondaryCache.expireEntriesChecked(id, (short)160);
			}

		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrapException(var8, "vm.k(" + ')');
		}
	}

	public void invalidateAllEntries() {
		synchronized(primaryCache) {
			primaryCache.releaseFlaggedChecked((short)-7554);
		}

		synchronized(secondaryCache) {
			secondaryCache.releaseFlaggedChecked((short)-1537);
		}

	}

	public void removeEntry(int id) {
		synchronized(primaryCache) {
			primaryCache.expireEntriesChecked(id, (short)160);
		}

		synchronized(secondaryCache) {
			secondaryCache.expireEntriesChecked(id, (short)160);
		}

	}

	public ConfigCache(ConnectionConfig cfg, LoginState2 auth, Archive indexArchive, Archive dataArchive) {
		try {
			primaryCache = new ObjectCache(64);
			secondaryCache = new ObjectCache(60);
			this.indexArchive = indexArchive;
			this.dataArchive = dataArchive;
			int fileSlot = this.indexArchive.getGroupCount((byte)127) - 1;
			BitMask.MASK_13.bitValue((byte)48);
			this.indexArchive.getFileCount(fileSlot, -545294983);
		} catch (RuntimeException var7) {
			throw ExceptionWrapper.wrapException(var7, "vm.<init>(" + ')');
		}
	}

	static final void processCommand(ScriptState stack, int dummy) {
		try {
			int id = stack.intOperands[stack.programCounter * -1351014445];
			ValueType.queueMessage(stack, id, 230427439);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrapException(var4, "vm.akv(" + ')');
		}
	}

	static final void setBooleanFromStack(EntityState entity, ScriptContext ctx, ScriptState stack, int dummy) {
		try {
			// The stored stack size is lowered before it is used as an index, so this pops the top
			// int; only a popped value of exactly 1 sets hasShadow, and any other value clears it.
			entity.hasShadow = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] == 1;
			ItemWarning.markRegionLoaded(entity, (byte)45);
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "vm.dy(" + ')');
		}
	}
}
