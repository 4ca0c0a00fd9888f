package unnamed;

/**
 * A game world: whether it is for members and the ids it is known by (stored multiplied, read
 * through 1924407895 and -462076523; -1 for none). The named instances serve as the states of a
 * world request (IDLE, REQUESTED) and as the fixed list ClientHelpers hands out.
 */
public class World {
	public static final World FIRST = new World();
	public static final World SECOND = new World();
	public static final World THIRD = new World();
	public static final World FOURTH = new World();
	public static final World FIFTH = new World();
	public static final World SIXTH = new World();
	public static final World IDLE = new World();
	public static final World REQUESTED = new World();

	/** The world the client is on; none chosen yet at start. */
	public static World current = new World();

	/** The client settings file of the config archive, read in the ninth loading stage (CodeKey.updateState). */
	public static ObjectDefinition5 settings;

	public boolean members;
	public int primaryId = -1925441895;
	public int secondaryId = 1401758275;

	public World() {
	}
}
