package unnamed;

/**
 * The inventory definitions (PropertyDefinition: capacity, then key/value stock pairs) of the
 * config archive, one file per inventory id in group BitMask.inventories, the last 64 decoded kept
 * in a cache. Built once in the loader's provider stage and kept in Inventories.provider.
 * compositeProvider is the store over the combined variable domains that the same stage builds
 * for SlotTable2.
 */
public class InventoryProvider {

    public static CacheBackedStore compositeProvider;

    final ObjectCache cache;
    final Archive store;

    public InventoryProvider(ConnectionConfig gameType, LoginState2 language, Archive store) {
        try {
            this.cache = new ObjectCache(64);
            this.store = store;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "InventoryProvider.<init>(" + ')');
        }
    }

    /**
     * The definition of inventory id, decoded on first use. An id without a file gets a definition
     * with the defaults only, cached like any other.
     */
    public PropertyDefinition get(int id, int guard) {
        try {
            PropertyDefinition definition;
            synchronized (this.cache) {
                definition = (PropertyDefinition) this.cache.get((long) id);
            }
            if (definition != null) {
                return definition;
            }
            byte[] data = null;
            if (this.store != null) {
                synchronized (this.store) {
                    data = this.store.getFileData(-1909245869 * BitMask.inventories.bitWidth, id, guard);
                }
            }
            definition = new PropertyDefinition();
            if (data != null) {
                definition.decodeAll(new ByteReader(data));
            }
            synchronized (this.cache) {
                this.cache.putSingle(definition, (long) id);
            }
            return definition;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "InventoryProvider.get(" + ')');
        }
    }

    /** Same as get. */
    public PropertyDefinition getContainer(int id, int guard) {
        return this.get(id, guard);
    }
}
