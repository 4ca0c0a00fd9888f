/*
 * Hands out its byte array while the inherited ready flag is unset and throws RuntimeException
 * once it is set; its length reads as 100 before ready and 0 after.
 */
package unnamed;

public class ByteArrayBuffer extends ByteSource {
	 static final int MODE_TERTIARY = 3;
	 static final int MODE_SECONDARY = 1;
	 int index;
	 byte[] data;
	 static final int MODE_PRIMARY = 2;
	 SectorStore source;

	@Override
	byte[] peekBytes() {
		if(this.ready)
			throw new RuntimeException();
		return data;
	}

	@Override
	byte[] readBytesAt(short dummy) {
		try {
			if(this.ready)
				throw new RuntimeException();
			return data;
		} catch(RuntimeException e) {
			// This also catches the RuntimeException thrown above for a ready buffer, so callers
			// only ever see the wrapped form.
			throw ExceptionWrapper.wrapException(e, "aot.m(" + ')');
		}
	}

	@Override
	int readAhead(int dummy) {
		try {
			if(this.ready)
				return 0;
			return 100;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aot.f(" + ')');
		}
	}

	@Override
	int getLength() {
		if (this.ready) return 0;
		return 100;
	}

	ByteArrayBuffer() {
		super();
	}

	@Override
	byte[] readBytes() {
		if(this.ready)
			throw new RuntimeException();
		return data;
	}

}
