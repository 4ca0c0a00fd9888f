package unnamed;

/**
 * The 64-byte digest the signed tables are checked against (Mode.digest).
 */
public class DigestUtil {

	DigestUtil() {
	}

	public static byte[] digest(byte[] data, int offset, int length, byte guard) {
		return Mode.digest(data, offset, length, guard);
	}
}
