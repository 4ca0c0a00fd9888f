package unnamed;

import java.io.IOException;

/**
 * The open stream of a PacketWriter: reads and writes go to the socket stream it was connected
 * with.
 */
public final class Connection {

	final StreamBase stream;

	Connection(StreamBase stream) {
		this.stream = stream;
	}

	/** Whether count bytes can be read without blocking. */
	public boolean available(int count, byte guard) throws IOException {
		return stream.hasAvailable(count, guard);
	}

	public boolean hasAvailable(int count, byte guard) throws IOException {
		return stream.hasAvailable(count, guard);
	}

	/** Reads exactly length bytes into the buffer. */
	public int read(byte[] buffer, int offset, int length, int guard) throws IOException {
		return stream.readFully(buffer, offset, length, guard);
	}

	public boolean isSet(int count, byte guard) throws IOException {
		return stream.hasAvailable(count, guard);
	}

	public int readInto(byte[] buffer, int offset, int length, int guard) throws IOException {
		return stream.readFully(buffer, offset, length, guard);
	}

	/** Writes length bytes of the buffer. */
	public void write(byte[] buffer, int offset, int length, int guard) throws IOException {
		stream.writeFully(buffer, offset, length, guard);
	}

	/** Closes the stream. */
	public void close(byte guard) {
		stream.close();
	}

	/**
	 * Breaks the stream without closing the socket (the "breakcon" console command): the stream's
	 * int-guard member, which the file server session calls with the same guard.
	 */
	public void close(int guard) {
		stream.writeByte(guard);
	}
}
