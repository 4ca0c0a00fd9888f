package unnamed;

/**
 * Holds the shared userId.
 */
public final class AccountInfo {
	public static long userId;

	AccountInfo() {
	}
}
