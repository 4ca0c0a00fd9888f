package unnamed;

/**
 * Holds the shared archive.
 */
public final class EffectArchive {
	public static Archive archive;

	EffectArchive() {
	}
}
