/*
 * Serves DataEntry objects by id from a valueCache placed in front of an Archive. Each missing
 * entry is decoded from the store's file data and cached, even when the store has no data for that
 * id. Each cache and the store has its own lock, taken one at a time, so the lookup, the read and
 * the insert are three separate critical sections. The remaining instance methods apply one of
 * three maintenance operations to valueCache and then keyCache, each under that cache's lock:
 * expiry by mask, release of flagged entries, or a full reset.
 */
package unnamed;

public class TwoLevelCache {

    final Archive indexStore;
    final Archive store;
    final ObjectCache valueCache;
    final ObjectCache keyCache;

    /**
     * The store lock is never held together with the valueCache lock, so a thread reading from the
     * store does not block threads that only consult the cache.
     */
    public DataEntry fetchEntry(int id) {
        DataEntry entry;
        synchronized(valueCache) {
            entry = (DataEntry)valueCache.getAndRemoveByKey(id);
        }
        if(entry != null)
            return entry;
        byte[] data;
        synchronized(store) {
            // The group passed to getFileData comes from BitMask.defaultIndex, read through the
            // multiplication shown, and id picks the file within it.
            data = store.getFileData(BitMask.defaultIndex.bitWidth * -1909245869, id, 695937163);
        }
        DataEntry newEntry = new DataEntry();
        // Each entry keeps a reference back to this cache in cacheStore.
        newEntry.cacheStore = this;
        // When the store returns null, the entry is left undecoded but is still cached and
        // returned, so callers always receive a non-null DataEntry.
        if(data != null)
            newEntry.readAllChecked(new ByteReader(data), -1190080041);
        synchronized(valueCache) {
            valueCache.putSingle(newEntry, id);
        }
        return newEntry;
    }

    /**
     * Same steps as fetchEntry, but a RuntimeException from the store or from decoding is
     * rewrapped, and valueCache then gets no new entry because the insert comes last.
     */
    public DataEntry fetchEntryChecked(int id, int i) {
        try {
        DataEntry entry;
        synchronized(valueCache) {
            entry = (DataEntry)valueCache.getAndRemoveByKey(id);
        }
        if(entry != null)
            return entry;
        byte[] data;
        synchronized(store) {
            data = store.getFileData(BitMask.defaultIndex.bitWidth * -1909245869, id, 1574200476);
        }
        DataEntry newEntry = new DataEntry();
        newEntry.cacheStore = this;
        if(data != null)
            newEntry.readAllChecked(new ByteReader(data), -970204337);
        synchronized(valueCache) {
            valueCache.putSingle(newEntry, id);
        }
        return newEntry;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yx.m(" + ')');
        }
    }

    /**
     * The caches are created with 64 and 2. The getFileCount call on the default group runs during
     * construction, and any RuntimeException from it aborts construction after rewrapping.
     */
    public TwoLevelCache(ConnectionConfig config, LoginState2 loginState, Archive store, Archive indexStore) {
        try {
            this.valueCache = new ObjectCache(64);
            this.keyCache = new ObjectCache(2);
            this.store = store;
            this.indexStore = indexStore;
            this.store.getFileCount(BitMask.defaultIndex.bitWidth * -1909245869, -1364532779);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yx.<init>(" + ')');
        }
    }

    /**
     * Runs the same mask expiry on valueCache and then keyCache, releasing the first lock before
     * taking the second. evictEntryChecked and evictEntryTimed do the same, and evictEntryChecked
     * also rewraps failures.
     */
    public void evictEntry(int mask) {
        synchronized(this.valueCache) {
            this.valueCache.expireEntriesChecked(mask, (short)160);
        }
        synchronized(this.keyCache) {
            this.keyCache.expireEntriesChecked(mask, (short)160);
        }
    }

    /**
     * Releases flagged entries from both caches in turn; trimEntries, sweepEntries and
     * compactEntries make the same two calls without rewrapping.
     */
    public void purgeEntries(short s) {
        try {
            synchronized(this.valueCache) {
                this.valueCache.releaseFlaggedChecked((short)-92);
            }
            synchronized(this.keyCache) {
                this.keyCache.releaseFlaggedChecked((short)21879);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yx.k(" + ')');
        }
    }

    public void evictEntryChecked(int mask, int i) {
        try {
            synchronized(this.valueCache) {
                this.valueCache.expireEntriesChecked(mask, (short)160);
            }
            synchronized(this.keyCache) {
                this.keyCache.expireEntriesChecked(mask, (short)160);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yx.d(" + ')');
        }
    }

    /**
     * Resets both caches with the same argument used by expireAllEntries, cycleEntries and
     * clearAll, so all four have the same effect.
     */
    public void expireEntries() {
        synchronized(this.valueCache) {
            this.valueCache.resetChecked(1275949640);
        }
        synchronized(this.keyCache) {
            this.keyCache.resetChecked(1275949640);
        }
    }

    public void expireAllEntries(){
        synchronized(this.valueCache) {
            this.valueCache.resetChecked(1275949640);
        }
        synchronized(this.keyCache) {
            this.keyCache.resetChecked(1275949640);
        }
    }

    /** Same as cycleEntries: empties both caches. */
    public void clearAll(short guard) {
        this.cycleEntries(guard);
    }

    public void cycleEntries(int i) {
        try {
            synchronized(this.valueCache) {
                this.valueCache.resetChecked(1275949640);
            }
            synchronized(this.keyCache) {
                this.keyCache.resetChecked(1275949640);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yx.f(" + ')');
        }
    }

    public void evictEntryTimed(int mask) {
        synchronized(this.valueCache) {
            this.valueCache.expireEntriesChecked(mask, (short)160);
        }
        synchronized(this.keyCache) {
            this.keyCache.expireEntriesChecked(mask, (short)160);
        }
    }

    public void trimEntries(){
        synchronized(this.valueCache) {
            this.valueCache.releaseFlaggedChecked((short)1902);
        }
        synchronized(this.keyCache) {
            this.keyCache.releaseFlaggedChecked((short)-7494);
        }
    }

    public void sweepEntries(){
        synchronized(this.valueCache) {
            this.valueCache.releaseFlaggedChecked((short)17298);
        }
        synchronized(this.keyCache) {
            this.keyCache.releaseFlaggedChecked((short)5635);
        }
    }

    public void compactEntries(){
        synchronized(this.valueCache) {
            this.valueCache.releaseFlaggedChecked((short)4209);
        }
        synchronized(this.keyCache) {
            this.keyCache.releaseFlaggedChecked((short)-18172);
        }
    }

    static final void processEvents(ScriptState state, int i) {
        try {
            // Chooses the entity and context from the same reference as executeScript does, then
            // hands them to PipeBuffer.execPopBoolean.
            WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
            PipeBuffer.execPopBoolean(ref.entity, ref.context, state, (byte)-47);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yx.fu(" + ')');
        }
    }
}
