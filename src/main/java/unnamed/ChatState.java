package unnamed;

/**
 * Holds the shared chatLoader.
 */
public final class ChatState {
	public static ChatLoader chatLoader;

	ChatState() {
	}
}
