package unnamed;

/**
 * Holds the shared percent.
 */
public final class LoadingProgress {
	public static int percent;

	LoadingProgress() {
	}
}
