package unnamed;

/**
 * The chat messages (SpawnEntry) by their uid (timeout) and in the order they came in; a
 * message's previous and next in the queue are the ones before and after it.
 */
public final class SpawnTables {
	public static NodeHashTable entries = new NodeHashTable(1024);
	public static CircularList queue = new CircularList();

	SpawnTables() {
	}

	/** The chat message entry with the given id, or null once it has left the store. */
	static SpawnEntry find(int id, int dummy) {
		try {
			return (SpawnEntry) entries.findKeyed((long) id);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnTables.find(" + ')');
		}
	}
}
