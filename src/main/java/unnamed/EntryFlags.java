package unnamed;

/**
 * Holds the shared enabled.
 */
public final class EntryFlags {
	public static boolean[] enabled;

	EntryFlags() {
	}
}
