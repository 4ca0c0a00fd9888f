/*
 * Loads decoded resources built from two files that share an id: raw bytes from indexArchive and a
 * TextMeasurer stream from archive, both handed to a ResourceDecoder. Ids listed in fileIds are
 * decoded all at once by populateEntries or loadAllEntries into entryMap, keyed by position, and
 * are served only from there. Any other id goes through getEntry or one of its copies. These look
 * in cacheTable under a key that packs the id with a flag bit, and on a miss they read both files,
 * decode them and store the result. countEntries and slotCapacity report how many files of the
 * fixed ids are present, out of two per id. The static methods are separate script handlers
 * working on a ScriptState's stacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SurfaceCache {

    /**
     * Returns the stream kept with the entry, not the decoded object. The lookup always asks for
     * the stream and uses flag true.
     */
    public TextMeasurer loadFile(ResourceDecoder decoder, int fileId) {
        ModelLoadResult entry = getEntry(decoder, fileId, true, true, 1495390554);
        boolean missing = null == entry;
        if (missing) return null;
        return (TextMeasurer) entry.codec;
    }

    public void populateEntries(ResourceDecoder decoder, int x) {
        try {
            // Map keys are positions in fileIds, not file ids, so lookups search fileIds for the
            // position. fileIds must be non-null here, or fileIds.length throws.
            entryMap = new HashMap<>(fileIds.length);
            for (int i = 0; i < fileIds.length; i++) {
                int fileId = fileIds[i];
                TextMeasurer stream = SpriteCache2.loadStream(archive, fileId, 1601690332);
                // Unlike the on-demand path, the bytes and stream go to the decoder without a null
                // check. Every fixed entry is decoded with flag true and keeps its stream.
                Object o = decoder.decodeWithOffset(indexArchive.getFileBytesSingle(fileId, 2139693642), stream, true, 720347151);
                entryMap.put(i, new ModelLoadResult(o, stream));
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.m(" + ')');
        }
    }

    public void discardEntries(byte x) {
        try {
            // Only the fixed entries are dropped; cacheTable is untouched. Until the entries are
            // populated again, any fixed id passed to getEntry makes entryMap.get throw.
            entryMap = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.f(" + ')');
        }
    }

    public SurfaceCache(Archive indexArchive, Archive archive, int[] fileIds) {
        try {
            // entryMap starts null, so fixed entries cannot be served until populateEntries or
            // loadAllEntries has run.
            cacheTable = new ObjectCache(20);
            entryMap = null;
            this.indexArchive = indexArchive;
            this.archive = archive;
            if (null != fileIds) this.fileIds = fileIds;
            else {
                this.fileIds = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.<init>(" + ')');
        }
    }

    public int countEntries(boolean forceScan, byte x) {
        try {
            if (null == fileIds) return 0;
            // When entryMap is populated and no scan is forced, every fixed id counts as having
            // both files present. This gives the full capacity without asking the archives.
            if (!forceScan && null != entryMap) {
                return 2 * fileIds.length;
            } else {
                int count = 0;
                // Otherwise each fixed id adds one for the index file and one for the stream file
                // when that file is loaded in its group. Example: with three ids, all present in
                // indexArchive and two present in archive, the count is 5 against a capacity of 6.
                for (int i = 0; i < fileIds.length; i++) {
                    int fileId = fileIds[i];
                    if (indexArchive.isFileLoadedInGroup(fileId, 2035128186)) {
                        count++;
                    }
                    if (archive.isFileLoadedInGroup(fileId, 948706893)) {
                        count++;
                    }
                }
                return count;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.k(" + ')');
        }
    }

    public int slotCapacity(int x) {
        try {
            // Allows two slots per fixed id, one per archive, which is the most countEntries can
            // return. Without fixed ids the capacity is 0.
            if (fileIds == null) return 0;
            else {
                return fileIds.length * 2;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.x(" + ')');
        }
    }

    public Object getObject(ResourceDecoder decoder, int fileId, boolean loadStream, boolean flag, int x) {
        try {
            // Returns the decoded object, or null when the id is -1 or either file is missing.
            ModelLoadResult entry = getEntry(decoder, fileId, loadStream, flag, 53538837);
            boolean missing = null == entry;
            if (missing) return null;
            return entry.model;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.c(" + ')');
        }
    }

    /** A font decoded by the decoder from file fileId, or null while either archive lacks it. */
    public Object loadFont(ResourceDecoder decoder, int fileId, boolean loadStream, boolean flag, int x) {
        return getObject(decoder, fileId, loadStream, flag, x);
    }

    /** As loadFont, for a font kept under a group name in the index archive. */
    public Object loadFont(ResourceDecoder decoder, String name, boolean loadStream, boolean flag, int x) {
        return getObject(decoder, indexArchive.getGroupIdByName(name, 0), loadStream, flag, x);
    }

    /** As getObject: the decoder decides what it makes of the file (here font metrics). */
    public Object getFontMetrics(ResourceDecoder decoder, int fileId, boolean loadStream, boolean flag, int x) {
        return getObject(decoder, fileId, loadStream, flag, x);
    }

    /** Same as getObject. */
    public Object getFontCached(ResourceDecoder decoder, int fileId, boolean loadStream, boolean flag, int x) {
        return getObject(decoder, fileId, loadStream, flag, x);
    }

    /** Same as getFile. */
    public TextMeasurer getFontAlt(ResourceDecoder decoder, int fileId, byte x) {
        return getFile(decoder, fileId, x);
    }

    /** Decodes the fixed entries with decoder (populateEntries). */
    public void bind(ResourceDecoder decoder, int x) {
        populateEntries(decoder, x);
    }

    /** Empties cacheTable (flushCache); the fixed entries stay. */
    public void invalidate(int x) {
        flushCache(x);
    }

    /** The metrics stream kept with the font of file fileId. */
    public TextMeasurer loadFontData(ResourceDecoder decoder, int fileId, byte x) {
        return getFile(decoder, fileId, x);
    }

    /** Same as loadFontData. */
    public TextMeasurer loadStream(ResourceDecoder decoder, int fileId, byte x) {
        return getFile(decoder, fileId, x);
    }

    public TextMeasurer getFile(ResourceDecoder decoder, int fileId, byte x) {
        try {
            // Same as loadFile: returns the entry's stream, fetched with decodeBuffer and flag
            // both true.
            ModelLoadResult entry = getEntry(decoder, fileId, true, true, -94968757);
            boolean missing = null == entry;
            if (missing) return null;
            return (TextMeasurer) entry.codec;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.n(" + ')');
        }
    }

    /**
     * Same lookup as getEntry, but exceptions are not wrapped. findOrLoadEntry, resolveEntry and
     * fetchEntry repeat it as well.
     */
    ModelLoadResult findEntry(ResourceDecoder loader, int fileId, boolean decodeBuffer, boolean flag) {
        if (fileId == -1) return null;
        else {
            if (null != fileIds) {
                for (int i = 0; i < fileIds.length; i++) {
                    if (fileId == fileIds[i]) return (ModelLoadResult) entryMap.get(i);
                }
            }

            ModelLoadResult result = (ModelLoadResult) cacheTable.getAndRemoveByKey(fileId << 1 | (flag ? 1 : 0));
            TextMeasurer stream;
            if (null != result) {
                if (decodeBuffer && result.codec == null) {
                    stream = SpriteCache2.loadStream(archive, fileId, 714494032);
                    if (stream == null) return null;
                    result.codec = stream;
                }
                return result;
            } else {
                /**
                 * Get raw bytes from index and buffer
                 */
                byte[] data = indexArchive.getFileBytesSingle(fileId, 2096150280);
                if (data == null) return null;

                stream = SpriteCache2.loadStream(archive, fileId, 372547573);
                if (null == stream) return null;

                ModelLoadResult cacheEntry;
                if (decodeBuffer) {
                    cacheEntry = new ModelLoadResult(loader.decodeWithOffset(data, stream, flag, -1611572510), stream);
                } else {
                    cacheEntry = new ModelLoadResult(loader.decodeWithOffset(data, stream, flag, -1416631629), null);
                }

                /**
                 * Store decode object and buffer in cache.
                 */
                cacheTable.putSingle(cacheEntry, fileId << 1 | (flag ? 1 : 0));
                return cacheEntry;
            }
        }
    }

    public int getEntryCount(int x) {
        try {
            // Counts without a forced scan, so a populated entryMap reports full capacity.
            return countEntries(false, (byte) 0);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.d(" + ')');
        }
    }

    public void removeCached(int fileId, int x) {
        try {
            // Passes the bare file id, not the packed id-and-flag key that entries are stored
            // under.
            cacheTable.expireEntriesChecked(fileId, (short) 160);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.v(" + ')');
        }
    }

    public void clearCacheSlot(int x) {
        try {
            // Calls releaseFlaggedChecked on cacheTable. The fixed entries in entryMap are not
            // affected.
            cacheTable.releaseFlaggedChecked((short) -1241);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.r(" + ')');
        }
    }

    public void loadAllEntries(ResourceDecoder decoder) {
        // Same as populateEntries, except that exceptions propagate unwrapped.
        entryMap = new HashMap<>(fileIds.length);
        for (int i = 0; i < fileIds.length; i++) {
            int fileId = fileIds[i];
            TextMeasurer stream = SpriteCache2.loadStream(archive, fileId, 1207636723);
            Object o = decoder.decodeWithOffset(indexArchive.getFileBytesSingle(fileId, 2047220838), stream,
                    true, 1277074593);
            entryMap.put(i, new ModelLoadResult(o, stream));
        }
    }

    public void resetEntries() {
        // Same as discardEntries: drops the fixed entries only.
        entryMap = null;
    }

    public void clearCache() {
        // Same cacheTable call as clearCacheSlot, without the wrapping.
        cacheTable.releaseFlaggedChecked((short) 10514);
    }

    public int size() {
        // Same as getEntryCount.
        return countEntries(false, (byte) 0);
    }

    public void flushCache(int x) {
        try {
            // Only cacheTable is reset, so later on-demand lookups read and decode their files
            // again.
            cacheTable.resetChecked(1275949640);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.w(" + ')');
        }
    }

    public int getCapacity() {
        // Same as slotCapacity.
        if (fileIds == null) return 0;
        else {
            return fileIds.length * 2;
        }
    }

    public TextMeasurer fetchFile(ResourceDecoder decoder, int fileId) {
        // Same as loadFile.
        ModelLoadResult entry = getEntry(decoder, fileId, true, true, 2136353525);
        boolean missing = null == entry;
        if (missing) return null;
        return (TextMeasurer) entry.codec;
    }

    ModelLoadResult getEntry(ResourceDecoder decoder, int fileId, boolean decodeBuffer, boolean flag, int x) {
        try {
            // The id -1 never names a file, so it returns null before any lookup.
            if (fileId == -1) return null;
            else {
                // A fixed id is answered from entryMap whatever decodeBuffer and flag say, and
                // never touches cacheTable. If fileIds holds duplicate ids, the first position
                // wins.
                if (null != fileIds) {
                    for (int i = 0; i < fileIds.length; i++) {
                        if (fileId == fileIds[i]) return (ModelLoadResult) entryMap.get(i);
                    }
                }

                // The cache key packs the file id with the flag in the lowest bit
                ModelLoadResult result = (ModelLoadResult) cacheTable.getAndRemoveByKey(fileId << 1 | (flag ? 1 : 0));
                TextMeasurer stream;
                // A hit needs both the same id and the same flag. Id 5 is stored under 11 with
                // flag true and under 10 with flag false, so the two variants are cached
                // separately. An entry cached without its stream gets one attached when
                // decodeBuffer asks for it. If the stream is not available, the call returns null
                // instead of the entry.
                if (null != result) {
                    if (decodeBuffer && result.codec == null) {
                        stream = SpriteCache2.loadStream(archive, fileId, 582449780);
                        if (stream == null) return null;
                        result.codec = stream;
                    }
                    return result;
                } else {
                    /**
                     * Get raw bytes from index archive and buffer
                     */
                    byte[] fileBytes = indexArchive.getFileBytesSingle(fileId, 2081672448);
                    // Both files must be present. A missing index file or stream returns null and
                    // caches nothing, so a later call tries again.
                    if (fileBytes == null) return null;

                    stream = SpriteCache2.loadStream(archive, fileId, 75221893);
                    if (null == stream) return null;

                    ModelLoadResult result2;
                    // The stream always goes to the decoder; decodeBuffer only decides whether the
                    // entry also keeps it.
                    if (decodeBuffer) {
                        result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, 898672297), stream);
                    } else {
                        result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, -728992963), null);
                    }

                    /**
                     * Store result in cache
                     */
                    cacheTable.putSingle(result2, fileId << 1 | (flag ? 1 : 0));
                    return result2;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "lk.o(" + ')');
        }
    }

    public void flushAll() {
        // Same reset as flushCache without the wrapping. flush, flushBuffer and flushPending do
        // the same.
        cacheTable.resetChecked(1275949640);
    }

    ModelLoadResult findOrLoadEntry(ResourceDecoder decoder, int fileId, boolean decodeBuffer, boolean flag) {
        // Copy of getEntry's lookup, with exceptions left unwrapped.
        if (fileId == -1) return null;
        else {
            if (null != fileIds) {
                for (int i = 0; i < fileIds.length; i++) {
                    if (fileId == fileIds[i]) return (ModelLoadResult) entryMap.get(i);
                }
            }

            ModelLoadResult result = (ModelLoadResult) cacheTable.getAndRemoveByKey(fileId << 1 | (flag ? 1 : 0));
            ModelLoadResult result2;
            TextMeasurer stream;
            if (null != result) {
                if (decodeBuffer && result.codec == null) {
                    stream = SpriteCache2.loadStream(archive, fileId, 287355834);
                    if (stream == null) return null;
                    result.codec = stream;
                }
                return result;
            } else {
                /**
                 * Get raw index data and binary data and store them.
                 */
                byte[] fileBytes = indexArchive.getFileBytesSingle(fileId, 2088946575);
                if (fileBytes == null) return null;

                stream = SpriteCache2.loadStream(archive, fileId, -1515630400);
                if (null == stream) return null;

                if (decodeBuffer) {
                    result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, 516423110), stream);
                } else {
                    result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, 627155814), null);
                }

                /**
                 * Store result in cache
                 */
                cacheTable.putSingle(result2, fileId << 1 | (flag ? 1 : 0));
                return result2;
            }
        }
    }

    ModelLoadResult resolveEntry(ResourceDecoder decoder, int fileId, boolean decodeBuffer, boolean flag) {
        // Copy of getEntry's lookup, with exceptions left unwrapped.
        if (fileId == -1) return null;
        else {
            if (null != fileIds) {
                for (int i = 0; i < fileIds.length; i++) {
                    if (fileId == fileIds[i]) return (ModelLoadResult) entryMap.get(i);
                }
            }

            ModelLoadResult cached = (ModelLoadResult) cacheTable.getAndRemoveByKey(fileId << 1 | (flag ? 1 : 0));
            ModelLoadResult result;
            TextMeasurer stream;
            if (null != cached) {
                if (decodeBuffer && cached.codec == null) {
                    stream = SpriteCache2.loadStream(archive, fileId, -315479858);
                    if (stream == null) return null;
                    cached.codec = stream;
                }
                return cached;
            } else {
                /**
                 * Get raw bytes from index archive, and buffer them for access.
                 */
                byte[] fileBytes = indexArchive.getFileBytesSingle(fileId, 2095237254);
                if (fileBytes == null) return null;
                stream = SpriteCache2.loadStream(archive, fileId, 1665830955);
                if (null == stream) return null;

                if (decodeBuffer) {
                    result = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, 1553516107), stream);
                } else {
                    result = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, 1115643105), null);
                }

                /**
                 * Store returned pair in cache.
                 */
                cacheTable.putSingle(result, fileId << 1 | (flag ? 1 : 0));
                return result;
            }
        }
    }

    ModelLoadResult fetchEntry(ResourceDecoder decoder, int fileId, boolean decodeBuffer, boolean flag) {
        // Copy of getEntry's lookup, with exceptions left unwrapped.
        if (fileId == -1) return null;
        else {
            if (null != fileIds) {
                for (int i = 0; i < fileIds.length; i++) {
                    if (fileId == fileIds[i]) return (ModelLoadResult) entryMap.get(i);
                }
            }

            ModelLoadResult result = (ModelLoadResult) cacheTable.getAndRemoveByKey(fileId << 1 | (flag ? 1 : 0));
            ModelLoadResult result2;
            TextMeasurer stream;
            if (null != result) {
                if (decodeBuffer && result.codec == null) {
                    stream = SpriteCache2.loadStream(archive, fileId, -181423383);
                    if (stream == null) return null;
                    result.codec = stream;
                }

                return result;
            } else {
                /**
                 * Get raw bytes from index and buffer
                 */
                byte[] fileBytes = indexArchive.getFileBytesSingle(fileId, 2143149097);
                if (fileBytes == null) return null;

                stream = SpriteCache2.loadStream(archive, fileId, 1831056080);
                if (null == stream) return null;

                if (decodeBuffer) {
                    result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, -1544069213), stream);
                } else {
                    result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, flag, 994989334), null);
                }

                /**
                 * Cache result.
                 */
                cacheTable.putSingle(result2, fileId << 1 | (flag ? 1 : 0));
                return result2;
            }
        }
    }

    public static RecordStore sharedLoader;
    /**
     * Holds the fixed entries by position in fileIds. It is null until populated, and again after
     * discardEntries, resetEntries or releaseEntries.
     */
    Map entryMap;
    /**
     * Holds the on-demand entries, keyed by fileId << 1 | flag.
     */
    final ObjectCache cacheTable;
    /**
     * Lists the ids decoded up front. Null means there are none, so capacity and counts are 0.
     */
    final int[] fileIds;

    /**
     * Supplies the stream file for each id.
     */
    final Archive archive;
    /**
     * Supplies the raw bytes for each id, and resolves group names for the name-based loadFont.
     */
    final Archive indexArchive;

    public static int sharedCounter;

    public void releaseEntries() {
        // Same as discardEntries, without the wrapping.
        entryMap = null;
    }

    public TextMeasurer readFile(ResourceDecoder decoder, int fileId) {
        // Same as loadFile.
        ModelLoadResult cacheEntry = getEntry(decoder, fileId, true, true, 108293951);
        if (null == cacheEntry) return null;
        return ((TextMeasurer) cacheEntry.codec);
    }

    public void flush() {
        cacheTable.resetChecked(1275949640);
    }

    public void flushBuffer() {
        cacheTable.resetChecked(1275949640);
    }

    public void flushPending() {
        cacheTable.resetChecked(1275949640);
    }

    public int getSlotLimit() {
        // Same as slotCapacity.
        if (fileIds == null) return 0;
        else {
            return fileIds.length * 2;
        }
    }

    public void removeCachedEntry(int fileId) {
        // Same as removeCached, unwrapped.
        cacheTable.expireEntriesChecked(fileId, (short) 160);
    }

    ModelLoadResult loadEntry(ResourceDecoder decoder, int fileId, boolean bufferOnly, boolean clearBuffer) {
        // Same lookup as getEntry. bufferOnly takes the role of decodeBuffer, and clearBuffer is
        // the flag that forms the key's low bit and goes to the decoder.
        if (fileId == -1) return null;

        if (null != fileIds) {
            for (int i = 0; i < fileIds.length; i++) {
                if (fileId == fileIds[i]) return (ModelLoadResult) entryMap.get(i);
            }
        }

        /**
         * Try cache
         */
        ModelLoadResult result = (ModelLoadResult) cacheTable.getAndRemoveByKey(fileId << 1 | (clearBuffer ? 1 : 0));
        ModelLoadResult result2;
        TextMeasurer stream;
        if (null != result) {
            if (bufferOnly && result.codec == null) {
                stream = SpriteCache2.loadStream(archive, fileId, -738089586);
                if (stream == null) return null;
                result.codec = stream;
            }
            return result;
        } else {
            /**
             * Get raw data from index and buffer.
             */
            byte[] fileBytes = indexArchive.getFileBytesSingle(fileId, 2042829063);
            if (fileBytes == null) return null;
            stream = SpriteCache2.loadStream(archive, fileId, 2040390408);
            if (null == stream) return null;

            if (bufferOnly) {
                result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, clearBuffer, -1770042765), stream);
            } else {
                result2 = new ModelLoadResult(decoder.decodeWithOffset(fileBytes, stream, clearBuffer, 1507209371), null);
            }
            cacheTable.putSingle(result2, fileId << 1 | (clearBuffer ? 1 : 0));
            return result2;
        }
    }

    static final void popIntToField(EntityState widget, ScriptContext context, ScriptState script,
                                    byte x) {
        // Pops the top int and stores it, scaled, in the widget's dragDeadTime.
        try { widget.dragDeadTime = script.intStack[(script.intStackSize -= 1418279309) * -1503809211] * 1138886703; }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.ja(" + ')');
        }
    }

    static final void pushFieldValue(ScriptState script, int x) {
        try {
            // Puts the active script's title on the object stack.
            script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = script.activeScript.title;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.zv(" + ')');
        }
    }

    static final void pushStringValue(ScriptState script, int x) {
        try {
            String text = null;
            // Uses the dialog text when a dialog is open. Otherwise, or when getText returns null,
            // an empty string is pushed, so the slot never holds null.
            if (null != ScriptOps6.currentDialog) {
                text = ScriptOps6.currentDialog.getText((byte) 7);
            }

            if (null == text) {
                text = "";
            }

            script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.asi(" + ')');
        }
    }

    static boolean isSlotEmpty(ItemQueue queue, byte x) {
        try {
            // The byte read from the queue selects the loc type. The result is true when that type
            // has no map scene, or when the scene's settings have no sprite. Only in the remaining
            // case does isEnabled decide.
            LocType locType = client.gameData.getLocTypes(1509609849).get(queue.decodeByte((byte) 107), (byte) 31);
            if (-1 == locType.mapSceneId * -256093079) {
                return true;
            } else {
                ClientSettings settings = ConfigDefinition2.spriteHelper.get(-256093079 * locType.mapSceneId, (byte) 24);
                if (-1 == -1263800339 * settings.spriteId) {
                    return true;
                } else {
                    return settings.isEnabled(-1038753082);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.r(" + ')');
        }
    }

    /**
     * Only non-null, non-hidden entries whose parentId matches groupId are handled. Mode 0
     * recurses with its id as the new group, both into the same array and into its siblings.
     */
    static final void processWidgets(EntityState[] entities, int groupId, int x) {
        try {
            for (int i = 0; i < entities.length; ++i) {
                EntityState widget = entities[i];
                // Children are reached only by recursing with their parent's id, so the children
                // of a hidden widget are not visited from here.
                if (widget != null && widget.parentId * -1865964795 == groupId && !client.isComponentHidden(widget)) {
                    if (1175734171 * widget.type == 0) {
                        processWidgets(entities, -1261100363 * widget.id, 1054039505);
                        if (null != widget.siblings) {
                            processWidgets(widget.siblings, -1261100363 * widget.id,
                                    1923539316);
                        }

                        // If a container also hosts a sub-interface, found in client.subInterfaces
                        // under its id, that entry is refreshed using its stored width.
                        WidgetBase widgetBase = (WidgetBase) client.subInterfaces.findKeyed(widget.id * -1261100363);
                        if (widgetBase != null) {
                            SessionUtil.refreshWidget(-902148069 * widgetBase.width, (byte) 44);
                        }
                    }

                    if (1175734171 * widget.type == 6 && widget.modelAnimation * 655241015 != -1) {
                        // The animation player (animator, the one the draw applies and the set-animation
                        // command starts) is created once and kept. It restarts only when advance and
                        // isFinished both return true.
                        if (null == widget.animator) {
                            widget.animator = new BlankRenderer();
                            widget.animator.setSequence(655241015 * widget.modelAnimation, 1148010797);
                        }

                        // Each pass advances the animation by client.pendingCount.
                        if (widget.animator.advance(-1349712851 * client.pendingCount, -354490619) && widget.animator.isFinished((byte) 3)) {
                            widget.animator.restart((byte) 62);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.lw(" + ')');
        }
    }

    /** Same as readIntArrayOperand. */
    static int[] getTrailingMarker(String text, ScriptState state, int guard) {
        return readIntArrayOperand(text, state, guard);
    }

    static int[] matchSuffix(String text, ScriptState state, int guard) {
        return readIntArrayOperand(text, state, guard);
    }

    static final int[] readIntArrayOperand(String operand, ScriptState script, int extra) {
        try {
            int[] result = null;
            // Only an operand ending in 'Y' takes an array. An empty operand or any other ending
            // returns null without touching the stack.
            if (operand.length() > 0 && operand.charAt(operand.length() - 1) == 'Y') {
                // The top int is the count, and the values lie beneath it, popped from the last
                // one down. Example: a stack of 7, 8, 9, 3 yields [7, 8, 9]. A count of 0 or less
                // pops only the count and returns null.
                int pc = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
                if (pc > 0) {
                    result = new int[pc];

                    while (pc-- > 0) {
                        result[pc] = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
                    }
                }
            }
            return result;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.lh(" + ')');
        }
    }

    static final void logoutCleanup(ScriptState script, int x) {
        try {
            // Pops one int and passes it to setAction together with options.weatherState. Then it
            // sends the request and clears optionChanged, in that order.
            ObjectDefinition.options.setAction(ObjectDefinition.options.weatherState, script.intStack[(script.intStackSize -= 1418279309) * -1503809211], (byte) -61);
            FlagSettings.sendRequest(-1722901077);
            client.optionChanged = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.ant(" + ')');
        }
    }

    static final void arrayLoadInt(ScriptState script, int x) {
        try {
            // The operand at the program counter selects the array, and the index is popped from
            // the int stack.
            int arrayId = script.intOperands[script.programCounter * -1351014445];
            int index = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];

            // Bounds are checked against arrayLengths, not against the Java array's length.
            // Example: a length of 4 accepts indexes 0 to 3, while index 4 or -1 throws and is
            // wrapped below.
            if (index >= 0 && index < script.arrayLengths[arrayId]) {
                script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = script.intArrays[arrayId][index];
            }
            else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lk.ai(" + ')');
        }
    }
}
