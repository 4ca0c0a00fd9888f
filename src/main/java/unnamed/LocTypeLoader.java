/*
 * Loads LocType2 records by id from an Archive, keeps them in an ObjectCache, and builds
 * SpriteGroup scene entities from them. Each load variant first asks the cache. On a miss it reads
 * the file with getFileData, using a first argument derived from BitMask.MASK_29.bitWidth, decodes
 * it with readFieldsChecked, and stores the result. The cache and the archive are locked
 * separately and never both at once. The createEntity variants load a type, look up each of its
 * model ids in a MessageHolder to build SpriteParts, and combine them with the type's colour,
 * rotation, switch type and offset and the caller's position and orientation.
 */
package unnamed;

public class LocTypeLoader {

    /**
     * Every access in this class synchronizes on this object, so loads and resets from several
     * threads are serialized on it.
     */
    final ObjectCache cache;

    /**
     * Locked on its own during reads so that concurrent getFileData calls do not overlap.
     */
    final Archive store;

    /**
     * Cache-first load. A hit is returned at once. On a miss with no file data, a LocType2 holding
     * only its constructor presets is still built, cached and returned, so the result is never
     * null. The cache lock is released between the lookup and the insert, so two threads missing
     * the same id can both read and decode it.
     */
    LocType2 loadTypeUncached(int id) {
        LocType2 cached;
        synchronized (this.cache) {
            cached = (LocType2) this.cache.getAndRemoveByKey(id);
        }
        if (null != cached) {
            return cached;
        }
        byte[] data;
        synchronized (this.store) {
            data = this.store.getFileData(-1909245869 * BitMask.MASK_29.bitWidth, id, 851469727);
        }
        LocType2 type = new LocType2();
        if (null != data) {
            type.readFieldsChecked(new ByteReader(data), (byte) 52);
        }
        synchronized (this.cache) {
            this.cache.putSingle(type, id);
        }
        return type;
    }

