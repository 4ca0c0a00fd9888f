package unnamed;

/**
 * A queued script command as handed out by MessageBuilder.getInterned: one shared entry per
 * (type, key), whose arguments are overwritten until the next pass consumes it.
 */
public abstract class Message extends PooledEntry {

	/** When set, a var change first takes the value the spawner resolves (see ModeSetting). */
	static boolean debugEnabled;
}
