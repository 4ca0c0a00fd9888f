/*
 * Holds a static list of LabeledSpriteEntry regions, rebuilds it from archive data, sorts it by
 * one or two columns, and walks it with a read cursor. A separate load cursor fills in missing
 * sort indices over several calls. The load methods buffer incoming bytes in KeyStream.buffer.
 * When their flag is true, they decode the buffered data and collect every non-null region between
 * SectionLoader.startIndex and endIndex into entries. Sorting reorders entries in place and resets
 * the load scan state. Other static helpers fill PendingRequest objects from a name and id,
 * forward the active request to AreaRefreshOp, and run small script-stack operations.
 */
package unnamed;

public class EntryRegistry {

	/**
	 * Cleared whenever a load call finishes rebuilding entries; nothing in this class sets it to
	 * true.
	 */
	public static boolean dirty;
	/**
	 * Position of processLoadQueue's scan over regions, kept between calls so the scan resumes
	 * where it stopped; the sort methods reset it.
	 */
	static int loadCursor;
	/**
	 * Position of the next entry the step methods return; the restart methods set it back to zero.
	 */
	static int readCursor;
	/**
	 * Starts empty, so the step methods return null and a sort does nothing until data has been
	 * loaded.
	 */
	static LabeledSpriteEntry[] entries;
	/**
	 * Stamp lookup for the region processLoadQueue is waiting on; it is kept across calls while
	 * its stamp reads -1, and dropped once a stamp is used or the list is resorted.
	 */
	static ScriptOps11 cachedEntry;
	/**
	 * processLoadQueue does nothing until this is true; the static block starts it as false.
	 */
	public static boolean ready;
	public static PendingRequest currentSlot;
	public static Archive store;
	public static PendingRequest activeRequest;
	public static PendingRequest stagedRequest;
	public static PendingRequest pendingSlot;
	static int counter;

	static {
		dirty = false;
		readCursor = -1162291728;
		entries = new LabeledSpriteEntry[0];
		loadCursor = 0;
		cachedEntry = null;
		ready = false;
	}
	
	/**
	 * Forwards the active request's id and name to AreaRefreshOp.setRequestData unless its id
	 * reads -1; activeRequest must be non-null when this is called.
	 */
	public static void clearActiveRequest() {
		if (activeRequest.id * -1799374575 != -1) {
			AreaRefreshOp.setRequestData(-1799374575 * activeRequest.id, activeRequest.name, -772571095);
		}
	}
	
	/**
	 * Walks regions from the load cursor toward SectionLoader.endIndex. For each region whose
	 * sortIndex reads -1, it takes a stamp from client.stampLookup and stores it as the sort
	 * index. A stamp of -1 stops the walk with both the cursor and the lookup left in place, so
	 * the next call retries the same region. Regions that are missing or already indexed are
	 * skipped.
	 */
	public static void processLoadQueue() {
		if (!ready) {
			return;
		}
		// Clamps the cursor up to startIndex, so a cursor reset to zero by a sort begins at the
		// section's first region.
		if (550688159 * loadCursor < -209062105 * SectionLoader.startIndex) {
			loadCursor = 943104377 * SectionLoader.startIndex;
		}
		while (loadCursor * 550688159 < SectionLoader.endIndex * 1815553999) {
			LabeledSpriteEntry region =  ArchiveLoader2.getRegion(550688159 * loadCursor, 477021075);
			if (null != region && -276520713 * region.sortIndex == -1) {
				// Only one lookup is started per region; a region that is retried reuses the
				// lookup from the earlier call.
				if (cachedEntry == null) {
					cachedEntry = client.stampLookup.findStamp(region.description, 175886675);
				}
				int stamp = cachedEntry.stamp * 200829657;
				// Leaves without advancing, so this same region is polled again on the next call.
				if (-1 == stamp) {
					break;
				}
				region.sortIndex = stamp * 2021138631;
				loadCursor -= 308345249;
				cachedEntry = null;
			} else {
				loadCursor -= 308345249;
			}
		}
	}

