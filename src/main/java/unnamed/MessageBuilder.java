/*
 * Loads ClientSettings records by id from one group of an Archive and keeps the decoded records in
 * a model cache; a second data cache is managed alongside it. Every cache operation locks the
 * cache object it works on, and every archive read locks store. Many of the public methods repeat
 * one of four operations on both caches: resetChecked, releaseFlaggedChecked, expireEntriesChecked
 * with an id, or replacing both caches with new ObjectCache instances. Static helpers reset the
 * client's world and UI state, intern TypedKey entries by type and value, and map an id to one of
 * two RequestState values.
 */
package unnamed;

public class MessageBuilder {
    /**
     * Is the archive that ClientSettings data is read from, and is locked during each read.
     */
    final Archive store;
    public static final int MODEL_CACHE_SIZE = 64;
    public static final int DATA_CACHE_SIZE = 64;
    /**
     * Maps an id to its decoded ClientSettings. The methods that build new caches replace this
     * reference, which drops every entry.
     */
    ObjectCache modelCache;
    final Archive fallbackStore;
    ObjectCache dataCache;
    public static Archive sharedStore;

    /**
     * Neither new cache is created while a lock is held.
     */
    public void initCaches(int modelSize, int dataSize) {
        modelCache = new ObjectCache(modelSize);
        dataCache = new ObjectCache(dataSize);
    }

    /** Same as initCaches. */
    public void setCacheSizes(int modelSize, int dataSize, int ignored) {
        initCaches(modelSize, dataSize);
    }


