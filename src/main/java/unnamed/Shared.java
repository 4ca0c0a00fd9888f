package unnamed;

/**
 * Text helpers shared by the buffers: strings travel as Windows-1252 bytes.
 */
public class Shared {

	/** The movement types under the names the actor code uses. */
	public static final MovementType modeFirst = MovementType.STATIONARY;
	public static final MovementType camera = MovementType.STATIONARY;
	public static final MovementType modeThird = MovementType.CRAWL;
	public static final MovementType crawl = MovementType.CRAWL;
	public static final MovementType modeDefault = MovementType.WALK;
	public static final MovementType walk = MovementType.WALK;
	public static final MovementType defaultMovement = MovementType.WALK;
	public static final MovementType defaultMoveSpeed = MovementType.WALK;
	public static final MovementType modeSecond = MovementType.RUN;
	public static final MovementType run = MovementType.RUN;
	/** A player sync record with no step to take (sent as 0): the player is placed on the tile at once. */
	public static final MovementType teleportMovement = MovementType.STATIONARY;

	/**
	 * Characters for the bytes 0x80..0x9F, which Windows-1252 does not map to the same code
	 * point; 0 marks a byte with no character. CacheManager.encodeCp1252 is the other direction.
	 */
	static final char[] HIGH_CHARS = { '\u20ac', '\0', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
			'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\0', '\u017d', '\0', '\0', '\u2018', '\u2019', '\u201c',
			'\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\0', '\u017e',
			'\u0178' };

	/**
	 * Decodes length bytes from offset. A zero byte is skipped; a byte with no character becomes
	 * '?'.
	 */
	public static String newString(byte[] bytes, int offset, int length, int unused) {
		try {
			char[] chars = new char[length];
			int count = 0;
			for (int index = 0; index < length; index++) {
				int value = bytes[index + offset] & 255;
				if (value != 0) {
					if (value >= 128 && value < 160) {
						char ch = HIGH_CHARS[value - 128];
						if (ch == 0)
							ch = '?';
						value = ch;
					}
					chars[count++] = (char) value;
				}
			}
			return new String(chars, 0, count);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "Shared.newString(" + ')');
		}
	}

	public static String decodeString(byte[] bytes, int offset, int length, int unused) {
		return newString(bytes, offset, length, unused);
	}
}
