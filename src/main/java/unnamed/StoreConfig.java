package unnamed;

/**
 * The disk worker shared by every archive of the cache: ObjectCache2 hands it to each decoder it
 * builds, and all reads and writes of the store files are queued on its one thread.
 */
public class StoreConfig {
	/** Made on first use; its thread is a daemon, so it does not keep the client alive. */
	static AsyncLoader sharedStore = new AsyncLoader();

	StoreConfig() throws Throwable {
		throw new Error();
	}
}
