package unnamed;

/**
 * The archive of loading-screen zones, and the state the login exchange last reported.
 */
public class UiController {

	public static Archive zoneArchive;
	public static UiState state;

	/** Queues a message for the server; PacketQueue keeps the newest eleven until they are sent. */
	static void addToQueue(Listener listener, int guard) {
		PacketQueue.enqueueRequest(listener);
	}

	/** Same as addToQueue. */
	static void post(Listener listener, int guard) {
		PacketQueue.enqueueRequest(listener);
	}
}
