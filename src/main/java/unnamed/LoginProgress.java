package unnamed;

/**
 * Holds the shared stage.
 */
public final class LoginProgress {
	public static int stage;

	LoginProgress() {
	}
}
