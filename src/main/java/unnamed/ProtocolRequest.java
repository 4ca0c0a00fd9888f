package unnamed;

/**
 * One file requested from the cache server over a ProtocolSession. Its key is the archive shifted
 * up 32 bits plus the group, kept in accessCounter (BaseResource's key, the field these constants
 * belong to) multiplied by 1177849030074975589L (read back by 4780084710067102829L), not in
 * LinkedNode.key, which the archive's entry table overwrites with the group id. The reply is read
 * into buffer: the 5-byte type and length header, the data, then prefixLength bytes left for the
 * caller. ready (from ByteSource) stays true until the whole reply is in.
 */
public class ProtocolRequest extends ByteSource {

	/** The reply as it arrives; null until its first block. */
	ByteReader buffer;
	/** Bytes kept free after the data. */
	int prefixLength;
	/** Set while the request still waits for its reply. */
	boolean complete;

	ProtocolRequest(int archive, int group, int prefixLength, boolean urgent) {
		super();
		this.accessCounter = (((long) archive << 32) + group) * 1177849030074975589L;
		this.prefixLength = prefixLength;
		this.eof = urgent;
		this.complete = true;
	}

	/**
	 * The whole reply is in: the request leaves its queue and its data can be read.
	 */
	void finish(int guard) {
		try {
			this.unlink(guard);
			this.ready = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ProtocolRequest.finish(" + ')');
		}
	}

	/** The reply; throws while it is still arriving. */
	byte[] data() {
		if (this.ready)
			throw new RuntimeException();
		return this.buffer.data;
	}

	@Override
	byte[] peekBytes() {
		return this.data();
	}

	@Override
	byte[] readBytesAt(short guard) {
		try {
			return this.data();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ProtocolRequest.readBytesAt(" + ')');
		}
	}

	@Override
	byte[] readBytes() {
		return this.data();
	}

	/** Percent of the reply read so far. */
	@Override
	int readAhead(int guard) {
		if (this.buffer == null)
			return 0;
		int total = this.buffer.data.length - this.prefixLength;
		return total <= 0 ? 100 : this.buffer.position * 1474630517 * 100 / total;
	}

	@Override
	int getLength() {
		return this.readAhead(0);
	}
}
