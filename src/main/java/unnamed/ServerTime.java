package unnamed;

/**
 * The server's clock as last received, and tables read against it.
 */
public final class ServerTime {
	public static long serverTime;
	public static long timestamp;

	ServerTime() {
	}
}