    /**
     * Checks the cache under its lock. On a miss, it reads the file under the store lock, decodes
     * it into a new ClientSettings owned by this builder, and caches the result. Only the cache
     * lock is held while the cache is touched, and it is released before the archive read.
     */
    public ClientSettings loadModel(int id, byte dummy) {
        try {
            ClientSettings cached;
            synchronized (modelCache) {
                cached = (ClientSettings)modelCache.get(id);
            }
            if (cached != null) {
                return cached;
            } else {
                byte[] data;
                synchronized (store) {
                    // The file comes from the group given by ComponentDefinition.current.groupId,
                    // after its scaling, with the requested id as the file inside that group.
                    data = store.getFile(ComponentDefinition.current.groupId * -1909245869, id, 1021703057);
                }
                ClientSettings created = new ClientSettings();
                created.owner = this;
                // When no file exists, the undecoded ClientSettings is still cached and returned,
                // so later lookups for that id skip the archive.
                if (data != null) {
                    created.decode(new ByteReader(data), 1512448140);
                }
                synchronized (modelCache) {
                    modelCache.put(created, id);
                    return created;
                }
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.m(" + ')');
        }
    }

    public void recreateCaches(int modelSize, int dataSize, int dummy) {
        try {
            modelCache = new ObjectCache(modelSize);
            dataCache = new ObjectCache(dataSize);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.f(" + ')');
        }
    }

    /**
     * Calls resetChecked on each cache in turn, holding one lock at a time, so a reader may see
     * the model cache already reset while the data cache is not yet.
     */
    public void clearCaches(byte dummy) {
        try {
            synchronized (modelCache) {
                modelCache.resetChecked(1275949640);
            }
            synchronized (dataCache) {
                dataCache.resetChecked(1275949640);
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.d(" + ')');
        }
    }

    /**
     * Both caches start at 64 entries. The group that loadModel reads from is loaded here before
     * any lookup.
     */
    public MessageBuilder(ConnectionConfig context, LoginState2 options, Archive primary, Archive fallback) {
        try {
            modelCache = new ObjectCache(64);
            dataCache = new ObjectCache(64);
            store = primary;
            fallbackStore = fallback;
            store.loadGroup(ComponentDefinition.current.groupId * -1909245869, -184512733);
            // Advances the shared random generator.
            Math.random();
            Math.random();
            Math.random();
            Math.random();
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.<init>(" + ')');
        }
    }

    /**
     * releaseCaches, trimCaches, compactCaches, shrinkCaches, decayCaches and flushCaches all call
     * releaseFlaggedChecked on both caches, model cache first. Only the short argument differs
     * from one method to the next.
     */
    public void releaseCaches() {
        synchronized (modelCache) {
            modelCache.releaseFlaggedChecked((short) -14512);
        }
        synchronized (dataCache) {
            dataCache.releaseFlaggedChecked((short) 8019);
        }
    }

    public void trimCaches(short dummy) {
        try {
            synchronized (modelCache) {
                modelCache.releaseFlaggedChecked((short) -1757);
            }
            synchronized (dataCache) {
                dataCache.releaseFlaggedChecked((short) -13564);
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.x(" + ')');
        }
    }

    /**
     * pinCache, unpinCache and evictCache make the same expireEntriesChecked call with the id on
     * both caches.
     */
    public void touchCaches(int id, int dummy) {
        try {
            synchronized (modelCache) {
                modelCache.expireEntriesChecked(id, (short) 160);
            }
            synchronized (dataCache) {
                dataCache.expireEntriesChecked(id, (short) 160);
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.k(" + ')');
        }
    }

    /**
     * Like initCaches, recreateCaches and reallocateCaches, this replaces both caches with new
     * empty ones.
     */
    public void resizeCaches(int modelSize, int dataSize) {
        modelCache = new ObjectCache(modelSize);
        dataCache = new ObjectCache(dataSize);
    }

    public void compactCaches() {
        synchronized (modelCache) {
            modelCache.releaseFlaggedChecked((short) -11605);
        }
        synchronized (dataCache) {
            dataCache.releaseFlaggedChecked((short) 3339);
        }
    }

    public void clearAllCaches() {
        synchronized (modelCache) {
            modelCache.resetChecked(1275949640);
        }
        synchronized (dataCache) {
            dataCache.resetChecked(1275949640);
        }
    }

    public void purgeCaches() {
        synchronized (modelCache) {
            modelCache.resetChecked(1275949640);
        }
        synchronized (dataCache) {
            dataCache.resetChecked(1275949640);
        }
    }

    /**
     * Follows the same cache, archive and decode path as loadModel, without the exception wrapper.
     */
    public ClientSettings getModel(int id) {
        ClientSettings cached;
        synchronized (modelCache) {
            cached = (ClientSettings)modelCache.get(id);
        }
        if (cached != null) {
            return cached;
        } else {
            byte[] data;
            synchronized (store) {
                data = store.getFile(ComponentDefinition.current.groupId * -1909245869, id, 1696812809);
            }
            ClientSettings created = new ClientSettings();
            created.owner = this;
            if (data != null) {
                created.decode(new ByteReader(data), 892751522);
            }
            synchronized (modelCache) {
                modelCache.put(created, id);
                return created;
            }
        }
    }

    public void resetCaches() {
        synchronized (modelCache) {
            modelCache.resetChecked(1275949640);
        }
        synchronized (dataCache) {
            dataCache.resetChecked(1275949640);
        }
    }

    public void pinCache(int id) {
        synchronized (modelCache) {
            modelCache.expireEntriesChecked(id, (short) 160);
        }
        synchronized (dataCache) {
            dataCache.expireEntriesChecked(id, (short) 160);
        }
    }

    public void unpinCache(int id) {
        synchronized (modelCache) {
            modelCache.expireEntriesChecked(id, (short) 160);
        }
        synchronized (dataCache) {
            dataCache.expireEntriesChecked(id, (short) 160);
        }
    }

    public void evictCache(int id) {
        synchronized (modelCache) {
            modelCache.expireEntriesChecked(id, (short) 160);
        }
        synchronized (dataCache) {
            dataCache.expireEntriesChecked(id, (short) 160);
        }
    }

    public void shrinkCaches() {
        synchronized (modelCache) {
            modelCache.releaseFlaggedChecked((short) -13987);
        }
        synchronized (dataCache) {
            dataCache.releaseFlaggedChecked((short) -11351);
        }
    }

    public void decayCaches() {
        synchronized (modelCache) {
            modelCache.releaseFlaggedChecked((short) -13795);
        }
        synchronized (dataCache) {
            dataCache.releaseFlaggedChecked((short) -8006);
        }
    }

    public void emptyCaches() {
        synchronized (modelCache) {
            modelCache.resetChecked(1275949640);
        }
        synchronized (dataCache) {
            dataCache.resetChecked(1275949640);
        }
    }

    public void reallocateCaches(int modelSize, int dataSize) {
        modelCache = new ObjectCache(modelSize);
        dataCache = new ObjectCache(dataSize);
    }

    public void flushCaches() {
        synchronized (modelCache) {
            modelCache.releaseFlaggedChecked((short) -8984);
        }
        synchronized (dataCache) {
            dataCache.releaseFlaggedChecked((short) 11956);
        }
    }

    /**
     * Clears the world, the scene, region and player arrays, the tracked and pending queues, the
     * UI focus and drag references, the font cache, timers and sound. Afterwards the client holds
     * no entity or component references from before the call.
     */
    static final void resetGameState(int dummy) {
        try {
            WorldState.reset((byte)2);
            client.scene.clear(-1528566186);

            int index;
            for (index = 0; index < client.regionEntities.length; ++index) {
                client.regionEntities[index] = null;
            }

            for (index = 0; index < client.regionObjects.length; ++index) {
                client.regionObjects[index] = null;
            }

            EntityTracker.reset(-1966460705);

            // Exactly 2048 slots are cleared, so playerEntities must have at least that length.
            for (index = 0; index < 2048; ++index) {
                client.playerEntities[index] = null;
            }

            client.trackedCount = 0;
            client.trackedQueue.clear(-2131379801);
            client.pendingCount = 0;
            client.pendingQueue.clear(-1285266313);
            // The layout mode is read from PropertyDefinition and passed on to the state reset.
            AlignmentMode.resetClientState(PropertyDefinition.getLayoutMode((byte)0), -1444876790);
            client.hintCount = 0;
            FontKeys.fontCache.flushCache(1838750310);
            ClickState.clickedComponent = null;
            client.draggedComponent = null;
            SharedState.focusedComponent = null;
            TargetState.targetComponent = null;
            client.activeMenu = null;
            IdleTimer.lastInputTime = 0L;
            FrameTimer.reset((byte)-25);
            SoundState.reset((byte)99);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.ge(" + ')');
        }
    }

    /**
     * Returns the one cached TypedKey for this type and value, creating and caching it on the
     * first request.
     */
    static TypedKey getInterned(int type, long value) {
        try {
            // TypedKey.lastCreated reports the outcome of this call: it stays false on a cache hit
            // and is set to true when a new key is made.
            TypedKey.lastCreated = false;
            // The type occupies the top byte of the lookup key.
            TypedKey key = (TypedKey)TypedKey.cache.findKeyed(value | (long)type << 56);
            if (key == null) {
                key = new TypedKey(type, value);
                // The new key is stored under its own hash multiplied by a constant, and later
                // lookups find it by that stored value.
                TypedKey.cache.put(key, key.hash * 4901443210606152943L);
                TypedKey.lastCreated = true;
            }

            return key;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.m(" + ')');
        }
    }

    /** Same as getInterned: the shared command entry for (type, value). */
    static TypedKey create(int type, long value) {
        return getInterned(type, value);
    }

    /**
     * Compares id with each constant's scaled id, checking disabledState first. An id matching
     * neither returns null.
     */
    public static RequestState lookupType(int id, int dummy) {
        try {
            if (-1324227357 * RequestState.disabledState.id == id) {
                return RequestState.disabledState;
            } else if (id == RequestState.enabledState.id * -1324227357) {
                return RequestState.enabledState;
            } else {
                return null;
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.m(" + ')');
        }
    }

    /**
     * Picks secondaryRef or primaryRef by stack.useSecondary and hands that entity, with the
     * stack, to DeltaEncoder.setTileHeight.
     */
    static final void renderEntity(ScriptState stack, byte dummy) {
        try {
            WidgetRef ref = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
            DeltaEncoder.setTileHeight(ref.entity, stack,(byte) 64);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zh.ri(" + ')');
        }
    }
}
