package unnamed;

/**
 * The daemon beside a PacketWriter: the pinger of the host the writer is connected to (a
 * PingThread, started by the PacketWriter constructor on a low-priority daemon thread). setContext
 * gives it the host (null when the writer has none); while it runs it times a round trip to that
 * host once a second, which the debug overlay shows (ConfigDefinition3.drawDebugOverlay).
 */
public final class StreamFlusher extends PingThread {

	StreamFlusher() {
	}

	/** Same as setHost: the host to ping from now on, or null to stop measuring. */
	public void setContext(String host, int guard) {
		this.setHost(host, guard);
	}

	/** Same as getPingResult: the last round trip in milliseconds, or -1 when there is none. */
	long getPing(byte guard) {
		return this.getPingResult(guard);
	}
}
