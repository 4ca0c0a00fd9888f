/*
 * Holds a cache archive: an index of groups and files taken lazily from a UrlBuilder source, the
 * raw bytes of each group, and decoded files kept per group slot. Every lookup first runs
 * ensureIndexLoaded or a twin, directly or through hasGroup and hasFile. That call fetches the
 * index and sizes rawData and decodedCache together; until the source delivers, lookups return
 * false, null, 0 or -1, so callers poll. Reads resolve a group by id, by key or by the hash of a
 * lowercased name, fetch missing raw bytes with loadGroupFromSource, then split them into files
 * with decodeFile, after which the mode field decides whether decoded files are wrapped, kept or
 * freed. Many methods repeat one body under other names, some wrapping RuntimeExceptions through
 * ExceptionWrapper with a tag and some not. The static helpers near the end work on script stacks,
 * entities, scene tiles, render placement, widget entries and an outgoing command packet, and
 * touch none of the archive's fields.
 */
package unnamed;

public final class Archive {

    /** Fills a widget's special content before drawing (the local player's model): updateCameraPosition under this name. */
    static final void initContent(EntityState entity, byte guard) {
        // The guard is passed through unchanged; the entity is changed only when
        // updateCameraPosition's contentType test matches.
        updateCameraPosition(entity, guard);
    }

    /**
     * When true, loadGroupFromSource stores readEntry's result as returned instead of wrapping it,
     * and decodeFile drops the raw group right after decompressing it, so any later re-decode of
     * that group needs a new fetch.
     */
    boolean discardAfterLoad;
    static int instanceCounter = 0;
    /**
     * Stays null until source.ensureIndex first returns a non-null index; the shown methods read
     * it only after ensureIndexLoaded or a twin has succeeded.
     */
    MapIndex index;
    static GzipDecoder bufferPool = new GzipDecoder();
    /**
     * Shared by all instances. When true, the validity checks throw an IllegalArgumentException
     * carrying the bad id or ids instead of returning false; in the methods with a catch block
     * that exception is wrapped again before it leaves.
     */
    static boolean throwOnInvalid = false;
    /**
     * The constructor accepts only the mode values 0 to 2.
     */
    static final int MODE_PLAIN = 0;
    public static final int MODE_SHARED = 1;
    public static final int MODE_INDEXED = 2;
    /**
     * Every reader multiplies this field by -1617048799 and compares the product with 0, 1 or 2.
     * Product 0 wraps decoded files with ScriptUtil.wrapBytes, 1 frees each file slot after it is
     * read, and 2 decodes only the requested file and drops the group's decoded array after the
     * read.
     */
    int mode; // decoded cache mode
    /**
     * One slot per group, filled by loadGroupFromSource. Non-null means the group's bytes are
     * held, which is exactly what the loaded and availability checks test.
     */
    Object[] rawData;
    /**
     * Supplies the index, each group's bytes, per-group download progress and prefetch requests.
     */
    UrlBuilder source;
    /**
     * For each group, an array with index.lengths[groupId] slots addressed by file id. A slot
     * holds a decoded file, either a wrapBytes object or a byte[], and is null when not yet
     * decoded or already freed.
     */
    Object[][] decodedCache;
    static final int FLAG_NONE = 0;
    static final int FLAG_SET = 1;

    /**
     * Returns the file ids for the given group id, or null if the group is invalid.
     * 
     *
     */
    public synchronized int[] getFileIds(int groupId) {
        // hasGroup also loads the index. An invalid or empty group gives null, or with
        // throwOnInvalid set the wrapped exception thrown inside hasGroup.
        if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else {
            // A non-null offsets entry lists the group's file ids and is returned itself, so a
            // caller writing into the result changes the index's own table.
            int[] ids = index.offsets[groupId];
            // Null offsets means the ids are contiguous: with counts[groupId] = 3 the result is a
            // new array {0, 1, 2}.
            if (ids == null) {
                ids = new int[index.counts[groupId]];
                for (int k = 0; k < ids.length; k++) {
                    ids[k] = k;
                }
            }
            return ids;
        }
    }

    /**
     * Ensures the index is loaded if not already loaded; returns true on success.
     * 
     *
     */
    synchronized boolean ensureIndexLoaded(int unused) {
        try {
            // The index is fetched once; after it is set, later calls return true at once without
            // asking the source.
            if (null == index) {
                // A null from the source means the index is not ready. index stays null and the
                // next call asks again, so callers treat false as "try later" rather than as a
                // missing archive.
                index = source.ensureIndex(-1993133398);
                if (index == null) {
                    return false;
                }
                // Both caches are created together from index.size, so rawData and decodedCache
                // have the same number of group slots.
                rawData = new Object[index.size * 883658521];
                decodedCache = new Object[883658521 * index.size][];
            }
            return true;
        } catch (RuntimeException e) {
            // Any RuntimeException from the source is wrapped by ExceptionWrapper with this
            // method's tag and rethrown.
            throw ExceptionWrapper.wrapException(e, "nt.m(" + ')');
        }
    }

