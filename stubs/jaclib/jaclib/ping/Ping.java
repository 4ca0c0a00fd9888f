/*
 * Stand-in for the maker's native jaclib library (package jaclib.ping), written in Java: the
 * round trip is timed with an ICMP echo or, failing that, a TCP probe through java.net.
 */
package jaclib.ping;

import java.net.InetAddress;

public final class Ping {

	private Ping() {
	}

	/** Nothing to load: the Java version needs no native setup. */
	public static void init() {
	}

	/**
	 * Pings the IPv4 address a.b.c.d and returns the round trip in milliseconds, or the timeout
	 * (in milliseconds) when no answer came, since the callers take -1 for a ping still running.
	 */
	public static int m(byte a, byte b, byte c, byte d, long timeout) {
		try {
			InetAddress address = InetAddress.getByAddress(new byte[] { a, b, c, d });
			long start = System.nanoTime();
			if (!address.isReachable((int) Math.min(Integer.MAX_VALUE, Math.max(1L, timeout))))
				return (int) timeout;
			return (int) ((System.nanoTime() - start) / 1000000L);
		} catch (java.io.IOException e) {
			return (int) timeout;
		}
	}
}
