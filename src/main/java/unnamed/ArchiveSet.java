package unnamed;

/**
 * Holds the shared sprites.
 */
public final class ArchiveSet {
	public static Archive sprites;

	ArchiveSet() {
	}
}
