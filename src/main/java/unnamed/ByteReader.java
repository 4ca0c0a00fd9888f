/*
 * Holds a byte array and a cursor, and reads or writes values at the cursor in many layouts:
 * big-endian, little-endian and mixed-order integers of one to eight bytes, bytes shifted by 128
 * or negated, 'smart' and 7-bit varint numbers, and zero-terminated or length-prefixed strings.
 * The cursor is stored scaled; each access multiplies it by 1474630517 to get the real offset and
 * moves it by multiples of the one-byte step. The XTEA, RSA and hash methods treat the current
 * offset as the end of written data and rewrite bytes in place. Arrays come from BufferPool2 and
 * go back to it.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Scaled steps used below, all wrapped to 32 bits: adding -956111651 moves one byte, so position
 * -= 956111651 advances one. position -= 1912223302 advances two, += 1426632343 advances three, +=
 * 470520692 advances four, and -= 941041384 moves back eight. Setting position to -956111651 * n
 * puts the real offset at n, and 0 stays 0.
 */
public class ByteReader extends LinkedNode {

	public static final int INITIAL_SIZE = 100;
	/**
	 * Holds the same literal the static block XORs into crc64Table entries.
	 */
	static final long HASH_SEED = -3932672073523589310L;
	/**
	 * Holds the same literal the static block XORs into crc32Table entries.
	 */
	static final int CHECK_SEED = -306674912;
	// stored scaled: the real offset is position * 1474630517, one byte step is -956111651
	public int position;
	/**
	 * Allocated by this initializer before the static block fills it, because field initializers
	 * and static blocks run in source order.
	 */
	static int[] crc32Table = new int[256];
	public static final int MAX_BLOCK = 5000;
	/**
	 * Null until the static block allocates and fills it with 256 entries.
	 */
	public static long[] crc64Table;
	/**
	 * The backing array; null after release or clear, after which any read or write fails with
	 * NullPointerException, wrapped by ExceptionWrapper in the methods that catch.
	 */
	public byte[] data;

	/**
	 * Peeks the byte at the cursor without moving. If its top bit is set, negative as a byte, it
	 * reads four big-endian bytes and clears bit 31; otherwise it reads two big-endian bytes
	 * unsigned. Example: 0x80 0x00 0x01 0x00 gives 256, while 0x12 0x34 gives 4660 from two bytes.
	 */
	public int readSmartInt(int unused) {
		try {
			if (this.data[this.position * 1474630517] < 0)
				return this.readIntSigned((byte) 0) & Integer.MAX_VALUE;
			return this.readShort(-1473959295);
		} catch (RuntimeException e) {
			// Any RuntimeException, such as ArrayIndexOutOfBoundsException when reading past the
			// array, is rethrown through ExceptionWrapper with a short tag; the same pattern
			// recurs in most methods here.
			throw ExceptionWrapper.wrapException(e, "aha.bd(" + ')');
		}
	}

	/**
	 * Takes its array from BufferPool2.getBuffer with size and flag; position keeps its default of
	 * 0.
	 */
	public ByteReader(int size, boolean flag) {
		try {
			this.data = BufferPool2.getBuffer(size, flag, -477228472);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.<init>(" + ')');
		}
	}

	/**
	 * Keeps the given array itself, so writes through this reader change the caller's array;
	 * reading starts at offset 0.
	 */
	public ByteReader(byte[] data) {
		try {
			this.data = data;
			this.position = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.<init>(" + ')');
		}
	}

	/**
	 * Hands the array back to BufferPool2 when there is one, then drops the reference. A second
	 * call sees null and skips the pool call.
	 */
	public void release(int unused) {
		try {
			if (null != this.data) {
				BufferPool2.releaseBuffer(this.data, (byte) 19);
			}

			this.data = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.d(" + ')');
		}
	}

	/** Same as putByte. */
	public void writeByte(int value, byte unused) {
		this.putByte(value, unused);
	}

	/** Same as putByte, for callers whose guard is an int. */
	public void putByte(int value, int unused) {
		this.putByte(value, (byte) 0);
	}

	/**
	 * Stores the low eight bits of value at the cursor and advances one byte; higher bits are
	 * dropped, so 300 is stored as 44.
	 */
	public void putByte(int value, byte unused) {
		try {
			// The compound assignment advances first, and subtracting 1 from the new offset
			// indexes the old one; single-byte reads and writes throughout the class use this
			// form.
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.k(" + ')');
		}
	}

	/**
	 * Decodes 7-bit groups, most significant first: each byte with its top bit set adds its low
	 * seven bits and shifts the total left seven, and the first byte with the top bit clear ends
	 * it. Example: 0x82 0x2C gives (2 << 7) | 44 = 300. No group count is enforced, so more than
	 * five groups shift high bits out of the int.
	 */
	int readVarInt() {
		byte current = this.data[(this.position -= 956111651) * 1474630517 - 1];
		int value = 0;

		while (current < 0) {
			value = (value | current & 127) << 7;
			current = this.data[(this.position -= 956111651) * 1474630517 - 1];
		}

		// current is 0..127 here, so OR-ing it fills the seven low bits the last shift left empty.
		return value | current;
	}

	/**
	 * Little-endian: low byte first, then bits 8..15; readShortUnsigned and readShortB read this
	 * order back.
	 */
	public void putShort(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.c(" + ')');
		}
	}

	/**
	 * Big-endian 24 bits, bits 16..23 first; bits above 23 are dropped, and readMediumBE reads it
	 * back.
	 */
	public void putMedium(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.n(" + ')');
		}
	}

	/**
	 * Enciphers bytes [0, current offset) in place with 32 XTEA rounds per 8-byte block, each
	 * block read as two big-endian ints. A remainder shorter than eight bytes is left unchanged,
	 * and the cursor ends after the last full block, not at the old offset. Example: offset 20
	 * gives 2 blocks, leaves bytes 16..19 untouched and the cursor at 16.
	 */
	public void xteaEncrypt(int[] key) {
		int blocks = this.position * 1474630517 / 8;
		// Reading restarts at offset 0 because the blocks are taken from the start of the array.
		this.position = 0;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = 0;
			// delta is the round constant as a signed int; 32 additions of it wrap to -957401312,
			// the sum the deciphering methods start from and count down.
			int delta = -1640531527;

			// The for-update runs the v1 half after the body, so each round mixes v0 with the old
			// sum, adds delta, then mixes v1 with the new sum, using bits 11..12 of sum as the key
			// index.
			for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
			}

			// Steps back over the eight bytes just read so putIntBE overwrites the same block with
			// the result.
			this.position -= 941041384;
			this.putIntBE(v0, -1996416713);
			this.putIntBE(v1, -891758761);
		}

	}

	/**
	 * Copies length bytes from the cursor into dest starting at offset, subtracting 128 from each;
	 * dest must have room up to offset + length.
	 */
	public void readBytesOffset(byte[] dest, int offset, int length, int unused) {
		try {
			for (int index = offset; index < length + offset; index++) {
				dest[index] = (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - 128);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cy(" + ')');
		}
	}

	/**
	 * Reads three bytes with the first as bits 8..15, the second as bits 16..23 and the third as
	 * bits 0..7. Example: 0x01 0x02 0x03 gives 0x020103 = 131331. putMediumBE and
	 * putMediumReversed write this order.
	 */
	public int readMediumUnsigned() {
		// Advances three bytes first, so offsets -3, -2 and -1 are the three bytes just consumed.
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16);
	}

	/**
	 * Writes the low 48 bits as six big-endian bytes; bits 48..63 are dropped.
	 */
	public void putLong48(long value) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 40));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.r(" + ')');
		}
	}

