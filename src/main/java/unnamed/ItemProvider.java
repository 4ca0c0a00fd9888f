package unnamed;

/**
 * The loc type store handed to the scene worker (ItemPreviews.providers.add): a store of its own, built with the same
 * arguments as the one the loader hands to the world (Items.provider), so it shares no cache
 * with it.
 */
public class ItemProvider extends LinkedNode {

    final TextureStore store;

    public ItemProvider(ConnectionConfig gameType, LoginState2 language, boolean members, Archive dataStore, Archive secondaryStore) {
        try {
            this.store = new TextureStore(gameType, language, members, dataStore, secondaryStore);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ItemProvider.<init>(" + ')');
        }
    }
}
