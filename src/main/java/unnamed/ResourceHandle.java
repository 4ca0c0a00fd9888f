package unnamed;

import java.util.concurrent.Future;

/**
 * One group fetched over HTTP by HttpRequestQueue. A UrlOpener runs on the queue's executor and
 * hands back a StreamBuffer2 holding the body; ready stays true until that has happened. eof
 * marks an urgent fetch, as it does for the disk reads of AsyncLoader.
 */
public class ResourceHandle extends ByteSource {

	/** Zero bytes appended to the body; read as padding * -1340751811. */
	int padding;
	Future future;

	ResourceHandle(byte padding) {
		super();
		this.padding = padding * -1458252011;
	}

	void setFuture(Future future, byte unused) {
		this.future = future;
	}

	/**
	 * The body, or null when the fetch failed. Throws while the fetch is still running.
	 */
	byte[] body() {
		// ready drops as the body is read in, just before the task hands it back, so the wait
		// on the future below is at most that short.
		if (this.ready)
			throw new RuntimeException();
		try {
			return ((StreamBuffer2) this.future.get()).getData(0);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	byte[] peekBytes() {
		return this.body();
	}

	@Override
	byte[] readBytesAt(short unused) {
		try {
			return this.body();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ResourceHandle.readBytesAt(" + ')');
		}
	}

	@Override
	byte[] readBytes() {
		return this.body();
	}

	/** Percent done: 0 while the fetch runs, 100 after. */
	@Override
	int readAhead(int unused) {
		return this.ready ? 0 : 100;
	}

	@Override
	int getLength() {
		return this.ready ? 0 : 100;
	}
}
