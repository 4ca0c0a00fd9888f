package unnamed;

/**
 * Holds the shared end, start.
 */
public final class IndexRange {
	public static int end;
	public static int start;

	IndexRange() {
	}
}
