package unnamed;

/**
 * A queued script command as handed out by MessageBuilder.getInterned: one shared entry per
 * (type, key), whose arguments are overwritten until the next pass consumes it.
 */
public abstract class Message extends PooledEntry {

	/** When set, a var change first takes the value the spawner resolves (see ModeSetting). */
	static boolean debugEnabled;

	/**
	 * The two pools NodeList.acquireRecycled takes a command from (it prefers a recycled one, then a
	 * pending one whose time is out), with the expiry and state it reads. Nothing in the code puts a
	 * command in either pool or sets the two values, so they are plain fields.
	 */
	static NodeList recycledPool = new NodeList();
	static NodeList pendingPool = new NodeList();
	long expiry;
	long state;

	long getExpiry(int guard) {
		return this.expiry;
	}

	/**
	 * No line of the code says what is reset (the caller then tests the state's top bit), so it does
	 * nothing.
	 */
	void resetState(int guard) {
	}
}
