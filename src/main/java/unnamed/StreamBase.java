/*
 * Defines an abstract byte-stream connection whose subclasses supply every read, write, flush,
 * readiness and lifecycle operation, while callers obtain an instance only through the static
 * connect factory, which wraps a Socket with a timeout. Beside that contract sit static script
 * helpers that take one int from a ScriptState's int stack, look something up and write a result
 * back to the int or object stack. It also has a URL-style decoder that turns %XX escapes and '+'
 * back into text. Each helper catches RuntimeException and rethrows it through ExceptionWrapper
 * with a short tag.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class StreamBase {
	public abstract boolean hasAvailable(int count, byte unused) throws IOException;

	public abstract int readInt(int unused) throws IOException;

	public abstract int readByte() throws IOException;

	public abstract int readFully(byte[] buffer, int offset, int length, int unused)
			throws IOException;

	public abstract void writeFully(byte[] buffer, int offset, int length, int unused)
			throws IOException;

	public abstract int readShort() throws IOException;

	public abstract void writeBytes(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract int readUnsignedByte() throws IOException;

	/**
	 * Breaks the stream, the socket left open: reads get nothing and writes fail
	 * (SocketStreamConnection.resetStreams).
	 */
	public abstract void writeByte(int value);

	public abstract void flushBuffer();

	public abstract int readBuffer(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract void flush(byte unused);

	public abstract int readPartial(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract int readChunk(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract int readAvailable(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract int readInto(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract void writeBuffer(byte[] buffer, int offset, int length)
			throws IOException;

	public abstract boolean isReady(int count) throws IOException;

	public abstract void close();

	public abstract void reset();

	/**
	 * Package-private, so only subclasses in this package can extend the type; the empty try still
	 * routes any RuntimeException through ExceptionWrapper with the "qt.<init>" tag.
	 */
	StreamBase() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qt.<init>(" + ')');
		}
	}

	public abstract void discard();

	public abstract void open();

	/**
	 * Factory that returns a SocketStreamConnection built from the socket and timeout, so callers
	 * hold only the abstract type.
	 */
	public static StreamBase connect(Socket socket, int timeout)
			throws IOException {
		return new SocketStreamConnection(socket, timeout);
	}

	// Pushes the alternative id with the highest weight, or the primary id if there are none.
	static final void pushDropValue(ScriptState state, byte unused) {
		try {
			// Pops the object id: the size field is moved first and the resulting slot is read.
			int id = state.intStack[-1503809211 * (state.intStackSize -= 1418279309)];
			ObjectDefinition4 def = SpriteCache.defaultRenderer.getDefinition(id,
					-1617021616);
			// A null or empty altIds array falls back to primaryId; otherwise altWeights must be
			// at least as long as altIds, or the index error is rethrown through the wrapper.
			if (null != def.altIds && def.altIds.length > 0) {
				int bestIndex = 0;
				int bestWeight = def.altWeights[0];

				// Starts at 1 with index 0 as the first best and uses strict '>', so ties keep the
				// earliest entry: weights {5, 9, 9} pick index 1.
				for (int j = 1; j < def.altIds.length; ++j) {
					if (def.altWeights[j] > bestWeight) {
						bestIndex = j;
						bestWeight = def.altWeights[j];
					}
				}

				state.intStack[-1503809211 * (state.intStackSize += 1418279309) - 1] = def.altIds[bestIndex];
			} else {
				state.intStack[-1503809211 * (state.intStackSize += 1418279309) - 1] = def.primaryId * 119929373;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qt.ady(" + ')');
		}
	}

	/**
	 * Pops an id, looks it up in LocType.mapElements and writes its name into the object stack,
	 * using "" for a null name so a null never reaches the stack.
	 */
	static final void pushComponentText(ScriptState state, byte unused) {
		try {
			int id = state.intStack[-1503809211 * (state.intStackSize -= 1418279309)];
			ObjectDefinition objDef = LocType.mapElements.get(id, (byte) -22);
			if (null == objDef.name) {
				state.objectStack[-1254652483 * (state.objectStackSize -= 1990730347) - 1] = "";
			} else {
				state.objectStack[-1254652483 * (state.objectStackSize -= 1990730347) - 1] = objDef.name;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qt.arp(" + ')');
		}
	}

	/**
	 * Ignores the script state and sets both pending fields on client to null.
	 */
	static final void clearPending(ScriptState state, int unused) {
		try {
			client.pendingEntry = null;
			client.pendingData = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qt.arl(" + ')');
		}
	}

	// Decodes %XX escapes and turns '+' into a space.
	public static String decodeUrlEncoded(String encoded, int unused) {
		try {
			StringBuilder builder = new StringBuilder();
			int length = encoded.length();

			for (int index = 0; index < length; ++index) {
				char ch = encoded.charAt(index);
				// The escape needs two characters after the '%'; a trailing "%4" fails the length
				// test and is copied as-is.
				if (ch == '%' && length > index + 2) {
					char first = encoded.charAt(1 + index);
					int highNibble = 0;
					if (first >= '0' && first <= '9') {
						highNibble = first - '0';
					} else if (first >= 'a' && first <= 'f') {
						highNibble = first - 'a' + 10;
					} else {
						// A non-hex digit emits only the '%' and continues, so the following
						// characters are handled on their own: "%zz" stays "%zz".
						if (first < 'A' || first > 'F') {
							builder.append('%');
							continue;
						}

						highNibble = first + 10 - 'A';
					}

					int highValue = highNibble * 16;
					char second = encoded.charAt(index + 2);
					int value;
					if (second >= '0' && second <= '9') {
						value = highValue + (second - '0');
					} else if (second >= 'a' && second <= 'f') {
						value = highValue + (second + 10 - 'a');
					} else {
						if (second < 'A' || second > 'F') {
							builder.append('%');
							continue;
						}

						value = highValue + (10 + second - 65);
					}

					// A decoded zero byte, or a byte CharUtil2.isValidChar rejects, is dropped,
					// yet the escape is still consumed. Upper- and lower-case hex may be mixed, as
					// in "%aF".
					if (value != 0 && CharUtil2.isValidChar(
							(byte) value, 65535)) {
						builder.append(CharDecoder.decodeChar(
								(byte) value, 2032273581));
					}

					// Skips the two hex digits; the loop's ++index then moves past the escape.
					index += 2;
				} else if (ch == '+') {
					builder.append(' ');
				} else {
					builder.append(ch);
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qt.m(" + ')');
		}
	}

	/**
	 * Pushes the scaled y of the entity that useSecondary selects, taken from either the secondary
	 * or the primary reference.
	 */
	static final void pushActorHeight(ScriptState state, int unused) {
		try {
			EntityState entity = state.useSecondary ? state.secondaryRef.entity : state.primaryRef.entity;
			state.intStack[-1503809211 * (state.intStackSize += 1418279309) - 1] = entity.y * -650732191;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qt.px(" + ')');
		}
	}

}
