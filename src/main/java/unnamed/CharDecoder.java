package unnamed;

/**
 * Turns one Windows-1252 byte into its character, as Shared.newString does for a run of them.
 */
public class CharDecoder {

	/**
	 * 0 gives '\0'; a byte in 0x80..0x9F with no character gives '?'.
	 */
	public static char decodeChar(byte value, int unused) {
		int code = value & 255;
		if (code == 0)
			return '\0';
		if (code >= 128 && code < 160) {
			char ch = Shared.HIGH_CHARS[code - 128];
			return ch == 0 ? '?' : ch;
		}
		return (char) code;
	}
}
