package unnamed;

/**
 * The four XTEA keys of the login in progress. DataEntry.createBuffer draws them and writes them
 * into the RSA block; the login steps decrypt and encrypt with them, build the stream ciphers
 * from them and then drop them.
 */
public class EventSink {

	static int[] xteaKeys;
}
