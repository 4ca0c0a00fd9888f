package unnamed;

/**
 * The hit mark definitions (EntityDefinition) of the config archive, one file per id in group
 * BitMask.hitmarks, the last 64 decoded kept in a cache. The definitions load their four sprites
 * from spriteArchive into spriteCache, which they all share. Built once in the loader's provider
 * stage and kept in Headbars.provider and CacheEntry.entityDefs.
 */
public class HeadbarProvider {

    final ObjectCache cache;
    final Archive store;
    /** The sprite archive the definitions read their sprites from. */
    final Archive archive;
    /** The decoded sprites of all definitions, by sprite id. */
    final ObjectCache spriteCache;

    public HeadbarProvider(ConnectionConfig gameType, LoginState2 language, Archive store, Archive spriteArchive) {
        try {
            this.cache = new ObjectCache(64);
            this.spriteCache = new ObjectCache(64);
            this.store = store;
            this.archive = spriteArchive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "HeadbarProvider.<init>(" + ')');
        }
    }

    /**
     * The definition of id, decoded on first use. An id without a file gets a definition with the
     * defaults only, cached like any other.
     */
    public EntityDefinition getDefinition(int id, byte guard) {
        try {
            EntityDefinition definition;
            synchronized (this.cache) {
                definition = (EntityDefinition) this.cache.get((long) id);
            }
            if (definition != null) {
                return definition;
            }
            byte[] data = null;
            if (this.store != null) {
                synchronized (this.store) {
                    data = this.store.getFileData(-1909245869 * BitMask.hitmarks.bitWidth, id, guard);
                }
            }
            definition = new EntityDefinition();
            definition.definitions = this;
            if (data != null) {
                definition.readOpcodeLoop(new ByteReader(data), 0);
            }
            synchronized (this.cache) {
                this.cache.putSingle(definition, (long) id);
            }
            return definition;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "HeadbarProvider.getDefinition(" + ')');
        }
    }

    /** Same as getDefinition. */
    public EntityDefinition lookup(int id, byte guard) {
        return this.getDefinition(id, guard);
    }
}
