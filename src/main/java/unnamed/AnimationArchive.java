package unnamed;

/**
 * Holds the shared archive.
 */
public final class AnimationArchive {
	public static Archive archive;

	AnimationArchive() {
	}
}
