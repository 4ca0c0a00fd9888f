/*
 * Caches decoded definitions by id in locs and archive group loaders by group id in loaders, with
 * each cache guarded by synchronizing on the cache object itself. A definition lookup first asks
 * locs. On a miss it reads the file bytes from the archive under the archive's lock, decodes them
 * into a new ConfigDefinition3 that points back to this cache, computes derived values and stores
 * the result. The clear, reset and expire methods apply one cache operation to locs and then to
 * loaders, taking each lock separately. Static script-op handlers read arguments from a
 * ScriptState and push results onto its int stack.
 */
package unnamed;

public class LocCache {

	final ResourceLoader3 source;

	/**
	 * Source of raw definition bytes. Each read locks this object, so concurrent archive reads
	 * from the other loading methods are serialized.
	 */
	final Archive archive;

	/**
	 * Definition cache keyed by definition id, created with 64. Every access synchronizes on this
	 * object.
	 */
	final ObjectCache locs;

	/**
	 * Loader cache keyed by archive group id, created with 100. Every access synchronizes on this
	 * object.
	 */
	final ObjectCache loaders;

	/**
	 * The two locks are taken one after the other and never nested, so no lock order between locs
	 * and loaders has to be kept. Any RuntimeException is rethrown wrapped with a tag naming this
	 * method.
	 */
	public void clear(byte dummy) {
		try {
			synchronized (this.locs) {
				this.locs.releaseFlaggedChecked((short) 9617);
			}
			synchronized (this.loaders) {
				this.loaders.releaseFlaggedChecked((short) -3705);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.x(" + ')');
		}
	}

	/** Same as loadLocFlagged. */
	public ConfigDefinition3 get(int id, byte dummy) {
		return this.loadLocFlagged(id, dummy);
	}

	/** Same as loadLocFlagged. */
	public ConfigDefinition3 getEntry(int id, byte dummy) {
		return this.loadLocFlagged(id, dummy);
	}

	/** Same as loadLocFlagged. */
	public ConfigDefinition3 getRecord(int id, byte dummy) {
		return this.loadLocFlagged(id, dummy);
	}

	/** Same as loadLocFlagged, under the name ValueSetOp asks by. */
	public ConfigDefinition3 loadModel(int id, byte dummy) {
		return this.loadLocFlagged(id, dummy);
	}

	/** Same as loadLocFlagged. */
	public ConfigDefinition3 lookup(int id, byte dummy) {
		return this.loadLocFlagged(id, dummy);
	}

	/**
	 * The locs lock is released between the lookup and the insert. Two threads that miss on the
	 * same id can therefore both decode it, and both will call putSingle. The archive is only read
	 * on a miss.
	 */
	public ConfigDefinition3 loadLocFlagged(int id, byte dummy) {
		try {
			ConfigDefinition3 loc;
			synchronized (this.locs) {
				loc = (ConfigDefinition3) this.locs.getAndRemoveByKey(id);
			}
			if (null != loc) {
				return loc;
			}
			// not cached: decode the definition from the archive and cache it
			byte[] data;
			synchronized (this.archive) {
				// The id is split by BitMask.MASK_12 into a group index (the shifted part) and a
				// file index (the masked low part), and the two together select the file that
				// holds the definition.
				data = this.archive.getFileData(BitMask.MASK_12.shiftRightWithOffset(id, 558873501),
						BitMask.MASK_12.maskLow(id, 1505038752), 79636707);
			}
			loc = new ConfigDefinition3();
			loc.unusedFlag = id * -1150130679;
			// Gives the new definition a way back to this cache.
			loc.definitionLoader = this;
			// With no file data, the definition keeps its constructor defaults. It is still
			// finalized and cached, so a missing id is not read again until its cache entry goes.
			if (data != null)
				loc.readOptionLoop(new ByteReader(data), 1042183535);

			// Runs after decoding so derived values reflect the decoded options. It also runs when
			// nothing was decoded.
			loc.updateDerivedValues(-223192433);
			synchronized (this.locs) {
				this.locs.putSingle(loc, id);
			}

			return loc;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.m(" + ')');
		}
	}

	/** Same as getLoaderFlagged: the group's loader once all its files are in, else null. */
	public ArchiveLoader getAmuFlagged(int groupId, int flags) {
		return this.getLoaderFlagged(groupId, flags);
	}

	/**
	 * The whole lookup runs under the loaders lock. The first request for a group creates its
	 * loader and caches it. The method returns null until loadEntriesAlt reports true, and because
	 * the loader stays cached, later calls retry with the same object.
	 */
	public ArchiveLoader getLoaderFlagged(int groupId, int flags) {
		try {
			synchronized (this.loaders) {
				ArchiveLoader loader = (ArchiveLoader) this.loaders.getAndRemoveByKey(groupId);
				if (loader == null) {
					loader = new ArchiveLoader(groupId);
					this.loaders.putSingle(loader, groupId);
				}

				return !loader.loadEntriesAlt((byte) 16) ? null : loader;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.f(" + ')');
		}
	}

	public void reset(int dummy) {
		try {
			synchronized (this.locs) {
				this.locs.resetChecked(1275949640);
			}
			synchronized (this.loaders) {
				this.loaders.resetChecked(1275949640);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.d(" + ')');
		}
	}

	/**
	 * Same steps as getLoaderFlagged, but a RuntimeException propagates unwrapped.
	 */
	public ArchiveLoader getLoaderChecked(int groupId) {
		synchronized (this.loaders) {
			ArchiveLoader loader = (ArchiveLoader) this.loaders.getAndRemoveByKey(groupId);
			if (loader == null) {
				loader = new ArchiveLoader(groupId);
				this.loaders.putSingle(loader, groupId);
			}

			return !loader.loadEntriesAlt((byte) 16) ? null : loader;
		}
	}

	public void resetAll() {
		synchronized (this.locs) {
			this.locs.resetChecked(1275949640);
		}
		synchronized (this.loaders) {
			this.loaders.resetChecked(1275949640);
		}
	}

	/**
	 * Same miss-then-decode path as loadLocFlagged, without the exception wrapping.
	 */
	public ConfigDefinition3 getLoc(int id) {
		ConfigDefinition3 loc;
		synchronized (this.locs) {
			loc = (ConfigDefinition3) this.locs.getAndRemoveByKey(id);
		}
		if (null != loc) {
			return loc;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(BitMask.MASK_12.shiftRightWithOffset(id, -99133043),
					BitMask.MASK_12.maskLow(id, 1551495759), -371222203);
		}
		loc = new ConfigDefinition3();
		loc.unusedFlag = id * -1150130679;
		loc.definitionLoader = this;
		if (data != null)
			loc.readOptionLoop(new ByteReader(data), 403013683);

		loc.updateDerivedValues(-223192433);
		synchronized (this.locs) {
			this.locs.putSingle(loc, id);
		}

		return loc;
	}

	/**
	 * The two target archives are only handed on to CyclicState; no field keeps them.
	 */
	public LocCache(ConnectionConfig config, LoginState2 loginState, Archive archive, Archive firstTarget,
			Archive secondTarget, ResourceLoader3 source) {
		try {
			this.locs = new ObjectCache(64);
			this.loaders = new ObjectCache(100);
			this.archive = archive;
			this.source = source;
			// Skipped when no archive is given. Otherwise the last group is the count minus one,
			// so an archive with 40 groups makes this ask for the file count of group 39.
			if (this.archive != null) {
				int lastGroup = this.archive.getGroupCount((byte) 95) - 1;
				BitMask.MASK_12.bitValue((byte) 97);
				this.archive.getFileCount(lastGroup, -725719144);
			}
			CyclicState.setSharedStores(firstTarget, secondTarget, 2, -1991170390);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.<init>(" + ')');
		}
	}

	public ConfigDefinition3 getLocSafe(int id) {
		ConfigDefinition3 loc;
		synchronized (this.locs) {
			loc = (ConfigDefinition3) this.locs.getAndRemoveByKey(id);
		}
		if (null != loc) {
			return loc;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(BitMask.MASK_12.shiftRightWithOffset(id, -82703098),
					BitMask.MASK_12.maskLow(id, 1892480110), 1310788731);
		}
		loc = new ConfigDefinition3();
		loc.unusedFlag = id * -1150130679;
		loc.definitionLoader = this;
		if (data != null)
			loc.readOptionLoop(new ByteReader(data), 1605933188);

		loc.updateDerivedValues(-223192433);
		synchronized (this.locs) {
			this.locs.putSingle(loc, id);
		}

		return loc;
	}

	public ConfigDefinition3 getLocFast(int id) {
		ConfigDefinition3 loc;
		synchronized (this.locs) {
			loc = (ConfigDefinition3) this.locs.getAndRemoveByKey(id);
		}
		if (null != loc) {
			return loc;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(BitMask.MASK_12.shiftRightWithOffset(id, -1632497885),
					BitMask.MASK_12.maskLow(id, 1709883907), 289676749);
		}
		loc = new ConfigDefinition3();
		loc.unusedFlag = id * -1150130679;
		loc.definitionLoader = this;
		if (data != null)
			loc.readOptionLoop(new ByteReader(data), 1262260296);

		loc.updateDerivedValues(-223192433);
		synchronized (this.locs) {
			this.locs.putSingle(loc, id);
		}

		return loc;
	}

	public void clearAll() {
		synchronized (this.locs) {
			this.locs.releaseFlaggedChecked((short) 16434);
		}
		synchronized (this.loaders) {
			this.loaders.releaseFlaggedChecked((short) -13673);
		}
	}

	public ArchiveLoader getLoader(int groupId) {
		synchronized (this.loaders) {
			ArchiveLoader loader = (ArchiveLoader) this.loaders.getAndRemoveByKey(groupId);
			if (loader == null) {
				loader = new ArchiveLoader(groupId);
				this.loaders.putSingle(loader, groupId);
			}

			return !loader.loadEntriesAlt((byte) 16) ? null : loader;
		}
	}

	public void flush() {
		synchronized (this.locs) {
			this.locs.resetChecked(1275949640);
		}
		synchronized (this.loaders) {
			this.loaders.resetChecked(1275949640);
		}
	}

	public ConfigDefinition3 getLocChecked(int id) {
		ConfigDefinition3 loc;
		synchronized (this.locs) {
			loc = (ConfigDefinition3) this.locs.getAndRemoveByKey(id);
		}
		if (null != loc) {
			return loc;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(BitMask.MASK_12.shiftRightWithOffset(id, -628465990),
					BitMask.MASK_12.maskLow(id, 1902766311), 1164876672);
		}
		loc = new ConfigDefinition3();
		loc.unusedFlag = id * -1150130679;
		loc.definitionLoader = this;
		if (data != null)
			loc.readOptionLoop(new ByteReader(data), 640521182);

		loc.updateDerivedValues(-223192433);
		synchronized (this.locs) {
			this.locs.putSingle(loc, id);
		}

		return loc;
	}

	public void flushAll() {
		synchronized (this.locs) {
			this.locs.resetChecked(1275949640);
		}
		synchronized (this.loaders) {
			this.loaders.resetChecked(1275949640);
		}
	}

	/**
	 * Passes age to both caches' expiry, locs first and then loaders.
	 */
	public void evictLocs(int age, short dummy) {
		try {
			synchronized (this.locs) {
				this.locs.expireEntriesChecked(age, (short) 160);
			}
			synchronized (this.loaders) {
				this.loaders.expireEntriesChecked(age, (short) 160);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.k(" + ')');
		}
	}

	public void wipe() {
		synchronized (this.locs) {
			this.locs.resetChecked(1275949640);
		}
		synchronized (this.loaders) {
			this.loaders.resetChecked(1275949640);
		}
	}

	public void removeLoc(int age) {
		synchronized (this.locs) {
			this.locs.expireEntriesChecked(age, (short) 160);
		}
		synchronized (this.loaders) {
			this.loaders.expireEntriesChecked(age, (short) 160);
		}
	}

	public void evictLoc(int age) {
		synchronized (this.locs) {
			this.locs.expireEntriesChecked(age, (short) 160);
		}
		synchronized (this.loaders) {
			this.loaders.expireEntriesChecked(age, (short) 160);
		}
	}

	public void evictLocIndex(int age) {
		synchronized (this.locs) {
			this.locs.expireEntriesChecked(age, (short) 160);
		}
		synchronized (this.loaders) {
			this.loaders.expireEntriesChecked(age, (short) 160);
		}
	}

	public void clearWeak() {
		synchronized (this.locs) {
			this.locs.releaseFlaggedChecked((short) 438);
		}
		synchronized (this.loaders) {
			this.loaders.releaseFlaggedChecked((short) 2697);
		}
	}

	public void purge() {
		synchronized (this.locs) {
			this.locs.resetChecked(1275949640);
		}
		synchronized (this.loaders) {
			this.loaders.resetChecked(1275949640);
		}
	}

	/**
	 * Uses secondaryRef when useSecondary is set and primaryRef otherwise, then hands that
	 * reference's entity and context, with the state, to LocShape.setWidgetText.
	 */
	static final void doMapTo(ScriptState state, byte dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			LocShape.setWidgetText(ref.entity, ref.context, state, -1956345942);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.mt(" + ')');
		}
	}

	static final void bitOr(ScriptState state, byte dummy) {
		try {
			// pops two ints and pushes their bitwise or
			state.intStackSize -= -1458408678;
			int left = state.intStack[state.intStackSize * -1503809211];
			int right = state.intStack[state.intStackSize * -1503809211 + 1];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = left | right;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.abt(" + ')');
		}
	}

	/**
	 * Pops three ints: a layout code, a speed value and a lifetime in milliseconds. It then
	 * registers a new SineMotion in the shared cache and pushes the motion's channel.
	 */
	static final void spawnProjectile(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -40129369;
			int typeCode = state.intStack[state.intStackSize * -1503809211];
			int speedPercent = state.intStack[state.intStackSize * -1503809211 + 1];
			int lifetimeMs = state.intStack[state.intStackSize * -1503809211 + 2];
			Layout layout = StringUtil.fromId(typeCode, 1786251509);
			// For layouts three, four and five the speed value goes through angleToRadiansExact.
			// For every other layout it is used as a plain float.
			float factor = (float) speedPercent;
			if (Layout.three == layout || layout == Layout.four || layout == Layout.five) {
				factor = TrigTable.angleToRadiansExact(speedPercent);
			}
			// The lifetime is converted to seconds, so 2500 ms becomes 2.5. The handle for the
			// motion comes from the same shared cache it is registered in.
			SineMotion motion = new SineMotion(ScriptOps.sharedCache.nextHandle(548696273), layout, factor,
					(float) lifetimeMs / 1000.0F);
			ScriptOps.sharedCache.register(motion, 1027954741);
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1718073249 * motion.channel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.akx(" + ')');
		}
	}

	/**
	 * Drops the minimap sprite and puts the last region id back to its start value.
	 */
	public static void resetStatics(short dummy) {
		try {
			ScreenBuffer.minimapSprite = null;
			MapRenderer.lastRegionId = -946643819;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.d(" + ')');
		}
	}

	/**
	 * Selects the reference the same way as doMapTo, but passes it to ScriptOps6.resetFlag.
	 */
	static final void doAnim(ScriptState state, int dummy) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ScriptOps6.resetFlag(ref.entity, ref.context, state, (short) 559);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "rw.eb(" + ')');
		}
	}
}
