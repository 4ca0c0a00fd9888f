/*
 * Declares the byte-reading operations each concrete source must supply, and ready, closed and eof
 * flags. The constructor marks each new source ready.
 */
package unnamed;

public abstract class ByteSource extends BaseResource {

	abstract byte[] peekBytes();

	abstract byte[] readBytesAt(short i);

	abstract int readAhead(int i);

	abstract byte[] readBytes();

	abstract int getLength();

	volatile boolean ready;

	boolean closed;

	boolean eof;

	ByteSource() {
		super();
		try {
			ready = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("amj.<init>(").append(')')
							.toString());
		}
	}
}
