/*
 * Serves RecordDefinition objects by record id through a 16-slot ObjectCache placed in front of an
 * Archive. A lookup asks the cache first; on a miss it reads the file from the archive group given
 * by BitMask.DEFAULT_MASK.bitWidth, decodes it into a fresh record and stores that record in the
 * cache. Every cache call runs inside synchronized(cache) and every archive read inside
 * synchronized(archive), and the two locks are never held together. The class also holds static
 * script operations on a ScriptState's stacks and widget refs, plus one that passes a widget's
 * size to actors and npcs.
 */
package unnamed;

public class MessageHolder {
    /** The loader in use, cleared when the camera state is switched. */
    static MessageHolder current;
    /** The status text set by ScriptOps7.setStatusText. */
    static String text;

    public void clear(int dummy) {
        this.reset(dummy);
    }

    /** Same as getRecord. */
    public RecordDefinition lookup(int recordType, int dummy) {
        return this.getRecord(recordType, dummy);
    }

    /** Same as updateEntityRender. */
    static void updateEntity(EntityState[] entities, EntityState base, boolean flip, int dummy) {
        updateEntityRender(entities, base, flip, dummy);
    }

    /** The menu entry a plain click runs, or null when the menu is empty. */
    static FriendUpdate primaryEntry;
    /** Message shown by the login screen, or null. */
    static String message;

    /**
     * The cache is its own lock: every call on it must sit inside synchronized(cache), as each
     * method here does.
     */
    final ObjectCache cache;
    final Archive archive;
    static String label;
    public static int[] sharedIds;
    static FriendUpdate friendUpdate;

