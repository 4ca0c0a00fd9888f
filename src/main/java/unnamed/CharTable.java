package unnamed;

/**
 * The Base64 alphabet read backwards: charIndices[c] is the 6-bit value of character c, or -1
 * for a character outside the alphabet (padding '=' included), which Base64Util.charToIndex
 * and the decoders take as the end of the data.
 */
public final class CharTable {

	/** Indexed by character; covers every character up to 'z'. */
	static final int[] charIndices;

	static {
		charIndices = new int[123];
		for (int ch = 0; ch < charIndices.length; ++ch) {
			charIndices[ch] = -1;
		}
		for (int ch = 'A'; ch <= 'Z'; ++ch) {
			charIndices[ch] = ch - 'A';
		}
		for (int ch = 'a'; ch <= 'z'; ++ch) {
			charIndices[ch] = ch - 'a' + 26;
		}
		for (int ch = '0'; ch <= '9'; ++ch) {
			charIndices[ch] = ch - '0' + 52;
		}
		charIndices['+'] = 62;
		charIndices['/'] = 63;
	}

	CharTable() {
	}
}
