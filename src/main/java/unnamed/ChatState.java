package unnamed;

/**
 * Holds the shared chatLoader: the same rendering context as Category.chatLoader, set beside it.
 */
public final class ChatState {
	public static GfxContext chatLoader;

	ChatState() {
	}
}