    /**
     * Runs the cache's release step under its lock; releaseFlaggedAll and releaseFlagged2 do the
     * same with other short arguments and without the exception wrapper.
     */
    public void releaseFlagged(int stalenessCounter) {
        try {
            synchronized (cache) {
                cache.releaseFlaggedChecked((short) -19557);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.k(" + ')'));
        }
    }

    /**
     * A hit returns the cached object at once. On a miss the two locks are taken one after
     * another, so two threads missing the same id may both read, decode and put a record. A file
     * the archive returns as null still yields a default RecordDefinition, which is cached and
     * returned like a decoded one.
     */
    public RecordDefinition getRecord(int recordType, int dummy) {
        try {
            RecordDefinition record;
            synchronized (cache) {
                record = (RecordDefinition) cache.getAndRemoveByKey(recordType);
            }
            if (record != null) {
                return record;
            } else {
                byte[] recordData;
                synchronized (archive) {
                    // The group is BitMask.DEFAULT_MASK.bitWidth read through its multiplier, and
                    // recordType names the file within it; the constructor queries the file count
                    // of this same group.
                    recordData = archive.getFileData(BitMask.DEFAULT_MASK.bitWidth * -1909245869, recordType, -571001008);
                }

                record = new RecordDefinition();
                if (null != recordData) {
                    record.readRecordsWithId(new ByteReader(recordData), -342821152);
                }
                synchronized (cache) {
                    cache.putSingle(record, recordType);
                }
                return record;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.m(" + ')'));
        }
    }

    public void reset(int dummy) {
        try {
            synchronized (cache) {
                cache.resetChecked(1275949640);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.f(" + ')'));
        }
    }

    public void expireEntries(int keepAliveCycles, int sec) {
        try {
            synchronized (cache) {
                cache.expireEntriesChecked(keepAliveCycles, (short) 160);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.d(" + ')'));
        }
    }

    /**
     * Creates the 16-entry cache before any lookup can run, then calls getFileCount on the record
     * group.
     */
    public MessageHolder(ConnectionConfig cfg, LoginState2 login, Archive archive) {
        try {
            cache = new ObjectCache(16);
            this.archive = archive;
            this.archive.getFileCount(-1909245869 * BitMask.DEFAULT_MASK.bitWidth, -1661234466);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.<init>(" + ')'));
        }
    }

    /**
     * Same steps as getRecord without the exception wrapper; getRecordB, getRecordC and getRecordD
     * differ only in the int passed to getFileData.
     */
    public RecordDefinition getRecordA(int recordType) {
        RecordDefinition record;
        synchronized (cache) {
            record = (RecordDefinition) cache.getAndRemoveByKey(recordType);
        }
        if (record != null) {
            return record;
        } else {
            byte[] recordData;
            synchronized (archive) {
                recordData = archive.getFileData(BitMask.DEFAULT_MASK.bitWidth * -1909245869, recordType, 1586467042);
            }
            record = new RecordDefinition();
            if (null != recordData) {
                record.readRecordsWithId(new ByteReader(recordData), -342821152);
            }
            synchronized (cache) {
                cache.putSingle(record, recordType);
            }
            return record;
        }
    }

    public RecordDefinition getRecordB(int recordType) {
        RecordDefinition record;
        synchronized (cache) {
            record = (RecordDefinition) cache.getAndRemoveByKey(recordType);
        }
        if (record != null) {
            return record;
        } else {
            byte[] recordData;
            synchronized (archive) {
                recordData = archive.getFileData(BitMask.DEFAULT_MASK.bitWidth * -1909245869, recordType, 967357152);
            }
            record = new RecordDefinition();
            if (null != recordData) {
                record.readRecordsWithId(new ByteReader(recordData), -342821152);
            }
            synchronized (cache) {
                cache.putSingle(record, recordType);
            }
            return record;
        }
    }

    public RecordDefinition getRecordC(int recordType) {
        RecordDefinition record;
        synchronized (cache) {
            record = (RecordDefinition) cache.getAndRemoveByKey(recordType);
        }
        if (record != null) {
            return record;
        } else {
            byte[] recordData;
            synchronized (archive) {
                recordData = archive.getFileData(BitMask.DEFAULT_MASK.bitWidth * -1909245869, recordType, 1539398762);
            }
            record = new RecordDefinition();
            if (null != recordData) {
                record.readRecordsWithId(new ByteReader(recordData), -342821152);
            }
            synchronized (cache) {
                cache.putSingle(record, recordType);
            }
            return record;
        }
    }

    /**
     * expireEntry and expireEntry2 hand keepAliveCycles straight to the cache under its lock, as
     * expireEntries does.
     */
    public void expireEntry(int keepAliveCycles) {
        synchronized (cache) {
            cache.expireEntriesChecked(keepAliveCycles, (short) 160);
        }
    }

    /**
     * reset() and resetAll() clear the cache under its lock exactly as reset(int) does.
     */
    public void reset() {
        synchronized (cache) {
            cache.resetChecked(1275949640);
        }
    }

    public void resetAll() {
        synchronized (cache) {
            cache.resetChecked(1275949640);
        }
    }

    public RecordDefinition getRecordD(int recordType) {
        RecordDefinition record;
        synchronized (cache) {
            record = (RecordDefinition) cache.getAndRemoveByKey(recordType);
        }
        if (record != null) {
            return record;
        } else {
            byte[] recordData;
            synchronized (archive) {
                recordData = archive.getFileData(BitMask.DEFAULT_MASK.bitWidth * -1909245869, recordType, 1277506306);
            }
            record = new RecordDefinition();
            if (null != recordData) {
                record.readRecordsWithId(new ByteReader(recordData), -342821152);
            }
            synchronized (cache) {
                cache.putSingle(record, recordType);
            }
            return record;
        }
    }

    public void releaseFlaggedAll() {
        synchronized (cache) {
            cache.releaseFlaggedChecked((short) -11296);
        }
    }

    public void expireEntry2(int keepAliveCycles) {
        synchronized (cache) {
            cache.expireEntriesChecked(keepAliveCycles, (short) 160);
        }
    }

    public void releaseFlagged2() {
        synchronized (cache) {
            cache.releaseFlaggedChecked((short) -22370);
        }
    }

    /**
     * useSecondary selects secondaryRef; otherwise primaryRef is used.
     */
    static final void selectWidgetRef(ScriptState state, int dummy) {
        try {
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            // Hands the chosen ref's entity and context, with the script state, to executeSetText.
            OverlayRenderer.executeSetText(ref.entity, ref.context, state, 1664678197);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.ng(" + ')'));
        }
    }

    static final void isMapLevelInRange(ScriptState state, int dummy) {
        try {
            // Pushes 1 when client.brightnessSetting, read through its multiplier, lies in 5..9
            // inclusive, and 0 otherwise; a setting of 4 pushes 0 and 9 pushes 1. Exactly one
            // value is pushed either way.
            if (client.brightnessSetting * 829512775 >= 5 && 829512775 * client.brightnessSetting <= 9) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.vu(" + ')'));
        }
    }

    /**
     * Width falls back to width when scrollWidth is zero, and height falls back to height
     * when scrollHeight is zero. Only when base is the camera target are the offsets applied to
     * every active npc and every npc ref. Null entries are skipped.
     */
    static void updateEntityRender(EntityState[] entities, EntityState base, boolean flip, int dummy) {
        try {
            int overrideWidth = 1411854913 * base.scrollWidth != 0 ? 1411854913 * base.scrollWidth : base.width * 175886675;
            int overrideHeight = 0 != 2084723033 * base.scrollHeight ? base.scrollHeight * 2084723033 : 1183602217 * base.height;
            // The same id and size go first to the given entities and then to base.siblings when
            // present, so both sets see identical values.
            MathSolver.updateActors(entities, (-1261100363 * base.id), overrideWidth, overrideHeight, flip, (byte) 43);
            if (base.siblings != null) {
                MathSolver.updateActors(base.siblings, -1261100363 * base.id, overrideWidth, overrideHeight, flip, (byte) -81);
            }
            // subInterfaces is keyed by the base id; with no entry, the sprite draw is skipped.
            WidgetBase widgetBase = (WidgetBase) client.subInterfaces.findKeyed(base.id * -1261100363);
            if (null != widgetBase) {
                BatchedSpriteRenderer.drawSpriteAt(widgetBase.width * -902148069, overrideWidth, overrideHeight, flip, -1456751478);
            }
            // The test is reference identity, so an equal but distinct EntityState does not
            // trigger the npc passes.
            if (client.cameraTarget == base) {
                int npcCount = PlayerSync.activeCount * -1715388939;
                int[] npcIndices = PlayerSync.activeIndices;
                int i;
                for (i = 0; i < npcCount; ++i) {
                    NpcEntity p = client.npcs[npcIndices[i]];
                    if (null != p) {
                        p.applyRenderOffset(overrideWidth, overrideHeight, flip, -1747340691);
                    }
                }
                for (i = 0; i < -54196387 * client.npcCount; ++i) {
                    int npcIndex = client.npcIndices[i];
                    // Refs are looked up by each index in client.npcIndices; a stored value must
                    // be an Actor2 or the cast throws, which the catch wraps.
                    ReferenceNode wrapper = (ReferenceNode) client.npcRefs.findKeyed(npcIndex);
                    if (wrapper != null) {
                        ((Actor2) wrapper.value).applyRenderOffset(overrideWidth, overrideHeight, flip, -1930971348);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.kb(" + ')'));
        }
    }

    static final void dispatchOpcodePair(ScriptState state, int dummy) {
        try {
            EntityState component = (state.useSecondary ? state.secondaryRef : state.primaryRef).entity;
            // The stack size is lowered once before the scan. The loop then reads up to ten slots
            // upward from the lowered size and checks only the first int of each pair, so a
            // negative first value ends the list. With slots 3, 7, 5, 9, -1 the loop stops at pos
            // 4, giving left [3, 5] and right [7, 9].
            state.intStackSize -= 1297891202;
            byte[] left = (byte[]) null;
            byte[] right = (byte[]) null;
            int pos;
            // Count the leading non-negative pairs (at most five) on the stack.
            for (pos = 0; pos < 10 && (state.intStack[pos + -1503809211 * state.intStackSize] >= 0); pos += 2) {
                ;
            }
            if (pos > 0) {
                left = new byte[pos / 2];
                right = new byte[pos / 2];
                for (pos -= 2; pos >= 0; pos -= 2) {
                    // Each int is narrowed to a byte, keeping its low 8 bits, so 300 becomes 44.
                    // When pos is 0 both arrays stay null and are handed on as null.
                    left[pos / 2] = (byte) (state.intStack[pos + -1503809211 * state.intStackSize]);
                    right[pos / 2] = (byte) (state.intStack[pos + -1503809211 * state.intStackSize + 1]);
                }
            }
            PacketWriter.runOpcodeHandler(component, left, right, state, -38538820);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gc.kp(" + ')'));
        }
    }
}
