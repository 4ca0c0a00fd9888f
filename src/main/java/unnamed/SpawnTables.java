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
}