	/**
	 * Returns the entry at the read cursor and then advances it, or null once the cursor reaches
	 * the array length. The cursor does not move on null, so later calls keep returning null until
	 * a restart. With two entries, calls return entries[0], then entries[1], then null.
	 * advanceEntry and stepEntry are identical.
	 */
	public static LabeledSpriteEntry nextQueueEntry() {
		if (entries.length > 808193809 * readCursor) {
			return entries[(readCursor += 1351270897) * 808193809 - 1];
		}
		return null;
	}

	/**
	 * Same check and call as clearActiveRequest; only the trailing argument differs.
	 */
	public static void dispatchActiveRequest() {
		if (-1 != -1799374575 * activeRequest.id) {
			AreaRefreshOp.setRequestData(-1799374575 * activeRequest.id, activeRequest.name, -1768175840);
		}
	}

	/**
	 * Same check and call as clearActiveRequest; only the trailing argument differs.
	 */
	public static void forwardActiveRequest() {
		if (activeRequest.id * -1799374575 != -1) {
			AreaRefreshOp.setRequestData(-1799374575 * activeRequest.id, activeRequest.name, -969991389);
		}
	}

	public static LabeledSpriteEntry advanceEntry() {
		if (entries.length > 808193809 * readCursor) {
			return entries[(readCursor += 1351270897) * 808193809 - 1];
		}
		return null;
	}

	/**
	 * Same check and call as clearActiveRequest; only the trailing argument differs.
	 */
	public static void notifyActiveRequest() {
		if (activeRequest.id * -1799374575 != -1) {
			AreaRefreshOp.setRequestData(-1799374575 * activeRequest.id, activeRequest.name, -2010843776);
		}
	}

	public static LabeledSpriteEntry stepEntry() {
		if (entries.length > 808193809 * readCursor) {
			return entries[(readCursor += 1351270897) * 808193809 - 1];
		}
		return null;
	}

	/**
	 * Reuses one PendingRequest, creating it on the first call, and overwrites its name and id.
	 * key and tag are derived from the stored id, so they must be set after it.
	 * replaceStagedRequest and restageRequest do the same.
	 */
	public static void stageRequest(String string, int id) {
		if (stagedRequest == null) {
			stagedRequest = new PendingRequest();
		}
		stagedRequest.name = string;
		stagedRequest.id = 633231345 * (id + 1099);
		stagedRequest.key = -474995520 + (stagedRequest.id * 352169075);
		stagedRequest.tag = (-1752192175 * stagedRequest.id) - 834930864;
	}

	/**
	 * Resets the read cursor to zero and returns whatever ClientConfig.getLoadedEntry gives;
	 * restartEntryWalk, restartEntryIteration and restartEntryScan do the same.
	 */
	public static LabeledSpriteEntry firstQueueEntry() {
		readCursor = 0;
		return ClientConfig.getLoadedEntry(-1031272734);
	}

	/**
	 * Same fill as stageRequest, but into ArchiveDecoder.sharedCache and with a different constant
	 * in tag; queuePendingRequest and stagePendingRequest are identical.
	 */
	public static void setPendingRequest(String name, int id) {
		if (null == ArchiveDecoder.sharedCache) {
			ArchiveDecoder.sharedCache = new PendingRequest();
		}
		ArchiveDecoder.sharedCache.name = name;
		ArchiveDecoder.sharedCache.id = 633231345 * (id + 1099);
		ArchiveDecoder.sharedCache.key = -474995520 + (ArchiveDecoder.sharedCache.id * 352169075);
		ArchiveDecoder.sharedCache.tag = 486811360 + (-1752192175 * ArchiveDecoder.sharedCache.id);
	}

	public static void queuePendingRequest(String name, int id) {
		if (null == ArchiveDecoder.sharedCache) {
			ArchiveDecoder.sharedCache = new PendingRequest();
		}
		ArchiveDecoder.sharedCache.name = name;
		ArchiveDecoder.sharedCache.id = 633231345 * (id + 1099);
		ArchiveDecoder.sharedCache.key = -474995520 + (ArchiveDecoder.sharedCache.id * 352169075);
		ArchiveDecoder.sharedCache.tag = 486811360 + (-1752192175 * ArchiveDecoder.sharedCache.id);
	}

