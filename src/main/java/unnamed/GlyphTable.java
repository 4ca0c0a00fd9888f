/*
 * Holds a named font's two character-to-index tables read from a byte stream, and looks codes up
 * in them. readChunks, readEntries and readStream all read type bytes until a zero byte and pass
 * each one to readEntry. readEntry fills fontName or one pair of parallel arrays; readEntryFields
 * and readEntryFieldsAlt parse a single entry the same way. The lookup methods scan a pair of
 * arrays in order. The flag methods OR bit 0x8000 into each stored index of both tables.
 * toLowerChar is a separate static helper that works on a ScriptState stack.
 */
package unnamed;

public class GlyphTable extends BaseResource {

	public String fontName;

	public char[] glyphChars;

	public int[] glyphIndices;

	public int[] altGlyphIndices;

	public char[] altGlyphChars;

	public static Archive sharedTable;

	/**
	 * Sets bit 0x8000 on each index in both tables; a second call changes nothing more, so 0x0041
	 * becomes 0x8041 both times.
	 */
	void setEdgeFlags(int i) {
		try {
			// A table stays null until readEntry has read an entry of type 3 (alt) or type 2
			// (primary), so each half is skipped on its own.
			if (altGlyphIndices != null) {
				for (int idx = 0; idx < altGlyphIndices.length; idx++) {
					altGlyphIndices[idx] |= 0x8000;
				}
			}
			if (glyphIndices != null) {
				for (int idx = 0; idx < glyphIndices.length; idx++) {
					glyphIndices[idx] |= 0x8000;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ami.x(").append(')')
							.toString());
		}
	}

	/**
	 * Scans the type-2 table from the start and returns the index paired with the first matching
	 * char, so duplicates resolve to the earliest entry. Any flag bit already set is part of the
	 * result. Returns -1 before a type-2 entry is read or when no char matches.
	 */
	public int lookupCode(char ch, int i) {
		try {
			if (null == glyphIndices) {
				return -1;
			}
			for (int idx = 0; idx < glyphIndices.length; idx++) {
				// glyphChars is indexed within glyphIndices' bounds; this holds because readEntry
				// allocates both arrays with the same count.
				if (ch == glyphChars[idx]) {
					return glyphIndices[idx];
				}
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			// Any runtime exception, such as an index out of range, is rethrown through
			// ExceptionWrapper.wrapException with a fixed tag string.
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ami.d(").append(')')
							.toString());
		}
	}

	/**
	 * Same first-match scan as lookupCode, but over the type-3 table; returns -1 when that table
	 * is absent or has no match.
	 */
	public int lookupIndex(char ch, byte i) {
		try {
			if (null == altGlyphIndices) {
				return -1;
			}
			for (int idx = 0; idx < altGlyphIndices.length; idx++) {
				if (ch == altGlyphChars[idx]) {
					return altGlyphIndices[idx];
				}
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ami.k(").append(')')
							.toString());
		}
	}

	/**
	 * Example stream: 1, name string, 2, 2, (short, byte), (short, byte), 0. This sets fontName,
	 * fills a two-entry primary table and stops at the trailing 0.
	 */
	void readChunks(ByteReader reader, byte b) {
		try {
			while (true) {
				int count = reader.readUnsignedByte((byte) 53);
				// A zero type byte ends the stream, so type 0 can never be an entry.
				if (count == 0) {
					break;
				}
				readEntry(reader, count, (byte) 104);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ami.m(").append(')')
							.toString());
		}
	}

	// Entry type 1 is the name, 2 and 3 are (index, character) tables.
	void readEntry(ByteReader reader, int type, byte b) {
		try {
			// Any type other than 1, 2 or 3 falls through without reading, so the caller's loop
			// takes the next byte as the next type byte.
			if (1 == type) {
				fontName = reader.readString(-26601221);
			} else if (2 == type) {
				// The count is one unsigned byte, so a table holds 0 to 255 entries. Each entry is
				// a short index followed by one signed char byte.
				int count = reader.readUnsignedByte((byte) -35);
				// A repeated type-2 entry replaces both arrays, dropping the earlier entries and
				// any flag bits set on them.
				glyphIndices = new int[count];
				glyphChars = new char[count];
				for (int idx = 0; idx < count; idx++) {
					glyphIndices[idx] = reader.readShort(1901174773);
					byte value = reader.readSignedByte(-1893035535);
					// A zero byte maps straight to char 0 without going through
					// CharDecoder.decodeChar.
					glyphChars[idx] = value == 0 ? (char) 0
							: CharDecoder.decodeChar(value, 1046486828);
				}
			} else if (type == 3) {
				int count = reader.readUnsignedByte((byte) 43);
				// Type 3 fills the alternate pair with the same layout, and a repeat replaces it
				// the same way.
				altGlyphIndices = new int[count];
				altGlyphChars = new char[count];
				for (int idx = 0; idx < count; idx++) {
					altGlyphIndices[idx] = reader.readShort(-707706552);
					byte value = reader.readSignedByte(-410254635);
					altGlyphChars[idx] = 0 == value ? (char) 0
							: CharDecoder.decodeChar(value, 1664922551);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ami.f(").append(')')
							.toString());
		}
	}

	/**
	 * Same bit marking as setEdgeFlags, but exceptions propagate unwrapped.
	 */
	void setAllFlags() {
		if (altGlyphIndices != null) {
			for (int idx = 0; idx < altGlyphIndices.length; idx++) {
				altGlyphIndices[idx] |= 0x8000;
			}
		}
		if (glyphIndices != null) {
			for (int idx = 0; idx < glyphIndices.length; idx++) {
				glyphIndices[idx] |= 0x8000;
			}
		}
	}

	/**
	 * Same search as lookupIndex, without the exception wrapping.
	 */
	public int lookupIndexSimple(char ch) {
		if (null == altGlyphIndices) {
			return -1;
		}
		for (int idx = 0; idx < altGlyphIndices.length; idx++) {
			if (ch == altGlyphChars[idx]) {
				return altGlyphIndices[idx];
			}
		}
		return -1;
	}

	/**
	 * All tables and fontName start null, so lookups return -1 until entries are read.
	 */
	GlyphTable() {
		super();
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ami.<init>(").append(')')
							.toString());
		}
	}

	/**
	 * Same zero-terminated loop as readChunks.
	 */
	void readEntries(ByteReader reader) {
		while (true) {
			int count = reader.readUnsignedByte((byte) 13);
			if (count == 0) {
				break;
			}
			readEntry(reader, count, (byte) 127);
		}
	}

	/**
	 * Parses one entry with exactly readEntry's layout; the caller must already have read the type
	 * byte. Exceptions are not wrapped.
	 */
	void readEntryFields(ByteReader reader, int type) {
		if (1 == type) {
			fontName = reader.readString(-26601221);
		} else if (2 == type) {
			int count = reader.readUnsignedByte((byte) -25);
			glyphIndices = new int[count];
			glyphChars = new char[count];
			for (int idx = 0; idx < count; idx++) {
				glyphIndices[idx] = reader.readShort(1182746409);
				byte value = reader.readSignedByte(-1522868793);
				glyphChars[idx] = value == 0 ? (char) 0
						: CharDecoder.decodeChar(value, 1660344995);
			}
		} else if (type == 3) {
			int count = reader.readUnsignedByte((byte) -30);
			altGlyphIndices = new int[count];
			altGlyphChars = new char[count];
			for (int idx = 0; idx < count; idx++) {
				altGlyphIndices[idx] = reader.readShort(1430723550);
				byte value = reader.readSignedByte(-532111242);
				altGlyphChars[idx] = 0 == value ? (char) 0
						: CharDecoder.decodeChar(value, -605095020);
			}
		}
	}

	/**
	 * Same 0x8000 marking as setEdgeFlags.
	 */
	void setSecondaryFlags() {
		if (altGlyphIndices != null) {
			for (int idx = 0; idx < altGlyphIndices.length; idx++) {
				altGlyphIndices[idx] |= 0x8000;
			}
		}
		if (glyphIndices != null) {
			for (int idx = 0; idx < glyphIndices.length; idx++) {
				glyphIndices[idx] |= 0x8000;
			}
		}
	}

	/**
	 * Same 0x8000 marking as setEdgeFlags.
	 */
	void markFlagBits() {
		if (altGlyphIndices != null) {
			for (int idx = 0; idx < altGlyphIndices.length; idx++) {
				altGlyphIndices[idx] |= 0x8000;
			}
		}
		if (glyphIndices != null) {
			for (int idx = 0; idx < glyphIndices.length; idx++) {
				glyphIndices[idx] |= 0x8000;
			}
		}
	}

	/**
	 * Same zero-terminated loop as readChunks.
	 */
	void readStream(ByteReader reader) {
		while (true) {
			int count = reader.readUnsignedByte((byte) -27);
			if (count == 0) {
				break;
			}
			readEntry(reader, count, (byte) 78);
		}
	}

	/**
	 * Same 0x8000 marking as setEdgeFlags.
	 */
	void markFlagEntries() {
		if (altGlyphIndices != null) {
			for (int idx = 0; idx < altGlyphIndices.length; idx++) {
				altGlyphIndices[idx] |= 0x8000;
			}
		}
		if (glyphIndices != null) {
			for (int idx = 0; idx < glyphIndices.length; idx++) {
				glyphIndices[idx] |= 0x8000;
			}
		}
	}

	/**
	 * Identical parse to readEntryFields.
	 */
	void readEntryFieldsAlt(ByteReader reader, int type) {
		if (1 == type) {
			fontName = reader.readString(-26601221);
		} else if (2 == type) {
			int count = reader.readUnsignedByte((byte) 4);
			glyphIndices = new int[count];
			glyphChars = new char[count];
			for (int idx = 0; idx < count; idx++) {
				glyphIndices[idx] = reader.readShort(-1500337706);
				byte value = reader.readSignedByte(716859279);
				glyphChars[idx] = value == 0 ? (char) 0
						: CharDecoder.decodeChar(value, 520806598);
			}
		} else if (type == 3) {
			int count = reader.readUnsignedByte((byte) -58);
			altGlyphIndices = new int[count];
			altGlyphChars = new char[count];
			for (int idx = 0; idx < count; idx++) {
				altGlyphIndices[idx] = reader.readShort(2124309015);
				byte value = reader.readSignedByte(-1768063746);
				altGlyphChars[idx] = 0 == value ? (char) 0
						: CharDecoder.decodeChar(value, 2000520192);
			}
		}
	}

	// Replaces the top of the script's integer stack with its lower-case character.
	static final void toLowerChar(ScriptState state, short i) {
		try {
			// Pops the top value by moving the stored size down and reading at the size it decodes
			// to.
			int ch = (state.intStack[(state.intStackSize -= 1418279309) * -1503809211]);
			// Adding the same constant back restores the stored size exactly, and the write lands
			// one below it, in the slot just read. The char cast keeps the low 16 bits, and the
			// lower-case char is widened back to int.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211
					- 1] = Character.toLowerCase((char) ch);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception,
							new StringBuilder().append("ami.acu(")
									.append(')').toString());
		}
	}

	/**
	 * Same search as lookupCode, without the exception wrapping.
	 */
	public int lookupCodeSimple(char ch) {
		if (null == glyphIndices) {
			return -1;
		}
		for (int idx = 0; idx < glyphIndices.length; idx++) {
			if (ch == glyphChars[idx]) {
				return glyphIndices[idx];
			}
		}
		return -1;
	}
}