    /**
     * The variant used by every createEntity path. Its steps match loadTypeUncached, and failures
     * are wrapped with this method's tag.
     */
    LocType2 loadTypeChecked(int id, int dummy) {
        try {
            LocType2 cached;
            synchronized (this.cache) {
                cached = (LocType2) this.cache.getAndRemoveByKey(id);
            }
            if (null != cached) {
                return cached;
            }
            byte[] data;
            synchronized (this.store) {
                data = this.store.getFileData(-1909245869 * BitMask.MASK_29.bitWidth, id, -480999246);
            }
            LocType2 type = new LocType2();
            if (null != data) {
                type.readFieldsChecked(new ByteReader(data), (byte) 71);
            }
            synchronized (this.cache) {
                this.cache.putSingle(type, id);
            }
            return type;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.m(" + ')');
        }
    }

    /**
     * modelList stays null when the type has no models, and SpriteGroup then receives null; a
     * zero-length model list gives an empty array instead. Parts follow the model order, so models
     * {12, 40} give two parts, the first from record 12. Each id must resolve in locStage, or
     * reading fields from the missing record throws and the error is wrapped.
     */
    public SpriteGroup createEntity(int locType, int x, int y, int orientation, MessageHolder locStage, byte dummy) {
        try {
            SpritePart[] modelList = null;
            LocType2 locType2 = this.loadTypeChecked(locType, -354941112);
            if (locType2.models != null) {
                modelList = new SpritePart[locType2.models.length];
                for (int i = 0; i < modelList.length; i++) {
                    RecordDefinition sprite = locStage.lookup(locType2.models[i], 1639369882);
                    // Each RecordDefinition value is passed as a primitive, so later changes to
                    // the record do not reach the part.
                    modelList[i] = new SpritePart(sprite.count * -1983136193, sprite.length * 1727804419, sprite.sizeX * 996846073, sprite.sizeY * -2009243783, sprite.sizeZ * -675027049, sprite.modelId * 935057315, -223839261 * sprite.flags, sprite.hidden, sprite.rotX * 1147966099, -1785469687 * sprite.rotY, sprite.rotZ * 1261853847);
                }
            }
            // Only x, y and orientation come from the caller; every other argument comes from the
            // decoded type.
            return new SpriteGroup(2007404891 * locType2.colour, modelList, locType2.rotation * -1741802675, x, y, orientation, locType2.type, locType2.offset * -526543469);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.f(" + ')');
        }
    }

    /**
     * Same cache-first steps as loadTypeUncached.
     */
    LocType2 loadTypeAlt(int id) {
        LocType2 cached;
        synchronized (this.cache) {
            cached = (LocType2) this.cache.getAndRemoveByKey(id);
        }
        if (null != cached) {
            return cached;
        }
        byte[] data;
        synchronized (this.store) {
            data = this.store.getFileData(-1909245869 * BitMask.MASK_29.bitWidth, id, -455893393);
        }
        LocType2 type = new LocType2();
        if (null != data) {
            type.readFieldsChecked(new ByteReader(data), (byte) -75);
        }
        synchronized (this.cache) {
            this.cache.putSingle(type, id);
        }
        return type;
    }

    /**
     * Runs expireEntriesChecked for id under the cache lock, so loads for any id wait until it
     * finishes.
     */
    public void removeEntry(int id, int dummy) {
        try {
            synchronized (this.cache) {
                this.cache.expireEntriesChecked(id, (short) 160);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.k(" + ')');
        }
    }

    LocType2 loadTypeQuiet(int id) {
        LocType2 cached;
        synchronized (this.cache) {
            cached = (LocType2) this.cache.getAndRemoveByKey(id);
        }
        if (null != cached) {
            return cached;
        }
        byte[] data;
        synchronized (this.store) {
            data = this.store.getFileData(-1909245869 * BitMask.MASK_29.bitWidth, id, 1756886426);
        }
        LocType2 type = new LocType2();
        if (null != data) {
            type.readFieldsChecked(new ByteReader(data), (byte) -9);
        }
        synchronized (this.cache) {
            this.cache.putSingle(type, id);
        }
        return type;
    }

    /**
     * Same as removeEntry without the exception wrapping.
     */
    public void removeEntryQuiet(int id) {
        synchronized (this.cache) {
            this.cache.expireEntriesChecked(id, (short) 160);
        }
    }

    /** Same as createEntity, under the name Scene.getObjectCached uses. */
    public SpriteGroup create(int locType, int x, int y, int orientation, MessageHolder locStage, byte dummy) {
        return this.createEntity(locType, x, y, orientation, locStage, dummy);
    }

    /**
     * Same construction as createEntity, including the load through loadTypeChecked, but without
     * wrapping errors.
     */
    public SpriteGroup createEntityAlt(int locType, int x, int y, int orientation, MessageHolder locStage) {
        SpritePart[] modelList = null;
        LocType2 locType2 = this.loadTypeChecked(locType, -1474048224);
        if (locType2.models != null) {
            modelList = new SpritePart[locType2.models.length];
            for (int i = 0; i < modelList.length; i++) {
                RecordDefinition sprite = locStage.lookup(locType2.models[i], -2133695610);
                modelList[i] = new SpritePart(sprite.count * -1983136193, sprite.length * 1727804419, sprite.sizeX * 996846073, sprite.sizeY * -2009243783, sprite.sizeZ * -675027049, sprite.modelId * 935057315, -223839261 * sprite.flags, sprite.hidden, sprite.rotX * 1147966099, -1785469687 * sprite.rotY, sprite.rotZ * 1261853847);
            }
        }
        return new SpriteGroup(2007404891 * locType2.colour, modelList, locType2.rotation * -1741802675, x, y, orientation, locType2.type, locType2.offset * -526543469);
    }

    /**
     * Calls releaseFlaggedChecked under the cache lock; trimCache and trimCacheAll do the same
     * with other arguments.
     */
    public void clearCacheEntry(int dummy) {
        try {
            synchronized (this.cache) {
                this.cache.releaseFlaggedChecked((short) 4153);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.x(" + ')');
        }
    }

    /**
     * A further copy of createEntity's construction without wrapping.
     */
    public SpriteGroup createEntityLate(int locType, int x, int y, int orientation, MessageHolder locStage) {
        SpritePart[] modelList = null;
        LocType2 locType2 = this.loadTypeChecked(locType, -852163532);
        if (locType2.models != null) {
            modelList = new SpritePart[locType2.models.length];
            for (int i = 0; i < modelList.length; i++) {
                RecordDefinition sprite = locStage.lookup(locType2.models[i], 1872555115);
                modelList[i] = new SpritePart(sprite.count * -1983136193, sprite.length * 1727804419, sprite.sizeX * 996846073, sprite.sizeY * -2009243783, sprite.sizeZ * -675027049, sprite.modelId * 935057315, -223839261 * sprite.flags, sprite.hidden, sprite.rotX * 1147966099, -1785469687 * sprite.rotY, sprite.rotZ * 1261853847);
            }
        }
        return new SpriteGroup(2007404891 * locType2.colour, modelList, locType2.rotation * -1741802675, x, y, orientation, locType2.type, locType2.offset * -526543469);
    }

    /**
     * Resets the cache exactly as resetCache does, but wraps any failure with its own tag.
     */
    public void clearCacheChecked(byte dummy) {
        try {
            synchronized (this.cache) {
                this.cache.resetChecked(1275949640);
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.d(" + ')');
        }
    }

    /**
     * The store must be assigned before getFileCount is called on it. The cache is created with 16
     * as its size argument.
     */
    public LocTypeLoader(ConnectionConfig connectionConfig, LoginState2 loginState, Archive archive) {
        try {
            this.cache = new ObjectCache(16);
            this.store = archive;
            this.store.getFileCount(-1909245869 * BitMask.MASK_29.bitWidth, -1576896591);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.<init>(" + ')');
        }
    }

    /**
     * resetCache, its int overload, resetCacheIdle, resetCachePending, resetCacheAll and
     * clearCacheChecked all call resetChecked with the same argument under the cache lock.
     */
    public void resetCache() {
        synchronized (this.cache) {
            this.cache.resetChecked(1275949640);
        }
    }

    public void resetCache(int guard) {
        resetCache();
    }

    public void resetCacheIdle() {
        synchronized (this.cache) {
            this.cache.resetChecked(1275949640);
        }
    }

    public void resetCachePending() {
        synchronized (this.cache) {
            this.cache.resetChecked(1275949640);
        }
    }

    public void resetCacheAll() {
        synchronized (this.cache) {
            this.cache.resetChecked(1275949640);
        }
    }

    public void trimCache() {
        synchronized (this.cache) {
            this.cache.releaseFlaggedChecked((short) -2315);
        }
    }

    public void trimCacheAll() {
        synchronized (this.cache) {
            this.cache.releaseFlaggedChecked((short) -11914);
        }
    }

    /**
     * Pops an int and stores 1 in the weatherState option for any non-zero value (7 gives 1) or 0
     * otherwise. FlagSettings.sendRequest and the options refresh then run in that order, after
     * the option already holds the new value.
     */
    static final void setFlagFromStack(ScriptState script, int dummy) {
        try {
            ObjectDefinition.options.setOption(ObjectDefinition.options.weatherState, script.intStack[(script.intStackSize -= 1418279309) * -1503809211] != 0 ? 1 : 0, (byte) -69);
            FlagSettings.sendRequest(-1682085381);
            client.optionsHandler.refresh(30376274);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.anf(" + ')');
        }
    }

    static final void pushConstantOne(ScriptState scriptFrame, byte dummy) {
        try {
            // The size is raised before the write, so the 1 lands in the new top slot.
            scriptFrame.intStack[(scriptFrame.intStackSize += 1418279309) * -1503809211 - 1] = 1;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.avi(" + ')');
        }
    }

    // Pops two strings and pushes back the first if the popped int is 1, else the second.
    static final void selectStringByCondition(ScriptState script, byte dummy) {
        try {
            // Lowers the object stack by two, so first is the deeper string and second the former
            // top.
            script.objectStackSize -= 313506602;
            String first = (String) script.objectStack[-1254652483 * script.objectStackSize];
            String second = (String) script.objectStack[1 + script.objectStackSize * -1254652483];
            // The int is popped after both strings are read; any value other than exactly 1, such
            // as 0 or 2, selects second.
            if (script.intStack[(script.intStackSize -= 1418279309) * -1503809211] == 1) {
                script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = first;
            } else {
                script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = second;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.aby(" + ')');
        }
    }

    static final void sendStringPacket(ScriptState stackFrame, int dummy) {
        try {
            String text = (String) stackFrame.objectStack[(stackFrame.objectStackSize -= -1990730347) * -1254652483];
            SpriteBatch packet = Mode2.createScriptBuffer(PacketType.STRING_MESSAGE, client.packetWriter.listener, (byte) -28);
            // The length byte counts the text plus the terminator that putCString appends, so "hi"
            // gives 3.
            packet.buffer.putByte(text.length() + 1, (byte) -50);
            packet.buffer.putCString(text, (byte) 0);
            client.packetWriter.enqueue(packet, 514902777);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.th(" + ')');
        }
    }

    /**
     * Stores the given camera state in CameraUtil.cameraStateB and clears MessageHolder.current.
     */
    static void resetSession(UiState freeCamera, short connectionInfo) {
        try {
            CameraUtil.cameraStateB = freeCamera;
            MessageHolder.current = null;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.q(" + ')');
        }
    }

    /**
     * Pushes client.publicChatMode onto the int stack.
     */
    static final void pushStatusValue(ScriptState script, int dummy) {
        try {
            script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = client.publicChatMode * 1777942391;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "ql.ade(" + ')');
        }
    }
}