	public static void stagePendingRequest(String name, int id) {
		if (null == ArchiveDecoder.sharedCache) {
			ArchiveDecoder.sharedCache = new PendingRequest();
		}
		ArchiveDecoder.sharedCache.name = name;
		ArchiveDecoder.sharedCache.id = 633231345 * (id + 1099);
		ArchiveDecoder.sharedCache.key = -474995520 + (ArchiveDecoder.sharedCache.id * 352169075);
		ArchiveDecoder.sharedCache.tag = 486811360 + (-1752192175 * ArchiveDecoder.sharedCache.id);

	}

	public static LabeledSpriteEntry restartEntryWalk() {
		readCursor = 0;
		return ClientConfig.getLoadedEntry(-1917869889);
	}

	/**
	 * Looks up the region indexed by currentSlot's id; currentSlot must be non-null.
	 */
	public static LabeledSpriteEntry getCurrentSlotEntry() {
		return ArchiveLoader2.getRegion(-1799374575 * currentSlot.id, 477021075);
	}

	/**
	 * Appends the bytes to a shared 20000-byte buffer created on demand; while partial is false,
	 * the bytes only accumulate. When partial is true, it decodes all buffered data, rebuilds
	 * entries from the section's regions, records the server time, and drops the buffer so the
	 * next call starts a new message. decodeEntries, parseEntries and loadEntries repeat this.
	 */
	public static void readEntries(boolean partial, byte[] bytes) {
		if (KeyStream.buffer == null) {
			KeyStream.buffer = new ByteReader(20000);
		}
		KeyStream.buffer.putBytes(bytes, 0, bytes.length, (byte) 126);
		if (partial) {
			PanelRenderer.decodeArchive(KeyStream.buffer.data, (byte) -46);
			// The array is sized by slotCount, but only non-null regions are stored, packed from
			// index zero; any slots past them stay null.
			entries = new LabeledSpriteEntry[-1856766607 * SectionLoader.slotCount];
			int idx = 0;
			// Both ends are inclusive: regions startIndex through endIndex are visited.
			for (int i = -209062105 * SectionLoader.startIndex; i <= SectionLoader.endIndex * 1815553999; i++) {
				LabeledSpriteEntry entry = ArchiveLoader2.getRegion(i, 477021075);
				if (null != entry) {
					entries[idx++] = entry;
				}
			}
			dirty = false;
			ServerTime.serverTime = -4164134568650095557L * MonotonicClock.nextMonotonicTime((byte) -65);
			// The buffer is dropped rather than emptied, so the next message allocates a fresh
			// one.
			KeyStream.buffer = null;
		}
	}

	public static void replaceStagedRequest(String name, int id) {
		if (stagedRequest == null) {
			stagedRequest = new PendingRequest();
		}
		stagedRequest.name = name;
		stagedRequest.id = 633231345 * (id + 1099);
		stagedRequest.key = -474995520 + (stagedRequest.id * 352169075);
		stagedRequest.tag = (-1752192175 * stagedRequest.id) - 834930864;
	}

	public static void decodeEntries(boolean partial, byte[] bytes) {
		if (KeyStream.buffer == null) {
			KeyStream.buffer = new ByteReader(20000);
		}
		KeyStream.buffer.putBytes(bytes, 0, bytes.length, (byte) 95);
		if (partial) {
			PanelRenderer.decodeArchive(KeyStream.buffer.data, (byte) -58);
			entries = new LabeledSpriteEntry[-1856766607 * SectionLoader.slotCount];
			int idx = 0;
			for (int i = -209062105 * SectionLoader.startIndex; i <= SectionLoader.endIndex * 1815553999; i++) {
				LabeledSpriteEntry entry = ArchiveLoader2.getRegion(i, 477021075);
				if (null != entry) {
					entries[idx++] = entry;
				}
			}
			dirty = false;
			ServerTime.serverTime = -4164134568650095557L * MonotonicClock.nextMonotonicTime((byte) -69);
			KeyStream.buffer = null;
		}
	}

	public static LabeledSpriteEntry restartEntryIteration() {
		readCursor = 0;
		return ClientConfig.getLoadedEntry(-1858507117);
	}

