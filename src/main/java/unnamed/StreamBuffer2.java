/*
 * Holds the bytes downloaded for one HttpRequestQueue request. The constructor drains the stream
 * into a pooled, growing ByteReader, appends zero padding, copies the result into an exact-size
 * array and releases the owner's slot. getData and getBytes both return that array, which is null
 * when there was no stream or a read failed. Static helpers drain the input event queue and run
 * two script ops.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StreamBuffer2 {
	byte[] data;

	final HttpRequestQueue owner;

	byte[] getData(int unused) {
		try {
			return data;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nj.m(" + ')');
		}
	}

	/**
	 * Reads the whole stream into data. With a null stream, data stays null. Both paths clear
	 * resource.ready and release the owner's slot.
	 */
	StreamBuffer2(HttpRequestQueue owner, InputStream inputStream, ResourceHandle resource, URL url) {
		try {
			this.owner = owner;
			data = null;
			if (inputStream != null) {
				ByteReader buffer = new ByteReader(10240, true);
				int read = 0;
				boolean failed = false;
				byte[] arr = BufferPool2.allocateBuffer(1024, -59875283);

				// Loops until read reports -1; an IOException is printed, forces that end and
				// marks the download failed.
				while (read >= 0) {
					try {
						read = inputStream.read(arr);
					} catch (IOException e) {
						e.printStackTrace();
						failed = true;
						read = -1;
					}

					if (read > 0) {
						// Grows by 10240 bytes through the pool when the next chunk would reach
						// the end. For example, a length of 10240 with 10000 used and 1024 just
						// read becomes 20480.
						if (1474630517 * buffer.position + read >= buffer.data.length) {
							byte[] tmp = BufferPool2.getBuffer(buffer.data.length + 10240, true, -947663945);
							System.arraycopy(buffer.data, 0, tmp, 0, buffer.position * 1474630517);
							BufferPool2.releaseBuffer(buffer.data, (byte) -96);
							buffer.data = tmp;
						}

						buffer.putBytes(arr, 0, read, (byte) 69);
					}
				}

				// pad the downloaded data with trailing zero bytes
				for (int i = 0; i < -1340751811 * resource.padding; ++i) {
					buffer.putByte(0, (byte) -75);
				}

				byte[] result = new byte[1474630517 * buffer.position];
				System.arraycopy(buffer.data, 0, result, 0, buffer.position * 1474630517);
				buffer.release(1988994449);
				buffer = null;
				BufferPool2.releaseBuffer(arr, (byte) -16);
				arr = null;
				// A failed read drops everything read so far, though the pooled buffers have
				// already been released.
				data = failed ? null : result;
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			resource.ready = false;
			owner.releaseSlot((byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nj.<init>(" + ')');
		}
	}

	byte[] getBytes() {
		return data;
	}

	public static void flushPending(byte dummy) {
		try {
			synchronized (EventQueue.queue) {
				while (true) {
					// Drains the queue while holding its lock, setting a mode on each event it
					// removes.
					PooledInputEvent event = (PooledInputEvent) EventQueue.queue.poll();
					if (null == event) {
						break;
					}
					event.setMode(1095338161);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nj.c(" + ')');
		}
	}

	static final void compareValues(ScriptState state, byte unused) {
		try {
			// Lowers intStackSize, reads lhs at the new top and rhs in the slot after it, then
			// pushes 1 if hasMatchingItem accepts the pair, else 0.
			state.intStackSize -= -1458408678;
			int lhs = state.intStack[state.intStackSize * -1503809211];
			int rhs = state.intStack[-1503809211 * state.intStackSize + 1];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = CodeKey.hasMatchingItem(lhs, rhs, -732986559) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nj.aix(" + ')');
		}
	}

	static final void invokeCallback(ScriptState state, int unused) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			PingQueue.resetComponentState(ref.entity, ref.context, state, 891256630);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "nj.ig(" + ')');
		}
	}
}
