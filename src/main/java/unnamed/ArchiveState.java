package unnamed;

/**
 * Holds the shared loaded.
 */
public final class ArchiveState {
	public static boolean[] loaded;

	ArchiveState() {
	}
}