	/**
	 * Compares on column idx and, on a tie, on column idx2; an idx2 of -1 means there is no second
	 * key. A nonzero result is negated when the matching dir flag is true. For example, cmp 3 with
	 * dir true gives -3, and cmp 0 with idx2 -1 gives 0. The Secondary through Quinary variants
	 * use the same logic.
	 */
	static int compareEntriesPrimary(LabeledSpriteEntry e1, LabeledSpriteEntry e2, int idx, boolean dir, int idx2, boolean dir2) {
		int cmp = MapIndex.compareByColumn(e1, e2, idx, dir, (byte) 77);
		if (0 != cmp) {
			if (dir) {
				return -cmp;
			}
			return cmp;
		}
		if (-1 == idx2) {
			return 0;
		}
		int cmp2 = MapIndex.compareByColumn(e1, e2, idx2, dir2, (byte) 11);
		if (dir2) {
			return -cmp2;
		}
		return cmp2;
	}

	public static void parseEntries(boolean partial, byte[] bytes) {
		if (KeyStream.buffer == null) {
			KeyStream.buffer = new ByteReader(20000);
		}
		KeyStream.buffer.putBytes(bytes, 0, bytes.length, (byte) 23);
		if (partial) {
			PanelRenderer.decodeArchive(KeyStream.buffer.data, (byte) -18);
			entries = new LabeledSpriteEntry[-1856766607 * SectionLoader.slotCount];
			int idx = 0;
			for (int i = -209062105 * SectionLoader.startIndex; i <= SectionLoader.endIndex * 1815553999; i++) {
				LabeledSpriteEntry entry = ArchiveLoader2.getRegion(i, 477021075);
				if (null != entry) {
					entries[idx++] = entry;
				}
			}
			dirty = false;
			ServerTime.serverTime = -4164134568650095557L * MonotonicClock.nextMonotonicTime((byte) -115);
			KeyStream.buffer = null;
		}
	}

	public static void restageRequest(String string, int id) {
		if (stagedRequest == null) {
			stagedRequest = new PendingRequest();
		}
		stagedRequest.name = string;
		stagedRequest.id = 633231345 * (id + 1099);
		stagedRequest.key = -474995520 + (stagedRequest.id * 352169075);
		stagedRequest.tag = (-1752192175 * stagedRequest.id) - 834930864;
	}

	static int compareEntriesSecondary(LabeledSpriteEntry e1, LabeledSpriteEntry e2, int idx, boolean dir, int idx2, boolean dir2) {
		int cmp = MapIndex.compareByColumn(e1, e2, idx, dir, (byte) 51);
		if (0 != cmp) {
			if (dir) {
				return -cmp;
			}
			return cmp;
		}
		if (-1 == idx2) {
			return 0;
		}
		int cmp2 = MapIndex.compareByColumn(e1, e2, idx2, dir2, (byte) 125);
		if (dir2) {
			return -cmp2;
		}
		return cmp2;
	}

	public static LabeledSpriteEntry restartEntryScan() {
		readCursor = 0;
		return ClientConfig.getLoadedEntry(-765478193);
	}

	/**
	 * Sorts entries[lo..hi] in place. The middle element is swapped to hi as the pivot, and every
	 * element comparing at or below it is moved in front of p. The pivot is then placed at p, and
	 * both sides are sorted recursively. Example with 3,1,2: pivot 1 moves to the end, giving
	 * 3,2,1; no element is at or below it, so p stays 0; the final swap gives 1,2,3.
	 */
	static void quickSortEntries(int lo, int hi, int idx, boolean dir, int idx2, boolean dir2) {
		// Also covers an empty array, where hi is -1.
		if (lo >= hi) {
			return;
		}
		int mid = (lo + hi) / 2;
		int p = lo;
		LabeledSpriteEntry pivot = entries[mid];
		entries[mid] = entries[hi];
		entries[hi] = pivot;
		for (int i = lo; i < hi; i++) {
			if (compareEntriesPrimary(entries[i], pivot, idx, dir, idx2, dir2) <= 0) {
				LabeledSpriteEntry tmp = entries[i];
				entries[i] = entries[p];
				entries[p++] = tmp;
			}
		}
		entries[hi] = entries[p];
		entries[p] = pivot;
		quickSortEntries(lo, p - 1, idx, dir, idx2, dir2);
		quickSortEntries(p + 1, hi, idx, dir, idx2, dir2);
	}


