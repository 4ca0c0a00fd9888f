package unnamed;

/**
 * Holds the shared archive.
 */
public final class SoundEffectArchive {
	public static Archive archive;

	SoundEffectArchive() {
	}
}
