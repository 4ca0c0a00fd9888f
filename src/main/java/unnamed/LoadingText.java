package unnamed;

/**
 * Holds the shared message.
 */
public final class LoadingText {
	public static String message;

	LoadingText() {
	}
}
