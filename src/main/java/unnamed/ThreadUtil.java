package unnamed;

/**
 * Pauses of the calling thread.
 */
public final class ThreadUtil {

	/** The live build mode (the one WorldConfig.settings is tested against elsewhere). */
	public static final Base64Util defaultMode = Base64Util.TYPE_0;

	ThreadUtil() {
	}

	/** Waits the given milliseconds between two polls. */
	public static void waitTicks(long millis) {
		DisplayMode.sleep(millis);
	}

	/** Requests an update of the client's view, stamped with the current time (WorldView.refresh). */
	static void scheduleUpdate(int guard) {
		client.playerState.refresh(guard);
	}
}
