/*
 * Reads and writes packet bytes through a KeyStream, subtracting the next key value from each byte
 * read and adding it to each byte written, so a write and its read cancel when both sides draw
 * matching key sequences. Byte access goes through the inherited data array and encoded position.
 * Bit access goes through the separate encoded bitPos. To read bits, first set bitPos from the
 * byte position (markPosition or its twins), then call readBits, then call alignToByte to carry
 * the rounded-up offset back into position. The many near-identical methods and the guard-taking
 * wrappers at the end are the entry points the packet code calls.
 */
package unnamed;

/**
 * Extends ByteReader and relies on its data array and encoded position field; no bounds are
 * checked here, so running past data throws ArrayIndexOutOfBoundsException.
 */
public class BitBuffer extends ByteReader {
    // bit offset used by the bit readers, kept in encoded form
    int bitPos;
    // BIT_MASKS[n] has the lowest n bits set
    static final int[] BIT_MASKS;
    /**
     * Must be set through setSource, setStream or setKeyStream before any keyed read or write, or
     * those calls throw NullPointerException.
     */
    KeyStream keyStream;

    static {
        // Has 33 entries, so any count from 0 to 32 is a valid index; entry 32 is -1, every bit
        // set.
        BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};
    }

    public void readBytesDirect(byte[] dest, int offset, int length) {
        for (int index = 0; index < length; ++index) {
            // The index is one below the decoded position after the step, and the subtracted key
            // comes from nextKey, so bytes and keys are consumed in step with each other.
            dest[index + offset] = (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760));
        }

    }

    public void setSource(KeyStream keyStream, int dummy) {
        try {
            this.keyStream = keyStream;
        } catch (RuntimeException e) {
            // Whatever wrapException returns is thrown, labelled with a tag string; the other
            // checked methods follow the same pattern.
            throw ExceptionWrapper.wrapException(e, "anw.iq(" + ')');
        }
    }

    public void putByteChecked(int value, byte dummy) {
        try {
            // Adding the key before the byte cast keeps only the low 8 bits, so sums past 255
            // wrap.
            this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + this.keyStream.nextKey(-241938760));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.ig(" + ')');
        }
    }

    public boolean isSingleByteNext(byte dummy) {
        try {
            // Decodes the byte at the current position without stepping it, using peekKey rather
            // than nextKey. Returns true when the decoded byte is 128 or more, which is exactly
            // when readVarLen will take two bytes.
            if ((255 & this.data[1474630517 * this.position] - this.keyStream.peekKey(2014591566)) < 128) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.ii(" + ')');
        }
    }

    public int readVarLen(int dummy) {
        try {
            // Masking with 255 after subtracting the key turns the difference into an unsigned
            // value in 0..255.
            int first = this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760) & 255;
            // Below 128 the first byte is the whole value. Otherwise its low 7 bits are the high
            // byte of a 15-bit value; for example, first 129 and next 5 give (1 << 8) + 5 = 261,
            // for a range of 0..32767.
            return first < 128 ? first : (first - 128 << 8) + (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760) & 255);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.iw(" + ')');
        }
    }

    public void readBytesChecked(byte[] dest, int offset, int length, byte dummy) {
        try {
            for (int index = 0; index < length; ++index) {
                dest[index + offset] = (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760));
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.iv(" + ')');
        }
    }

    public void markPosition() {
        // Sets bitPos from the current byte position, so the readBits methods start where byte
        // reads stopped.
        this.bitPos = this.position * 1697693912;
    }

    /**
     * Reads count bits, 1 to 32, most significant bit first, from the unkeyed data bytes;
     * readBitsFast, readBitsSimple, readBitsRaw and readBitsPlain do the same without the wrapper.
     */
    public int readBits(int count, int dummy) {
        try {
            // The decoded bit offset gives the byte index (offset >> 3) and the bits still unread
            // in that byte (8 minus offset & 7).
            int byteIndex = this.bitPos * -1511302225 >> 3;
            int bitsInByte = 8 - (7 & this.bitPos * -1511302225);
            int value = 0;
            // bitPos is advanced by the whole count up front; the loop then works only on the
            // local copies.
            this.bitPos += count * 1712380751;

            // Worked example: at decoded bit offset 13 with count 5, byteIndex is 1 and bitsInByte
            // is 3. The loop adds (data[1] & 7) << 2, leaving count 2 with a fresh 8-bit byte, and
            // the tail adds data[2] >> 6 & 3.
            while (count > bitsInByte) {
                // Masking drops the bits already consumed at the top of the byte, and the sign
                // bits that come from widening a byte.
                value += (this.data[byteIndex++] & BIT_MASKS[bitsInByte]) << count - bitsInByte;
                count -= bitsInByte;
                bitsInByte = 8;
            }

            // When the request ends exactly at a byte boundary, the remaining low bits are taken
            // whole with no shift.
            if (count == bitsInByte) {
                value += this.data[byteIndex] & BIT_MASKS[bitsInByte];
            } else {
                // Otherwise the wanted bits sit at the top of the unread part, so they are shifted
                // down by the bits that stay unread, then masked to count bits.
                value += this.data[byteIndex] >> bitsInByte - count & BIT_MASKS[count];
            }

            return value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.ip(" + ')');
        }
    }

    public void readBufferBytes(byte[] dest, int offset, int length) {
        for (int index = 0; index < length; ++index) {
            dest[index + offset] = (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760));
        }

    }

    public int remainingBits(int byteCount, int dummy) {
        try {
            // Total bits in byteCount bytes minus the decoded bit offset; for example, 10 bytes at
            // offset 13 leaves 67.
            return byteCount * 8 - this.bitPos * -1511302225;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.iu(" + ')');
        }
    }

    public int readVarUInt() {
        int first = this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760) & 255;
        return first < 128 ? first : (first - 128 << 8) + (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760) & 255);
    }

    public void markPositionChecked(short dummy) {
        try {
            this.bitPos = this.position * 1697693912;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.ia(" + ')');
        }
    }

    public void putByte(int value) {
        this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + this.keyStream.nextKey(-241938760));
    }

    public void putByteAlt(int value) {
        this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + this.keyStream.nextKey(-241938760));
    }

    public void putByteRaw(int value) {
        this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + this.keyStream.nextKey(-241938760));
    }

    /**
     * size is passed unchanged to ByteReader.
     */
    public BitBuffer(int size) {
        super(size);
    }

    public boolean isTwoByteLead() {
        // Same test as isSingleByteNext, with a different argument to peekKey.
        if ((255 & this.data[1474630517 * this.position] - this.keyStream.peekKey(1717905999)) < 128) {
            return false;
        } else {
            return true;
        }
    }

    public void setStream(KeyStream keyStream) {
        this.keyStream = keyStream;
    }

    public void putByteDirect(int value) {
        this.data[(this.position -= 956111651) * 1474630517 - 1] = (byte) (value + this.keyStream.nextKey(-241938760));
    }

    public void alignToByteChecked(int dummy) {
        try {
            // Rounds the decoded bit offset up to whole bytes, so 13 bits becomes 2 and 16 stays
            // 2, and stores the result back into position in encoded form.
            this.position = ((this.bitPos * -1511302225 + 7) / 8) * -956111651;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "anw.ik(" + ')');
        }
    }

    public void setKeyStream(KeyStream keyStream) {
        this.keyStream = keyStream;
    }

    public void readBytesRaw(byte[] dest, int offset, int length) {
        for (int index = 0; index < length; ++index) {
            dest[index + offset] = (byte) (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760));
        }

    }

    public void alignToByte() {
        this.position = ((this.bitPos * -1511302225 + 7) / 8) * -956111651;
    }

    /**
     * This copy and the three below repeat readBits line for line, minus the exception wrapping.
     */
    public int readBitsFast(int count) {
        int byteIndex = this.bitPos * -1511302225 >> 3;
        int bitsInByte = 8 - (7 & this.bitPos * -1511302225);
        int value = 0;
        this.bitPos += count * 1712380751;

        while (count > bitsInByte) {
            value += (this.data[byteIndex++] & BIT_MASKS[bitsInByte]) << count - bitsInByte;
            count -= bitsInByte;
            bitsInByte = 8;
        }

        if (count == bitsInByte) {
            value += this.data[byteIndex] & BIT_MASKS[bitsInByte];
        } else {
            value += this.data[byteIndex] >> bitsInByte - count & BIT_MASKS[count];
        }

        return value;
    }

    public void savePosition() {
        this.bitPos = this.position * 1697693912;
    }

    public void storePosition() {
        this.bitPos = this.position * 1697693912;
    }

    public int readBitsSimple(int count) {
        int byteIndex = this.bitPos * -1511302225 >> 3;
        int bitsInByte = 8 - (7 & this.bitPos * -1511302225);
        int value = 0;
        this.bitPos += count * 1712380751;

        while (count > bitsInByte) {
            value += (this.data[byteIndex++] & BIT_MASKS[bitsInByte]) << count - bitsInByte;
            count -= bitsInByte;
            bitsInByte = 8;
        }

        if (count == bitsInByte) {
            value += this.data[byteIndex] & BIT_MASKS[bitsInByte];
        } else {
            value += this.data[byteIndex] >> bitsInByte - count & BIT_MASKS[count];
        }

        return value;
    }

    public int readBitsRaw(int count) {
        int byteIndex = this.bitPos * -1511302225 >> 3;
        int bitsInByte = 8 - (7 & this.bitPos * -1511302225);
        int value = 0;
        this.bitPos += count * 1712380751;

        while (count > bitsInByte) {
            value += (this.data[byteIndex++] & BIT_MASKS[bitsInByte]) << count - bitsInByte;
            count -= bitsInByte;
            bitsInByte = 8;
        }

        if (count == bitsInByte) {
            value += this.data[byteIndex] & BIT_MASKS[bitsInByte];
        } else {
            value += this.data[byteIndex] >> bitsInByte - count & BIT_MASKS[count];
        }

        return value;
    }

    public int readBitsPlain(int count) {
        int byteIndex = this.bitPos * -1511302225 >> 3;
        int bitsInByte = 8 - (7 & this.bitPos * -1511302225);
        int value = 0;
        this.bitPos += count * 1712380751;

        while (count > bitsInByte) {
            value += (this.data[byteIndex++] & BIT_MASKS[bitsInByte]) << count - bitsInByte;
            count -= bitsInByte;
            bitsInByte = 8;
        }

        if (count == bitsInByte) {
            value += this.data[byteIndex] & BIT_MASKS[bitsInByte];
        } else {
            value += this.data[byteIndex] >> bitsInByte - count & BIT_MASKS[count];
        }

        return value;
    }

    public int readVarLenPlain() {
        // Same two-form decoding as readVarLen: one byte below 128, otherwise two.
        int first = this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760) & 255;
        return first < 128 ? first : (first - 128 << 8) + (this.data[(this.position -= 956111651) * 1474630517 - 1] - this.keyStream.nextKey(-241938760) & 255);
    }

    public void alignBytes() {
        this.position = ((this.bitPos * -1511302225 + 7) / 8) * -956111651;
    }

    public void alignCursor() {
        this.position = ((this.bitPos * -1511302225 + 7) / 8) * -956111651;
    }

    /**
     * Unchecked copy of remainingBits.
     */
    public int remainingBitsAt(int byteCount) {
        return byteCount * 8 - this.bitPos * -1511302225;
    }

    // The packet writers below are the names the packet code uses; multi-byte values go out
    // big-endian, the order readShort and readIntSigned read back, unless a writer says otherwise.

    public void writeByte(int value, byte guard) {
        // Goes to the two-argument putByte, not to the keyed putByte(int) in this class.
        this.putByte(value, guard);
    }

    public void writeByte(int value, int guard) {
        this.putByte(value, (byte) guard);
    }

    /** One status byte of a reply. */
    public void writeTag(int value, byte guard) {
        this.putByte(value, guard);
    }

    /**
     * The static type of guard picks the overload: an int guard reaches putShortLE, while a short
     * guard reaches putShortChecked.
     */
    public void writeShort(int value, int guard) {
        this.putShortLE(value, guard);
    }

    /** Low byte first: the (short) 622 guard all its calls pass is putShortChecked's. */
    public void writeShort(int value, short guard) {
        this.putShortChecked(value, guard);
    }

    public void writeInt(int value, int guard) {
        this.putIntBE(value, guard);
    }

    public void writeString(String text, byte guard) {
        this.putCString(text, guard);
    }

    /** Fills the two-byte length placeholder in front of the last length bytes written. */
    public void writeShortLength(int length, int guard) {
        this.putShortAt(length, guard);
    }

    /** Whether the next opcode, decoded with the keystream, takes two bytes. */
    public boolean isLargeOpcode(byte guard) {
        return this.isSingleByteNext(guard);
    }

    /** One or two opcode bytes, decoded with the keystream. */
    public int readOpcode(int guard) {
        return this.readVarLen(guard);
    }

    /**
     * setCipher and both setInput overloads only forward to setSource; the guard is not used.
     */
    public void setCipher(KeyStream keyStream, int guard) {
        this.setSource(keyStream, guard);
    }

    public void setInput(KeyStream keyStream, int guard) {
        this.setSource(keyStream, guard);
    }

    /**
     * The cast throws ClassCastException unless the object passed is also a KeyStream.
     */
    public void setInput(ResourceIO keyStream, int guard) {
        this.setSource((KeyStream) keyStream, guard);
    }

    /** Back to byte alignment after bit reads. */
    public void alignChecked(int guard) {
        this.alignToByteChecked(guard);
    }

    /** XTEA over the bytes from start to end with the session keys. */
    public void encryptRange(int[] key, int start, int end, int guard) {
        this.xteaEncryptRange(key, start, end);
    }

    public void encrypt(int[] key, int start, int end, int guard) {
        this.xteaEncryptRange(key, start, end);
    }

    /** Appends the CRC of the bytes written since start. */
    public void restorePosition(int start, int guard) {
        this.hashRegion(start, guard);
    }

    /** One-byte length placeholder, filled in by writeLength. */
    public void writeHeader(int value, int guard) {
        // guard is ignored and a zero byte guard is passed instead; writeBool, writeValue and
        // writeShortReversed do the same.
        this.putByte(value, (byte) 0);
    }

    /** Fills the one-byte length placeholder in front of the last length bytes written. */
    public void writeLength(int length, int guard) {
        this.putByteAt(length);
    }

    public int readCount(int guard) {
        return this.readOffsetUnsignedAlt(guard);
    }

    public int readFlagByte(byte guard) {
        return this.readNegatedUnsigned(guard);
    }

    public int readFlaggedShort(int guard) {
        return this.readShortOffset128(guard);
    }

    /**
     * Ignores guard, since readShortOffsetD takes no argument.
     */
    public int readUnsignedShortAlt(int guard) {
        return this.readShortOffsetD();
    }

    public int readShortOffsetB(int guard) {
        return this.readShortOffsetAlt(guard);
    }

    public int readShortReordered(int guard) {
        return this.readShortSignedAlt(guard);
    }

    /**
     * The caller's guard is replaced by a zero byte; readTimeOffset does the same for
     * readIntSigned.
     */
    public int readSignedShortAlt(int guard) {
        return this.readShortOffsetSigned((byte) 0);
    }

    public int readSmart(int guard) {
        return this.readSmartUnsigned(guard);
    }

    public int readSignedSmart(byte guard) {
        return this.readSmartSigned(guard);
    }

    public int readMedium(short guard) {
        return this.readSignedMedium(guard);
    }

    public int readUnsignedShort(int guard) {
        return this.readShort(guard);
    }

    public int readTimeOffset(int guard) {
        return this.readIntSigned((byte) 0);
    }

    public void writeBool(int value, int guard) {
        this.putByte(value, (byte) 0);
    }

    public void writeByteC(int value, int guard) {
        this.putByteNegated(value, guard);
    }

    public void writeByteS(int value, byte guard) {
        this.putByteReflected(value, guard);
    }

    /**
     * The byte overload always passes (short) 622, whatever its caller sends, while the short
     * overload below forwards the caller's guard.
     */
    public void writeShortLE(int value, byte guard) {
        this.putShortChecked(value, (short) 622);
    }

    public void writeShortLE(int value, short guard) {
        this.putShortChecked(value, guard);
    }

    public void writeShortInverse(int value, short guard) {
        this.putShortChecked(value, guard);
    }

    public void putValue(int value, short guard) {
        this.putShortChecked(value, guard);
    }

    /** Four bytes: its one caller (ClientOps.sendMessage, the continue option's packet) passes a packed component id. */
    public void putType(int value, int guard) {
        this.putIntBE(value, guard);
    }

    public void writeValue(int value, int guard) {
        this.putByte(value, (byte) 0);
    }

    public void writeIndex(int value, int guard) {
        this.putShortLE(value, guard);
    }

    public void putString(String text, byte guard) {
        this.putCString(text, guard);
    }

    /** High byte, then the low byte plus 128. */
    public void writeShortA(int value, int guard) {
        this.putShortOffset(value, guard);
    }

    public void writeShortAdd(int value, int guard) {
        this.putShortOffset(value, guard);
    }

    public void writeShortAdded(int value, byte guard) {
        this.putShortOffset(value, guard);
    }

    public void putShortAlt(int value, int guard) {
        this.putShortOffset(value, guard);
    }

    public void writeValueA(int value, int guard) {
        this.putShortOffset(value, guard);
    }

    /** Low byte plus 128, then the high byte. */
    public void writeShortLEAdd(int value, byte guard) {
        this.putShortOffset128(value, guard);
    }

    public void writeShortReversed(int value, int guard) {
        // Same byte order as writeShortLEAdd, but with a fixed zero guard.
        this.putShortOffset128(value, (byte) 0);
    }

    public void writeMedium(int value, int guard) {
        this.putMedium(value, guard);
    }

    public void writeIntLE(int value, int guard) {
        this.putIntLE(value, guard);
    }

    public void writeIntInverse(int value, int guard) {
        this.putIntLE(value, guard);
    }

    public void writeValueD(int value, int guard) {
        this.putIntLE(value, guard);
    }

    /** Bits 8..15, 0..7, 24..31, 16..23. */
    public void writeIntME(int value, int guard) {
        this.putIntMixed(value, guard);
    }

    public void writeIntMiddle(int value, int guard) {
        this.putIntMixed(value, guard);
    }

    public void writeValueB(int value, int guard) {
        this.putIntMixed(value, guard);
    }

    public void writeValueE(int value, int guard) {
        this.putIntMixed(value, guard);
    }

    /** Bits 16..23, 24..31, 0..7, 8..15. */
    public void writeIntIME(int value, int guard) {
        this.putIntMixedAlt(value, guard);
    }

    /**
     * writeIntIME, writeIntV2, writeIntReordered and writeValueC all produce the same byte order
     * through putIntMixedAlt.
     */
    public void writeIntV2(int value, int guard) {
        this.putIntMixedAlt(value, guard);
    }

    public void writeIntReordered(int value, int guard) {
        this.putIntMixedAlt(value, guard);
    }

    public void writeValueC(int value, int guard) {
        this.putIntMixedAlt(value, guard);
    }
}
