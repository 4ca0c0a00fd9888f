package unnamed;

/**
 * Count of the spare instances in PooledTimedEvent.pool, read as freeCount * -1296472965.
 */
public class PoolState {
	static int freeCount;

	PoolState() {
	}
}
