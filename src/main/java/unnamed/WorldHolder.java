package unnamed;

/**
 * Holds the shared current, status.
 */
public final class WorldHolder {
	public static WorldState current;
	public static World status;

	WorldHolder() {
	}
}
