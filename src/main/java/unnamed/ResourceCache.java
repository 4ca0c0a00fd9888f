/*
 * Loads CacheEntry objects by id from one archive group and keeps decoded ones in an ObjectCache
 * created with 128. Each getOrLoad method checks the cache, reads and decodes the file on a miss,
 * and stores the result. It locks cache and store separately, so a file read does not hold the
 * cache lock. The other instance methods clear, expire, release or resize the cache under the same
 * lock. Static helpers build a connection descriptor, queue a timed request on
 * client.queuedRequests, and copy a widget reference for a script.
 */
package unnamed;

public class ResourceCache {

    /**
     * Every access goes through a synchronized block on this object, shared by the loaders and the
     * clear and expire calls.
     */
    final ObjectCache cache;
    /**
     * Locked on its own while file data is read.
     */
    final Archive store;
    /** Shared table dropped with the other start-up statics (WidgetRegistry.clearStatics); rebuilt before next use. */
    static Object resource;

    /** Drops every decoded entry (the cache clear of SceneRenderer.initializeHandlers): refreshCache under this name. */
    public void clear(int i) {
        this.refreshCache(i);
    }

    /**
     * Resets the whole cache under its lock; flushCache does the same without the exception
     * wrapper.
     */
    public void refreshCache(int i) {
        try {
            synchronized (cache) {
                cache.resetChecked(1275949640);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.f(").append(')').toString());
        }
    }

    public void flushCache() {
        synchronized (cache) {
            cache.resetChecked(1275949640);
        }
    }

    /**
     * Passes i to expireEntriesChecked under the cache lock; evictCacheEntry, invalidateEntry and
     * invalidateEntryB make the same call.
     */
    public void removeCacheEntry(int i) {
        synchronized (cache) {
            cache.expireEntriesChecked(i, (short) 160);
        }
    }

    public void evictCacheEntry(int i, int ignored) {
        try {
            synchronized (cache) {
                cache.expireEntriesChecked(i, (short) 160);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.d(").append(')').toString());
        }
    }

    /**
     * Releases flagged entries through releaseFlaggedChecked while holding the cache lock.
     */
    public void clearCacheEntries(int i) {
        try {
            synchronized (cache) {
                cache.releaseFlaggedChecked((short) 19479);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.k(").append(')').toString());
        }
    }

    /**
     * A hit returns the cached object directly. On a miss, the file for id i is read from the
     * group and decoded into a new entry if the data is non-null. The entry is stored under i even
     * when the file is absent, so while it stays cached, later calls get it without reading again.
     * getOrLoadAnimation, getOrLoadSprite and getOrLoadResource follow the same steps.
     */
    public CacheEntry getOrLoadModel(int i) {
	    CacheEntry cachedEntry;    
	    synchronized (cache) {
            cachedEntry = (CacheEntry) cache.getAndRemoveByKey(i);
        }
        if (cachedEntry != null) {
	        return cachedEntry;
        }
        byte[] data;
	    synchronized (store) {
            data = store.getFileData(-1909245869 * BitMask.MASK_1.bitWidth, i, -643592326);
        }
        // A missing file still yields an undecoded CacheEntry, so these loaders never return null.
        cachedEntry = new CacheEntry();
        if (data != null) {
	        cachedEntry.decode(new ByteReader(data), 1726946883);
        }
	    synchronized (cache) {
            cache.putSingle(cachedEntry, i);
        }
        return cachedEntry;
    }

    public CacheEntry getOrLoadAnimation(int i) {
        CacheEntry cachedEntry;
	    synchronized (cache) {
            cachedEntry = (CacheEntry) cache.getAndRemoveByKey(i);
        }
        if (cachedEntry != null) {
            return cachedEntry;
        }
        byte[] data;

	    synchronized (store) {
            data = store.getFileData(BitMask.MASK_1.bitWidth * -1909245869, i, -401306193);
        }
        cachedEntry = new CacheEntry();
        if (data != null) {
            cachedEntry.decode(new ByteReader(data), 1790853312);
        }
	    synchronized (cache) {
            cache.putSingle(cachedEntry, i);
        }
        return cachedEntry;
    }

    public CacheEntry getOrLoadSprite(int i) {
        CacheEntry cachedEntry;
	    synchronized (cache) {
            cachedEntry = (CacheEntry) cache.getAndRemoveByKey(i);
        }
        if (cachedEntry != null) {
            return cachedEntry;
        }
        byte[] data;
        synchronized (store) {
            data = store.getFileData(BitMask.MASK_1.bitWidth * -1909245869, i, 1488095633);
        }
        cachedEntry = new CacheEntry();
        if (data != null) {
            cachedEntry.decode(new ByteReader(data), 280285587);
        }
        synchronized (cache) {
            cache.putSingle(cachedEntry, i);
        }
        return cachedEntry;
    }

    public CacheEntry getOrLoadResource(int i, int ignored) {
        try {
            CacheEntry cachedEntry;
	        synchronized (cache) {
                cachedEntry = (CacheEntry) cache.getAndRemoveByKey(i);
            }
            if (cachedEntry != null) {
                return cachedEntry;
            }
            byte[] data;
            synchronized (store) {
                data = store.getFileData(BitMask.MASK_1.bitWidth * -1909245869, i, 1576873630);
            }
            cachedEntry = new CacheEntry();
            if (data != null) {
                cachedEntry.decode(new ByteReader(data), 545573953);
            }
            synchronized (cache) {
                cache.putSingle(cachedEntry, i);
            }
            return cachedEntry;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.m(").append(')').toString());
        }
    }

    public void invalidateEntry(int i) {
	    synchronized (cache) {
            cache.expireEntriesChecked(i, (short) 160);
        }
    }

    public void invalidateEntryB(int i) {
	    synchronized (cache) {
		    cache.expireEntriesChecked(i, (short) 160);
		}
    }

    /** Empties the cache and resizes it to size entries. */
    public void setCacheSize(int size, int ignored) {
        synchronized (cache) {
            cache.setCapacity(size);
        }
    }

    /**
     * The cache starts with 128, and the file count of the same group the loaders read is queried
     * once here.
     */
    public ResourceCache(ConnectionConfig config, LoginState2 state, Archive archive) {
        try {
            cache = new ObjectCache(128);
            this.store = archive;
            this.store.getFileCount(BitMask.MASK_1.bitWidth * -1909245869, -1795180149);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.<init>(").append(')').toString());
        }
    }

    /**
     * Builds a PlainDescriptor holding host and port; nothing is opened here.
     */
    public static Renderer createDescriptor(String string, int port, int i) {
        try {
            Renderer desc = new PlainDescriptor();
            desc.host = string;
            desc.port = port * -1758309593;
            return desc;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.m(").append(')').toString());
        }
    }

    /**
     * Copies the arguments into a new QueuedRequest and appends it at the tail of
     * client.queuedRequests.
     */
    public static void queueNetworkMessage(int opcode, int triggerAt, int endAt, int tries, int sequence, int timeout, String message, byte ignored) {
        try {
            QueuedRequest msg = new QueuedRequest();
            msg.priority = opcode * -629010449;
            msg.startTime = triggerAt * -2135090329;
            msg.endTime = endAt * 446899235;
            // The sequence is shifted by the loop cycle (client.cycle) at enqueue time, so it depends on the
            // cycle at that moment.
            msg.sequence = -369349465 * (sequence + client.cycle);
            msg.retries = tries * -1871144251;
            msg.label = message;
            msg.status = 282211725 * timeout;
            client.queuedRequests.addLastNode(msg, 1462722947);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.mx(").append(')').toString());
        }
    }

    static final void renderWidget(ScriptState state, int i) {
        try {
            // useSecondary selects which widget reference supplies the parent and child ids.
            WidgetRef widgetref = (state.useSecondary ? state.secondaryRef : state.primaryRef);
            KeyedNode.copyPlayerRef(widgetref.entity, widgetref.context, state, (byte) 2);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("xr.im(").append(')').toString());
        }
    }

}