	/**
	 * After reordering, the load cursor and pending lookup are reset, so processLoadQueue restarts
	 * its scan from startIndex; sortAllEntries is identical.
	 */
	public static void resortAllEntries(int idx, boolean dir, int idx2, boolean dir2) {
		quickSortEntries(0, entries.length - 1, idx, dir, idx2, dir2);
		loadCursor = 0;
		cachedEntry = null;
	}

	public static void sortAllEntries(int idx, boolean dir, int idx2, boolean dir2) {
		quickSortEntries(0, entries.length - 1, idx, dir, idx2, dir2);
		loadCursor = 0;
		cachedEntry = null;
	}

	/**
	 * Partitions like quickSortEntries, but recurses into quickSortEntries rather than itself;
	 * quickSortEntriesB does the same.
	 */
	static void quickSortEntriesC(int lo, int hi, int idx, boolean dir, int idx2, boolean dir2) {
		if (lo >= hi) {
			return;
		}
		int mid = (lo + hi) / 2;
		int p = lo;
		LabeledSpriteEntry pivot = entries[mid];
		entries[mid] = entries[hi];
		entries[hi] = pivot;
		for (int i = lo; i < hi; i++) {
			if (compareEntriesPrimary(entries[i], pivot, idx, dir, idx2, dir2) <= 0) {
				LabeledSpriteEntry tmp = entries[i];
				entries[i] = entries[p];
				entries[p++] = tmp;
			}
		}
		entries[hi] = entries[p];
		entries[p] = pivot;
		quickSortEntries(lo, p - 1, idx, dir, idx2, dir2);
		quickSortEntries(p + 1, hi, idx, dir, idx2, dir2);
	}

	/**
	 * Same check and call as clearActiveRequest; only the trailing argument differs.
	 */
	public static void clearEntryFlags() {
		if (activeRequest.id * -1799374575 != -1) {
			AreaRefreshOp.setRequestData(-1799374575 * activeRequest.id, activeRequest.name, -1979943572);
		}
	}

	public static void loadEntries(boolean partial, byte[] bytes) {
		if (KeyStream.buffer == null) {
			KeyStream.buffer = new ByteReader(20000);
		}
		KeyStream.buffer.putBytes(bytes, 0, bytes.length, (byte) 66);
		if (partial) {
			PanelRenderer.decodeArchive(KeyStream.buffer.data, (byte) -36);
			entries = new LabeledSpriteEntry[-1856766607 * SectionLoader.slotCount];
			int idx = 0;
			for (int i = -209062105 * SectionLoader.startIndex; i <= SectionLoader.endIndex * 1815553999; i++) {
				LabeledSpriteEntry entry = ArchiveLoader2.getRegion(i, 477021075);
				if (null != entry) {
					entries[idx++] = entry;
				}
			}
			dirty = false;
			ServerTime.serverTime = -4164134568650095557L * MonotonicClock.nextMonotonicTime((byte) -54);
			KeyStream.buffer = null;
		}
	}

