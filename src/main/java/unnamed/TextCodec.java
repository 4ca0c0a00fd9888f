package unnamed;

/**
 * Decodes the Windows-1252 text the buffers and files carry (see Shared.newString).
 */
public class TextCodec {

	/** length bytes from offset as a string: zero bytes are skipped, unmapped ones become '?'. */
	public static String decode(byte[] bytes, int offset, int length, int guard) {
		return Shared.newString(bytes, offset, length, guard);
	}
}
