package unnamed;

/**
 * Holds the shared bootRevision.
 */
public final class ArchiveRevisions {
	public static int bootRevision;

	ArchiveRevisions() {
	}
}
