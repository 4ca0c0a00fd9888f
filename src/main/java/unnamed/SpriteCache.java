/*
 * Loads TileGrid sprites by id with a read-through cache. It looks up the id in cache; on a miss
 * it reads the file from dataStore in the group given by ComponentDefinition.spriteDefinition,
 * decodes it into a new TileGrid whose context is this cache, and stores it. The fetch methods
 * follow that path, and the evict, clear, flush and reset methods apply one ObjectCache operation
 * to cache and then to weakCache. Each structure is guarded by locking on itself, and no method
 * holds two locks at once. Two static methods sit alongside: one draws an entity's footprint
 * sprite rotated by the camera, the other starts a login.
 */
package unnamed;

public class SpriteCache {
    final Archive secondaryStore;
    final ObjectCache cache;
    final Archive dataStore;
    ObjectCache weakCache;
    public static NpcCache defaultRenderer;
    public static boolean enabled;
    public static ConfigDefinition4 rootLoader;

    /**
     * The cache lock is released before the archive read, so decoding runs with no lock held. Two
     * threads missing the same id can both decode it, and each returns its own TileGrid. Unlike
     * fetchSpriteWithFlag, this method does not wrap exceptions.
     */
    public TileGrid fetchSprite(int spriteId) {
        TileGrid cached = null;
        synchronized (this.cache) {
            cached = (TileGrid) this.cache.getAndRemoveByKey(spriteId);
        }

        if (null != cached) {
            return cached;
        }

        // Fetch sprite data from the archive
        byte[] spriteData = null;
        synchronized (this.dataStore) {
            spriteData = this.dataStore.getFileData(ComponentDefinition.spriteDefinition.id * -1909245869,
                    spriteId, 1777395483);
        }

        // Create a new TileGrid instance with the fetched data
        TileGrid tileGrid = new TileGrid();
        tileGrid.context = this;
        // Absent file data still yields a TileGrid, left undecoded and cached, so the caller gets
        // an empty grid rather than null.
        if (spriteData != null) {
            tileGrid.decodeAll(new ByteReader(spriteData), (short) 29516);
        }

        // Store the new TileGrid in the cache
        synchronized (this.cache) {
            this.cache.putSingle(tileGrid, spriteId);
        }

        return tileGrid;
    }

    /**
     * Takes the same path as fetchSprite, and fetchSpriteCopy and fetchSpriteSimple below repeat
     * it too.
     */
    public TileGrid getSprite(int i) {
        TileGrid tileGrid;
        synchronized(cache) {
            tileGrid = (TileGrid)cache.getAndRemoveByKey(i);
        }

        if (null != tileGrid) {
            return tileGrid;
        }
        else {
            byte[] data;
            synchronized(dataStore) {
                data = dataStore.getFileData(ComponentDefinition.spriteDefinition.id * -1909245869, i, 1464310325);
            }

            tileGrid = new TileGrid();
            tileGrid.context = this;
            if (data != null) {
                tileGrid.decodeAll(new ByteReader(data), (short)16656);
            }

            synchronized(cache) {
                cache.putSingle(tileGrid, i);
                return tileGrid;
            }
        }
    }

