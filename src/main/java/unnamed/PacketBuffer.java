package unnamed;

/**
 * The incoming game packet buffer: plain byte reads in the transformed orders the update packets
 * use (Add subtracts 128 from a byte, Neg negates it, Sub takes it from 128; LE is low byte
 * first), plus access to the bit reader.
 */
public class PacketBuffer extends BitBuffer {
	public PacketBuffer(int size) {
		super(size);
	}

	/** The next byte, unsigned, moving the cursor on by one. */
	int next() {
		return this.data[(this.position -= 956111651) * 1474630517 - 1] & 255;
	}

	/** Bit reads start at the byte cursor. */
	public void startBitAccess(short sentinel) {
		this.markPosition();
	}

	/** Byte reads go on from the first whole byte after the bits read. */
	public void endBitAccess(int sentinel) {
		this.alignToByte();
	}

	public byte readByte(int sentinel) {
		return (byte) this.next();
	}

	public byte readByteAdd(int sentinel) {
		return (byte) (this.next() - 128);
	}

	public byte readByteNeg(int sentinel) {
		return (byte) -this.next();
	}

	public byte readByteSub(int sentinel) {
		return (byte) (128 - this.next());
	}

	public int readUnsignedByteAdd(byte sentinel) {
		return this.next() - 128 & 255;
	}

	public int readUnsignedByteNeg(byte sentinel) {
		return -this.next() & 255;
	}

	public int readUnsignedByteSub(int sentinel) {
		return 128 - this.next() & 255;
	}

	public int readUnsignedShort(int sentinel) {
		int high = this.next();
		return high << 8 | this.next();
	}

	public int readUnsignedShortAdd(int sentinel) {
		int high = this.next();
		return high << 8 | this.next() - 128 & 255;
	}

	public int readUnsignedShortLE(int sentinel) {
		int low = this.next();
		return this.next() << 8 | low;
	}

	public int readUnsignedShortLEAdd(int sentinel) {
		int low = this.next() - 128 & 255;
		return this.next() << 8 | low;
	}

	/** The signed forms of the short reads: 65535 reads as -1. */
	public int readShortLE(byte sentinel) {
		return (short) this.readUnsignedShortLE(0);
	}

	public int readShortAdd(int sentinel) {
		return (short) this.readUnsignedShortAdd(0);
	}

	public int readShortLEAdd(int sentinel) {
		return (short) this.readUnsignedShortLEAdd(0);
	}

	/** Same as readShortLEAdd. */
	public int readShortAddLE(int sentinel) {
		return this.readShortLEAdd(sentinel);
	}

	/** One byte below 128, else two bytes less 32768: 0..32767. */
	public int readShortSmart(int sentinel) {
		return this.readSmartUnsigned(sentinel);
	}

	public int readMedium(int sentinel) {
		int high = this.next();
		int middle = this.next();
		return high << 16 | middle << 8 | this.next();
	}

	public int readInt(byte sentinel) {
		int value = this.next() << 24;
		value |= this.next() << 16;
		value |= this.next() << 8;
		return value | this.next();
	}

	public int readIntLE(int sentinel) {
		int value = this.next();
		value |= this.next() << 8;
		value |= this.next() << 16;
		return value | this.next() << 24;
	}

	public void readBytes(byte[] dest, int offset, int length, int sentinel) {
		for (int index = offset; index < offset + length; ++index) {
			dest[index] = (byte) this.next();
		}
	}
}
