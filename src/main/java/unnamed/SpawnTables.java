package unnamed;

/**
 * Holds the shared entries, queue.
 */
public final class SpawnTables {
	public static NodeHashTable entries;
	public static LinkedQueue queue;

	SpawnTables() {
	}
}
