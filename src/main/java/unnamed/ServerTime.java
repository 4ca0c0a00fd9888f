package unnamed;

/**
 * The server's clock as last received, and tables read against it.
 */
public final class ServerTime {
	/**
	 * When the result entries were last rebuilt (EntryRegistry.readEntries and the same step in
	 * RegionType), written through -4164134568650095557L; ScriptValueType.pushRequestResult reads it
	 * through 7471324569133544691L (product 1 mod 2^64) to hold a new request back for a second.
	 */
	public static long serverTime;

	ServerTime() {
	}
}
