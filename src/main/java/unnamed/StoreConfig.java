package unnamed;

/**
 * The disk worker shared by every archive of the cache: ObjectCache2 hands it to each decoder it
 * builds. Writes and queueRead reads run on its one thread; getOrLoad (index copy, mode-0 groups) reads on the caller's.
 */
public class StoreConfig {
	/** Made on first use; its thread is a daemon, so it does not keep the client alive. */
	static AsyncLoader sharedStore = new AsyncLoader();

	StoreConfig() throws Throwable {
		throw new Error();
	}
}
