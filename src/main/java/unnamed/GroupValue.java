package unnamed;

/**
 * A value of kind AGG (ValueType code 3): a group of ints, which ModelFactory2 reads, writes and
 * measures as the one kind that is not an Integer, Long or String. This build's own layout
 * (README): an unsigned byte count, then each value as a four-byte int, high byte first.
 */
public class GroupValue implements BufferCodec {

	int[] values = new int[0];

	/** Reads the group: ModelFactory2.readValue and its copies, on an instance made by newInstance. */
	@Override
	public void writeOffset(ByteReader buffer, int value) {
		this.values = new int[buffer.readUnsignedByte((byte) 0)];
		for (int i = 0; i < this.values.length; i++) {
			this.values[i] = buffer.readIntSigned((byte) 0);
		}
	}

	/** Writes the group: ModelFactory2.writeValue and its copies. */
	@Override
	public void readFrom(ByteReader buffer, int value) {
		buffer.putByte(this.values.length, (byte) 0);
		for (int i = 0; i < this.values.length; i++) {
			buffer.putIntBE(this.values[i], 0);
		}
	}

	/** The bytes the group takes written: ModelFactory2.measureValue. */
	@Override
	public int getVersion(byte value) {
		return 1 + 4 * this.values.length;
	}

	// The interface's other members have no caller.

	@Override
	public void readBody(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getLength() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeSection(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getCapacity() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getChecksum() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeTo(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeHeader(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void readTrailer(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeTrailer(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void readChunk(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeChunk(ByteReader buffer) {
		throw new UnsupportedOperationException();
	}
}
