/*
 * Caches decoded ObjectDefinition4 entries by id in one ObjectCache, synchronizing on that cache
 * for every access. On a miss, the bytes come from a fixed archive group under the archive's lock,
 * are decoded by readOpcodes, and the result is cached with this object as its context. The
 * expire, release and reset methods pass straight through to the cache. Static helpers build a
 * fixed ScriptValueType order, run a script with one string and one int argument, and serve a
 * param-lookup script op.
 */
package unnamed;

public class NpcCache {

	/**
	 * A single shared instance built with no decoded data.
	 */
	public static final ObjectDefinition4 defaultNpc = new ObjectDefinition4();

	final ObjectCache cache;

	final Archive archive;

	final EntityDefinition2 fallback;

	public static String sharedString;

	public void evictNpc(int age) {
		synchronized (this.cache) {
			this.cache.expireEntriesChecked(age, (short) 160);
		}
	}

	/** Same as loadNpc. */
	public ObjectDefinition4 getDefinition(int id, int dummy) {
		return this.loadNpc(id, dummy);
	}

	/** Same as loadNpc: the definition whose part layout a worn-model build applies. */
	public ObjectDefinition4 getLayout(int id, int dummy) {
		return this.loadNpc(id, dummy);
	}

	/**
	 * Follows the same cache-then-archive path as LocCache.loadLocFlagged, except that there is no
	 * derived-value step after decoding.
	 */
	public ObjectDefinition4 loadNpc(int id, int dummy) {
		try {
			ObjectDefinition4 npc;
			synchronized (this.cache) {
				npc = (ObjectDefinition4) this.cache.getAndRemoveByKey(id);
			}
			if (null != npc) {
				return npc;
			}
			// not cached: decode the definition from the archive and cache it
			byte[] data;
			synchronized (this.archive) {
				// The group index comes from BitMask.MASK_32.bitWidth, while the definition id
				// itself is used as the file index.
				data = this.archive.getFileData(BitMask.MASK_32.bitWidth * -1909245869, id, -614208171);
			}
			npc = new ObjectDefinition4();
			npc.context = this;
			// When the file is missing, a default-valued definition is cached anyway, so the id is
			// not read again until it is evicted.
			if (data != null)
				npc.readOpcodes(new ByteReader(data), (byte) 1);

			synchronized (this.cache) {
				this.cache.putSingle(npc, id);
			}

			return npc;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.m(" + ')');
		}
	}

	public void flushNpcs() {
		synchronized (this.cache) {
			this.cache.releaseFlaggedChecked((short) 1132);
		}
	}

	public void evictNpcFlagged(int age, byte dummy) {
		try {
			synchronized (this.cache) {
				this.cache.expireEntriesChecked(age, (short) 160);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.d(" + ')');
		}
	}

	public void purgeNpc(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.releaseFlaggedChecked((short) -20783);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.k(" + ')');
		}
	}

	/** The animation set of the given id (same as loadNpc); its getIds lists the ids it needs. */
	public ObjectDefinition4 getRequiredIds(int id, int dummy) {
		return loadNpc(id, dummy);
	}

	public ObjectDefinition4 getNpc(int id) {
		ObjectDefinition4 npc;
		synchronized (this.cache) {
			npc = (ObjectDefinition4) this.cache.getAndRemoveByKey(id);
		}
		if (null != npc) {
			return npc;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(BitMask.MASK_32.bitWidth * -1909245869, id, 1419390958);
		}
		npc = new ObjectDefinition4();
		npc.context = this;
		if (data != null)
			npc.readOpcodes(new ByteReader(data), (byte) 1);

		synchronized (this.cache) {
			this.cache.putSingle(npc, id);
		}

		return npc;
	}

	public ObjectDefinition4 getNpcCached(int id) {
		ObjectDefinition4 npc;
		synchronized (this.cache) {
			npc = (ObjectDefinition4) this.cache.getAndRemoveByKey(id);
		}
		if (null != npc) {
			return npc;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(BitMask.MASK_32.bitWidth * -1909245869, id, 1822678823);
		}
		npc = new ObjectDefinition4();
		npc.context = this;
		if (data != null)
			npc.readOpcodes(new ByteReader(data), (byte) 1);

		synchronized (this.cache) {
			this.cache.putSingle(npc, id);
		}

		return npc;
	}

	public void clearNpcs() {
		synchronized (this.cache) {
			this.cache.resetChecked(1275949640);
		}
	}

	public void removeNpcIndex(int age) {
		synchronized (this.cache) {
			this.cache.expireEntriesChecked(age, (short) 160);
		}
	}

	public void expireNpc(int age) {
		synchronized (this.cache) {
			this.cache.expireEntriesChecked(age, (short) 160);
		}
	}

	public void dropNpc(int age) {
		synchronized (this.cache) {
			this.cache.expireEntriesChecked(age, (short) 160);
		}
	}

	public void evictNpcEntry(int age) {
		synchronized (this.cache) {
			this.cache.expireEntriesChecked(age, (short) 160);
		}
	}

	/**
	 * The archive is used without a null check. A null archive makes getFileCount throw, and that
	 * exception is wrapped and rethrown.
	 */
	public NpcCache(ConnectionConfig config, LoginState2 loginState, Archive archive, EntityDefinition2 fallback) {
		try {
			this.cache = new ObjectCache(64);
			this.archive = archive;
			this.archive.getFileCount(BitMask.MASK_32.bitWidth * -1909245869, -1698104418);
			this.fallback = fallback;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.<init>(" + ')');
		}
	}

	/** Drops every cached definition: clearRefs under the name SceneRenderer.initializeHandlers calls. */
	public void clear(int dummy) {
		this.clearRefs(dummy);
	}

	public void clearRefs(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.resetChecked(1275949640);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.f(" + ')');
		}
	}

	public void flushAllNpcs() {
		synchronized (this.cache) {
			this.cache.releaseFlaggedChecked((short) -6886);
		}
	}

	/**
	 * Returns a new array on every call, so a caller can change its copy without affecting other
	 * callers.
	 */
	static ScriptValueType[] getSizes(int dummy) {
		try {
			return new ScriptValueType[] { ScriptValueType.KIND_0, ScriptValueType.KIND_9, ScriptValueType.KIND_13,
					ScriptValueType.KIND_8, ScriptValueType.KIND_2, ScriptValueType.KIND_6, ScriptValueType.KIND_4,
					ScriptValueType.KIND_14, ScriptValueType.KIND_15, ScriptValueType.KIND_1, ScriptValueType.KIND_7,
					ScriptValueType.KIND_11, ScriptValueType.KIND_10, ScriptValueType.KIND_12 };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.m(" + ')');
		}
	}

	/**
	 * Does nothing when the script cannot be loaded.
	 */
	public static void runScript(int scriptId, String text, int value, int dummy) {
		try {
			ScriptLoader script = DefinitionCache.loadModel(GraphicsMode.SCRIPT, scriptId, -1, 1313701436);
			if (null == script) {
				return;
			}

			ScriptState frame = ScriptOps7.obtainStackFrame((byte) -9);
			// Both local arrays are sized from the script's fields. Slot 0 of each is then
			// written, so a script with zero locals of either kind throws here, and the exception
			// is wrapped.
			frame.intLocals = new int[script.rowCount * -908476335];
			frame.objectLocals = new String[504436245 * script.length];
			frame.objectLocals[0] = text;
			frame.intLocals[0] = value;
			// The value 200000 is passed to executeScript with the frame that was just filled.
			Opcodes.executeScript(script, 200000, frame, -336636327);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.j(" + ')');
		}
	}

	static final void pushFindNpc(ScriptState state, byte dummy) {
		try {
			// Pops one key. Its bits above 16 select the group in ParamTypes.groups, so a key of
			// 196613 (3 × 65536 + 5) uses group 3.
			int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			EntryTable.readStringArg(ParamUtil.lookupEntry(key, -2024883779), ParamTypes.groups[key >> 16], state,
					-1841256389);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rx.nf(" + ')');
		}
	}
}
