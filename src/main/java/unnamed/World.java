package unnamed;

/**
 * A game world: whether it is for members. The named instances serve as the states of a
 * world request (IDLE, REQUESTED) and as the fixed list ClientHelpers hands out. The two root
 * interface ids read through 1924407895 and -462076523 are the settings file's modelWidth and
 * modelHeight (World.settings).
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

	/** The client settings file of the config archive, read in the ninth loading stage (GameLoader.tickLoadProgress). */
	public static ObjectDefinition5 settings;

	public boolean members;

	public World() {
	}

    static void runOpcode169(ScriptState state, byte guard) {
        try {
            ResourceIndexLookup.pushGlobalInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "world.c169(" + ')');
        }
    }

    static void runOpcode922(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "world.c922(" + ')');
        }
    }
}