	/**
	 * All 64 bits big-endian; readLongAlt and readLongSimple read this order back.
	 */
	public void putLong(long value) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 56));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 48));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 40));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.j(" + ')');
		}
	}

	/**
	 * Writes the low byteCount bytes of value big-endian. byteCount is decremented before the
	 * check, so 1..8 are accepted and 0 or 9 throw IllegalArgumentException, which the catch
	 * rewraps. Example: value 0x123456 with byteCount 3 uses shifts 16, 8 and 0 and writes 0x12
	 * 0x34 0x56.
	 */
	public void putLongBytes(long value, int byteCount, int unused) {
		try {
			if (--byteCount < 0 || byteCount > 7) {
				throw new IllegalArgumentException();
			}

			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> shift));
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.i(" + ')');
		}
	}

	/**
	 * Encodes text with ScriptUtil.encodeCp1252 at the cursor, advances by the count it returns,
	 * then writes a zero terminator; readString reads this layout.
	 */
	public void putCString(String text, byte unused) {
		try {
			// A NUL char would end the string early for readString, so such text is refused before
			// anything is written.
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			} else {
				// Multiplying the returned byte count by the one-byte step converts it to scaled
				// form before adding.
				this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
				this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.s(" + ')');
		}
	}

	/**
	 * Writes a zero byte, the encoded text, then a zero terminator; readCString,
	 * readCStringChecked and readCStringAlt require that leading zero.
	 */
	public void putCStringChecked(String text, short unused) {
		try {
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			} else {
				this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
				this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
				this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.u(" + ')');
		}
	}

	/**
	 * Returns the byte negated within byte range: stored 5 gives -5, and stored -128 stays -128
	 * after the cast.
	 */
	public byte readNegatedByte() {
		return (byte) (0 - this.data[(this.position -= 956111651) * 1474630517 - 1]);
	}

	/**
	 * Copies source[offset, offset + length) to the cursor and advances by length; length 0 writes
	 * nothing.
	 */
	public void putBytes(byte[] source, int offset, int length, byte unused) {
		try {
			for (int index = offset; index < length + offset; index++) {
				this.data[(this.position -= 956111651) * 1474630517 - 1] = source[index];
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ay(" + ')');
		}
	}

	/**
	 * Appends the other buffer's bytes from 0 up to its current offset; the other buffer's cursor
	 * is not moved.
	 */
	public void putBuffer(ByteReader other, int unused) {
		try {
			this.putBytes(other.data, 0, other.position * 1474630517, (byte) 63);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.af(" + ')');
		}
	}

	/**
	 * Back-patches a length: writes value as a big-endian short into the two bytes that lie value
	 * bytes before the cursor, without moving it. Example: cursor 10 and value 5 write indexes 3
	 * and 4, just before the last five bytes. The two-byte slot must have been reserved before the
	 * payload was written.
	 */
	public void putShortAt(int value, int unused) {
		try {
			this.data[this.position * 1474630517 - value - 2] = (byte) (value >> 8);
			this.data[this.position * 1474630517 - value - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.aa(" + ')');
		}
	}

	public byte readByte() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1];
	}

	/**
	 * Copies from source into this buffer at the cursor and advances, the same direction of copy
	 * as putBytes.
	 */
	public void readBytes(byte[] source, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = source[index];
		}

	}

	/**
	 * Writes value as 7-bit groups, most significant first, each but the last with bit 7 set; the
	 * nested tests decide how many leading groups are needed. Example: 300 has bits above 6 but
	 * none above 13, so it writes (300 >>> 7) | 128 = 0x82, then 300 & 127 = 0x2C, which
	 * readVarInt turns back into 300.
	 */
	void putVarInt(int value, byte unused) {
		try {
			if (0 != (value & -128)) {
				if (0 != (value & -16384)) {
					if (0 != (value & -2097152)) {
						// A negative value has bits 28..31 set, so it takes all five bytes.
						if (0 != (value & -268435456)) {
							this.putByte(value >>> 28 | 128, (byte) -75);
						}

						this.putByte(value >>> 21 | 128, (byte) -42);
					}

					this.putByte(value >>> 14 | 128, (byte) -83);
				}

				this.putByte(value >>> 7 | 128, (byte) -94);
			}

			// The last group carries no continuation bit, which is what stops readVarInt.
			this.putByte(value & 127, (byte) -14);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.as(" + ')');
		}
	}

	/** Same as readUnsignedByte(byte), for callers whose guard is an int. */
	public int readUnsignedByte(int unused) {
		return this.readUnsignedByte((byte) unused);
	}

	/**
	 * Returns the byte at the cursor as 0..255 and advances one.
	 */
	public int readUnsignedByte(byte unused) {
		try {
			return this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ab(" + ')');
		}
	}

	public byte readSignedByte(int unused) {
		try {
			return this.data[(this.position -= 956111651) * 1474630517 - 1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ax(" + ')');
		}
	}

	/**
	 * Reads two bytes big-endian and sign-extends: 0xFF 0xFE is 65534, above 32767, so the result
	 * is 65534 - 65536 = -2.
	 */
	public int readShortOffset(byte unused) {
		try {
			this.position -= 1912223302;
			int value = ((this.data[this.position * 1474630517 - 2] & 255) << 8) + (this.data[this.position * 1474630517 - 1] & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ak(" + ')');
		}
	}

	/**
	 * Plain big-endian 24-bit unsigned read, 0..16777215; putMedium writes this order.
	 */
	public int readMediumBE(int unused) {
		try {
			this.position += 1426632343;
			return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ad(" + ')');
		}
	}

	/**
	 * Big-endian 24-bit read, then values above 8388607 lose 16777216 so bit 23 acts as the sign:
	 * 0xFF 0xFF 0xFF gives -1.
	 */
	public int readSignedMedium(short unused) {
		try {
			this.position += 1426632343;
			int value = (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 2] & 255) << 8) + ((this.data[this.position * 1474630517 - 3] & 255) << 16);
			if (value > 8388607) {
				value -= 16777216;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.au(" + ')');
		}
	}

	/**
	 * Back-patches a one-byte length: writes value value + 1 bytes before the cursor without
	 * moving it. Example: cursor 10 and value 4 write index 5, the byte just before the last four.
	 */
	public void putByteAt(int value) {
		this.data[this.position * 1474630517 - value - 1] = (byte) value;
	}

	/**
	 * Writes bits 8..15 first, then the low byte, which is big-endian order; putSmart and the RSA
	 * methods depend on this order.
	 */
	public void putShortLE(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.x(" + ')');
		}
	}

	/**
	 * Reads five bytes: one unsigned byte as bits 32..39, then a big-endian int as bits 0..31.
	 * Example: 0x01 followed by 0x00000002 gives 4294967298. putLong32 and putLong40 write this
	 * layout.
	 */
	public long readLongBE(int unused) {
		try {
			long high = (long) this.readUnsignedByte((byte) -6) & 4294967295L;
			// Masking keeps a negative int from sign-extending when widened, which would otherwise
			// subtract from the high part.
			long low = (long) this.readIntSigned((byte) 0) & 4294967295L;
			return low + (high << 32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.av(" + ')');
		}
	}

	/**
	 * Passes the first length bytes of the array to Spans.computeCrc32; no buffer cursor is
	 * involved.
	 */
	public static int hashBytes(byte[] bytes, int length) {
		return Spans.computeCrc32(bytes, 0, length, (byte) 94);
	}

	/**
	 * Reads four bytes as bits 8..15, 0..7, 24..31, 16..23, the layout putIntMixed writes.
	 * Example: 0x34 0x12 0x78 0x56 gives 0x78563412.
	 */
	public int readIntBE() {
		this.position += 470520692;
		return ((this.data[this.position * 1474630517 - 2] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 16) + ((this.data[this.position * 1474630517 - 4] & 255) << 8) + (this.data[this.position * 1474630517 - 3] & 255);
	}

	/**
	 * Minus binds tighter than &, so this is (128 - b) & 255; putByteReflected writes the matching
	 * byte. Example: stored 0x7F gives 1.
	 */
	public int readUnsignedByteNeg() {
		return 128 - this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
	}

	/**
	 * Writes a zero byte, the UTF-8 length from PacketKind.utf8Length as a varint, then the bytes
	 * ValueType.encodeUtf8 produces, advancing by the count it returns. readJString and its
	 * variants read this layout.
	 */
	public void putCharSequence(CharSequence text, int unused) {
		try {
			int length = PacketKind.utf8Length(text, (byte) -29);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
			this.putVarInt(length, (byte) 9);
			this.position += ValueType.encodeUtf8(this.data, this.position * 1474630517, text, (byte) -86) * -956111651;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.y(" + ')');
		}
	}

	/**
	 * Peeks without moving: a zero byte is consumed and gives null, anything else is read as a
	 * zero-terminated string. A string whose first byte is its terminator therefore comes back as
	 * null, not as empty.
	 */
	public String readNullableString(byte unused) {
		try {
			if (this.data[this.position * 1474630517] == 0) {
				// Consumes the zero marker so the next read starts after it.
				this.position -= 956111651;
				return null;
			} else {
				return this.readString(-26601221);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.am(" + ')');
		}
	}

	/**
	 * Scans forward to the first zero byte, leaves the cursor just past it, and builds the string
	 * from the bytes before it through Shared.newString. With no zero before the array end the
	 * scan throws ArrayIndexOutOfBoundsException, which is wrapped.
	 */
	public String readString(int unused) {
		try {
			int start = this.position * 1474630517;

			// skip to the terminating zero byte
			while (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
				;
			}

			// The cursor sits one past the terminator, hence the - 1. Example: start 4 over 'a'
			// 'b' 0 leaves offset 7 and length 2.
			int length = this.position * 1474630517 - start - 1;
			// An empty string skips the decoder call.
			return 0 == length ? "" : Shared.newString(this.data, start, length, 1803295431);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.al(" + ')');
		}
	}

	/**
	 * Adds 128 before storing, so 0 is stored as 0x80; readOffsetByte undoes the shift.
	 */
	public void putByteOffset128(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
	}

	/** readShortSigned with the trailing guard of its callers. */
	public int readShortSigned(int guard) {
		return this.readShortSigned();
	}

	/**
	 * Big-endian signed 16-bit read with the same arithmetic as readShortOffset.
	 */
	public int readShortSigned() {
		this.position -= 1912223302;
		int value = ((this.data[this.position * 1474630517 - 2] & 255) << 8) + (this.data[this.position * 1474630517 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Same transform as xteaEncrypt: enciphers [0, current offset) in place and leaves the cursor
	 * after the last full block.
	 */
	public void xteaEncryptAlt(int[] key) {
		int blocks = this.position * 1474630517 / 8;
		this.position = 0;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = 0;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 847311086);
			this.putIntBE(v1, -1199821975);
		}

	}

	/**
	 * Peeks the first byte: below 128 it reads one byte and subtracts 64, giving -64..63;
	 * otherwise it reads a big-endian short and subtracts 49152, giving -16384..16383. Example:
	 * 0x40 gives 0, and 0xC0 0x00 gives 49152 - 49152 = 0.
	 */
	public int readSmartSigned(int unused) {
		try {
			if ((this.data[this.position * 1474630517] & 255) < 128) {
				return this.readUnsignedByte((byte) 16) - 64;
			} else {
				return this.readShort(1946703916) - 49152;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ao(" + ')');
		}
	}

	/**
	 * One byte when the peeked byte is below 128, giving 0..127; otherwise a big-endian short
	 * minus 32768, giving 0..32767. Example: 0x81 0x2C gives 33068 - 32768 = 300, the bytes
	 * putSmart writes for 300.
	 */
	public int readSmartUnsigned(int unused) {
		try {
			if ((this.data[this.position * 1474630517] & 255) < 128) {
				return this.readUnsignedByte((byte) -72);
			} else {
				return this.readShort(1062431601) - 32768;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ac(" + ')');
		}
	}

	/**
	 * Writes bits 8..15, then the low byte plus 128; readShortOffset128 and readShortOffsetD undo
	 * the shift.
	 */
	public void putShortOffset(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bv(" + ')');
		}
	}

	/**
	 * Two little-endian ints from readIntOffsetAlt, the first as bits 0..31 and the second as bits
	 * 32..63, so the eight bytes form a little-endian long.
	 */
	public long readLongLE() {
		long low = (long) this.readIntOffsetAlt((byte) -35) & 4294967295L;
		long high = (long) this.readIntOffsetAlt((byte) 26) & 4294967295L;
		return low + (high << 32);
	}

	/**
	 * Requires a zero byte first, then reads up to the next zero as readString does; any other
	 * first byte is consumed and throws IllegalStateException.
	 */
	public String readCString() {
		if (0 != this.data[(this.position -= 956111651) * 1474630517 - 1]) {
			throw new IllegalStateException("");
		} else {
			int start = this.position * 1474630517;

			// skip to the terminating zero byte
			while (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
				;
			}

			int length = this.position * 1474630517 - start - 1;
			return length == 0 ? "" : Shared.newString(this.data, start, length, 1898606360);
		}
	}

	/**
	 * Follows readSmartInt, except that the two-byte value 32767, bytes 0x7F 0xFF, is returned as
	 * -1.
	 */
	public int readSmartNullable(int unused) {
		try {
			if (this.data[this.position * 1474630517] < 0) {
				return this.readIntSigned((byte) 0) & Integer.MAX_VALUE;
			} else {
				int value = this.readShort(-1478746897);
				return 32767 == value ? -1 : value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bx(" + ')');
		}
	}

	/** readVarInt with the trailing guard of its callers. */
	int readVarInt(int guard) {
		return this.readVarIntAlt(guard);
	}

	/**
	 * Same decoding as readVarInt with failures wrapped; readJString and its variants use it for
	 * the byte count.
	 */
	int readVarIntAlt(int unused) {
		try {
			byte current = this.data[(this.position -= 956111651) * 1474630517 - 1];
			int value = 0;

			while (current < 0) {
				value = (value | current & 127) << 7;
				current = this.data[(this.position -= 956111651) * 1474630517 - 1];
			}

			return value | current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ba(" + ')');
		}
	}

	/**
	 * Runs the enciphering rounds, sum counting up from 0, over [0, current offset): the same
	 * transform as xteaEncrypt, which the counting-down methods such as xteaDecryptRange reverse.
	 */
	public void xteaDecrypt(int[] key, byte unused) {
		try {
			int blocks = this.position * 1474630517 / 8;
			this.position = 0;

			for (int block = 0; block < blocks; block++) {
				int v0 = this.readIntSigned((byte) 0);
				int v1 = this.readIntSigned((byte) 0);
				int sum = 0;
				int delta = -1640531527;

				for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
					v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
					sum += delta;
				}

				this.position -= 941041384;
				this.putIntBE(v0, 308455093);
				this.putIntBE(v1, -1181466610);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bi(" + ')');
		}
	}

	/**
	 * Reverses the enciphering methods over [0, current offset): sum starts at 32 × delta,
	 * -957401312, and counts down, and each round undoes v1 in the body and then v0 in the
	 * for-update, the opposite order to enciphering.
	 */
	public void xteaDecryptRange(int[] key, int unused) {
		try {
			int blocks = this.position * 1474630517 / 8;
			this.position = 0;

			for (int block = 0; block < blocks; block++) {
				int v0 = this.readIntSigned((byte) 0);
				int v1 = this.readIntSigned((byte) 0);
				// Starting at the sum the last enciphering round ended on lets the rounds here
				// undo the enciphering rounds in reverse order.
				int sum = -957401312;
				int delta = -1640531527;

				for (int round = 32; round-- > 0; v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum) {
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
					sum -= delta;
				}

				this.position -= 941041384;
				this.putIntBE(v0, 505774419);
				this.putIntBE(v1, 569594161);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.br(" + ')');
		}
	}

	/**
	 * Undoes putByteOffset128 as (b - 128) & 255: stored 0x80 gives 0, and stored 0x00 gives 128.
	 */
	public int readOffsetByte() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1] - 128 & 255;
	}

	/**
	 * Deciphers only whole blocks in [start, end) and restores the cursor afterwards. Example:
	 * start 2 and end 21 give (21 - 2) / 8 = 2 blocks over bytes 2..17, leaving 18..20 untouched.
	 * An end below start gives a count of zero or less, and nothing changes.
	 */
	public void xteaDecryptBlocks(int[] key, int start, int end, byte unused) {
		try {
			// Remembers the real offset so the caller's cursor survives the in-place rewrite.
			int saved = this.position * 1474630517;
			// Multiplying start by the one-byte step puts it in scaled form.
			this.position = -956111651 * start;
			int blocks = (end - start) / 8;

			for (int block = 0; block < blocks; block++) {
				int v0 = this.readIntSigned((byte) 0);
				int v1 = this.readIntSigned((byte) 0);
				int sum = -957401312;
				int delta = -1640531527;

				for (int round = 32; round-- > 0; v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum) {
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
					sum -= delta;
				}

				this.position -= 941041384;
				this.putIntBE(v0, 41418526);
				this.putIntBE(v1, 841709382);
			}

			this.position = -956111651 * saved;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bw(" + ')');
		}
	}

	/**
	 * Reads bytes [0, current offset) as a signed big-endian BigInteger, raises it to exponent mod
	 * modulus, and rewrites the buffer from 0 as a two-byte big-endian length followed by the
	 * result; the cursor ends at 2 + that length. A first byte with its top bit set makes the
	 * number negative, and toByteArray adds a leading zero byte when the result's top bit is set.
	 */
	public void rsaEncrypt(BigInteger exponent, BigInteger modulus, byte unused) {
		try {
			int length = this.position * 1474630517;
			// Reset so readBytesInto copies from the start of the array.
			this.position = 0;
			byte[] plain = new byte[length];
			this.readBytesInto(plain, 0, length, 708458980);
			BigInteger value = new BigInteger(plain);
			value = value.modPow(exponent, modulus);
			byte[] encrypted = value.toByteArray();
			// Overwrites the plaintext from offset 0; bytes past the new end keep their old
			// content.
			this.position = 0;
			this.putShortLE(encrypted.length, 1058542900);
			this.putBytes(encrypted, 0, encrypted.length, (byte) 98);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bg(" + ')');
		}
	}

	/**
	 * Passes the array, start and the current offset to Spans.computeCrc32, then appends the
	 * result as a big-endian int at the cursor and returns it; checkHash tests that four-byte
	 * trailer.
	 */
	public int hashRegion(int start, int unused) {
		try {
			int hash = Spans.computeCrc32(this.data, start, this.position * 1474630517, (byte) 75);
			this.putIntBE(hash, 283203199);
			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bl(" + ')');
		}
	}

	/**
	 * Steps back over the four-byte trailer, hashes from 0 up to it, reads the stored big-endian
	 * int and compares. The read moves the cursor forward again, so it ends where it started
	 * whatever the result.
	 */
	public boolean checkHash(byte unused) {
		try {
			this.position -= 470520692;
			int computed = Spans.computeCrc32(this.data, 0, this.position * 1474630517, (byte) 71);
			int stored = this.readIntSigned((byte) 0);
			return computed == stored;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bf(" + ')');
		}
	}

	public void putByteOffset(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bp(" + ')');
		}
	}

	/**
	 * Stores -value; readNegatedUnsigned computes (0 - b) & 255, which gives value & 255 back.
	 */
	public void putByteNegated(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (0 - value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.be(" + ')');
		}
	}

	/**
	 * Stores 128 - value; readReflectedUnsigned computes (128 - b) & 255, which gives value & 255
	 * back.
	 */
	public void putByteReflected(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (128 - value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.by(" + ')');
		}
	}

	/**
	 * Same result as readOffsetByte, with failures wrapped.
	 */
	public int readOffsetUnsigned(byte unused) {
		try {
			return this.data[(this.position -= 956111651) * 1474630517 - 1] - 128 & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bh(" + ')');
		}
	}

	/**
	 * Little-endian: bits 0..7 first and bits 24..31 last; readIntMixed, readIntOffset and
	 * readIntOffsetAlt read it back.
	 */
	public void putInt(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.w(" + ')');
		}
	}

	public byte readByteAlt() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1];
	}

	/**
	 * Two big-endian ints, high then low, form a big-endian long; both are masked so the low int's
	 * sign bit cannot reduce the sum.
	 */
	public long readLongAlt(int unused) {
		try {
			long high = (long) this.readIntSigned((byte) 0) & 4294967295L;
			long low = (long) this.readIntSigned((byte) 0) & 4294967295L;
			return low + (high << 32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.at(" + ')');
		}
	}

	/**
	 * Leading zero, encoded text, then the terminator, as putCStringChecked writes.
	 */
	public void putStringChecked(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	/**
	 * Returns (byte)(128 - b): stored 0x7F gives 1.
	 */
	public byte readReflectedByte(int unused) {
		try {
			return (byte) (128 - this.data[(this.position -= 956111651) * 1474630517 - 1]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bu(" + ')');
		}
	}

	/** Writes a big-endian int; the name the login code uses for putIntBE. */
	public void writeInt(int value, int unused) {
		this.putIntBE(value, unused);
	}

	/**
	 * Big-endian: bits 24..31 first. readIntSigned reads this order, and the XTEA methods pair the
	 * two to rewrite each block in place.
	 */
	public void putIntBE(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.o(" + ')');
		}
	}

	public void putBufferAlt(ByteReader other) {
		this.putBytes(other.data, 0, other.position * 1474630517, (byte) 44);
	}

	/**
	 * Low byte plus 128 first, then bits 8..15; readShortOffsetAlt and readShortOffsetSigned read
	 * this layout.
	 */
	public void putShortOffset128(int value, byte unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bm(" + ')');
		}
	}

	/**
	 * Little-endian unsigned: the first byte is bits 0..7 and the second bits 8..15, so 0x34 0x12
	 * gives 4660.
	 */
	public int readShortUnsigned(int unused) {
		try {
			this.position -= 1912223302;
			return ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bo(" + ')');
		}
	}

	/**
	 * The first byte is bits 8..15 and the second loses 128 and becomes bits 0..7: 0x01 0x80 gives
	 * 256.
	 */
	public int readShortOffset128(int unused) {
		try {
			this.position -= 1912223302;
			return (this.data[this.position * 1474630517 - 1] - 128 & 255) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bj(" + ')');
		}
	}

	/**
	 * The first byte minus 128 is bits 0..7 and the second byte is bits 8..15.
	 */
	public int readShortOffsetAlt(int unused) {
		try {
			this.position -= 1912223302;
			return (this.data[this.position * 1474630517 - 2] - 128 & 255) + ((this.data[this.position * 1474630517 - 1] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ci(" + ')');
		}
	}

	/**
	 * Little-endian signed: 0xFE 0xFF gives 65534, which wraps to -2.
	 */
	public int readShortSignedAlt(int unused) {
		try {
			this.position -= 1912223302;
			int value = (this.data[this.position * 1474630517 - 2] & 255) + ((this.data[this.position * 1474630517 - 1] & 255) << 8);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cl(" + ')');
		}
	}

	/**
	 * Signed read of the putShortOffset128 layout: 0x7F 0xFF gives 0xFF once the first byte loses
	 * 128, then 0xFFFF, which wraps to -1.
	 */
	public int readShortOffsetSigned(byte unused) {
		try {
			this.position -= 1912223302;
			int value = ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] - 128 & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ce(" + ')');
		}
	}

	/**
	 * Little-endian 24 bits, low byte first.
	 */
	public void putMediumLE(int value, byte unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cd(" + ')');
		}
	}

	/**
	 * Writes bits 16..23, then 0..7, then 8..15.
	 */
	public void putMediumAlt(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cg(" + ')');
		}
	}

	/**
	 * Writes bits 8..15, then 16..23, then 0..7, the order readMediumUnsigned reads back; it is
	 * not plain big-endian.
	 */
	public void putMediumBE(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.co(" + ')');
		}
	}

	/**
	 * Same read as readMediumUnsigned.
	 */
	public int readMediumAlt(int unused) {
		try {
			this.position += 1426632343;
			return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ck(" + ')');
		}
	}

	/**
	 * Little-endian int, the same bytes putInt writes.
	 */
	public void putIntLE(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cp(" + ')');
		}
	}

	/**
	 * Writes bits 8..15, 0..7, 24..31, 16..23; readIntBE, readIntAlt and readIntG read it back.
	 */
	public void putIntMixed(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cq(" + ')');
		}
	}

	/**
	 * Writes bits 16..23, 24..31, 0..7, 8..15; readIntMixedAlt, readIntH, readIntI and readIntJ
	 * read it back.
	 */
	public void putIntMixedAlt(int value, int unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cs(" + ')');
		}
	}

	/**
	 * Little-endian read: the first byte is bits 0..7 and the fourth is bits 24..31.
	 */
	public int readIntMixed(int unused) {
		try {
			this.position += 470520692;
			return ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 1] & 255) << 24) + ((this.data[this.position * 1474630517 - 2] & 255) << 16) + (this.data[this.position * 1474630517 - 4] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ct(" + ')');
		}
	}

	public int readIntBEAlt(int unused) {
		try {
			this.position += 470520692;
			return ((this.data[this.position * 1474630517 - 2] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 16) + ((this.data[this.position * 1474630517 - 4] & 255) << 8) + (this.data[this.position * 1474630517 - 3] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ca(" + ')');
		}
	}

	/**
	 * Reads the putIntMixedAlt layout. Example: 0x56 0x78 0x12 0x34 gives 0x78563412.
	 */
	public int readIntMixedAlt(byte unused) {
		try {
			this.position += 470520692;
			return (this.data[this.position * 1474630517 - 2] & 255) + ((this.data[this.position * 1474630517 - 4] & 255) << 16) + ((this.data[this.position * 1474630517 - 3] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cu(" + ')');
		}
	}

	/**
	 * Little-endian short, the same bytes putShort writes.
	 */
	public void putShortChecked(int value, short unused) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bk(" + ')');
		}
	}

	/**
	 * Fills dest from offset + length - 1 down to offset, so the first byte read lands last; each
	 * byte loses 128.
	 */
	public void readBytesReversed(byte[] dest, int offset, int length, short unused) {
		try {
			for (int index = length + offset - 1; index >= offset; index--) {
				dest[index] = (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - 128);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.cv(" + ')');
		}
	}

	/**
	 * Same back-patch as putByteAt: writes value value + 1 bytes before the cursor without moving
	 * it.
	 */
	public void putByteRelative(int value, int unused) {
		try {
			this.data[this.position * 1474630517 - value - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ah(" + ')');
		}
	}

	public static int hashBytesAlt(byte[] bytes, int length) {
		return Spans.computeCrc32(bytes, 0, length, (byte) 89);
	}

	public int readSignedMediumAlt() {
		this.position += 1426632343;
		int value = (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 2] & 255) << 8) + ((this.data[this.position * 1474630517 - 3] & 255) << 16);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	public static int hashBytesB(byte[] bytes, int length) {
		return Spans.computeCrc32(bytes, 0, length, (byte) 67);
	}

	/**
	 * Encoded text and a zero terminator with no leading zero; readString reads it.
	 */
	public void putStringRelative(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	/**
	 * Same as release: returns the array to BufferPool2 when present and drops the reference.
	 */
	public void clear() {
		if (null != this.data) {
			BufferPool2.releaseBuffer(this.data, (byte) -3);
		}

		this.data = null;
	}

	public void putByteSimple(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
	}

	/**
	 * Plain big-endian 24-bit read.
	 */
	public int readMediumOffset() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
	}

	public void putShortSimple(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	public void putShortSimpleAlt(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	public void putShortSimpleB(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	/**
	 * Same byte order as putMediumBE: bits 8..15, 16..23, then 0..7.
	 */
	public void putMediumReversed(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
	}

	public void putMediumAlt2(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
	}

	public void putIntSimple(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
	}

	/**
	 * (0 - b) & 255 undoes putByteNegated: stored 0xFB, that is -5, gives 5.
	 */
	public int readNegatedUnsigned(byte unused) {
		try {
			return 0 - this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bz(" + ')');
		}
	}

	/**
	 * Same rule as readSmartNullable without the wrapper: 0x7F 0xFF maps to -1.
	 */
	public int readSmartIntChecked() {
		if (this.data[this.position * 1474630517] < 0) {
			return this.readIntSigned((byte) 0) & Integer.MAX_VALUE;
		} else {
			int value = this.readShort(1710019994);
			return 32767 == value ? -1 : value;
		}
	}

	/**
	 * Same layout as putLongBytes, but with no catch, so the IllegalArgumentException for a count
	 * outside 1..8 escapes unwrapped.
	 */
	public void putLongN(long value, int byteCount) {
		if (--byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		} else {
			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> shift));
			}

		}
	}

	public int readShortOffsetBE() {
		this.position -= 1912223302;
		int value = ((this.data[this.position * 1474630517 - 2] & 255) << 8) + (this.data[this.position * 1474630517 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * readSmartUnsigned shifted down by one: one byte gives -1..126, and two bytes give readShort
	 * - 32769, -1..32766. Example: both 0x00 and 0x80 0x00 give -1.
	 */
	public int readSmartOffset() {
		if ((this.data[this.position * 1474630517] & 255) < 128) {
			return this.readUnsignedByte((byte) 89) - 1;
		} else {
			return this.readShort(1423858337) - 32769;
		}
	}

	public void putLongFull(long value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 56));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 48));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 40));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
	}

	public void putLongNAlt(long value, int byteCount) {
		if (--byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		} else {
			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> shift));
			}

		}
	}

	public void putLongNB(long value, int byteCount) {
		if (--byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		} else {
			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> shift));
			}

		}
	}

	/**
	 * readCString with failures wrapped, including the IllegalStateException for a missing leading
	 * zero.
	 */
	public String readCStringChecked(int unused) {
		try {
			if (0 != this.data[(this.position -= 956111651) * 1474630517 - 1]) {
				throw new IllegalStateException("");
			} else {
				int start = this.position * 1474630517;

				// skip to the terminating zero byte
				while (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
					;
				}

				int length = this.position * 1474630517 - start - 1;
				return 0 == length ? "" : Shared.newString(this.data, start, length, 1813386507);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ae(" + ')');
		}
	}

	/**
	 * Counts text.length() plus one byte for the terminator, so "abc" gives 4; only the char count
	 * is used.
	 */
	public static int sizeOfString(String text) {
		return text.length() + 1;
	}

	public static int sizeOfStringAlt(String text) {
		return text.length() + 1;
	}

	public void putIntReversed(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
	}

	public int readOffsetUnsignedAlt(int unused) {
		try {
			return 128 - this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bb(" + ')');
		}
	}

	/**
	 * Copies source[offset, offset + length) to the cursor and advances by length.
	 */
	public void writeBytes(byte[] source, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = source[index];
		}

	}

	public void writeBytes(byte[] source, int offset, int length, byte guard) {
		writeBytes(source, offset, length);
	}

	/**
	 * Big-endian long built from two big-endian ints, high half first.
	 */
	public long readLongSimple() {
		long high = (long) this.readIntSigned((byte) 0) & 4294967295L;
		long low = (long) this.readIntSigned((byte) 0) & 4294967295L;
		return low + (high << 32);
	}

	public static int hashBytesC(byte[] bytes, int length) {
		return Spans.computeCrc32(bytes, 0, length, (byte) 103);
	}

	public void putStringOffset(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	public void putShortAt2(int value) {
		this.data[this.position * 1474630517 - value - 2] = (byte) (value >> 8);
		this.data[this.position * 1474630517 - value - 1] = (byte) value;
	}

	public byte readByteB() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1];
	}

	public byte readByteC() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1];
	}

	public void writeBytesAlt(byte[] source, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = source[index];
		}

	}

	public void putBufferB(ByteReader other) {
		this.putBytes(other.data, 0, other.position * 1474630517, (byte) 100);
	}

	/**
	 * Encodes 0..127 as one byte and 128..32767 as the big-endian short 32768 + value, whose set
	 * top bit makes readSmartUnsigned read two bytes. Example: 300 becomes 33068, written as 0x81
	 * 0x2C. Negative values and values of 32768 or more throw IllegalArgumentException, rewrapped
	 * by the catch.
	 */
	public void putSmart(int value, int unused) {
		try {
			// For 128..32767 the sum 32768 + value lies in 32896..65535, so bit 15 is set in each
			// two-byte form.
			if (value >= 0 && value < 128) {
				this.putByte(value, (byte) -27);
			} else if (value >= 0 && value < 32768) {
				this.putShortLE(32768 + value, -1560958550);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.aj(" + ')');
		}
	}

	public void putLongBE(long value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 56));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 48));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 40));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
	}

	public void putShortAt3(int value) {
		this.data[this.position * 1474630517 - value - 2] = (byte) (value >> 8);
		this.data[this.position * 1474630517 - value - 1] = (byte) value;
	}

	public void putShortAt4(int value) {
		this.data[this.position * 1474630517 - value - 2] = (byte) (value >> 8);
		this.data[this.position * 1474630517 - value - 1] = (byte) value;
	}

	/**
	 * Same read as readIntBE: bits 8..15, 0..7, 24..31, 16..23.
	 */
	public int readIntAlt() {
		this.position += 470520692;
		return ((this.data[this.position * 1474630517 - 2] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 16) + ((this.data[this.position * 1474630517 - 4] & 255) << 8) + (this.data[this.position * 1474630517 - 3] & 255);
	}

	/**
	 * Copies length bytes from the cursor into dest at offset and advances by length; the RSA
	 * methods use it to take the plaintext.
	 */
	public void readBytesInto(byte[] dest, int offset, int length, int unused) {
		try {
			for (int index = offset; index < offset + length; index++) {
				dest[index] = this.data[(this.position -= 956111651) * 1474630517 - 1];
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.aq(" + ')');
		}
	}

	public void putByteAt2(int value) {
		this.data[this.position * 1474630517 - value - 1] = (byte) value;
	}

	/**
	 * Same encoding as putSmart, with the exception left unwrapped.
	 */
	public void putSmartB(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, (byte) -101);
		} else if (value >= 0 && value < 32768) {
			this.putShortLE(32768 + value, 1849289677);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public void putSmartC(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, (byte) -92);
		} else if (value >= 0 && value < 32768) {
			this.putShortLE(32768 + value, 1989451374);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int readUnsignedByteB() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
	}

	public void putStringB(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	public int readMediumB() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16);
	}

	public void putStringC(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	public byte readByteD() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1];
	}

	public int readUnsignedByteC() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
	}

	/**
	 * Five bytes, as readLongBE: an unsigned byte for bits 32..39, then a big-endian int.
	 */
	public long readLongOffset() {
		long high = (long) this.readUnsignedByte((byte) -47) & 4294967295L;
		long low = (long) this.readIntSigned((byte) 0) & 4294967295L;
		return low + (high << 32);
	}

	/**
	 * Same transform as rsaEncrypt, with failures left unwrapped.
	 */
	public void rsaEncryptAlt(BigInteger exponent, BigInteger modulus) {
		int length = this.position * 1474630517;
		this.position = 0;
		byte[] plain = new byte[length];
		this.readBytesInto(plain, 0, length, 173849341);
		BigInteger value = new BigInteger(plain);
		value = value.modPow(exponent, modulus);
		byte[] encrypted = value.toByteArray();
		this.position = 0;
		this.putShortLE(encrypted.length, 1227444237);
		this.putBytes(encrypted, 0, encrypted.length, (byte) 49);
	}

	/**
	 * Reads byteCount bytes, 1..8, big-endian as an unsigned value; other counts throw
	 * IllegalArgumentException. Example: byteCount 3 over 0x12 0x34 0x56 gives 0x123456. Each byte
	 * is masked with 255L so sign bits stay out; with byteCount 8 the long can still be negative.
	 */
	public long readLongOf(int byteCount, int unused) {
		try {
			if (--byteCount < 0 || byteCount > 7) {
				throw new IllegalArgumentException();
			} else {
				long value = 0L;

				for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
					value |= ((long) this.data[(this.position -= 956111651) * 1474630517 - 1] & 255L) << shift;
				}

				return value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.an(" + ')');
		}
	}

	public void putStringD(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	/**
	 * Little-endian 24 bits, low byte first.
	 */
	public void putMediumTriple(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
	}

	public int readMediumC() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
	}

	public int readMediumD() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
	}

	public void putStringE(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.position += ScriptUtil.encodeCp1252(text, 0, text.length(), this.data, this.position * 1474630517, -281259293) * -956111651;
			this.data[(this.position -= 956111651) * 1474630517 - 1] = 0;
		}
	}

	public int readMediumE() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
	}

	/** Enciphers [start, end) in 8-byte blocks and keeps the position: same as xteaDecryptSized. */
	public void encryptXtea(int[] key, int start, int end, int unused) {
		xteaDecryptSized(key, start, end, unused);
	}

	/**
	 * Runs the enciphering rounds, sum counting up from 0, over whole blocks in [start, end), then
	 * restores the cursor; xteaDecryptBlocks reverses it with the same key and range.
	 */
	public void xteaDecryptSized(int[] key, int start, int end, int unused) {
		try {
			int saved = this.position * 1474630517;
			this.position = -956111651 * start;
			int blocks = (end - start) / 8;

			for (int block = 0; block < blocks; block++) {
				int v0 = this.readIntSigned((byte) 0);
				int v1 = this.readIntSigned((byte) 0);
				int sum = 0;
				int delta = -1640531527;

				for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
					v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
					sum += delta;
				}

				this.position -= 941041384;
				this.putIntBE(v0, -325485285);
				this.putIntBE(v1, 428980673);
			}

			this.position = -956111651 * saved;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bq(" + ')');
		}
	}

	public byte readNegatedByteAlt(int unused) {
		try {
			return (byte) (0 - this.data[(this.position -= 956111651) * 1474630517 - 1]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bs(" + ')');
		}
	}

	/**
	 * Little-endian int read, the layout putInt writes.
	 */
	public int readIntOffset() {
		this.position += 470520692;
		return ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16) + ((this.data[this.position * 1474630517 - 1] & 255) << 24) + (this.data[this.position * 1474630517 - 4] & 255);
	}

	public long readLongOffsetAlt() {
		long high = (long) this.readUnsignedByte((byte) 100) & 4294967295L;
		long low = (long) this.readIntSigned((byte) 0) & 4294967295L;
		return low + (high << 32);
	}

	/**
	 * Writes five bytes, bits 32..39 down to 0..7, the layout readLongBE reads.
	 */
	public void putLong32(long value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
	}

	/**
	 * Little-endian long, as readLongLE, with failures wrapped.
	 */
	public long readLongSwapped(int unused) {
		try {
			long low = (long) this.readIntOffsetAlt((byte) -18) & 4294967295L;
			long high = (long) this.readIntOffsetAlt((byte) 32) & 4294967295L;
			return low + (high << 32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ai(" + ')');
		}
	}

	public int readIntSwapped() {
		this.position += 470520692;
		return ((this.data[this.position * 1474630517 - 2] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 16) + ((this.data[this.position * 1474630517 - 4] & 255) << 8) + (this.data[this.position * 1474630517 - 3] & 255);
	}

	public long readLongSwapAlt() {
		long low = (long) this.readIntOffsetAlt((byte) 95) & 4294967295L;
		long high = (long) this.readIntOffsetAlt((byte) 20) & 4294967295L;
		return low + (high << 32);
	}

	public String readNullableStringAlt() {
		if (this.data[this.position * 1474630517] == 0) {
			this.position -= 956111651;
			return null;
		} else {
			return this.readString(-26601221);
		}
	}

	public void putLong48Alt(long value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 40));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
	}

	public String readCStringAlt() {
		if (0 != this.data[(this.position -= 956111651) * 1474630517 - 1]) {
			throw new IllegalStateException("");
		} else {
			int start = this.position * 1474630517;

			// skip to the terminating zero byte
			while (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
				;
			}

			int length = this.position * 1474630517 - start - 1;
			return length == 0 ? "" : Shared.newString(this.data, start, length, -767990338);
		}
	}

	/**
	 * Little-endian unsigned short, as readShortUnsigned.
	 */
	public int readShortB() {
		this.position -= 1912223302;
		return ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] & 255);
	}

	/**
	 * Reads the putCharSequence layout: a zero byte, a varint byte count, then that many bytes
	 * decoded by TaskQueue.decodeUtf8, leaving the cursor after them. A non-zero first byte or a
	 * count that runs past the array end throws IllegalStateException.
	 */
	public String readJString() {
		if (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
			throw new IllegalStateException("");
		} else {
			int length = this.readVarIntAlt(-1802686596);
			// The bound is checked before decoding so the decoder is not handed a range past the
			// array; it is tested against the full array length, not the written end.
			if (length + this.position * 1474630517 > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String value = TaskQueue.decodeUtf8(this.data, this.position * 1474630517, length, 296490062);
				// Advances past the decoded bytes by scaling length with the one-byte step.
				this.position += -956111651 * length;
				return value;
			}
		}
	}

	/**
	 * Big-endian unsigned 16-bit read: the first byte is bits 8..15, so 0x12 0x34 gives 4660; the
	 * smart readers build on it.
	 */
	public int readShort(int unused) {
		try {
			this.position -= 1912223302;
			return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ar(" + ')');
		}
	}

	public void readBytesFromBuffer(byte[] dest, int offset, int length) {
		for (int index = offset; index < offset + length; index++) {
			dest[index] = this.data[(this.position -= 956111651) * 1474630517 - 1];
		}

	}

	public void readBytesFromBufferAlt(byte[] dest, int offset, int length) {
		for (int index = offset; index < offset + length; index++) {
			dest[index] = this.data[(this.position -= 956111651) * 1474630517 - 1];
		}

	}

	/**
	 * Adds readSmartUnsigned values while each equals 32767, then adds the first smaller one.
	 * Example: 0xFF 0xFF, which is 32767, then 0x05 gives 32767 + 5 = 32772. No limit is set on
	 * how many 32767 parts are read.
	 */
	public int readBigSmart(byte unused) {
		try {
			int total = 0;

			int part;
			for (part = this.readSmartUnsigned(-351331511); part == 32767; part = this.readSmartUnsigned(-351331511)) {
				total += 32767;
			}

			return total + part;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bc(" + ')');
		}
	}

	public int readSmartOffsetAlt() {
		if ((this.data[this.position * 1474630517] & 255) < 128) {
			return this.readUnsignedByte((byte) 108) - 1;
		} else {
			return this.readShort(1739786107) - 32769;
		}
	}

	public int readBigSmartAlt() {
		int total = 0;

		int part;
		for (part = this.readSmartUnsigned(-351331511); part == 32767; part = this.readSmartUnsigned(-351331511)) {
			total += 32767;
		}

		return total + part;
	}

	public int readBigSmartB() {
		int total = 0;

		int part;
		for (part = this.readSmartUnsigned(-351331511); part == 32767; part = this.readSmartUnsigned(-351331511)) {
			total += 32767;
		}

		return total + part;
	}

	public int readBigSmartC() {
		int total = 0;

		int part;
		for (part = this.readSmartUnsigned(-351331511); part == 32767; part = this.readSmartUnsigned(-351331511)) {
			total += 32767;
		}

		return total + part;
	}

	public void putMediumOffset(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
	}

	public int readSmartChecked() {
		if (this.data[this.position * 1474630517] < 0) {
			return this.readIntSigned((byte) 0) & Integer.MAX_VALUE;
		} else {
			int value = this.readShort(-235449956);
			return 32767 == value ? -1 : value;
		}
	}

	/**
	 * Signed read of the putShortOffset128 layout, as readShortOffsetSigned.
	 */
	public int readShortOffsetC() {
		this.position -= 1912223302;
		int value = ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Little-endian int: the first byte is bits 0..7 and the fourth bits 24..31; readLongLE and
	 * readLongSwapped call it twice.
	 */
	public int readIntOffsetAlt(byte unused) {
		try {
			this.position += 470520692;
			return ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16) + ((this.data[this.position * 1474630517 - 1] & 255) << 24) + (this.data[this.position * 1474630517 - 4] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ap(" + ')');
		}
	}

	int readVarIntB() {
		byte current = this.data[(this.position -= 956111651) * 1474630517 - 1];
		int value = 0;

		while (current < 0) {
			value = (value | current & 127) << 7;
			current = this.data[(this.position -= 956111651) * 1474630517 - 1];
		}

		return value | current;
	}

	int readVarIntC() {
		byte current = this.data[(this.position -= 956111651) * 1474630517 - 1];
		int value = 0;

		while (current < 0) {
			value = (value | current & 127) << 7;
			current = this.data[(this.position -= 956111651) * 1474630517 - 1];
		}

		return value | current;
	}

	/**
	 * Deciphers whole blocks in [start, end) and restores the cursor, as xteaDecryptBlocks does.
	 */
	public void xteaDecryptRangeAlt(int[] key, int start, int end) {
		int saved = this.position * 1474630517;
		this.position = -956111651 * start;
		int blocks = (end - start) / 8;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = -957401312;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 654422376);
			this.putIntBE(v1, 1023901567);
		}

		this.position = -956111651 * saved;
	}

	public int readSmartOffsetB(int unused) {
		try {
			if ((this.data[this.position * 1474630517] & 255) < 128) {
				return this.readUnsignedByte((byte) -51) - 1;
			} else {
				return this.readShort(1785730824) - 32769;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bt(" + ')');
		}
	}

	/**
	 * Five bytes, bits 32..39 first, as putLong32.
	 */
	public void putLong40(long value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
	}

	/**
	 * Deciphers [0, current offset) as xteaDecryptRange does, leaving the cursor after the last
	 * full block.
	 */
	public void xteaDecryptAll(int[] key) {
		int blocks = this.position * 1474630517 / 8;
		this.position = 0;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = -957401312;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, -1551944687);
			this.putIntBE(v1, -650522639);
		}

	}

	public void xteaDecryptAllAlt(int[] key) {
		int blocks = this.position * 1474630517 / 8;
		this.position = 0;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = -957401312;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, -1341824924);
			this.putIntBE(v1, 991695148);
		}

	}

	public void xteaDecryptRangeB(int[] key, int start, int end) {
		int saved = this.position * 1474630517;
		this.position = -956111651 * start;
		int blocks = (end - start) / 8;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = -957401312;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 1692527104);
			this.putIntBE(v1, -1766689194);
		}

		this.position = -956111651 * saved;
	}

	/**
	 * Enciphers whole blocks in [start, end) and restores the cursor; xteaDecryptBlocks and
	 * xteaDecryptRangeB reverse it with the same key and range.
	 */
	public void xteaEncryptRange(int[] key, int start, int end) {
		int saved = this.position * 1474630517;
		this.position = -956111651 * start;
		int blocks = (end - start) / 8;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = 0;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 1766590392);
			this.putIntBE(v1, 1551078648);
		}

		this.position = -956111651 * saved;
	}

	public void xteaEncryptRangeAlt(int[] key, int start, int end) {
		int saved = this.position * 1474630517;
		this.position = -956111651 * start;
		int blocks = (end - start) / 8;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = 0;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 102074176);
			this.putIntBE(v1, -954865553);
		}

		this.position = -956111651 * saved;
	}

	public void xteaEncryptRangeB(int[] key, int start, int end) {
		int saved = this.position * 1474630517;
		this.position = -956111651 * start;
		int blocks = (end - start) / 8;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = 0;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 42596267);
			this.putIntBE(v1, -1931566792);
		}

		this.position = -956111651 * saved;
	}

	public void rsaEncryptB(BigInteger exponent, BigInteger modulus) {
		int length = this.position * 1474630517;
		this.position = 0;
		byte[] plain = new byte[length];
		this.readBytesInto(plain, 0, length, -1283960024);
		BigInteger value = new BigInteger(plain);
		value = value.modPow(exponent, modulus);
		byte[] encrypted = value.toByteArray();
		this.position = 0;
		this.putShortLE(encrypted.length, -154858266);
		this.putBytes(encrypted, 0, encrypted.length, (byte) 94);
	}

	/**
	 * readJString with failures, including its IllegalStateExceptions, wrapped.
	 */
	public String readJStringChecked(int unused) {
		try {
			if (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
				throw new IllegalStateException("");
			} else {
				int length = this.readVarIntAlt(-1075713999);
				if (length + this.position * 1474630517 > this.data.length) {
					throw new IllegalStateException("");
				} else {
					String value = TaskQueue.decodeUtf8(this.data, this.position * 1474630517, length, 795425279);
					this.position += -956111651 * length;
					return value;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.az(" + ')');
		}
	}

	/**
	 * Returns (byte)(b - 128), the signed reverse of putByteOffset128: stored 0x80 gives 0.
	 */
	public byte readSignedOffsetByte(byte unused) {
		try {
			return (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - 128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.bn(" + ')');
		}
	}

	public void rsaEncryptC(BigInteger exponent, BigInteger modulus) {
		int length = this.position * 1474630517;
		this.position = 0;
		byte[] plain = new byte[length];
		this.readBytesInto(plain, 0, length, 916981533);
		BigInteger value = new BigInteger(plain);
		value = value.modPow(exponent, modulus);
		byte[] encrypted = value.toByteArray();
		this.position = 0;
		this.putShortLE(encrypted.length, -1266242387);
		this.putBytes(encrypted, 0, encrypted.length, (byte) 123);
	}

	/**
	 * Same as hashRegion, with failures left unwrapped.
	 */
	public int hashRegionAlt(int start) {
		int hash = Spans.computeCrc32(this.data, start, this.position * 1474630517, (byte) 97);
		this.putIntBE(hash, 624754890);
		return hash;
	}

	/**
	 * Same as checkHash: the cursor ends where it started.
	 */
	public boolean checkHashAlt() {
		this.position -= 470520692;
		int computed = Spans.computeCrc32(this.data, 0, this.position * 1474630517, (byte) 124);
		int stored = this.readIntSigned((byte) 0);
		return computed == stored;
	}

	public void putByteOffset128B(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
	}

	/**
	 * Big-endian int: the first byte is bits 24..31. The XTEA, long, float, hash-check and
	 * four-byte smart reads go through it.
	 */
	public int readIntSigned(byte unused) {
		try {
			this.position += 470520692;
			return ((this.data[this.position * 1474630517 - 2] & 255) << 8) + ((this.data[this.position * 1474630517 - 4] & 255) << 24) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + (this.data[this.position * 1474630517 - 1] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.aw(" + ')');
		}
	}

	public void putByteOffset128C(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
	}

	public void putByteAt3(int value) {
		this.data[this.position * 1474630517 - value - 1] = (byte) value;
	}

	public void putByteReflectedB(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (128 - value);
	}

	public int readUnsignedOffsetByte() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1] - 128 & 255;
	}

	public int readUnsignedOffsetByteB() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1] - 128 & 255;
	}

	public void putByteReflectedC(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (128 - value);
	}

	public int readNegatedUnsignedB() {
		return 0 - this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
	}

	public String readJStringAlt() {
		if (this.data[(this.position -= 956111651) * 1474630517 - 1] != 0) {
			throw new IllegalStateException("");
		} else {
			int length = this.readVarIntAlt(-1191669842);
			if (length + this.position * 1474630517 > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String value = TaskQueue.decodeUtf8(this.data, this.position * 1474630517, length, 597262706);
				this.position += -956111651 * length;
				return value;
			}
		}
	}

	public int readReflectedUnsigned() {
		return 128 - this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
	}

	/**
	 * Same rule as readSmartInt.
	 */
	public int readSmartSimple() {
		if (this.data[this.position * 1474630517] < 0) {
			return this.readIntSigned((byte) 0) & Integer.MAX_VALUE;
		} else {
			return this.readShort(1054582588);
		}
	}

	public byte readReflectedByteB() {
		return (byte) (128 - this.data[(this.position -= 956111651) * 1474630517 - 1]);
	}

	/**
	 * Little-endian short, low byte first.
	 */
	public void putShortReversed(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	/** Low byte first, then the high byte. */
	public void writeShortLe(int value, short unused) {
		this.putShortReversed(value);
	}

	/** Writes the byte order readIntAlt reads back: bits 8..15, 0..7, 24..31, 16..23. */
	public void writeIntAlt(int value, int unused) {
		this.putIntMixed(value, unused);
	}

	public void putShortOffsetB(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
	}

	public void putShortOffsetC(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
	}

	public void putShortOffsetD(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + 128);
	}

	public void putLong40Alt(long value) {
		try {
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 32));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 24));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 16));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) (value >> 8));
			this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) ((int) value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.v(" + ')');
		}
	}

	/**
	 * Same read as readShortOffset128.
	 */
	public int readShortOffsetD() {
		this.position -= 1912223302;
		return (this.data[this.position * 1474630517 - 1] - 128 & 255) + ((this.data[this.position * 1474630517 - 2] & 255) << 8);
	}

	/**
	 * Little-endian signed short, as readShortSignedAlt.
	 */
	public int readShortSignedB() {
		this.position -= 1912223302;
		int value = ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public int readShortSignedC() {
		this.position -= 1912223302;
		int value = ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public String readNullableStringB() {
		if (this.data[this.position * 1474630517] == 0) {
			this.position -= 956111651;
			return null;
		} else {
			return this.readString(-26601221);
		}
	}

	/**
	 * Same signed read as readShortOffsetSigned.
	 */
	public int readShortOffsetE() {
		this.position -= 1912223302;
		int value = ((this.data[this.position * 1474630517 - 1] & 255) << 8) + (this.data[this.position * 1474630517 - 2] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public void putMediumA(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
	}

	public void putMediumB(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
	}

	public byte readByteE() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1];
	}

	/**
	 * Writes bits 16..23, 0..7, 8..15, as putMediumAlt.
	 */
	public void putMediumC(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	/** readFloat with the trailing guard of its callers. */
	public float readFloat(byte guard) {
		return this.readFloat();
	}

	/**
	 * Reinterprets the bits of a big-endian int as an IEEE 754 float, so 0x3F 0x80 0x00 0x00 gives
	 * 1.0f.
	 */
	public float readFloat() {
		return Float.intBitsToFloat(this.readIntSigned((byte) 0));
	}

	/**
	 * Moves the cursor four bytes, not three, and returns a big-endian int, as readIntSigned.
	 */
	public int readMediumF() {
		this.position += 470520692;
		return ((this.data[this.position * 1474630517 - 2] & 255) << 8) + ((this.data[this.position * 1474630517 - 4] & 255) << 24) + ((this.data[this.position * 1474630517 - 3] & 255) << 16) + (this.data[this.position * 1474630517 - 1] & 255);
	}

	/**
	 * Same byte order as putMediumBE: bits 8..15, 16..23, then 0..7.
	 */
	public void putMediumD(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
	}

	public void xteaEncryptAll(int[] key) {
		int blocks = this.position * 1474630517 / 8;
		this.position = 0;

		for (int block = 0; block < blocks; block++) {
			int v0 = this.readIntSigned((byte) 0);
			int v1 = this.readIntSigned((byte) 0);
			int sum = 0;
			int delta = -1640531527;

			for (int round = 32; round-- > 0; v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3]) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
			}

			this.position -= 941041384;
			this.putIntBE(v0, 1580170590);
			this.putIntBE(v1, 1075672508);
		}

	}

	/**
	 * Writes bits 16..23, 0..7, 8..15, as putMediumAlt.
	 */
	public void putMediumE(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	public int readMediumG() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16);
	}

	public int readMediumH() {
		this.position += 1426632343;
		return (this.data[this.position * 1474630517 - 1] & 255) + ((this.data[this.position * 1474630517 - 3] & 255) << 8) + ((this.data[this.position * 1474630517 - 2] & 255) << 16);
	}

	public void putIntA(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
	}

	public void putIntB(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
	}

	public void putIntC(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
	}

	/**
	 * Same as readFloat, with failures wrapped.
	 */
	public float readFloatChecked(byte unused) {
		try {
			return Float.intBitsToFloat(this.readIntSigned((byte) 0));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.ag(" + ')');
		}
	}

	/**
	 * Same byte order as putIntMixed.
	 */
	public void putIntD(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
	}

	/**
	 * Same byte order as putIntMixedAlt.
	 */
	public void putIntE(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
	}

	public void putIntF(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 24);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 16);
	}

	public int readIntG() {
		this.position += 470520692;
		return ((this.data[this.position * 1474630517 - 2] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 16) + ((this.data[this.position * 1474630517 - 4] & 255) << 8) + (this.data[this.position * 1474630517 - 3] & 255);
	}

	/**
	 * Big-endian short; readShort reads it back.
	 */
	public void putShortF(int value) {
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value >> 8);
		this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) value;
	}

	/**
	 * Takes its array from BufferPool2.allocateBuffer and starts at offset 0.
	 */
	public ByteReader(int size) {
		try {
			this.data = BufferPool2.allocateBuffer(size, -59875283);
			this.position = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.<init>(" + ')');
		}
	}

	/**
	 * Reads the putIntMixedAlt layout, as readIntMixedAlt.
	 */
	public int readIntH() {
		this.position += 470520692;
		return (this.data[this.position * 1474630517 - 2] & 255) + ((this.data[this.position * 1474630517 - 4] & 255) << 16) + ((this.data[this.position * 1474630517 - 3] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 8);
	}

	public int readIntI() {
		this.position += 470520692;
		return (this.data[this.position * 1474630517 - 2] & 255) + ((this.data[this.position * 1474630517 - 4] & 255) << 16) + ((this.data[this.position * 1474630517 - 3] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 8);
	}

	public int readIntJ() {
		this.position += 470520692;
		return (this.data[this.position * 1474630517 - 2] & 255) + ((this.data[this.position * 1474630517 - 4] & 255) << 16) + ((this.data[this.position * 1474630517 - 3] & 255) << 24) + ((this.data[this.position * 1474630517 - 1] & 255) << 8);
	}

	static {
		// Fills crc32Table: each entry starts as its index and is shifted right eight times, XORed
		// with CHECK_SEED's value whenever the bit shifted out was 1, so entry 0 stays 0.
		for (int index = 0; index < 256; ++index) {
			int crc = index;

			for (int bit = 0; bit < 8; ++bit) {
				if ((crc & 1) == 1) {
					crc = crc >>> 1 ^ -306674912;
				} else {
					crc >>>= 1;
				}
			}

			crc32Table[index] = crc;
		}

		// crc64Table is allocated only here, so it stays null until class initialization reaches
		// this point; the loop repeats the construction with 64-bit longs and HASH_SEED's value.
		crc64Table = new long[256];

		for (int index = 0; index < 256; ++index) {
			long crc = index;

			for (int bit = 0; bit < 8; ++bit) {
				if ((crc & 1L) == 1L) {
					crc = crc >>> 1 ^ -3932672073523589310L;
				} else {
					crc >>>= 1;
				}
			}

			crc64Table[index] = crc;
		}

	}

	/**
	 * Uses secondaryRef when useSecondary is set, otherwise primaryRef, and passes that ref's uid and slot along
	 * with state. If the chosen ref is null, this throws NullPointerException, which gets wrapped.
	 */
	static final void flushEntry(ScriptState state, int unused) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			// Passes the chosen ref's entity and context fields, then state, to
			// Category2.invokeOp.
			Category2.invokeOp(ref.entity, ref.context, state, (byte) 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aha.lp(" + ')');
		}
	}
}
