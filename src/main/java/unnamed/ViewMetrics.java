package unnamed;

/**
 * Holds the shared entryCount.
 */
public final class ViewMetrics {
	public static int entryCount;

	ViewMetrics() {
	}
}
