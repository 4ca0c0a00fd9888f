package unnamed;

/**
 * Holds the shared target.
 */
public final class HoverState {
	public static Object target;

	HoverState() {
	}
}