    /**
     * flag is not read. This variant differs from fetchSprite only in wrapping a RuntimeException
     * as qf.m.
     */
    public TileGrid fetchSpriteWithFlag(int spriteId, byte flag) {
        try {
            TileGrid tileGrid;
            synchronized (cache) {
                tileGrid = (TileGrid) cache.getAndRemoveByKey(spriteId);
            }

            if (null != tileGrid) {
                return tileGrid;
            }

            byte[] data;
            synchronized (dataStore) {
                data = dataStore.getFileData(ComponentDefinition.spriteDefinition.id * -1909245869, spriteId, 798701970);
            }

            tileGrid = new TileGrid();
            tileGrid.context = this;
            if (data != null) {
                tileGrid.decodeAll(new ByteReader(data), (short) 23883);
            }

            synchronized (cache) {
                cache.putSingle(tileGrid, spriteId);
                return tileGrid;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.m(" + ')');
        }
    }

    /**
     * Releases the key from cache, then from weakCache, taking each lock in turn. evict,
     * evictSprite, evictOne and evictEntry do the same without the wrapping.
     */
    public void removeSprite(int i, int dummy) {
        try {
            synchronized(cache) {
                cache.releaseByKeyHard(i);
            }

            synchronized(weakCache) {
                weakCache.releaseByKeyHard(i);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.d(" + ')');
        }
    }

    /**
     * Calls releaseFlaggedChecked on both caches. clearCache and purge do the same with other
     * constants.
     */
    public void clearAll(byte i) {
        try {
            synchronized(cache) {
                cache.releaseFlaggedChecked((short)13541);
            }

            synchronized(weakCache) {
                weakCache.releaseFlaggedChecked((short)3163);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.k(" + ')');
        }
    }

    /**
     * cache is created with 64 and weakCache with 20. The count returned by getFileCount for the
     * sprite group is discarded.
     */
    public SpriteCache(ConnectionConfig connectionConfig, LoginState2 loginState, Archive dataStore, Archive secondaryStore) {
        try {
            this.cache = new ObjectCache(64);
            this.weakCache = new ObjectCache(20);
            this.secondaryStore = secondaryStore;
            this.dataStore = dataStore;
            this.dataStore.getFileCount(-1909245869 * ComponentDefinition.spriteDefinition.id, -582257608);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.<init>(" + ')');
        }
    }

    public TileGrid fetchSpriteCopy(int i) {
        TileGrid t;
        synchronized(this.cache) {
            t = (TileGrid)this.cache.getAndRemoveByKey(i);
        }

        if (null != t) {
            return t;
        } else {
            byte[] data;
            synchronized(this.dataStore) {
                data = this.dataStore.getFileData(ComponentDefinition.spriteDefinition.id * -1909245869, i, -434648278);
            }

            t = new TileGrid();
            t.context = this;
            if (data != null) {
                t.decodeAll(new ByteReader(data), (short)23954);
            }

            synchronized(this.cache) {
                this.cache.putSingle(t, i);
                return t;
            }
        }
    }

    public TileGrid fetchSpriteSimple(int i) {
        TileGrid t;
        synchronized(this.cache) {
            t = (TileGrid)this.cache.getAndRemoveByKey(i);
        }

        if (null != t) {
            return t;
        } else {
            byte[] data;
            synchronized(this.dataStore) {
                data = this.dataStore.getFileData(ComponentDefinition.spriteDefinition.id * -1909245869, i, 1597598224);
            }

            t = new TileGrid();
            t.context = this;
            if (data != null) {
                t.decodeAll(new ByteReader(data), (short)31600);
            }

            synchronized(this.cache) {
                this.cache.putSingle(t, i);
                return t;
            }
        }
    }

    /**
     * flushCaches, resetCaches and flushSprite all call resetChecked with the same constant on
     * both caches. flushSprite ignores i and wraps exceptions.
     */
    public void flushCaches() {
        synchronized(this.cache) {
            this.cache.resetChecked(1275949640);
        }

        synchronized(this.weakCache) {
            this.weakCache.resetChecked(1275949640);
        }
    }

    public void resetCaches() {
        synchronized(this.cache) {
            this.cache.resetChecked(1275949640);
        }

        synchronized(this.weakCache) {
            this.weakCache.resetChecked(1275949640);
        }
    }

    public void evict(int key) {
        synchronized(this.cache) {
            this.cache.releaseByKeyHard(key);
        }

        synchronized(this.weakCache) {
            this.weakCache.releaseByKeyHard(key);
        }
    }

    public void evictSprite(int key) {
        synchronized(this.cache) {
            this.cache.releaseByKeyHard(key);
        }

        synchronized(this.weakCache) {
            this.weakCache.releaseByKeyHard(key);
        }
    }

    public void evictOne(int key) {
        synchronized(this.cache) {
            this.cache.releaseByKeyHard(key);
        }

        synchronized(this.weakCache) {
            this.weakCache.releaseByKeyHard(key);
        }
    }

    public void clearCache() {
        synchronized(this.cache) {
            this.cache.releaseFlaggedChecked((short)4042);
        }

        synchronized(this.weakCache) {
            this.weakCache.releaseFlaggedChecked((short)-21801);
        }
    }

    public void evictEntry(int key) {
        synchronized(this.cache) {
            this.cache.releaseByKeyHard(key);
        }

        synchronized(this.weakCache) {
            this.weakCache.releaseByKeyHard(key);
        }
    }

    public void purge() {
        synchronized(this.cache) {
            this.cache.releaseFlaggedChecked((short)-18774);
        }

        synchronized(this.weakCache) {
            this.weakCache.releaseFlaggedChecked((short)-4689);
        }
    }

    public void flushSprite(int i) {
        try {
            synchronized(this.cache) {
                this.cache.resetChecked(1275949640);
            }

            synchronized(this.weakCache) {
                this.weakCache.resetChecked(1275949640);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.f(" + ')');
        }
    }

    /**
     * Draws nothing when the entity has no footprint holder. Otherwise it sets the chatLoader area
     * to the entity's box starting at x, y.
     */
    static void renderSprite(EntityState entity, int x, int y, byte m) {
        try {
            ModelHolder sprite = entity.getFootprintHolder(Category.chatLoader, (byte)27);
            if (sprite == null) {
                return;
            }

            Category.chatLoader.drawAt(x, y, entity.width * 175886675 + x, entity.height * 1183602217 + y);
            // A renderState below 3 draws the rotated sprite, and 3 or above fills the area with
            // the sprite bitmap through fillRectAt.
            if (MapRenderer.renderState * -968703863 < 3) {
                int rotation;
                // Camera mode 6 derives the angle from the scale and any other mode uses
                // cameraYaw; both are negated.
                if (1782512291 * WorldConfig.cameraMode == 6) {
                    rotation = (int) -(ScriptOps.sharedCache.getScale(625471643) * 2607.5945876176133);
                } else {
                    rotation = (int) -client.cameraYaw;
                }

                // The sum is masked to 0..16383 and shifted left by 2, which gives a multiple of 4
                // up to 65532. The mask also folds negatives, so -1 becomes 16383 and then 65532.
                rotation = (rotation + client.minimapAngleOffset * 505795510 & 0x3FFF) << 2;
                // Passes the box centre, x plus half the width and y plus half the height, as
                // float coordinates.
                ModelDrawer.cachedSprite.drawSprite(entity.width * 175886675 / 2.0F + x, entity.height * 1183602217 / 2.0F + y, 4207, rotation, sprite.bitmap, x, y);
            } else {
                Category.chatLoader.fillRectAt(-16777216, sprite.bitmap, x, y);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.lz(" + ')');
        }
    }

    /**
     * Sets instanceCount and copies sessionMode into SessionFlags.mode before initLogin, which
     * receives s, s0 and -1L. i is not read.
     */
    static boolean login(String s, String s0, int i) {
        try {
            ResourceModule.instanceCount = -1144627453;
            SessionFlags.mode = client.sessionMode;
            return LocShape.initLogin(false, false, s, s0, -1L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qf.p(" + ')');
        }
    }
}
