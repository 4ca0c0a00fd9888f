package unnamed;

/**
 * Holds the shared active, cursor, pendingRequest.
 */
public final class LoadQueue {
	public static boolean active;
	public static int cursor;
	public static ScriptOps11 pendingRequest;

	LoadQueue() {
	}
}