	/**
	 * Every construction throws an Error, which the RuntimeException handler does not catch.
	 */
	EntryRegistry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xq.<init>(").append(')').toString());
		}
	}

	static void quickSortEntriesB(int lo, int hi, int idx, boolean dir, int idx2, boolean dir2) {
		if (lo >= hi) {
			return;
		}
		int mid = (lo + hi) / 2;
		int p = lo;
		LabeledSpriteEntry pivot = entries[mid];
		entries[mid] = entries[hi];
		entries[hi] = pivot;
		for (int i = lo; i < hi; i++) {
			if (compareEntriesPrimary(entries[i], pivot, idx, dir, idx2, dir2) <= 0) {
				LabeledSpriteEntry tmp = entries[i];
				entries[i] = entries[p];
				entries[p++] = tmp;
			}
		}
		entries[hi] = entries[p];
		entries[p] = pivot;
		quickSortEntries(lo, p - 1, idx, dir, idx2, dir2);
		quickSortEntries(p + 1, hi, idx, dir, idx2, dir2);
	}

	static int compareEntriesTertiary(LabeledSpriteEntry e1, LabeledSpriteEntry e2, int idx, boolean dir, int idx2, boolean dir2) {
		int cmp = MapIndex.compareByColumn(e1, e2, idx, dir, (byte) 4);
		if (0 != cmp) {
			if (dir) {
				return -cmp;
			}
			return cmp;
		}
		if (-1 == idx2) {
			return 0;
		}
		int cmp2 = MapIndex.compareByColumn(e1, e2, idx2, dir2, (byte) 110);
		if (dir2) {
			return -cmp2;
		}
		return cmp2;
	}

	/**
	 * Nothing is sent while client.gameState is non-zero. Only the opcode byte goes into the
	 * packet.
	 */
	public static void sendOpcodePacket(int opcode, int b) {
		// Any RuntimeException is rethrown wrapped by ExceptionWrapper with a short tag for this
		// method, the same pattern as the other try blocks in this class.
		try {
			if (0 != 462140083 * client.gameState) {
				return;
			}
			// The packet is built with the connection's cipher and a fixed packet type taken from
			// PacketType.opcodeValue.
			SpriteBatch away = Mode2.createScriptBuffer(PacketType.opcodeValue, client.connection.isaacCipher, (byte) -82);
			away.buffer.putByte(opcode, (byte) -72);
			client.connection.sendPacket(away, 514902777);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xq.o(").append(')').toString());
		}
	}

	static int compareEntriesQuaternary(LabeledSpriteEntry e1, LabeledSpriteEntry e2, int idx, boolean dir, int idx2, boolean dir2) {
		int cmp = MapIndex.compareByColumn(e1, e2, idx, dir, (byte) 105);
		if (0 != cmp) {
			if (dir) {
				return -cmp;
			}
			return cmp;
		}
		if (-1 == idx2) {
			return 0;
		}
		int cmp2 = MapIndex.compareByColumn(e1, e2, idx2, dir2, (byte) 121);
		if (dir2) {
			return -cmp2;
		}
		return cmp2;
	}

	static int compareEntriesQuinary(LabeledSpriteEntry e1, LabeledSpriteEntry e2, int idx, boolean dir, int idx2, boolean dir2) {
		int cmp = MapIndex.compareByColumn(e1, e2, idx, dir, (byte) 87);
		if (0 != cmp) {
			if (dir) {
				return -cmp;
			}
			return cmp;
		}
		if (-1 == idx2) {
			return 0;
		}
		int cmp2 = MapIndex.compareByColumn(e1, e2, idx2, dir2, (byte) 5);
		if (dir2) {
			return -cmp2;
		}
		return cmp2;
	}

	/**
	 * Returns a negative, zero or positive order for one numbered field. Fields 1 and 8 compare
	 * ints, 2 and 3 compare strings in ScriptConstants.language, and 4 to 7 compare flags. Any
	 * other number compares revision. For the flag fields, an entry that has the flag sorts after
	 * one that lacks it.
	 */
	static int compareEntryField(LabeledSpriteEntry e1, LabeledSpriteEntry e2, int field, boolean dir) {
		if (field == 1) {
			int ord1 = e1.settingId * 1024551429;
			int ord2 = e2.settingId * 1024551429;
			// When dir is false, an unset settingId of -1 counts as 2001, pushing it after set
			// values; for example, -1 against 5 gives 2001 - 5 = 1996.
			if (!dir) {
				if (-1 == ord1) {
					ord1 = 2001;
				}

				if (ord2 == -1) {
					ord2 = 2001;
				}

			}
			return ord1 - ord2;
		}
		if (2 == field) {
			return StringUtil.compareStrings(e1.getDisplayText(776179945), e2.getDisplayText(776179945), ScriptConstants.language, 60511148);
		}
		if (field == 3) {
			// A name of exactly "-" goes after real names when dir is false and before them when
			// dir is true; two "-" names tie.
			if (e1.displayName.equals("-")) {
				if (e2.displayName.equals("-")) {
					return 0;
				}
				return dir ? -1 : 1;
			}
			if (e2.displayName.equals("-")) {
				return dir ? 1 : -1;
			}
			return StringUtil.compareStrings(e1.displayName, e2.displayName, ScriptConstants.language, 60511148);
		}
		if (4 == field) {
			return e1.hasFlagA(303599666) ? e2.hasFlagA(122327162) ? 0 : 1 : e2.hasFlagA(1159494288) ? -1 : 0;
		}
		if (field == 5) {
			return e1.hasFlagB(-1504254641) ? e2.hasFlagB(-1301893661) ? 0 : 1 : e2.hasFlagB(-1217683192) ? -1 : 0;
		}
		if (6 == field) {
			return e1.isLocked(-629779961) ? e2.isLocked(-629779961) ? 0 : 1 : e2.isLocked(-629779961) ? -1 : 0;
		}
		if (7 == field) {
			return e1.hasFlagD(-1267354506) ? e2.hasFlagD(-1821512926) ? 0 : 1 : e2.hasFlagD(-1797334204) ? -1 : 0;
		}
		if (8 == field) {
			int ord1 = -276520713 * e1.sortIndex;
			int ord2 = e2.sortIndex * -276520713;
			// When dir is true, a sortIndex of 1000 counts as -1. Otherwise -1 counts as 1000, so
			// unset indices go last; for example, -1 against 4 gives 1000 - 4 = 996.
			if (dir) {
				if (1000 == ord1) {
					ord1 = -1;
				}

				if (ord2 == 1000) {
					ord2 = -1;
				}

			} else {
				if (-1 == ord1) {
					ord1 = 1000;
				}

				if (-1 == ord2) {
					ord2 = 1000;
				}

			}
			return ord1 - ord2;
		}
		// Fallback for any field number not matched above.
		return 2034931965 * e1.revision - 2034931965 * e2.revision;
	}

	/**
	 * Pops one int from the script stack, looks it up through ParamUtil.lookupEntry, and hands the
	 * result with the state to DeltaEncoder.setTileHeight.
	 */
	static final void runScriptCommand(ScriptState state, int i) {
		try {
			DeltaEncoder.setTileHeight(ParamUtil.lookupEntry(state.intStack[-1503809211 * (state.intStackSize -= 1418279309)], 39739013), state, (byte) 31);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xq.rt(").append(')').toString());
		}
	}

	/**
	 * Scans the current scene region column by column, counting cells for which
	 * InterfaceLayoutChecker.isFree returns true. Each check receives the running count, and the
	 * scan stops once 512 are counted. The count is not returned.
	 */
	static final void placeWidgets(short i) {
		try {
			int cnt = 0;
			SceneRegion tiles = client.sceneGrid.current(-1892289862);
			for (int x = 0; x < client.sceneGrid.width(665462268); x++) {
				for (int y = 0; y < client.sceneGrid.height(530304519); y++) {
					if (InterfaceLayoutChecker.isFree(tiles.tiles, cnt, x, y, true, 189337561)) {
						cnt++;
					}
					if (cnt >= 512) {
						return;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xq.io(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 when arenaState reads 1 and 0 for any other value.
	 */
	static final void pushInterfaceFlag(ScriptState state, byte i) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (ObjectDefinition.options.arenaState.getValue(-2035498925) == 1 ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xq.ape(").append(')').toString());
		}
	}

	/**
	 * Pops two ints: the lower is a key and the upper a flag. With flag 0, an existing node under
	 * the key is unlinked; with any other flag, a new node is stored only if none exists. Nothing
	 * happens while CollisionCache.modelCache is null. For example, key 42 with flag 1 adds a node
	 * under 42 only if one is absent.
	 */
	static final void setWidgetVisibility(ScriptState state, byte i) {
		try {
			state.intStackSize -= -1458408678;
			int config = state.intStack[state.intStackSize * -1503809211];
			int move = 1 == state.intStack[1 + -1503809211 * state.intStackSize] ? 1 : 0;
			if (null != CollisionCache.modelCache) {
				LinkedNode reference = CollisionCache.modelCache.findKeyed(config);
				if (null != reference && move == 0) {
					reference.unlinkGuarded(65280);
				} else if (null == reference && move != 0) {
					reference = new LinkedNode();
					CollisionCache.modelCache.put(reference, config);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xq.aha(").append(')').toString());
		}
	}

}
