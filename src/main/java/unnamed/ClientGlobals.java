package unnamed;

/**
 * Client-wide objects made during start-up: the archive of CacheIndex.EXTRA and the sync of the
 * account state, built over the primary definition store.
 */
public class ClientGlobals {
	static Archive extraArchive;
	static StateSync stateSync;
}
