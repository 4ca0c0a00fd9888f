package unnamed;

/**
 * Where an Archive gets its index and its groups from. Base64Decoder is the source that reads
 * the disk cache and falls back to the update server.
 */
public abstract class UrlBuilder {

	/**
	 * Host the web services are reached on: client.startup sets it to the address parameter (this
	 * machine by default).
	 */
	public static String servicesHost = "localhost";

	/** Returns the bytes of group id, or null while they are not there yet. */
	abstract byte[] readEntry(int id, int unused);

	abstract byte[] readEntryData(int id);

	/** Returns the index, or null while it is not there yet. */
	abstract MapIndex getIndex();

	abstract MapIndex ensureIndex(int unused);

	/** Asks for group id to be fetched when the source is idle. */
	abstract void queueEntry(int id);

	abstract void queueEntryAlt(int id);

	abstract void queueEntryAlt2(int id);

	abstract void queueRemoval(int id);

	abstract void requestEntry(int id, int unused);

	/** How far group id has come, in percent. */
	abstract int getEntryProgress(int id, int unused);

	abstract int getEntryProgressAlt(int id);

	/**
	 * Base address of a web service: the scheme, then the service name as a first label before
	 * servicesHost unless that host is a bare name or an address, then a closing slash.
	 */
	public static String buildUrl(String service, boolean secure, short unused) {
		try {
			String host = servicesHost;
			if (host.indexOf('.') >= 0 && !Character.isDigit(host.charAt(host.length() - 1)))
				host = service + "." + host;
			return (secure ? "https://" : "http://") + host + "/";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "UrlBuilder.buildUrl(" + ')');
		}
	}
}