    /**
     * Resolves the group id for the given key; returns -1 if not resolvable.
     * 
     *
     */
    public int resolveFileIndex(int key, int unused) {
        try {
            // Returns -1 both when the index is not ready and when the key has no valid group, so
            // callers cannot tell these cases apart.
            if (!ensureIndexLoaded(1494336105)) {
                return -1;
            } else {
                // keyIndex maps the key to a group id. hasGroup then rejects negative,
                // out-of-range and zero-length results.
                int slot = index.keyIndex.lookupChecked(key, 221202470);
                if (!hasGroup(slot, (byte) -3)) {
                    return -1;
                } else {
                    return slot;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.z(" + ')');
        }
    }

    /**
     * Returns true if the group id is valid and has non-zero length.
     * 
     *
     */
    synchronized boolean hasGroup(int groupId, byte unused) {
        try {
            // An index that is not ready counts as an invalid group and returns false, even with
            // throwOnInvalid set.
            if (!ensureIndexLoaded(-668234389)) {
                return false;
            } else if (groupId >= 0 && groupId < index.lengths.length && 0 != index.lengths[groupId]) {
                return true;
            } else if (throwOnInvalid) {
                // IllegalArgumentException is a RuntimeException, so the catch below wraps it with
                // this method's tag before it reaches the caller.
                throw new IllegalArgumentException(Integer.toString(groupId));
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.d(" + ')');
        }
    }

    /**
     * Returns true if the file index is valid for the given group.
     * 
     *
     */
    public synchronized boolean hasFile(int groupId, int fileId, int unused) {
        try {
            if (!ensureIndexLoaded(-982928724)) {
                return false;
            } else if (groupId >= 0 && fileId >= 0 && groupId < index.lengths.length && fileId < index.lengths[groupId]) {
                return true;
            } else if (throwOnInvalid) {
                // The message carries both ids separated by a space, and the catch below wraps it.
                throw new IllegalArgumentException(groupId + " " + fileId);
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.k(" + ')');
        }
    }

    /**
     * Returns true if the group id is valid and non-empty.
     * 
     *
     */
    synchronized boolean hasGroupCheck(int groupId) {
        // Same test as hasGroup but without a catch, so with throwOnInvalid set the
        // IllegalArgumentException reaches the caller unwrapped.
        if (!ensureIndexLoaded(100981832)) {
            return false;
        } else if (groupId >= 0 && groupId < index.lengths.length && 0 != index.lengths[groupId]) {
            return true;
        } else if (throwOnInvalid) {
            throw new IllegalArgumentException(Integer.toString(groupId));
        } else {
            return false;
        }
    }

    /**
     * Stores the source and the policy only. No index or group data is fetched until the first
     * lookup reaches ensureIndexLoaded.
     */
    public Archive(UrlBuilder source, boolean discardAfterLoad, int mode) {
        try {
            index = null;
            // Modes outside 0 to 2 are rejected with an empty-message IllegalArgumentException,
            // which the catch then wraps.
            if (mode < 0 || mode > 2) {
                throw new IllegalArgumentException("");
            }
            this.source = source;
            this.discardAfterLoad = discardAfterLoad;
            // The mode is kept multiplied by -1392936735, and each reader multiplies the field by
            // -1617048799 before comparing it with 0, 1 or 2.
            this.mode = -1392936735 * mode;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.<init>(" + ')');
        }
    }

    /**
     * Returns the decoded file data for the given group and file id.
     * 
     *
     */
    public byte[] getFileData(int groupId, int fileId, int unused) {
        try {
            // Reads with no key, so decodeFile takes the plain path. The result is null for an
            // invalid id pair or for a group that has not arrived from the source yet.
            return readFileWithIds(groupId, fileId, null, 42507602);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.n(" + ')');
        }
    }

    /**
     * Whether id names an entry that getFileBytesSingle can read: a file of group 0 when the
     * index has one group, otherwise a group holding exactly one file. The last argument is the
     * callers' guard.
     */
    public synchronized boolean hasFile(int id, int guard) {
        if (!ensureIndexLoaded(1081383555)) {
            return false;
        } else if (1 == index.lengths.length) {
            return id >= 0 && id < index.lengths[0];
        } else {
            // With several groups, the id must name a group with exactly one slot. A larger group
            // simply fails here, whereas getFileBytesSingle throws for it.
            return id >= 0 && id < index.lengths.length && 1 == index.lengths[id];
        }
    }

    /**
     * Returns the file data for a single-file group or null.
     * 
     *
     */
    public synchronized byte[] getFileBytesSingle(int groupId, int fileId) {
        try {
            if (!ensureIndexLoaded(1081383555)) {
                return null;
            } else if (1 == index.lengths.length) {
                return getFileData(0, groupId, 252097080);
            } else if (!hasGroup(groupId, (byte) -3)) {
                return null;
            } else if (1 == index.lengths[groupId]) {
                return getFileData(groupId, 0, -466427801);
            } else {
                // A group with more than one slot has no single file to return, so the call fails
                // with a RuntimeException that the catch below wraps.
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.s(" + ')');
        }
    }

    /** Same as isFileLoaded: whether the file's data is at hand, fetching its group if not. */
    public boolean isAvailable(int groupId, int fileId, int unused) {
        return this.isFileLoaded(groupId, fileId, unused);
    }

    /**
     * Returns true if the file is resident in memory (decoded or raw).
     * 
     *
     */
    public synchronized boolean isFileLoaded(int groupId, int fileId, int unused) {
        try {
            // hasFile also loads the index, so both caches exist before they are indexed below.
            if (!hasFile(groupId, fileId, 188559039)) {
                return false;
            } else if (decodedCache[groupId] != null && null != decodedCache[groupId][fileId]) {
                return true;
            } else if (rawData[groupId] != null) {
                return true;
            } else {
                // Neither form is held, so the group is requested from the source. If rawData is
                // still null afterwards, the group is on its way and the call reports false, to be
                // asked again later.
                loadGroupFromSource(groupId, 821179313);
                if (rawData[groupId] != null) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.w(" + ')');
        }
    }

    /**
     * Returns true if the single-file group id is resident in memory.
     * 
     *
     */
    public synchronized boolean isFileLoadedInGroup(int groupId, int fileId) {
        try {
            if (!ensureIndexLoaded(682464620)) {
                return false;
            } else {
                // Resolves the id as getFileBytesSingle does and then asks isFileLoaded, so a
                // group with more than one slot throws instead of returning false.
                if (1 == index.lengths.length) {
                    return isFileLoaded(0, groupId, 1468303827);
                } else if (!hasGroup(groupId, (byte) -3)) {
                    return false;
                } else if (index.lengths[groupId] == 1) {
                    return isFileLoaded(groupId, 0, 1386185291);
                } else {
                    throw new RuntimeException();
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.v(" + ')');
        }
    }

    /**
     * Returns true if the group is resident in memory.
     * 
     *
     */
    public synchronized boolean isGroupLoaded(int groupId, int unused) {
        try {
            // Only the raw form counts here. A group whose raw bytes were dropped after decoding
            // reports as absent and is fetched again.
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (null != rawData[groupId]) {
                return true;
            } else {
                loadGroupFromSource(groupId, -1249085717);
                if (null != rawData[groupId]) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.r(" + ')');
        }
    }

    /**
     * Loads all listed groups and returns true if every one is cached in memory.
     * 
     *
     */
    public synchronized boolean allGroupsLoaded(byte unused) {
        // Visits only the ids in entryIds and fetches each missing group. It keeps going after a
        // failure, so every listed group gets a request. Returns false if any of them stayed
        // absent.
        try {
            if (!ensureIndexLoaded(1259157001)) {
                return false;
            } else {
                boolean loaded = true;
                // entryIds holds group ids rather than positions, so rawData is indexed by each
                // listed value.
                for (int g = 0; g < index.entryIds.length; g++) {
                    int groupId = index.entryIds[g];
                    if (null == rawData[groupId]) {
                        loadGroupFromSource(groupId, 220232339);
                        if (null == rawData[groupId]) {
                            loaded = false;
                        }
                    }
                }
                return loaded;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.j(" + ')');
        }
    }

    /**
     * Returns the group load percentage for the given id.
     * 
     *
     */
    synchronized int getGroupLoadPercent(int groupId, int unused) {
        try {
            // An invalid or empty group reports 0, and a group held in raw form reports 100.
            if (!hasGroup(groupId, (byte) -3)) {
                return 0;
            } else if (rawData[groupId] != null) {
                return 100;
            } else {
                // Otherwise the source's own progress for that entry is returned as it is, and no
                // fetch is started here.
                return source.getEntryProgress(groupId, -1361283360);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.i(" + ')');
        }
    }

    /**
     * Returns the average load percentage across all non-empty groups.
     * 
     *
     */
    public synchronized int getLoadPercent(int unused) {
        try {
            // An index that is not ready reads as 0 percent.
            if (!ensureIndexLoaded(1931876283)) {
                return 0;
            } else {
                int total = 0;
                int loaded = 0;
                for (int g = 0; g < rawData.length; g++) {
                    // Groups with no files are skipped, so they neither add to nor dilute the
                    // average.
                    if (index.counts[g] > 0) {
                        total += 100;
                        loaded += getGroupLoadPercent(g, -234906943);
                    }
                }
                if (0 == total) {
                    // With no non-empty group there is nothing to wait for, so the archive counts
                    // as complete.
                    return 100;
                } else {
                    // Each group weighs the same. Percents 100, 50 and 0 give loaded 150 over
                    // total 300, so 50; the division truncates, so two of three groups fully
                    // loaded gives 66.
                    return 100 * loaded / total;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.p(" + ')');
        }
    }

    /**
     * Looks up a file by its string name and returns its data or null.
     * 
     *
     */
    public synchronized byte[] getFileByName(String groupName, String fileName, int unused) {
        try {
            if (!ensureIndexLoaded(517311083)) {
                return null;
            } else {
                // Both names are lowercased with the default locale before hashing, so lookups
                // ignore case.
                String lowerGroup = groupName.toLowerCase();
                String lowerFile = fileName.toLowerCase();
                // The group name's hash goes through keyIndex, and hasGroup then screens a missing
                // or invalid result.
                int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -1909469000), 907401435);
                if (!hasGroup(groupId, (byte) -3)) {
                    return null;
                } else {
                    // The file name's hash is resolved in this group's own secondaryIndexes table.
                    // A negative result reaches getFileData, whose hasFile check turns it into
                    // null.
                    return getFileData(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2034238865), -3789937), 2021814732);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.ay(" + ')');
        }
    }

    /**
     * Returns the file ids for the given group.
     * 
     *
     */
    public synchronized int[] getFileIdsCopy(int groupId, int unused) {
        try {
            // As in getFileIds, a stored offsets array is returned itself and not copied; only the
            // contiguous case builds a new array.
            if (!hasGroup(groupId, (byte) -3)) {
                return null;
            } else {
                int[] ids = index.offsets[groupId];
                if (ids == null) {
                    ids = new int[index.counts[groupId]];
                    for (int k = 0; k < ids.length; k++) {
                        ids[k] = k;
                    }
                }
                return ids;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.a(" + ')');
        }
    }

    /**
     * Resolves a single-file entry as getFileBytesSingle does, but only checks that the ids are in
     * range; nothing is fetched or decoded.
     */
    public boolean isFileAvailable(int groupId, int fileId) {
        try {
            if (!ensureIndexLoaded(742547294)) {
                return false;
            } else {
                if (1 == index.lengths.length) {
                    return hasFile(0, groupId, 188559039);
                } else if (!hasGroup(groupId, (byte) -3)) {
                    return false;
                } else if (index.lengths[groupId] == 1) {
                    return hasFile(groupId, 0, 188559039);
                } else {
                    // A group with more than one slot throws; the catch wraps the exception with
                    // this method's tag.
                    throw new RuntimeException();
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.t(" + ')');
        }
    }

    /**
     * Returns index.lengths, the slot count that decodeFile sizes the group's array with, which
     * can differ from the packed-file count in index.counts; an invalid group gives 0.
     */
    public int getFileCount(int groupId, int unused) {
        try {
            if (!hasGroup(groupId, (byte) -3)) {
                return 0;
            } else {
                return index.lengths[groupId];
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.q(" + ')');
        }
    }

    /**
     * -1 signals that the index is not ready; otherwise the count includes empty group slots.
     */
    public int getGroupCount(byte unused) {
        try {
            if (!ensureIndexLoaded(1785845156)) {
                return -1;
            } else {
                return index.lengths.length;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.h(" + ')');
        }
    }

    /**
     * Clears the decoded cache entry for the given group.
     * 
     *
     */
    public synchronized void clearFile(int groupId, int fileId) {
        // Drops the whole decoded array of the group, not only fileId. Raw bytes stay, so the next
        // read decodes again without a fetch unless discardAfterLoad removed them.
        try {
            if (!hasGroup(groupId, (byte) -3)) {
                return;
            } else {
                if (null != decodedCache) {
                    decodedCache[groupId] = null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.e(" + ')');
        }
    }

    /**
     * Clears the index and/or data caches.
     * 
     *
     */
    public void clearCaches(boolean clearIndex, boolean clearData, int unused) {
        try {
            // Nothing happens while the index is not ready, but the call itself may trigger the
            // index fetch.
            if (!ensureIndexLoaded(301720913)) {
                return;
            } else {
                // clearIndex drops index.values and the group-name table keyIndex; clearData drops
                // the per-group file-name tables. The files, rawData and decodedCache are left as
                // they are.
                if (clearIndex) {
                    index.values = null;
                    index.keyIndex = null;
                }
                if (clearData) {
                    index.secondaryValues = (int[][])null;
                    index.secondaryIndexes = null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.b(" + ')');
        }
    }

    /**
     * Decompresses the group data and splits it into its files in the decoded cache.
     * 
     *
     */
    synchronized boolean decodeFile(int groupId, int fileId, int[] keys, byte unused) {
        try {
            // An invalid group leaves every cache untouched and returns false, and readFileWithIds
            // then gives up.
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (rawData[groupId] == null) {
                return false;
            } else {
                // counts is the number of files packed in the group. offsets, when present, maps
                // each packed position k to the file id, which is the slot that file fills.
                int groupFileCount = index.counts[groupId];
                int[] fileIds = index.offsets[groupId];
                // The slot array is created once per group with index.lengths entries and then
                // reused, so files decoded earlier survive a later partial decode.
                if (decodedCache[groupId] == null) {
                    decodedCache[groupId] = new Object[index.lengths[groupId]];
                }
                Object[] groupCache = decodedCache[groupId];
                // Decoding is skipped when every listed file already has a slot. One missing file,
                // for example after a mode 1 read freed it, makes the whole group decode again.
                int allPresent = 1;
                for (int k = 0; k < groupFileCount; k++) {
                    int slot;
                    if (fileIds == null) {
                        slot = k;
                    } else {
                        slot = fileIds[k];
                    }
                    if (groupCache[slot] == null) {
                        allPresent = 0;
                        break;
                    }
                }
                if (allPresent != 0) {
                    return true;
                } else {
                    byte[] raw;
                    // A key counts only when at least one of its four ints is non-zero; a null key
                    // or one whose ints are all zero takes the plain path.
                    if (null != keys && (keys[0] != 0 || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
                        // The keyed path calls Alignment2.toByteArray with true and the plain path
                        // with false. The decryption below works on the same raw array that
                        // decompressBlock reads next.
                        raw = Alignment2.toByteArray(rawData[groupId], true, 1862082144);
                        ByteReader keyReader = new ByteReader(raw);
                        // The call passes offset 5 and a bound equal to the int read after the
                        // first unsigned byte, plus 5 when that byte is 0 or plus 9 otherwise.
                        // Byte 0 with int 100 gives 105; byte 2 with int 100 gives 109.
                        keyReader.xteaDecryptBlocks(keys, 5, (keyReader.readUnsignedByte((byte) 88) == 0 ? 5 : 9) + keyReader.readIntSigned((byte) 0), (byte) -12);
                    } else {
                        raw = Alignment2.toByteArray(rawData[groupId], false, 624662579);
                    }
                    byte[] unpacked;
                    try {
                        // A decompression failure is rewrapped with a diagnostic string instead of
                        // this method's tag.
                        unpacked = LocTable.decompressBlock(raw, 310877951);
                    } catch (RuntimeException e) {
                        // The message lists, in order, whether a key was given, the group id, the
                        // raw length, checksums of the whole raw array and of all but its last two
                        // bytes, the group's version and the archive's checksum product.
                        throw ExceptionWrapper.wrapException(e, (keys != null) + " " + groupId + " " + raw.length + " " + ChecksumReader.checksum(raw, raw.length, -1752298155) + " " + ChecksumReader.checksum(raw, raw.length - 2, -1752298155) + " " + index.versions[groupId] + " " + -51199895 * index.checksum);
                    }
                    // From here on the decoded form is the only copy, so a later re-decode of this
                    // group, for example after a mode 1 read frees a file, has to fetch it again.
                    if (discardAfterLoad) {
                        rawData[groupId] = null;
                    }
                    // A group with a single file skips the chunk table entirely, and the whole
                    // unpacked block is that file.
                    if (groupFileCount > 1) {
                        int k;
                        // Mode products 0 and 1 split out every file. Mode product 2 takes the
                        // branch below, which extracts only fileId.
                        if (-1617048799 * mode != 2) {
                            int length = unpacked.length;
                            length--;
                            // The block ends with one unsigned byte holding the chunk count. Just
                            // before it sits a table of chunkCount rows, each with one 4-byte int
                            // per file.
                            int chunkCount = unpacked[length] & 255;
                            // Example with 2 files, 1 chunk and a 25-byte block: length becomes
                            // 24, chunkCount is unpacked[24] = 1, and the table starts at 24 - 4 *
                            // 2 = 16, so bytes 0 to 15 are file data.
                            int indexStart = length - 4 * (groupFileCount * chunkCount);
                            ByteReader reader = new ByteReader(unpacked);
                            int[] sizes = new int[groupFileCount];
                            // The reader's position is set from indexStart, so the int reads walk
                            // the size table row by row.
                            reader.position = -956111651 * indexStart;
                            // This first pass only measures. Within a row the ints are deltas:
                            // each file's piece size is the previous file's size plus its own int,
                            // and running restarts at 0 for each chunk.
                            for (int chunk = 0; chunk < chunkCount; chunk++) {
                                int running = 0;
                                for (k = 0; k < groupFileCount; k++) {
                                    // A row of 10 then -4 gives piece sizes 10 and 6, so with one
                                    // chunk sizes ends as {10, 6}.
                                    running += reader.readIntSigned((byte) 0);
                                    sizes[k] += running;
                                }
                            }
                            byte[][] parts = new byte[groupFileCount][];
                            for (k = 0; k < groupFileCount; k++) {
                                // sizes is zeroed after each allocation so that the copy pass can
                                // reuse it as the write offset into each file.
                                parts[k] = new byte[sizes[k]];
                                sizes[k] = 0;
                            }
                            // Rewinds to the same table for the copy pass. The pieces read here
                            // must match the first pass, otherwise a copy runs past its array.
                            reader.position = indexStart * -956111651;
                            int src = 0;
                            // Data is laid out chunk by chunk, with every file's piece of chunk 0
                            // first, then chunk 1, so src advances in that order. In the example
                            // above, file 0 gets bytes 0 to 9 and file 1 gets bytes 10 to 15.
                            for (int chunk = 0; chunk < chunkCount; chunk++) {
                                int step = 0;
                                for (k = 0; k < groupFileCount; k++) {
                                    step += reader.readIntSigned((byte) 0);
                                    System.arraycopy(unpacked, src, parts[k], sizes[k], step);
                                    sizes[k] += step;
                                    src += step;
                                }
                            }
                            // Each split file goes into the slot its id names; with offsets {3,
                            // 7}, packed file k = 1 lands in slot 7.
                            for (k = 0; k < groupFileCount; k++) {
                                int slot;
                                if (null == fileIds) {
                                    slot = k;
                                } else {
                                    slot = fileIds[k];
                                }
                                // Mode product 0 stores ScriptUtil.wrapBytes objects and the other
                                // modes store the byte[] itself. readFileWithIds turns either back
                                // into bytes with Alignment2.toByteArray.
                                if (mode * -1617048799 == 0) {
                                    groupCache[slot] = ScriptUtil.wrapBytes(parts[k], false, -1865582808);
                                } else {
                                    groupCache[slot] = parts[k];
                                }
                            }
                        } else {
                            // Mode product 2 uses the same trailer layout, but only fileId's
                            // pieces are summed and copied, so the other files of the group stay
                            // undecoded.
                            int length = unpacked.length;
                            length--;
                            int chunkCount = unpacked[length] & 255;
                            int indexStart = length - groupFileCount * chunkCount * 4;
                            ByteReader reader = new ByteReader(unpacked);
                            int total = 0;
                            int matchSlot = 0;
                            reader.position = indexStart * -956111651;
                            // The first pass adds fileId's piece from every chunk to total and
                            // remembers its slot.
                            for (k = 0; k < chunkCount; k++) {
                                int step = 0;
                                for (int j = 0; j < groupFileCount; j++) {
                                    step += reader.readIntSigned((byte) 0);
                                    int slot;
                                    if (fileIds == null) {
                                        slot = j;
                                    } else {
                                        slot = fileIds[j];
                                    }
                                    if (slot == fileId) {
                                        total += step;
                                        matchSlot = slot;
                                    }
                                }
                            }
                            // A file with no bytes, or a fileId that is not among the group's ids,
                            // leaves its slot empty but still reports success, so readFileWithIds
                            // returns null for it.
                            if (total == 0) {
                                return true;
                            } else {
                                // The second pass rereads the table. src still moves past every
                                // file's piece, while only fileId's pieces are appended at dst.
                                byte[] parts = new byte[total];
                                int dst = 0;
                                reader.position = indexStart * -956111651;
                                int src = 0;
                                for (k = 0; k < chunkCount; k++) {
                                    int step = 0;
                                    for (int j = 0; j < groupFileCount; j++) {
                                        step += reader.readIntSigned((byte) 0);
                                        int slot;
                                        if (null == fileIds) {
                                            slot = j;
                                        } else {
                                            slot = fileIds[j];
                                        }
                                        if (fileId == slot) {
                                            System.arraycopy(unpacked, src, parts, dst, step);
                                            dst += step;
                                        }
                                        src += step;
                                    }
                                }
                                // Stored as a plain byte[]; this branch is only reached with mode
                                // product 2, so it never wraps.
                                groupCache[matchSlot] = parts;
                            }
                        }
                    } else {
                        // For a single-file group, the slot is the first listed id, or 0 when the
                        // ids are contiguous.
                        int slot;
                        if (null == fileIds) {
                            slot = 0;
                        } else {
                            slot = fileIds[0];
                        }
                        if (-1617048799 * mode == 0) {
                            groupCache[slot] = ScriptUtil.wrapBytes(unpacked, false, 557915463);
                        } else {
                            groupCache[slot] = unpacked;
                        }
                    }
                    // True means decoding ran, not that fileId has data: the mode 2 path and ids
                    // missing from the group can both leave its slot null.
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.l(" + ')');
        }
    }

    /** Whether the named file is available, requesting it when it is not (see requestFileByName). */
    public boolean hasFile(String name, int unused) {
        return requestFileByName(name, unused);
    }

    /**
     * Requests a file by name resolving whichever of group/file is given.
     * 
     *
     */
    public boolean requestFileByName(String name, int unused) {
        try {
            // When the empty name resolves to a group, name is taken as a file inside that group;
            // otherwise name is taken as a group whose file is looked up by the empty name. Either
            // way only availability is checked, and the group is fetched if absent.
            if (-1 != getGroupIdByName("", 1455637446)) {
                return requestFile("", name, (short) -17106);
            } else {
                return requestFile(name, "", (short) -15272);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.aa(" + ')');
        }
    }

    /**
     * Returns the raw bytes for the sole file in a group, or null.
     * 
     *
     */
    public synchronized byte[] readGroupFiles(int groupId) {
        // Null while the index is not ready.
        if (!ensureIndexLoaded(1884177274)) {
            return null;
        } else if (1 == index.lengths.length) {
            return getFileData(0, groupId, 751238646);
        } else if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else if (1 == index.lengths[groupId]) {
            return getFileData(groupId, 0, 55664755);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Returns the load percentage of a group looked up by name.
     * 
     *
     */
    public int getGroupLoadPercentByName(String name) {
        if (!ensureIndexLoaded(248445618)) {
            return 0;
        } else {
            String lower = name.toLowerCase();
            // An unknown name still reaches getGroupLoadPercent, whose hasGroup check turns it
            // into 0.
            return getGroupLoadPercent(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1942711147), 437686672), 1350679535);
        }
    }

    /**
     * Consults only the index's name tables: nothing is fetched or decoded, and the group id is
     * checked only for being non-negative.
     */
    public boolean hasFileByName(String groupName, String fileName, int unused) {
        try {
            if (!ensureIndexLoaded(1452082486)) {
                return false;
            } else {
                String lowerGroup = groupName.toLowerCase();
                String lowerFile = fileName.toLowerCase();
                int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -2092771041), 1150735140);
                if (groupId < 0) {
                    return false;
                } else if (index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2076952257), -1996406806) < 0) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.y(" + ')');
        }
    }

    /**
     * Reads one file, decoding and fetching as needed, then frees decoded data according to the
     * mode. keys, when non-null, holds four ints for an encrypted group.
     */
    public synchronized byte[] readFileWithIds(int groupId, int fileId, int[] keys, int unused) {
        try {
            // Invalid ids give null, or the wrapped exception when throwOnInvalid is set.
            if (!hasFile(groupId, fileId, 188559039)) {
                return null;
            } else {
                // Decoding is attempted only when this file has no decoded slot.
                if (decodedCache[groupId] == null || null == decodedCache[groupId][fileId]) {
                    // The first try uses raw bytes already held, and false here usually means they
                    // are absent.
                    if (!decodeFile(groupId, fileId, keys, (byte) 17)) {
                        // Fetches the group and retries once. A source that has not delivered yet
                        // leaves rawData null, so the second decode fails and the read returns
                        // null, which callers poll on.
                        loadGroupFromSource(groupId, 226613969);
                        if (!decodeFile(groupId, fileId, keys, (byte) 87)) {
                            return null;
                        }
                    }
                }
                byte[] bytes = null;
                // Without the group's slot array the read fails with a RuntimeException;
                // decodeFile creates that array before it returns true.
                if (decodedCache[groupId] == null) {
                    throw new RuntimeException("");
                }
                if (null != decodedCache[groupId][fileId]) {
                    // A stored object that converts to null is reported as an error rather than
                    // returned as missing.
                    bytes = Alignment2.toByteArray(decodedCache[groupId][fileId], false, 412977553);
                    if (null == bytes) {
                        throw new RuntimeException("");
                    }
                }
                // Slots are freed only after a successful read, never after a miss.
                if (null != bytes) {
                    // Mode product 1 frees the file's slot after one read, and drops the whole
                    // array when the group has a single slot, so each file is decoded again on its
                    // next read.
                    if (-1617048799 * mode == 1) {
                        decodedCache[groupId][fileId] = null;
                        if (1 == index.lengths[groupId]) {
                            decodedCache[groupId] = null;
                        }
                    } else if (2 == -1617048799 * mode) {
                        decodedCache[groupId] = null;
                    }
                }
                // May be null when decoding left this file's slot empty (see decodeFile).
                return bytes;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.o(" + ')');
        }
    }

    /**
     * Resolves both names through their hashes, then asks isFileLoaded, which starts a fetch of
     * the group when neither decoded nor raw data is held.
     */
    boolean requestFile(String groupName, String fileName, short unused) {
        try {
            if (!ensureIndexLoaded(-1293799217)) {
                return false;
            } else {
                String lowerGroup = groupName.toLowerCase();
                String lowerFile = fileName.toLowerCase();
                int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -2060844210), -1337323782);
                if (!hasGroup(groupId, (byte) -3)) {
                    return false;
                } else {
                    return isFileLoaded(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2074409486), 850976047), 1049739012);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.af(" + ')');
        }
    }

    /**
     * Returns true if the group id is valid and non-empty (second variant).
     * 
     *
     */
    synchronized boolean isGroupAvailable(int groupId) {
        // Same rule as hasGroup, but an IllegalArgumentException from throwOnInvalid leaves
        // unwrapped.
        if (!ensureIndexLoaded(-100840102)) {
            return false;
        } else if (groupId >= 0 && groupId < index.lengths.length && 0 != index.lengths[groupId]) {
            return true;
        } else if (throwOnInvalid) {
            throw new IllegalArgumentException(Integer.toString(groupId));
        } else {
            return false;
        }
    }

    /**
     * True when the named group's raw bytes are held or arrive through the fetch this call starts.
     * An unknown name gives an id that hasGroup rejects, so the result is false.
     */
    public boolean isGroupReadyByName(String name, byte unused) {
        try {
            if (!ensureIndexLoaded(23982851)) {
                return false;
            } else {
                String lower = name.toLowerCase();
                return isGroupLoaded(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1999503746), 1590961483), -406207040);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.ah(" + ')');
        }
    }

    /**
     * Returns true if the group looked up by name is loaded in memory.
     * 
     *
     */
    public boolean isGroupLoadedByName(String name) {
        // Same as isGroupReadyByName without the wrapping catch.
        if (!ensureIndexLoaded(1952387139)) {
            return false;
        } else {
            String lower = name.toLowerCase();
            return isGroupLoaded(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1817277267), -1659786295), -406207040);
        }
    }

    /**
     * Returns true if the single file of the given group is loaded.
     * 
     *
     */
    public synchronized boolean requestGroupFiles(int groupId) {
        // Checks a single-file entry resolved as in getFileBytesSingle, fetching the group when
        // needed; a group with several slots throws.
        if (!ensureIndexLoaded(701774772)) {
            return false;
        } else {
            if (1 == index.lengths.length) {
                return isFileLoaded(0, groupId, 1779913190);
            } else if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (index.lengths[groupId] == 1) {
                return isFileLoaded(groupId, 0, 618195454);
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Same lazy index load as ensureIndexLoaded minus the wrapping: the index is fetched once, and
     * both caches are sized from it together.
     */
    synchronized boolean ensureIndexReady() {
        if (null == index) {
            index = source.ensureIndex(-1993133398);
            if (index == null) {
                return false;
            }
            rawData = new Object[index.size * 883658521];
            decodedCache = new Object[883658521 * index.size][];
        }
        return true;
    }

    /**
     * Same body as ensureIndexReady; a null index from the source leaves everything unset for the
     * next call.
     */
    synchronized boolean ensureIndexReady2() {
        if (null == index) {
            index = source.ensureIndex(-1993133398);
            if (index == null) {
                return false;
            }
            rawData = new Object[index.size * 883658521];
            decodedCache = new Object[883658521 * index.size][];
        }
        return true;
    }

    /**
     * Same body again; once the index is set, the call returns true without asking the source.
     */
    synchronized boolean ensureIndexReady3() {
        if (null == index) {
            index = source.ensureIndex(-1993133398);
            if (index == null) {
                return false;
            }
            rawData = new Object[index.size * 883658521];
            decodedCache = new Object[883658521 * index.size][];
        }
        return true;
    }

    /**
     * Returns true if the file is resident in memory (decoded or raw).
     * 
     *
     */
    /** Same as isFileReady(groupId, fileId); the last argument is the callers' guard. */
    public boolean isFileReady(int groupId, int fileId, int guard) {
        return isFileReady(groupId, fileId);
    }

    /**
     * Checks the decoded slot, then raw bytes, then starts a fetch. False means invalid ids or a
     * group still pending.
     */
    public synchronized boolean isFileReady(int groupId, int fileId) {
        if (!hasFile(groupId, fileId, 188559039)) {
            return false;
        } else if (decodedCache[groupId] != null && null != decodedCache[groupId][fileId]) {
            return true;
        } else if (rawData[groupId] != null) {
            return true;
        } else {
            loadGroupFromSource(groupId, -2065462894);
            if (rawData[groupId] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the revision checksum from the index, throwing if unavailable.
     * 
     *
     */
    public int getRevision() {
        // Here an index that is not ready is an error: the call throws IllegalStateException
        // instead of returning a sentinel.
        if (!ensureIndexLoaded(-1205811271)) {
            throw new IllegalStateException("");
        } else {
            // The result is the stored checksum field multiplied by -51199895, the same product
            // decodeFile prints in its failure message.
            return -51199895 * index.checksum;
        }
    }

    /**
     * Returns the group load percentage for a group looked up by key name.
     * 
     *
     */
    public int getLoadPercentByName(String name) {
        if (!ensureIndexLoaded(1250372037)) {
            return 0;
        } else {
            String lower = name.toLowerCase();
            // An unknown name gives an id that hasGroup rejects, so the result is 0 rather than an
            // exception.
            return getGroupLoadPercent(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -2108049560), 266766319), 1315497539);
        }
    }

    /**
     * Returns true if the named file is present in the index.
     * 
     *
     */
    public boolean isFileKnown(String groupName, String fileName) {
        // Index-only test of a group name and a file name; nothing is fetched.
        if (!ensureIndexLoaded(-123447816)) {
            return false;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -1968367226), -1345663280);
            if (groupId < 0) {
                return false;
            } else if (index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2025726595), -550771447) < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * True when keyIndex gives a non-negative id for the name's hash. Unlike getGroupIdByName, it
     * does not check that the group is non-empty.
     */
    public boolean isGroupKnown(String name) {
        if (!ensureIndexLoaded(1837583411)) {
            return false;
        } else {
            String lower = name.toLowerCase();
            if (index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -2081067000), -1631784445) < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns true if the group id is valid and non-empty.
     * 
     *
     */
    synchronized boolean isGroupValid(int groupId) {
        // Same rule as hasGroup, with no wrapping of a thrown IllegalArgumentException.
        if (!ensureIndexLoaded(36391697)) {
            return false;
        } else if (groupId >= 0 && groupId < index.lengths.length && 0 != index.lengths[groupId]) {
            return true;
        } else if (throwOnInvalid) {
            throw new IllegalArgumentException(Integer.toString(groupId));
        } else {
            return false;
        }
    }

    /** Asks for the group with this name to be fetched (requestGroupLoad); an unknown name is ignored. */
    public void requestGroup(String name, int unused) {
        int groupId = getGroupIdByName(name, unused);
        if (groupId != -1) {
            requestGroupLoad(groupId);
        }
    }

    /**
     * True only once the group's raw bytes are held; on a miss it fetches and reports whether they
     * arrived.
     */
    public synchronized boolean requestGroupLoad(int groupId) {
        if (!hasGroup(groupId, (byte) -3)) {
            return false;
        } else if (null != rawData[groupId]) {
            return true;
        } else {
            loadGroupFromSource(groupId, -440322241);
            if (null != rawData[groupId]) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Checks whether a group/file id pair refers to a real entry.
     * 
     *
     */
    public synchronized boolean isFileIndexValid(int groupId, int fileId) {
        // Same range test as hasFile(groupId, fileId, guard), but a throwOnInvalid exception
        // leaves unwrapped.
        if (!ensureIndexLoaded(1277059073)) {
            return false;
        } else if (groupId >= 0 && fileId >= 0 && groupId < index.lengths.length && fileId < index.lengths[groupId]) {
            return true;
        } else if (throwOnInvalid) {
            throw new IllegalArgumentException(groupId + " " + fileId);
        } else {
            return false;
        }
    }

    /**
     * Loads a group from the source into the raw data cache without re-checking hasGroup.
     * 
     *
     */
    synchronized void loadGroupRaw(int groupId) {
        // Same storing rule as loadGroupFromSource but without its catch, so source errors leave
        // unwrapped. The id is not checked, so it must already be a valid group slot.
        if (discardAfterLoad) {
            rawData[groupId] = source.readEntry(groupId, 1972718190);
        } else {
            rawData[groupId] = ScriptUtil.wrapBytes(source.readEntry(groupId, 1997500442), false, -1604626136);
        }
    }

    /**
     * Returns the load percentage of a named group by string name.
     * 
     *
     */
    public int getLoadPercentOf(String name, int unused) {
        try {
            // Returns 0 while the index is not ready and for unknown names.
            if (!ensureIndexLoaded(1572200957)) {
                return 0;
            } else {
                String lower = name.toLowerCase();
                return getGroupLoadPercent(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1942936572), 139289986), -123390121);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.aj(" + ')');
        }
    }

    /**
     * Unkeyed read, equal to getFileData without the exception wrapping.
     */
    public byte[] readFile(int groupId, int fileId) {
        return readFileWithIds(groupId, fileId, null, 1637591878);
    }

    /**
     * Same read, decode, fetch-and-retry and mode-driven freeing as readFileWithIds, but
     * exceptions leave unwrapped.
     */
    public synchronized byte[] readFileWithIdsAlt(int groupId, int fileId, int[] keys) {
        if (!hasFile(groupId, fileId, 188559039)) {
            return null;
        } else {
            if (decodedCache[groupId] == null || null == decodedCache[groupId][fileId]) {
                if (!decodeFile(groupId, fileId, keys, (byte) 59)) {
                    loadGroupFromSource(groupId, 1192964091);
                    if (!decodeFile(groupId, fileId, keys, (byte) 55)) {
                        return null;
                    }
                }
            }
            byte[] bytes = null;
            if (decodedCache[groupId] == null) {
                throw new RuntimeException("");
            }
            if (null != decodedCache[groupId][fileId]) {
                bytes = Alignment2.toByteArray(decodedCache[groupId][fileId], false, 878004762);
                if (null == bytes) {
                    throw new RuntimeException("");
                }
            }
            if (null != bytes) {
                // Example with mode product 1 and lengths[g] = 1: after the read, both the file
                // slot and the group's array are null, so the next read decodes again.
                if (-1617048799 * mode == 1) {
                    decodedCache[groupId][fileId] = null;
                    if (1 == index.lengths[groupId]) {
                        decodedCache[groupId] = null;
                    }
                } else if (2 == -1617048799 * mode) {
                    decodedCache[groupId] = null;
                }
            }
            return bytes;
        }
    }

    /**
     * Same three-step check as isFileLoaded, returning true as soon as decoded or raw data is
     * present.
     */
    public synchronized boolean ensureFileLoaded(int groupId, int fileId) {
        if (!hasFile(groupId, fileId, 188559039)) {
            return false;
        } else if (decodedCache[groupId] != null && null != decodedCache[groupId][fileId]) {
            return true;
        } else if (rawData[groupId] != null) {
            return true;
        } else {
            loadGroupFromSource(groupId, -676952724);
            if (rawData[groupId] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same as getRevision; throws IllegalStateException while the index is not ready.
     */
    public int getRevisionCopy() {
        if (!ensureIndexLoaded(-486224660)) {
            throw new IllegalStateException("");
        } else {
            return -51199895 * index.checksum;
        }
    }

    /**
     * Same as isFileLoaded without wrapping; a miss starts a fetch of the whole group, not just
     * the file.
     */
    public synchronized boolean isFileLoadable(int groupId, int fileId) {
        if (!hasFile(groupId, fileId, 188559039)) {
            return false;
        } else if (decodedCache[groupId] != null && null != decodedCache[groupId][fileId]) {
            return true;
        } else if (rawData[groupId] != null) {
            return true;
        } else {
            loadGroupFromSource(groupId, -164344238);
            if (rawData[groupId] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Passes the group id straight to source.requestEntry with no validity check, and keeps
     * nothing here.
     */
    public void releaseGroup(int groupId, byte unused) {
        try {
            source.requestEntry(groupId, -1210276489);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.c(" + ')');
        }
    }

    /**
     * Same check-then-fetch as isFileLoaded; a true result does not mean the file is decoded yet.
     */
    public synchronized boolean isFileLoadedOrRequest(int groupId, int fileId) {
        if (!hasFile(groupId, fileId, 188559039)) {
            return false;
        } else if (decodedCache[groupId] != null && null != decodedCache[groupId][fileId]) {
            return true;
        } else if (rawData[groupId] != null) {
            return true;
        } else {
            loadGroupFromSource(groupId, -394726718);
            if (rawData[groupId] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Single-file availability as in getFileBytesSingle; a group with several slots throws.
     */
    public synchronized boolean requestSingleGroup(int groupId) {
        if (!ensureIndexLoaded(-507094304)) {
            return false;
        } else {
            if (1 == index.lengths.length) {
                return isFileLoaded(0, groupId, 175118783);
            } else if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (index.lengths[groupId] == 1) {
                return isFileLoaded(groupId, 0, 373236054);
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Stores whatever readEntry returns; callers treat a null as "not yet available". The group id
     * is not checked here, so callers validate it first.
     */
    synchronized void loadGroupFromSource(int groupId, int unused) {
        try {
            // With discardAfterLoad the value is kept as returned, otherwise it is wrapped with
            // ScriptUtil.wrapBytes; decodeFile turns either form back into bytes.
            if (discardAfterLoad) {
                rawData[groupId] = source.readEntry(groupId, 2037551263);
            } else {
                rawData[groupId] = ScriptUtil.wrapBytes(source.readEntry(groupId, 1651041296), false, -1489594600);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.x(" + ')');
        }
    }

    /**
     * Same as requestSingleGroup: resolves a single-file entry and fetches its group if absent.
     */
    public synchronized boolean isGroupLoadable(int groupId) {
        if (!ensureIndexLoaded(480470693)) {
            return false;
        } else {
            if (1 == index.lengths.length) {
                return isFileLoaded(0, groupId, 891943304);
            } else if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (index.lengths[groupId] == 1) {
                return isFileLoaded(groupId, 0, 4003364);
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Resolves a group id by key hash; returns -1 if not resolvable.
     * 
     *
     */
    public int resolveGroupId(int key) {
        // Returns -1 for an index that is not ready or a key whose group is invalid or empty.
        if (!ensureIndexLoaded(218639698)) {
            return -1;
        } else {
            int groupId = index.keyIndex.lookupChecked(key, -2024444374);
            if (!hasGroup(groupId, (byte) -3)) {
                return -1;
            } else {
                return groupId;
            }
        }
    }

    /**
     * Releases the given group at the source.
     * 
     *
     */
    public void releaseGroupById(int groupId) {
        // Like releaseGroup but without the wrapping catch.
        source.requestEntry(groupId, -421631758);
    }

    /**
     * Same weighted average as getLoadPercent: 100 with no non-empty groups, 0 while the index is
     * missing.
     */
    public synchronized int getLoadPercentAll() {
        if (!ensureIndexLoaded(1123455922)) {
            return 0;
        } else {
            int total = 0;
            int loaded = 0;
            for (int g = 0; g < rawData.length; g++) {
                if (index.counts[g] > 0) {
                    total += 100;
                    loaded += getGroupLoadPercent(g, -145816004);
                }
            }
            if (0 == total) {
                return 100;
            } else {
                return 100 * loaded / total;
            }
        }
    }

    /**
     * Same resolution and throw rule as readGroupFiles.
     */
    public synchronized byte[] readGroupPayload(int groupId) {
        if (!ensureIndexLoaded(45339331)) {
            return null;
        } else if (1 == index.lengths.length) {
            return getFileData(0, groupId, 1138226395);
        } else if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else if (1 == index.lengths[groupId]) {
            return getFileData(groupId, 0, 98681988);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same body as readGroupFiles; for a single-group index, groupId is a file id of group 0.
     */
    public synchronized byte[] readGroupBytes(int groupId) {
        if (!ensureIndexLoaded(1262245420)) {
            return null;
        } else if (1 == index.lengths.length) {
            return getFileData(0, groupId, 556522485);
        } else if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else if (1 == index.lengths[groupId]) {
            return getFileData(groupId, 0, 1013226625);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same body again; a multi-slot group throws an unwrapped RuntimeException.
     */
    public synchronized byte[] readGroupRaw(int groupId) {
        if (!ensureIndexLoaded(-996184628)) {
            return null;
        } else if (1 == index.lengths.length) {
            return getFileData(0, groupId, 812555987);
        } else if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else if (1 == index.lengths[groupId]) {
            return getFileData(groupId, 0, 1490242311);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Key-to-group lookup as in resolveGroupId, with -1 for every failure.
     */
    public int resolveGroupIndex(int key) {
        if (!ensureIndexLoaded(131518713)) {
            return -1;
        } else {
            int groupId = index.keyIndex.lookupChecked(key, -1618694354);
            if (!hasGroup(groupId, (byte) -3)) {
                return -1;
            } else {
                return groupId;
            }
        }
    }

    /**
     * Returns a new array of file ids in non-indexed groups, or the live offset table.
     * 
     *
     */
    public synchronized int[] getFileIdsFor(int groupId) {
        // hasGroup screens the id first, so an empty group gives null, not an empty array.
        if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else {
            int[] ids = index.offsets[groupId];
            if (ids == null) {
                ids = new int[index.counts[groupId]];
                for (int k = 0; k < ids.length; k++) {
                    ids[k] = k;
                }
            }
            return ids;
        }
    }

    /**
     * Returns the file ids array for the group.
     * 
     *
     */
    public synchronized int[] getFileIdsOf(int groupId) {
        // Same as getFileIds; callers share the index's array when one is stored.
        if (!hasGroup(groupId, (byte) -3)) {
            return null;
        } else {
            int[] ids = index.offsets[groupId];
            if (ids == null) {
                ids = new int[index.counts[groupId]];
                for (int k = 0; k < ids.length; k++) {
                    ids[k] = k;
                }
            }
            return ids;
        }
    }

    /**
     * Lowercases the name, hashes it and resolves it through keyIndex; -1 for an index that is not
     * ready or a group that is missing or empty.
     */
    public int getGroupIdByName(String name, int unused) {
        try {
            if (!ensureIndexLoaded(-1299020117)) {
                return -1;
            } else {
                String lower = name.toLowerCase();
                int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -2034225021), 1663142617);
                if (!hasGroup(groupId, (byte) -3)) {
                    return -1;
                } else {
                    return groupId;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.g(" + ')');
        }
    }

    /**
     * Returns true if the group has a single file entry.
     * 
     *
     */
    public boolean hasGroupEntry(int groupId) {
        // Range check only, with single-file resolution as in getFileBytesSingle; nothing is
        // fetched.
        if (!ensureIndexLoaded(-820520870)) {
            return false;
        } else {
            if (1 == index.lengths.length) {
                return hasFile(0, groupId, 188559039);
            } else if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (index.lengths[groupId] == 1) {
                return hasFile(groupId, 0, 188559039);
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Returns true if the group has a single file entry (second variant).
     * 
     *
     */
    public boolean hasGroupEntryAlt(int groupId) {
        // Same body as hasGroupEntry.
        if (!ensureIndexLoaded(-1195766993)) {
            return false;
        } else {
            if (1 == index.lengths.length) {
                return hasFile(0, groupId, 188559039);
            } else if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else if (index.lengths[groupId] == 1) {
                return hasFile(groupId, 0, 188559039);
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Slot count of a valid group, 0 otherwise.
     */
    public int getFileCountOf(int groupId) {
        if (!hasGroup(groupId, (byte) -3)) {
            return 0;
        } else {
            return index.lengths[groupId];
        }
    }

    /**
     * Same as getFileCountOf.
     */
    public int getFileCountAlt(int groupId) {
        if (!hasGroup(groupId, (byte) -3)) {
            return 0;
        } else {
            return index.lengths[groupId];
        }
    }

    /**
     * -1 while the index is missing, else the number of group slots.
     */
    public int getGroupCountAlt() {
        if (!ensureIndexLoaded(1678278579)) {
            return -1;
        } else {
            return index.lengths.length;
        }
    }

    /**
     * Same as getGroupCountAlt.
     */
    public int getGroupCountAlt2() {
        if (!ensureIndexLoaded(-614602846)) {
            return -1;
        } else {
            return index.lengths.length;
        }
    }

    /**
     * Same as clearFile: drops the group's decoded array and keeps its raw bytes.
     */
    public synchronized void clearGroupData(int groupId) {
        if (!hasGroup(groupId, (byte) -3)) {
            return;
        } else {
            if (null != decodedCache) {
                decodedCache[groupId] = null;
            }
        }
    }

    /**
     * Like getRevision, but the IllegalStateException is wrapped with this method's tag.
     */
    public int getRevisionOf(int unused) {
        try {
            if (!ensureIndexLoaded(-333785540)) {
                throw new IllegalStateException("");
            } else {
                return -51199895 * index.checksum;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.f(" + ')');
        }
    }

    /**
     * Decompresses and splits a group into its file entries, storing them in the decoded cache.
     * 
     *
     */
    synchronized boolean decodeFileAlt(int groupId, int fileId, int[] keys) {
        // Same decode as decodeFile, but without the outer wrapping: only a decompression failure
        // gets the diagnostic message.
        if (!hasGroup(groupId, (byte) -3)) {
            return false;
        } else if (rawData[groupId] == null) {
            return false;
        } else {
            int groupFileCount = index.counts[groupId];
            int[] fileIds = index.offsets[groupId];
            if (decodedCache[groupId] == null) {
                decodedCache[groupId] = new Object[index.lengths[groupId]];
            }
            Object[] groupCache = decodedCache[groupId];
            int allPresent = 1;
            for (int k = 0; k < groupFileCount; k++) {
                int slot;
                if (fileIds == null) {
                    slot = k;
                } else {
                    slot = fileIds[k];
                }
                if (groupCache[slot] == null) {
                    allPresent = 0;
                    break;
                }
            }
            if (allPresent != 0) {
                return true;
            } else {
                byte[] raw;
                // The key test looks at all four ints, so keys must hold at least four entries
                // whenever it is non-null.
                if (null != keys && (keys[0] != 0 || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
                    raw = Alignment2.toByteArray(rawData[groupId], true, 1250576019);
                    ByteReader keyReader = new ByteReader(raw);
                    keyReader.xteaDecryptBlocks(keys, 5, (keyReader.readUnsignedByte((byte) -58) == 0 ? 5 : 9) + keyReader.readIntSigned((byte) 0), (byte) -66);
                } else {
                    raw = Alignment2.toByteArray(rawData[groupId], false, 1851751420);
                }
                byte[] unpacked;
                try {
                    unpacked = LocTable.decompressBlock(raw, -731852952);
                } catch (RuntimeException e) {
                    throw ExceptionWrapper.wrapException(e, (keys != null) + " " + groupId + " " + raw.length + " " + ChecksumReader.checksum(raw, raw.length, -1752298155) + " " + ChecksumReader.checksum(raw, raw.length - 2, -1752298155) + " " + index.versions[groupId] + " " + -51199895 * index.checksum);
                }
                if (discardAfterLoad) {
                    rawData[groupId] = null;
                }
                if (groupFileCount > 1) {
                    int k;
                    if (-1617048799 * mode != 2) {
                        int length = unpacked.length;
                        length--;
                        int chunkCount = unpacked[length] & 255;
                        // Example with 2 files, 2 chunks and a 32-byte block: length 31,
                        // chunkCount unpacked[31] = 2, table start 31 - 4 * 4 = 15, so data
                        // occupies bytes 0 to 14.
                        int indexStart = length - 4 * (groupFileCount * chunkCount);
                        ByteReader reader = new ByteReader(unpacked);
                        int[] sizes = new int[groupFileCount];
                        reader.position = -956111651 * indexStart;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int running = 0;
                            for (k = 0; k < groupFileCount; k++) {
                                running += reader.readIntSigned((byte) 0);
                                // With rows (3, 2) and (4, -1), chunk 0 gives pieces 3 and 5 and
                                // chunk 1 gives 4 and 3, so sizes ends as {7, 8}, which sums to
                                // the 15 data bytes.
                                sizes[k] += running;
                            }
                        }
                        byte[][] parts = new byte[groupFileCount][];
                        for (k = 0; k < groupFileCount; k++) {
                            parts[k] = new byte[sizes[k]];
                            sizes[k] = 0;
                        }
                        reader.position = indexStart * -956111651;
                        int src = 0;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int step = 0;
                            for (k = 0; k < groupFileCount; k++) {
                                step += reader.readIntSigned((byte) 0);
                                // In that example, file 0 takes bytes 0-2 and then 8-11, and file
                                // 1 takes bytes 3-7 and then 12-14.
                                System.arraycopy(unpacked, src, parts[k], sizes[k], step);
                                sizes[k] += step;
                                src += step;
                            }
                        }
                        for (k = 0; k < groupFileCount; k++) {
                            int slot;
                            if (null == fileIds) {
                                slot = k;
                            } else {
                                slot = fileIds[k];
                            }
                            if (mode * -1617048799 == 0) {
                                groupCache[slot] = ScriptUtil.wrapBytes(parts[k], false, -1575958488);
                            } else {
                                groupCache[slot] = parts[k];
                            }
                        }
                    } else {
                        int length = unpacked.length;
                        length--;
                        int chunkCount = unpacked[length] & 255;
                        int indexStart = length - groupFileCount * chunkCount * 4;
                        ByteReader reader = new ByteReader(unpacked);
                        int total = 0;
                        int matchSlot = 0;
                        reader.position = indexStart * -956111651;
                        for (k = 0; k < chunkCount; k++) {
                            int step = 0;
                            for (int j = 0; j < groupFileCount; j++) {
                                step += reader.readIntSigned((byte) 0);
                                int slot;
                                if (fileIds == null) {
                                    slot = j;
                                } else {
                                    slot = fileIds[j];
                                }
                                if (slot == fileId) {
                                    total += step;
                                    matchSlot = slot;
                                }
                            }
                        }
                        // A zero total still counts as success, leaving the requested slot null.
                        if (total == 0) {
                            return true;
                        } else {
                            byte[] parts = new byte[total];
                            int dst = 0;
                            reader.position = indexStart * -956111651;
                            int src = 0;
                            for (k = 0; k < chunkCount; k++) {
                                int step = 0;
                                for (int j = 0; j < groupFileCount; j++) {
                                    step += reader.readIntSigned((byte) 0);
                                    int slot;
                                    if (null == fileIds) {
                                        slot = j;
                                    } else {
                                        slot = fileIds[j];
                                    }
                                    if (fileId == slot) {
                                        System.arraycopy(unpacked, src, parts, dst, step);
                                        dst += step;
                                    }
                                    src += step;
                                }
                            }
                            groupCache[matchSlot] = parts;
                        }
                    }
                } else {
                    int slot;
                    if (null == fileIds) {
                        slot = 0;
                    } else {
                        slot = fileIds[0];
                    }
                    if (-1617048799 * mode == 0) {
                        groupCache[slot] = ScriptUtil.wrapBytes(unpacked, false, -2055215065);
                    } else {
                        groupCache[slot] = unpacked;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Third copy of the decode steps, also without the outer wrapping.
     */
    synchronized boolean decodeFileAlt2(int groupId, int fileId, int[] keys) {
        if (!hasGroup(groupId, (byte) -3)) {
            return false;
        } else if (rawData[groupId] == null) {
            return false;
        } else {
            int groupFileCount = index.counts[groupId];
            int[] fileIds = index.offsets[groupId];
            if (decodedCache[groupId] == null) {
                decodedCache[groupId] = new Object[index.lengths[groupId]];
            }
            Object[] groupCache = decodedCache[groupId];
            int allPresent = 1;
            for (int k = 0; k < groupFileCount; k++) {
                int slot;
                if (fileIds == null) {
                    slot = k;
                } else {
                    slot = fileIds[k];
                }
                if (groupCache[slot] == null) {
                    allPresent = 0;
                    break;
                }
            }
            if (allPresent != 0) {
                return true;
            } else {
                byte[] raw;
                if (null != keys && (keys[0] != 0 || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
                    raw = Alignment2.toByteArray(rawData[groupId], true, 387025041);
                    ByteReader keyReader = new ByteReader(raw);
                    keyReader.xteaDecryptBlocks(keys, 5, (keyReader.readUnsignedByte((byte) 61) == 0 ? 5 : 9) + keyReader.readIntSigned((byte) 0), (byte) -16);
                } else {
                    raw = Alignment2.toByteArray(rawData[groupId], false, 1438407899);
                }
                byte[] unpacked;
                try {
                    unpacked = LocTable.decompressBlock(raw, -2066032105);
                } catch (RuntimeException e) {
                    throw ExceptionWrapper.wrapException(e, (keys != null) + " " + groupId + " " + raw.length + " " + ChecksumReader.checksum(raw, raw.length, -1752298155) + " " + ChecksumReader.checksum(raw, raw.length - 2, -1752298155) + " " + index.versions[groupId] + " " + -51199895 * index.checksum);
                }
                if (discardAfterLoad) {
                    rawData[groupId] = null;
                }
                if (groupFileCount > 1) {
                    int k;
                    if (-1617048799 * mode != 2) {
                        int length = unpacked.length;
                        length--;
                        int chunkCount = unpacked[length] & 255;
                        int indexStart = length - 4 * (groupFileCount * chunkCount);
                        ByteReader reader = new ByteReader(unpacked);
                        int[] sizes = new int[groupFileCount];
                        reader.position = -956111651 * indexStart;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int running = 0;
                            for (k = 0; k < groupFileCount; k++) {
                                running += reader.readIntSigned((byte) 0);
                                sizes[k] += running;
                            }
                        }
                        byte[][] parts = new byte[groupFileCount][];
                        for (k = 0; k < groupFileCount; k++) {
                            parts[k] = new byte[sizes[k]];
                            sizes[k] = 0;
                        }
                        reader.position = indexStart * -956111651;
                        int src = 0;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int step = 0;
                            for (k = 0; k < groupFileCount; k++) {
                                step += reader.readIntSigned((byte) 0);
                                System.arraycopy(unpacked, src, parts[k], sizes[k], step);
                                sizes[k] += step;
                                src += step;
                            }
                        }
                        for (k = 0; k < groupFileCount; k++) {
                            int slot;
                            if (null == fileIds) {
                                slot = k;
                            } else {
                                slot = fileIds[k];
                            }
                            if (mode * -1617048799 == 0) {
                                groupCache[slot] = ScriptUtil.wrapBytes(parts[k], false, -1566698440);
                            } else {
                                groupCache[slot] = parts[k];
                            }
                        }
                    } else {
                        int length = unpacked.length;
                        length--;
                        int chunkCount = unpacked[length] & 255;
                        int indexStart = length - groupFileCount * chunkCount * 4;
                        ByteReader reader = new ByteReader(unpacked);
                        int total = 0;
                        int matchSlot = 0;
                        reader.position = indexStart * -956111651;
                        for (k = 0; k < chunkCount; k++) {
                            int step = 0;
                            for (int j = 0; j < groupFileCount; j++) {
                                step += reader.readIntSigned((byte) 0);
                                int slot;
                                if (fileIds == null) {
                                    slot = j;
                                } else {
                                    slot = fileIds[j];
                                }
                                // Mode 2 example: offsets {2, 5}, fileId 5, one chunk row (4, 3)
                                // gives pieces 4 and 7, so total is 7 and matchSlot is 5.
                                if (slot == fileId) {
                                    total += step;
                                    matchSlot = slot;
                                }
                            }
                        }
                        if (total == 0) {
                            return true;
                        } else {
                            byte[] parts = new byte[total];
                            int dst = 0;
                            reader.position = indexStart * -956111651;
                            int src = 0;
                            for (k = 0; k < chunkCount; k++) {
                                int step = 0;
                                for (int j = 0; j < groupFileCount; j++) {
                                    step += reader.readIntSigned((byte) 0);
                                    int slot;
                                    if (null == fileIds) {
                                        slot = j;
                                    } else {
                                        slot = fileIds[j];
                                    }
                                    if (fileId == slot) {
                                        // Continuing the example, src passes the 4 bytes of file
                                        // 2, then copies bytes 4 to 10 into file 5's array.
                                        System.arraycopy(unpacked, src, parts, dst, step);
                                        dst += step;
                                    }
                                    src += step;
                                }
                            }
                            groupCache[matchSlot] = parts;
                        }
                    }
                } else {
                    int slot;
                    if (null == fileIds) {
                        slot = 0;
                    } else {
                        slot = fileIds[0];
                    }
                    if (-1617048799 * mode == 0) {
                        groupCache[slot] = ScriptUtil.wrapBytes(unpacked, false, -1539959998);
                    } else {
                        groupCache[slot] = unpacked;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Returns the group id for a name (second variant); returns -1 on failure.
     * 
     *
     */
    public int getGroupIdByNameAlt(String name) {
        // Same as getGroupIdByName without the wrapping catch.
        if (!ensureIndexLoaded(1379705974)) {
            return -1;
        } else {
            String lower = name.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1818989865), 760490633);
            if (!hasGroup(groupId, (byte) -3)) {
                return -1;
            } else {
                return groupId;
            }
        }
    }

    /**
     * Same lookup again; -1 covers both a missing index and an unknown or empty group.
     */
    public int getGroupIdByNameAlt2(String name) {
        if (!ensureIndexLoaded(553603064)) {
            return -1;
        } else {
            String lower = name.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1963847736), -582285706);
            if (!hasGroup(groupId, (byte) -3)) {
                return -1;
            } else {
                return groupId;
            }
        }
    }

    /**
     * Returns true if the group id is valid and non-empty (third variant).
     * 
     *
     */
    synchronized boolean isGroupValidAlt(int groupId) {
        // Same rule as hasGroup without wrapping.
        if (!ensureIndexLoaded(-117407062)) {
            return false;
        } else if (groupId >= 0 && groupId < index.lengths.length && 0 != index.lengths[groupId]) {
            return true;
        } else if (throwOnInvalid) {
            throw new IllegalArgumentException(Integer.toString(groupId));
        } else {
            return false;
        }
    }

    /**
     * Resolves a group id by key hash; returns -1 if not resolvable.
     * 
     *
     */
    public int resolveGroupIndexAlt(int key) {
        // Same as resolveGroupId.
        if (!ensureIndexLoaded(1905443745)) {
            return -1;
        } else {
            int groupId = index.keyIndex.lookupChecked(key, -513937029);
            if (!hasGroup(groupId, (byte) -3)) {
                return -1;
            } else {
                return groupId;
            }
        }
    }

    /**
     * Ensures the index is loaded if not already loaded; returns true on success.
     * 
     *
     */
    synchronized boolean allGroupsLoadedAlt() {
        // Same lazy index load as ensureIndexLoaded, minus the wrapping; it checks no group.
        if (null == index) {
            index = source.ensureIndex(-1993133398);
            if (index == null) {
                return false;
            }
            rawData = new Object[883658521 * index.size];
            decodedCache = new Object[883658521 * index.size][];
        }
        return true;
    }

    /**
     * Resolves a group id by key; returns -1 if not resolvable.
     * 
     *
     */
    public int resolveGroupIndexAlt2(int key) {
        // Same as resolveGroupId.
        if (!ensureIndexLoaded(1549762415)) {
            return -1;
        } else {
            int groupId = index.keyIndex.lookupChecked(key, 941923035);
            if (!hasGroup(groupId, (byte) -3)) {
                return -1;
            } else {
                return groupId;
            }
        }
    }

    /**
     * Named-group progress, 0 while the index is missing.
     */
    public int getLoadPercentByNameAlt(String name) {
        if (!ensureIndexLoaded(-1249933661)) {
            return 0;
        } else {
            String lower = name.toLowerCase();
            return getGroupLoadPercent(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -2013851160), -1352998095), 1054406766);
        }
    }

    /**
     * Same as isGroupKnown: a non-negative keyIndex result is enough.
     */
    public boolean isGroupKnownAlt(String name) {
        if (!ensureIndexLoaded(-268865167)) {
            return false;
        } else {
            String lower = name.toLowerCase();
            if (index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1918607008), 1518339858) < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same loop as allGroupsLoaded without wrapping: every listed group missing raw bytes is
     * requested, and the result is false if any stays absent.
     */
    public synchronized boolean allGroupsLoadedAltAll() {
        if (!ensureIndexLoaded(1993643696)) {
            return false;
        } else {
            boolean loaded = true;
            for (int g = 0; g < index.entryIds.length; g++) {
                int groupId = index.entryIds[g];
                if (null == rawData[groupId]) {
                    loadGroupFromSource(groupId, 127292512);
                    if (null == rawData[groupId]) {
                        loaded = false;
                    }
                }
            }
            return loaded;
        }
    }

    /**
     * Same as getFileByName without the wrapping catch.
     */
    public synchronized byte[] readFileByName(String groupName, String fileName) {
        if (!ensureIndexLoaded(213455233)) {
            return null;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -2054971834), -1003101203);
            if (!hasGroup(groupId, (byte) -3)) {
                return null;
            } else {
                return getFileData(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2068693951), 34391857), 1055537102);
            }
        }
    }

    /**
     * Same body as readFileByName.
     */
    public synchronized byte[] readFileByNameAlt(String groupName, String fileName) {
        if (!ensureIndexLoaded(180597712)) {
            return null;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -1984314971), 846366227);
            if (!hasGroup(groupId, (byte) -3)) {
                return null;
            } else {
                return getFileData(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -1826117704), 1051115390), -382829868);
            }
        }
    }

    /**
     * Same as requestFile: resolves both names and checks availability, fetching on a miss.
     */
    boolean requestFileByNameAlt4(String groupName, String fileName) {
        if (!ensureIndexLoaded(374824786)) {
            return false;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -1878727645), -166881182);
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else {
                return isFileLoaded(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2081377367), 654326100), 1534588323);
            }
        }
    }

    /**
     * Same as requestFile.
     */
    boolean requestFileByNameAlt(String groupName, String fileName) {
        if (!ensureIndexLoaded(304912449)) {
            return false;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -2135156300), -1972834896);
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else {
                return isFileLoaded(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -1999714058), 884147021), 1059946766);
            }
        }
    }

    /**
     * Same as requestFile.
     */
    boolean requestFileByNameAlt2(String groupName, String fileName) {
        if (!ensureIndexLoaded(-1048106754)) {
            return false;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -1858651203), 1125805784);
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else {
                return isFileLoaded(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -1962800742), 1567761941), 713847685);
            }
        }
    }

    /**
     * Same as requestFile.
     */
    boolean requestFileByNameAlt3(String groupName, String fileName) {
        if (!ensureIndexLoaded(811060483)) {
            return false;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -1829657136), 1060460040);
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else {
                return isFileLoaded(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2144996753), 912545844), 930820744);
            }
        }
    }

    /**
     * Same as requestFile.
     */
    boolean requestFileByNameAlt5(String groupName, String fileName) {
        if (!ensureIndexLoaded(102689359)) {
            return false;
        } else {
            String lowerGroup = groupName.toLowerCase();
            String lowerFile = fileName.toLowerCase();
            int groupId = index.keyIndex.lookupChecked(TaskHandle.hashString(lowerGroup, -2114877101), 535416597);
            if (!hasGroup(groupId, (byte) -3)) {
                return false;
            } else {
                return isFileLoaded(groupId, index.secondaryIndexes[groupId].lookupChecked(TaskHandle.hashString(lowerFile, -2080307847), 1977605857), 1113925980);
            }
        }
    }

    /**
     * Same test as isGroupKnown, with exceptions wrapped under this method's tag.
     */
    public boolean isGroupKnownByName(String name, byte unused) {
        try {
            if (!ensureIndexLoaded(1707688950)) {
                return false;
            } else {
                String lower = name.toLowerCase();
                if (index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1805807889), -623656595) < 0) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.u(" + ')');
        }
    }

    /**
     * Same as isGroupLoadedByName: true once the named group's raw bytes are held.
     */
    public boolean requestByName(String name) {
        if (!ensureIndexLoaded(199490744)) {
            return false;
        } else {
            String lower = name.toLowerCase();
            return isGroupLoaded(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1931815160), 593251528), -406207040);
        }
    }

    /**
     * Same check-then-fetch as isFileLoaded.
     */
    public synchronized boolean ensureFileReadyAlt(int groupId, int fileId) {
        if (!hasFile(groupId, fileId, 188559039)) {
            return false;
        } else if (decodedCache[groupId] != null && null != decodedCache[groupId][fileId]) {
            return true;
        } else if (rawData[groupId] != null) {
            return true;
        } else {
            loadGroupFromSource(groupId, -789414731);
            if (rawData[groupId] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Fourth copy of decodeFile's steps, without the outer wrapping.
     */
    synchronized boolean decodeFileAlt3(int groupId, int fileId, int[] keys) {
        if (!hasGroup(groupId, (byte) -3)) {
            return false;
        } else if (rawData[groupId] == null) {
            return false;
        } else {
            int groupFileCount = index.counts[groupId];
            int[] fileIds = index.offsets[groupId];
            if (decodedCache[groupId] == null) {
                decodedCache[groupId] = new Object[index.lengths[groupId]];
            }
            Object[] groupCache = decodedCache[groupId];
            int allPresent = 1;
            for (int k = 0; k < groupFileCount; k++) {
                int slot;
                if (fileIds == null) {
                    slot = k;
                } else {
                    slot = fileIds[k];
                }
                if (groupCache[slot] == null) {
                    allPresent = 0;
                    break;
                }
            }
            if (allPresent != 0) {
                return true;
            } else {
                byte[] raw;
                if (null != keys && (keys[0] != 0 || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
                    raw = Alignment2.toByteArray(rawData[groupId], true, 318521371);
                    ByteReader keyReader = new ByteReader(raw);
                    // Example for the keyed path: a first byte of 1 and an int of 40 give a bound
                    // of 49 starting from offset 5.
                    keyReader.xteaDecryptBlocks(keys, 5, (keyReader.readUnsignedByte((byte) 29) == 0 ? 5 : 9) + keyReader.readIntSigned((byte) 0), (byte) -51);
                } else {
                    raw = Alignment2.toByteArray(rawData[groupId], false, 1954497765);
                }
                byte[] unpacked;
                try {
                    unpacked = LocTable.decompressBlock(raw, -2084482726);
                } catch (RuntimeException e) {
                    throw ExceptionWrapper.wrapException(e, (keys != null) + " " + groupId + " " + raw.length + " " + ChecksumReader.checksum(raw, raw.length, -1752298155) + " " + ChecksumReader.checksum(raw, raw.length - 2, -1752298155) + " " + index.versions[groupId] + " " + -51199895 * index.checksum);
                }
                // With discardAfterLoad, a later re-decode of this group cannot reuse these bytes
                // and must fetch again.
                if (discardAfterLoad) {
                    rawData[groupId] = null;
                }
                if (groupFileCount > 1) {
                    int k;
                    if (-1617048799 * mode != 2) {
                        int length = unpacked.length;
                        length--;
                        int chunkCount = unpacked[length] & 255;
                        int indexStart = length - 4 * (groupFileCount * chunkCount);
                        ByteReader reader = new ByteReader(unpacked);
                        int[] sizes = new int[groupFileCount];
                        reader.position = -956111651 * indexStart;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int running = 0;
                            for (k = 0; k < groupFileCount; k++) {
                                running += reader.readIntSigned((byte) 0);
                                sizes[k] += running;
                            }
                        }
                        byte[][] parts = new byte[groupFileCount][];
                        for (k = 0; k < groupFileCount; k++) {
                            parts[k] = new byte[sizes[k]];
                            sizes[k] = 0;
                        }
                        reader.position = indexStart * -956111651;
                        int src = 0;
                        for (int chunk = 0; chunk < chunkCount; chunk++) {
                            int step = 0;
                            for (k = 0; k < groupFileCount; k++) {
                                step += reader.readIntSigned((byte) 0);
                                System.arraycopy(unpacked, src, parts[k], sizes[k], step);
                                sizes[k] += step;
                                src += step;
                            }
                        }
                        for (k = 0; k < groupFileCount; k++) {
                            int slot;
                            if (null == fileIds) {
                                slot = k;
                            } else {
                                slot = fileIds[k];
                            }
                            if (mode * -1617048799 == 0) {
                                groupCache[slot] = ScriptUtil.wrapBytes(parts[k], false, -2096098022);
                            } else {
                                groupCache[slot] = parts[k];
                            }
                        }
                    } else {
                        int length = unpacked.length;
                        length--;
                        int chunkCount = unpacked[length] & 255;
                        int indexStart = length - groupFileCount * chunkCount * 4;
                        ByteReader reader = new ByteReader(unpacked);
                        int total = 0;
                        int matchSlot = 0;
                        reader.position = indexStart * -956111651;
                        for (k = 0; k < chunkCount; k++) {
                            int step = 0;
                            for (int j = 0; j < groupFileCount; j++) {
                                step += reader.readIntSigned((byte) 0);
                                int slot;
                                if (fileIds == null) {
                                    slot = j;
                                } else {
                                    slot = fileIds[j];
                                }
                                if (slot == fileId) {
                                    total += step;
                                    matchSlot = slot;
                                }
                            }
                        }
                        if (total == 0) {
                            return true;
                        } else {
                            byte[] parts = new byte[total];
                            int dst = 0;
                            reader.position = indexStart * -956111651;
                            int src = 0;
                            for (k = 0; k < chunkCount; k++) {
                                int step = 0;
                                for (int j = 0; j < groupFileCount; j++) {
                                    step += reader.readIntSigned((byte) 0);
                                    int slot;
                                    if (null == fileIds) {
                                        slot = j;
                                    } else {
                                        slot = fileIds[j];
                                    }
                                    if (fileId == slot) {
                                        System.arraycopy(unpacked, src, parts, dst, step);
                                        dst += step;
                                    }
                                    src += step;
                                }
                            }
                            groupCache[matchSlot] = parts;
                        }
                    }
                } else {
                    int slot;
                    if (null == fileIds) {
                        slot = 0;
                    } else {
                        slot = fileIds[0];
                    }
                    if (-1617048799 * mode == 0) {
                        groupCache[slot] = ScriptUtil.wrapBytes(unpacked, false, 858483279);
                    } else {
                        groupCache[slot] = unpacked;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Same choice as requestFileByName between file-in-the-empty-named-group and named-group,
     * without wrapping.
     */
    public boolean requestByNameAlt(String name) {
        if (-1 != getGroupIdByName("", 1921468006)) {
            return requestFile("", name, (short) 21027);
        } else {
            return requestFile(name, "", (short) -3215);
        }
    }

    /**
     * Same as getLoadPercentByName.
     */
    public int getLoadPercentByNameAlt2(String name) {
        if (!ensureIndexLoaded(408457751)) {
            return 0;
        } else {
            String lower = name.toLowerCase();
            return getGroupLoadPercent(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -2096481923), -1985218833), 355302317);
        }
    }

    /**
     * Same as getLoadPercentByName.
     */
    public int getLoadPercentByNameAlt3(String name) {
        if (!ensureIndexLoaded(751428276)) {
            return 0;
        } else {
            String lower = name.toLowerCase();
            return getGroupLoadPercent(index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -2053205892), 1042946925), -663545277);
        }
    }

    /**
     * Same as isGroupKnown.
     */
    public boolean isGroupKnownAlt2(String name) {
        if (!ensureIndexLoaded(1870884105)) {
            return false;
        } else {
            String lower = name.toLowerCase();
            if (index.keyIndex.lookupChecked(TaskHandle.hashString(lower, -1848028721), 23619576) < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /** Same as getIndexTypes: the texture shapes in stream-code order. */
    public static LocShape[] getShapes(byte unused) {
        return getIndexTypes(unused);
    }

    /**
     * Builds a new three-element array on each call, so callers may change their copy freely.
     */
    public static LocShape[] getIndexTypes(byte unused) {
        try {
            return new LocShape[] { LocShape.ALTERNATE, LocShape.ADVANCED, LocShape.NORMAL };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.m(" + ')');
        }
    }

    /**
     * Takes two ints from the int stack, moves the entity's region and tile state forward, and
     * updates the scene object only in the type 0 case.
     */
    static final void executeMoveOp(EntityState entity, ScriptContext context, ScriptState state, int unused) {
        try {
            // Moves the stack size down, then reads the entry at the new top index and the one
            // after it as two operands.
            state.intStackSize -= -1458408678;
            entity.animSpeed = 2049148125 * state.intStack[state.intStackSize * -1503809211];
            entity.stateIndex = -1103224757 * state.intStack[state.intStackSize * -1503809211 + 1];
            // The region is marked before refreshTile runs on the same entity.
            ItemWarning.markRegionLoaded(entity, (byte) 126);
            ConfigReader.refreshTile(context, entity, -1133019824);
            // The scene object is updated only when type reads as 0.
            if (0 == 1175734171 * entity.type) {
                NodeCache.updateSceneObject(context, entity, false, (byte) -61);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.ce(" + ')');
        }
    }

    /**
     * Pops a command string, strips at most one language prefix of each kind, and sends the rest
     * with the two prefix codes as a text-message packet.
     */
    static final void sendPrefixedCommand(ScriptState state, int unused) {
        try {
            String command = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            // The command is dropped silently when the rights product is 0 and either the account
            // is restricted without the restriction lifted, or forceRestriction is set.
            if (0 == 617399681 * client.rights && (client.restricted && !client.restrictionLifted || client.forceRestriction)) {
                return;
            } else {
                String lower = command.toLowerCase();
                // Starts at 0, so a command with no known primary prefix is sent with code 0 and
                // unchanged text, just like one that matched primaryPrefix0.
                int primary = 0;
                // Prefixes are tried in order 0 to 11 against the lowercased text and the first
                // match wins, so an earlier prefix that begins a later one hides it. The prefix is
                // cut from the original-case command.
                if (lower.startsWith(GameStrings.primaryPrefix0.get(LoginState2.language, -740997466))) {
                    primary = 0;
                    command = command.substring(GameStrings.primaryPrefix0.get(LoginState2.language, 2064742067).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix1.get(LoginState2.language, 279333888))) {
                    primary = 1;
                    command = command.substring(GameStrings.primaryPrefix1.get(LoginState2.language, 1327629140).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix2.get(LoginState2.language, -1269233601))) {
                    primary = 2;
                    command = command.substring(GameStrings.primaryPrefix2.get(LoginState2.language, 1095953268).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix3.get(LoginState2.language, -720723051))) {
                    primary = 3;
                    command = command.substring(GameStrings.primaryPrefix3.get(LoginState2.language, 172066357).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix4.get(LoginState2.language, -256823401))) {
                    primary = 4;
                    command = command.substring(GameStrings.primaryPrefix4.get(LoginState2.language, -822017845).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix5.get(LoginState2.language, -699124519))) {
                    primary = 5;
                    command = command.substring(GameStrings.primaryPrefix5.get(LoginState2.language, 1423183497).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix6.get(LoginState2.language, 1679198580))) {
                    primary = 6;
                    command = command.substring(GameStrings.primaryPrefix6.get(LoginState2.language, 194480628).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix7.get(LoginState2.language, -1656946531))) {
                    primary = 7;
                    command = command.substring(GameStrings.primaryPrefix7.get(LoginState2.language, 1868306132).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix8.get(LoginState2.language, -1199144144))) {
                    primary = 8;
                    command = command.substring(GameStrings.primaryPrefix8.get(LoginState2.language, -780282563).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix9.get(LoginState2.language, -303881918))) {
                    primary = 9;
                    command = command.substring(GameStrings.primaryPrefix9.get(LoginState2.language, -1251330647).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix10.get(LoginState2.language, 65055921))) {
                    primary = 10;
                    command = command.substring(GameStrings.primaryPrefix10.get(LoginState2.language, 1177878016).length());
                } else if (lower.startsWith(GameStrings.primaryPrefix11.get(LoginState2.language, -2114163529))) {
                    primary = 11;
                    command = command.substring(GameStrings.primaryPrefix11.get(LoginState2.language, -1054961746).length());
                } else if (LoginState2.language != LoginState2.defaultState) {
                    // fall back to the prefixes of the default language
                    if (lower.startsWith(GameStrings.primaryPrefix0.get(LoginState2.defaultState, 645036659))) {
                        primary = 0;
                        command = command.substring(GameStrings.primaryPrefix0.get(LoginState2.defaultState, -683770195).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix1.get(LoginState2.defaultState, -2061740417))) {
                        primary = 1;
                        command = command.substring(GameStrings.primaryPrefix1.get(LoginState2.defaultState, -559511145).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix2.get(LoginState2.defaultState, -763803779))) {
                        primary = 2;
                        command = command.substring(GameStrings.primaryPrefix2.get(LoginState2.defaultState, 579011261).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix3.get(LoginState2.defaultState, -1424748120))) {
                        primary = 3;
                        command = command.substring(GameStrings.primaryPrefix3.get(LoginState2.defaultState, -1157711317).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix4.get(LoginState2.defaultState, -1927112858))) {
                        primary = 4;
                        command = command.substring(GameStrings.primaryPrefix4.get(LoginState2.defaultState, 570521791).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix5.get(LoginState2.defaultState, -1317735723))) {
                        primary = 5;
                        command = command.substring(GameStrings.primaryPrefix5.get(LoginState2.defaultState, 1514216506).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix6.get(LoginState2.defaultState, -2104321959))) {
                        primary = 6;
                        command = command.substring(GameStrings.primaryPrefix6.get(LoginState2.defaultState, 596534349).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix7.get(LoginState2.defaultState, 909972020))) {
                        primary = 7;
                        command = command.substring(GameStrings.primaryPrefix7.get(LoginState2.defaultState, -1563983701).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix8.get(LoginState2.defaultState, -1351031539))) {
                        primary = 8;
                        command = command.substring(GameStrings.primaryPrefix8.get(LoginState2.defaultState, 1718317078).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix9.get(LoginState2.defaultState, 112602503))) {
                        primary = 9;
                        command = command.substring(GameStrings.primaryPrefix9.get(LoginState2.defaultState, 728383602).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix10.get(LoginState2.defaultState, -1413773620))) {
                        primary = 10;
                        command = command.substring(GameStrings.primaryPrefix10.get(LoginState2.defaultState, -1451278378).length());
                    } else if (lower.startsWith(GameStrings.primaryPrefix11.get(LoginState2.defaultState, 1653525022))) {
                        primary = 11;
                        command = command.substring(GameStrings.primaryPrefix11.get(LoginState2.defaultState, 2082680469).length());
                    }
                }
                // The secondary prefix is matched on what remains after the primary one has been
                // removed.
                String lower2 = command.toLowerCase();
                // 0 means no secondary prefix; matches give 1 to 5.
                int secondary = 0;
                if (lower2.startsWith(GameStrings.secondaryPrefix1.get(LoginState2.language, 1254111085))) {
                    secondary = 1;
                    command = command.substring(GameStrings.secondaryPrefix1.get(LoginState2.language, -2047507880).length());
                } else if (lower2.startsWith(GameStrings.secondaryPrefix2.get(LoginState2.language, 674600667))) {
                    secondary = 2;
                    command = command.substring(GameStrings.secondaryPrefix2.get(LoginState2.language, -1856189913).length());
                } else if (lower2.startsWith(GameStrings.secondaryPrefix3.get(LoginState2.language, 1323033432))) {
                    secondary = 3;
                    command = command.substring(GameStrings.secondaryPrefix3.get(LoginState2.language, 588202874).length());
                } else if (lower2.startsWith(GameStrings.secondaryPrefix4.get(LoginState2.language, 2021592619))) {
                    secondary = 4;
                    command = command.substring(GameStrings.secondaryPrefix4.get(LoginState2.language, 859156557).length());
                } else if (lower2.startsWith(GameStrings.secondaryPrefix5.get(LoginState2.language, -1771017338))) {
                    secondary = 5;
                    command = command.substring(GameStrings.secondaryPrefix5.get(LoginState2.language, -1595179479).length());
                } else if (LoginState2.defaultState != LoginState2.language) {
                    if (lower2.startsWith(GameStrings.secondaryPrefix1.get(LoginState2.defaultState, 412964882))) {
                        secondary = 1;
                        command = command.substring(GameStrings.secondaryPrefix1.get(LoginState2.defaultState, -1828696518).length());
                    } else if (lower2.startsWith(GameStrings.secondaryPrefix2.get(LoginState2.defaultState, 1916839809))) {
                        secondary = 2;
                        command = command.substring(GameStrings.secondaryPrefix2.get(LoginState2.defaultState, -1995444641).length());
                    } else if (lower2.startsWith(GameStrings.secondaryPrefix3.get(LoginState2.defaultState, -1301124066))) {
                        secondary = 3;
                        command = command.substring(GameStrings.secondaryPrefix3.get(LoginState2.defaultState, -1572416715).length());
                    } else if (lower2.startsWith(GameStrings.secondaryPrefix4.get(LoginState2.defaultState, 1031972704))) {
                        secondary = 4;
                        command = command.substring(GameStrings.secondaryPrefix4.get(LoginState2.defaultState, -1535499477).length());
                    } else if (lower2.startsWith(GameStrings.secondaryPrefix5.get(LoginState2.defaultState, 205812594))) {
                        secondary = 5;
                        command = command.substring(GameStrings.secondaryPrefix5.get(LoginState2.defaultState, -1214553455).length());
                    }
                }
                PacketWriter packetWriter = SceneRegion.getPacketWriter(-1394014718);
                SpriteBatch batch = Mode2.createScriptBuffer(PacketType.textMessage, packetWriter.listener, (byte) -71);
                // Reserves a byte for the payload size before the payload is written.
                batch.buffer.putByte(0, (byte) -102);
                // start records the position right after the reserved byte.
                int start = 1474630517 * batch.buffer.position;
                batch.buffer.putByte(primary, (byte) -70);
                batch.buffer.putByte(secondary, (byte) -59);
                LoginResult.writeString(batch.buffer, command, -1337064295);
                // The position difference, read through the same multiplier as start, is the
                // payload size: primary, secondary and the encoded string. It goes to
                // putByteRelative to fill the reserved byte.
                batch.buffer.putByteRelative(1474630517 * batch.buffer.position - start, 2127364811);
                // The packet is queued on the writer, not sent immediately.
                packetWriter.enqueue(batch, 514902777);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.aee(" + ')');
        }
    }

    /**
     * Pops one int; 1 selects value 2 for both options, and any other value selects 1.
     */
    static final void resetUiState(ScriptState state, int unused) {
        try {
            boolean flag = 1 == state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            ObjectDefinition.options.setOption(ObjectDefinition.options.weatherState, flag ? 2 : 1, (byte) -91);
            ObjectDefinition.options.setOption(ObjectDefinition.options.textureQuality, flag ? 2 : 1, (byte) -19);
            // The options are set first, then the login state is handled and the request sent, and
            // only after that is the settings-changed flag cleared.
            ArchiveLoader2.handleLoginState((short) 21443);
            FlagSettings.sendRequest(-872200761);
            client.settingsChanged = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.amb(" + ')');
        }
    }

    static final void pushZero(ScriptState state, int unused) {
        try {
            // Raises the stack size first, then writes 0 into the new top entry.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.apq(" + ')');
        }
    }

    /**
     * A failure in any of the four clears stops the rest and is wrapped with this method's tag.
     */
    public static void clearSlotFlags(int groupId, byte unused) {
        try {
            // Evicts the group id from the mask, model data, sprite and footprint caches.
            EntityState.maskCache.clearGroup(groupId, (short) 160);
            EntityState.modelDataCache.clearGroup(groupId, (short) 160);
            EntityState.spriteCache.clearGroup(groupId, (short) 160);
            EntityState.footprintCache.clearGroup(groupId, (short) 160);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.e(" + ')');
        }
    }

    static final void updateCameraPosition(EntityState entity, byte unused) {
        try {
            // Acts only on an entity whose contentType matches EntityState.hashKeyX; others are left
            // untouched.
            if (-1915572913 * entity.contentType == 1594338393 * EntityState.hashKeyX) {
                // Without a pool base name, the animation index and offset are cleared and nothing
                // else changes.
                if (null == GameEngine.pool.baseName) {
                    entity.animIndex = 0;
                    entity.animOffset = 0;
                } else {
                    entity.modelAngleX = -1729742318;
                    // The angle follows a sine of client.cycle over 40, repeating about every 251
                    // cycles. sin = 1 gives 256 and sin = -1 gives -256 & 2047 = 1792, before the
                    // stored multiplier is applied.
                    entity.modelAngleY = ((int) (Math.sin(client.cycle / 40.0) * 256.0) & 2047) * -447885351;
                    entity.modelType = -1584525007;
                    entity.animIndex = -1504824915 * client.playerIndex;
                    // The offset comes from the hash of the pool's base name.
                    entity.animOffset = 1194470347 * SkillStat.hashString(GameEngine.pool.baseName, 64925637);
                    Lighting lighting = GameEngine.pool.lighting;
                    if (lighting != null) {
                        // The animation player (animator) is created once and refreshed from the lighting on every
                        // call; it is cleared when no lighting is present.
                        if (null == entity.animator) {
                            entity.animator = new BlankRenderer();
                        }
                        entity.modelAnimation = -1347635577 * lighting.getSequenceIdChecked(822440626);
                        entity.animator.copyFrom(lighting, 1398155250);
                    } else {
                        entity.animator = null;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.lt(" + ')');
        }
    }

    static final void resolveTargetPosition(TileObject tile, int unused) {
        try {
            // Without a scene, the tile is left untouched.
            SceneRegion scene = client.world.getScene(-1892289862);
            if (scene == null) {
                return;
            } else {
                ItemQueue item = null;
                // type 0 to 3 selects one of four layer lookups. Any other value finds nothing
                // and takes the reset branch.
                if (0 == 1780788253 * tile.type) {
                    item = (ItemQueue) scene.peekFloorItem(343170921 * tile.plane, -1521281391 * tile.x, -1859108339 * tile.y, (byte) -87);
                }
                if (1 == 1780788253 * tile.type) {
                    item = (ItemQueue) scene.getLocation(343170921 * tile.plane, -1521281391 * tile.x, -1859108339 * tile.y, -2104798903);
                }
                if (2 == 1780788253 * tile.type) {
                    item = (ItemQueue) scene.findMatchingObject(343170921 * tile.plane, -1521281391 * tile.x, -1859108339 * tile.y, client.sceneOption, 1936482252);
                }
                if (1780788253 * tile.type == 3) {
                    item = (ItemQueue) scene.peekOverlay(343170921 * tile.plane, -1521281391 * tile.x, -1859108339 * tile.y, (byte) -111);
                }
                // A found item supplies id, variant and count; otherwise the id is set to a fixed
                // constant and variant and count to 0.
                if (null != item) {
                    tile.objectId = item.decodeByte((byte) 125) * -896063369;
                    tile.variant = item.mapValue(-187673160) * -836919629;
                    tile.objectCount = item.countOf((byte) 0) * 1741996959;
                } else {
                    tile.objectId = 896063369;
                    tile.variant = 0;
                    tile.objectCount = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.k(" + ')');
        }
    }

    static void setSeedValue(int value, int unused) {
        try {
            // originY takes the value times a multiplier, then the targetY reset and the counter
            // clamp run.
            ViewState.originY = value * 1394398829;
            CollisionCache.targetY = -367259825;
            CollisionCache.targetY = -367259825;
            SceneLocation.clampSceneCounters(-1250434140);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.eb(" + ')');
        }
    }

    /** Same as addRenderable. */
    static void update(Model2 renderable, int x, int y, int z, Model model, int unused) {
        addRenderable(renderable, x, y, z, model, unused);
    }

    /** Same as addRenderable. */
    static void updateRender(Model2 renderable, int x, int y, int z, Model model, int unused) {
        addRenderable(renderable, x, y, z, model, unused);
    }

    /**
     * Places the renderable at x, y, z using the model's bounding extents on all three axes and
     * its radius.
     */
    static void addRenderable(Model2 renderable, int x, int y, int z, Model model, int unused) {
        try {
            // A null model places nothing and leaves the renderable as it was.
            if (null == model) {
                return;
            } else {
                renderable.place(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.gt(" + ')');
        }
    }

    /**
     * Gets or creates the per-group Applet2, builds an entry from the texts and ids, and records
     * and queues it.
     */
    public static void registerWidget(int groupId, int fileId, String firstText, String secondText, String thirdText, String fourthText, String fifthText, int fileId2, int unused) {
        try {
            // One Applet2 per groupId in byType, created on first use and reused afterwards.
            Applet2 applet = (Applet2) Applet2.byType.get(groupId);
            if (null == applet) {
                applet = new Applet2();
                Applet2.byType.put(groupId, applet);
            }
            SpawnEntry entry = applet.createEntry(groupId, fileId, firstText, secondText, thirdText, fourthText, fifthText, fileId2, -1926213046);
            // The entry is stored with its timeout product and appended to the queue tail, so
            // entries keep arrival order.
            SpawnTables.entries.put(entry, -1096547349 * entry.timeout);
            SpawnTables.queue.addAtTail(entry, -2139940136);
            // Marks the chat as updated at the current frame counter.
            client.chatUpdateCycle = -114915315 * client.frameCounter3;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "nt.x(" + ')');
        }
    }

    /** Same as isGroupLoaded. */
    public boolean isGroupReady(int groupId, int unused) {
        return this.isGroupLoaded(groupId, unused);
    }

    /** Same as getRevisionOf. */
    public int getCrc(int unused) {
        return this.getRevisionOf(unused);
    }

    /** Same as readGroupFiles. */
    public byte[] getData(int groupId, int unused) {
        return this.readGroupFiles(groupId);
    }

    /** Same as getLoadPercent. */
    public int getProgress(int unused) {
        return this.getLoadPercent(unused);
    }

    /** Same as clearCaches. */
    public void setCachePolicy(boolean clearIndex, boolean clearData, int unused) {
        this.clearCaches(clearIndex, clearData, unused);
    }

    /** Same as getFileData. */
    public byte[] getFile(int groupId, int fileId, int unused) {
        return this.getFileData(groupId, fileId, unused);
    }

    /** Same as getFileBytesSingle: the entry id names, with the callers' guard last. */
    public byte[] getFile(int id, int guard) {
        return this.getFileBytesSingle(id, guard);
    }

    /** Same as requestGroupLoad, with the callers' guard last. */
    public boolean loadGroup(int groupId, int guard) {
        return this.requestGroupLoad(groupId);
    }

    /**
     * Delegates to Transform.pushFlag and only adds exception wrapping with this method's tag.
     */
    static void bangTimesDeciTransform(ScriptState state, int guard) {
        try {
            Transform.pushFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "archive.c91(" + ')');
        }
    }

    /**
     * Delegates to InputState.pushPlayerStats, wrapping failures with this method's tag.
     */
    static void runOpcode568(ScriptState state, int guard) {
        try {
            InputState.pushPlayerStats(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "archive.c568(" + ')');
        }
    }

    static void runOpcode961(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "archive.c961(" + ')');
        }
    }
}
