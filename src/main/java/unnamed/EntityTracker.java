package unnamed;

/**
 * The reset MessageBuilder.resetGameState runs between dropping the region's entities and the players.
 */
public class EntityTracker {

	EntityTracker() {
	}

	/**
	 * ClientConstants.resetTasks, the one reset routine of one int guard that nothing called: the task pool
	 * starts again empty and every timed cache is cleared.
	 */
	static void reset(int guard) {
		ClientConstants.resetTasks(guard);
	}
}
