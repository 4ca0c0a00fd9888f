package unnamed;

/**
 * Opens an archive of the cache for the loader stages.
 */
public final class ArchiveFactory {

	/** The archive of the given id, opened as DateFormats.createLoader opens it. */
	public static Archive open(ArchiveId id, boolean releaseData, int mode, boolean secondaryFlag, boolean preload, short guard) {
		return DateFormats.createLoader(id, releaseData, mode, secondaryFlag, preload, guard);
	}
}
