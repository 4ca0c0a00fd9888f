package unnamed;

/**
 * Holds the shared shared.
 */
public final class FriendUpdateHolder {
	public static FriendUpdate shared;

	FriendUpdateHolder() {
	}
}
