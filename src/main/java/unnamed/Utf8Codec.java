package unnamed;

/**
 * Static UTF-8 helpers. The constructor always throws, so no instance can be made.
 */
public final class Utf8Codec {
	public static RenderPass helper;

	Utf8Codec() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.<init>(" + ')');
		}
	}

	/**
	 * Byte count of the encoding that encodeUtf8 writes. Each char is sized on its own, so
	 * surrogate halves count 3 each. For example, "aé€" gives 1 + 2 + 3 = 6.
	 */
	public static int utf8Length(CharSequence value) {
		int count = 0;
		int len = value.length();
		for (int index = 0; index < len; ++index) {
			char curChar = value.charAt(index);
			if (curChar <= '\u007f') {
				// U+0000 - U+007F encoded with 1 byte
				++count;
			} else if (curChar <= '\u07ff') {
				// U+0080 - U+07FF encoded with 2 bytes
				count += 2;
			} else {
				// remaining BMP code points encoded with 3 bytes
				count += 3;
			}
		}
		return count;
	}

	/**
	 * Same count as utf8Length.
	 */
	public static int utf8LengthCheck(CharSequence value) {
		int count = 0;
		int len = value.length();
		for (int index = 0; index < len; ++index) {
			char curChar = value.charAt(index);

			if (curChar <= '\u007f') {
				++count;
			} else if (curChar <= '\u07ff') {
				count += 2;
			} else {
				count += 3;
			}
		}
		return count;
	}

	/**
	 * The buffer needs utf8Length(value) bytes free from offset. Returns the number of bytes
	 * written. For example, 'é' (0xE9) becomes 0xC3 0xA9.
	 */
	public static int encodeUtf8(byte[] buffer, int offset, CharSequence value) {
		int len = value.length();
		int position = offset;
		for (int index = 0; index < len; ++index) {
			char curChar = value.charAt(index);
			if (curChar <= '\u007f') {
				buffer[position++] = (byte) curChar;
			} else if (curChar <= '\u07ff') {
				buffer[position++] = (byte) (curChar >> 6 | 192); // UTF8 byte 1
				buffer[position++] = (byte) (curChar & 63 | 128); // UTF8 byte 2
			} else {
				buffer[position++] = (byte) (curChar >> 12 | 224); // UTF8 byte 1
				buffer[position++] = (byte) (curChar >> 6 & 63 | 128); // UTF8 byte 2
				buffer[position++] = (byte) (curChar & 63 | 128); // UTF8 byte 3
			}
		}

		return position - offset;
	}

	/**
	 * Each byte sequence yields at most one char, so length chars always suffice. Bad sequences
	 * become U+FFFD.
	 */
	public static String decodeUtf8(byte[] buffer, int offset, int length) {
		char[] chars = new char[length];
		int charIndex = 0;
		int byteIndex = offset;
		int end = length + offset;
		while (byteIndex < end) {
			// get the value of the current byte
			int value = buffer[byteIndex++] & 0xff;
			int result;
			if (value < 128) {
				// A zero byte also becomes U+FFFD, so the result never holds U+0000.
				if (0 == value) {
					result = 65533;
				} else {
					result = value;
				}
				chars[charIndex++] = (char) result;
				continue;
			}
			if (value < 192) {
				result = 65533; // invalid continuation byte
			} else if (value < 224) { // 2 byte encoding
				// A byte that is not a continuation is left unconsumed, so decoding resumes at it
				// on the next pass.
				if (byteIndex < end && (buffer[byteIndex] & 192) == 128) {
					// For example, 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
					result = (value & 31) << 6 | buffer[byteIndex++] & 63;
					if (result < 128) {
						result = 65533; // overlong encoding
					}
				} else {
					result = 65533; // invalid continuation byte
				}
			} else if (value < 240) { // 3 byte encoding
				if (1 + byteIndex < end && 128 == (buffer[byteIndex] & 192) && 128 == (buffer[byteIndex + 1] & 192)) {
					result = (value & 15) << 12 | (buffer[byteIndex++] & 63) << 6 | buffer[byteIndex++] & 63;
					if (result < 2048) {
						result = 65533; // possible overlong encoding
					}
				} else {
					result = 65533; // invalid continuation byte
				}
			} else if (value < 248) { // 4 byte encoding
				if (2 + byteIndex < end && 128 == (buffer[byteIndex] & 192) && (buffer[byteIndex + 1] & 192) == 128 && 128 == (buffer[byteIndex + 2] & 192)) {
					result = (value & 7) << 18 | (buffer[byteIndex++] & 63) << 12 | (buffer[byteIndex++] & 63) << 6 | buffer[byteIndex++] & 63;
					if (result < '\uffff' || result > 1114111) // overlong or beyond U+10FFFF
					{
						result = 65533;
					} else {
						result = 65533; // supplementary code points do not fit in one char
					}
				} else {
					result = 65533; // invalid continuation byte
				}
			} else {
				result = 65533; // invalid lead byte
			}

			chars[charIndex++] = (char) result;
		}

		return new String(chars, 0, charIndex);
	}

	/**
	 * Same encoding as encodeUtf8.
	 */
	public static int encodeUtf8Copy(byte[] buffer, int offset, CharSequence value) {
		int len = value.length();
		int position = offset;

		for (int index = 0; index < len; ++index) {
			char curChar = value.charAt(index);
			if (curChar <= 127) {
				buffer[position++] = (byte)curChar;
			} else if (curChar <= 2047) {
				buffer[position++] = (byte)(curChar >> 6 | 192);
				buffer[position++] = (byte)(curChar & 63 | 128);
			} else {
				buffer[position++] = (byte)(curChar >> '\f' | 224);
				buffer[position++] = (byte)(curChar >> 6 & 63 | 128);
				buffer[position++] = (byte)(curChar & 63 | 128);
			}
		}

		return position - offset;
	}

	/**
	 * Pops the top int and pushes its table lookup into the same slot, leaving the stack depth
	 * unchanged.
	 * The table is the variable store (every Defaults name the first commit uses is Defaults.slotTable),
	 * and the lookup its only int(int, byte) read: the skill slot's SkillStat.getRealValue.
	 */
	static final void applyUnaryOp(ScriptState state, byte arg) {
		try {
			int value = state.intStack[-1503809211 * (state.intStackSize -= 1418279309)];
			state.intStack[-1503809211 * (state.intStackSize += 1418279309) - 1] = Defaults.slotTable.readTertiarySlot(value, (byte) -45);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.uy(" + ')');
		}
	}

	/**
	 * Reports CameraUtil.cameraReady. arg is not used.
	 */
	static boolean isFlagSet(byte arg) {
		try {
			return CameraUtil.cameraReady;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.d(" + ')');
		}
	}
}
