/*
 * Streams bytes from an InputStream into a fixed circular byte array on a background daemon
 * thread, so callers can check how much is buffered and copy it out without waiting on the stream.
 * The constructor starts the thread, whose fill loop reads into the free span after the write
 * index and advances it, while read copies from the read index and advances that. Both indices and
 * the error field change only inside synchronized(this), and readers call notifyAll so a filler
 * waiting for space wakes. Storing an error, from a failed read, end of stream or a close call,
 * ends the fill loop. The static methods below are separate script and interface helpers that work
 * on a ScriptState's stacks or shared client state.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class PipeBuffer implements Runnable {

	/**
	 * Stream the fill loop reads from; the source-swapping methods replace it.
	 */
	InputStream	source;

	/**
	 * Ring storage, indexed modulo the capacity product; the fill loop always leaves one slot
	 * free, so equal indices mean an empty ring.
	 */
	byte[]		buffer;

	/**
	 * Consumer index, used as readPos times its constant and advanced only by read.
	 */
	int			readPos;

	/**
	 * Producer index, used as writeCount times its constant and advanced only by the fill loops
	 * after a successful read.
	 */
	int			writeCount;

	/**
	 * Ring size, used as capacity times its constant in every index calculation.
	 */
	int			capacity;

	/**
	 * First failure or close marker; once non-null the fill loop exits, and nothing here clears
	 * it.
	 */
	IOException	error;

	/**
	 * Daemon thread running run(), so it does not keep the JVM alive; the close methods join it.
	 */
	Thread		thread;

	PipeBuffer(InputStream inputstream, int i) {
		try {
			readPos = 0;
			writeCount = 0;
			source = inputstream;
			// The array below is allocated with the same capacity product that every method treats
			// as the ring size, so the two stay consistent.
			capacity = 1812223297 * (1 + i);
			buffer = new byte[capacity * -475317567];
			// The thread starts last, after every field it reads is assigned, because run() begins
			// filling at once.
			thread = new Thread(this);
			thread.setDaemon(true);
			thread.start();
		} catch (RuntimeException runtimeexception) {
			// RuntimeExceptions are rethrown through ExceptionWrapper with a tag string naming the
			// method.
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.<init>(").append(')')
							.toString());
		}
	}

	// reads from the source stream into the circular buffer until an error occurs
	public void fillBuffer() {
		// The free span is computed under the lock, but the blocking source.read runs outside it,
		// so readers are not held up during I/O.
		while (true) {
			int bytesToReadMax;
			int bytesToCircleMax;
			synchronized (this) {
				// if the stream has an error we are done (end reached/unreachable)
				if (null != error) {
					break;
				}
				// With ring size 8: read 0, write 6 gives 8-6-1 = 1 byte, so write stops at 7
				// instead of wrapping onto read; read 3, write 6 gives 8-6 = 2 bytes up to the
				// array end; read 5, write 2 gives 5-2-1 = 2.
				if (734043501 * readPos == 0) {
					// read is at the start - write up to one before the end so write never catches up with read
					bytesToCircleMax = capacity * -475317567 - writeCount
							* -472857947 - 1;
				} else {
					if (734043501 * readPos <= -472857947 * writeCount) {
						// read is before write
						// write can go until the end of the buffer
						bytesToCircleMax = capacity * -475317567 - writeCount
								* -472857947;
					} else {
						// write is behind read - we can only write up to one before readPos
						bytesToCircleMax = 734043501 * readPos - writeCount
								* -472857947 - 1;
					}
				}
				bytesToReadMax = bytesToCircleMax;
				// On a full ring the loop waits for a reader's notifyAll, then recomputes the
				// span; an interrupt is swallowed and the loop simply runs again.
				if (bytesToReadMax <= 0) {
					try {
						wait();
					} catch (InterruptedException interruptedexception) { /* empty */
					}
					continue;
				}
			}
			int bytesRead;
			try {
				// read may return fewer bytes than asked; only the count it returns is published
				// below.
				bytesRead = source.read(buffer, -472857947 * writeCount, bytesToReadMax);
				if (-1 == bytesRead) {
					// End of stream becomes an EOFException so it is stored like any other failure
					// and ends the loop.
					throw new EOFException();
				}
			} catch (IOException ioexception) {
				synchronized (this) {
					error = ioexception;
					break;
				}
			}
			synchronized (this) {
				// Advances the write index modulo the ring size, e.g. 6 + 2 = 8 wraps to 0 in a
				// ring of 8.
				writeCount = 912872749 * ((bytesRead + writeCount * -472857947)
						% (capacity * -475317567));
			}
		}
	}

	// returns whether at least i bytes are buffered
	boolean hasAvailable(int i, byte b) throws IOException {
		try {
			// i must lie in 1..ringsize-1; with one slot always free, asking for the full ring
			// size could never succeed, so it raises IOException.
			if (i <= 0 || i >= -475317567 * capacity) {
				throw new IOException();
			}
			synchronized (this) {
				int available;
				// Buffered count is write minus read when unwrapped, else bytes from read to the
				// end plus bytes before write; size 8, read 6, write 2 gives 2 + (8 - 6) = 4.
				if (734043501 * readPos <= -472857947 * writeCount) {
					available = writeCount * -472857947 - 734043501 * readPos;
				} else {
					available = -472857947 * writeCount + (capacity * -475317567
							- 734043501 * readPos);
				}
				if (available < i) {
					// The stored error is raised only when too few bytes remain, so data buffered
					// before a failure can still be taken.
					if (null != error) {
						throw new IOException(error.toString());
					}
					// Wakes a waiting filler so more data can arrive before the next check.
					notifyAll();
					return false;
				}
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.m(").append(')').toString());
		}
	}

	/**
	 * Gives the same count as hasAvailable but throws as soon as an error is stored, even while
	 * bytes remain; pending, bytesReady and bytesBuffered behave the same way.
	 */
	int available() throws IOException {
		synchronized (this) {
			int available;
			if (734043501 * readPos <= -472857947 * writeCount) {
				available = writeCount * -472857947 - 734043501 * readPos;
			} else {
				available = writeCount * -472857947 + (capacity * -475317567
						- 734043501 * readPos);
			}
			if (error != null) {
				throw new IOException(error.toString());
			}
			notifyAll();
			return available;
		}
	}

	int read(byte[] b, int off, int len, int i) throws IOException {
		try {
			// A negative len or off, or a range past the end of b, raises IOException.
			if (len < 0 || off < 0 || len + off > b.length) {
				throw new IOException();
			}
			synchronized (this) {
				int available;
				if (734043501 * readPos <= -472857947 * writeCount) {
					available = writeCount * -472857947 - readPos * 734043501;
				} else {
					available = writeCount * -472857947
							+ (capacity * -475317567 - 734043501 * readPos);
				}
				// Copies at most what is buffered, so this never waits and may return 0.
				if (len > available) {
					len = available;
				}
				// The error surfaces only once nothing can be copied, so buffered bytes drain
				// first; a request with len 0 also throws when an error is stored.
				if (len == 0 && null != error) {
					throw new IOException(error.toString());
				}
				// A copy crossing the array end is split in two: size 8, read 6, len 3 copies 2
				// bytes from 6..7, then 1 byte from 0.
				if (readPos * 734043501 + len <= capacity * -475317567) {
					System.arraycopy(buffer, 734043501 * readPos, b, off, len);
				} else {
					int remaining = capacity * -475317567 - 734043501 * readPos;
					System.arraycopy(buffer, 734043501 * readPos, b, off,
							remaining);
					System.arraycopy(buffer, 0, b, off + remaining,
							len - remaining);
				}
				// Read index moves modulo the ring size; in that example (6 + 3) % 8 = 1.
				readPos = -686885787 * ((readPos * 734043501 + len)
						% (capacity * -475317567));
				// Space was freed, so a filler waiting on a full ring is woken.
				notifyAll();
				return len;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.d(").append(')').toString());
		}
	}

	/** Same as closeAndJoin. */
	void close(byte i) {
		this.closeAndJoin(i);
	}

	/** Same as replaceSource. */
	void reset(byte i) {
		this.replaceSource(i);
	}

	void closeAndJoin(byte i) {
		try {
			synchronized (this) {
				// A marker error is set only when none is stored, keeping a real failure's message
				// for later throws.
				if (error == null) {
					error = new IOException("");
				}
				// Wakes a filler waiting on a full ring so it sees the error and exits.
				notifyAll();
			}
			try {
				// If the fill thread is blocked inside source.read, this returns only after that
				// read returns; interrupts are ignored.
				thread.join();
			} catch (InterruptedException interruptedexception) { /* empty */
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.k(").append(')').toString());
		}
	}

	int pending(byte i) throws IOException {
		try {
			synchronized (this) {
				int available;
				if (readPos * 734043501 <= -472857947 * writeCount) {
					available = writeCount * -472857947 - 734043501 * readPos;
				} else {
					available = writeCount * -472857947 + (capacity * -475317567
							- 734043501 * readPos);
				}
				if (error != null) {
					throw new IOException(error.toString());
				}
				notifyAll();
				return available;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.f(").append(')').toString());
		}
	}

	void replaceSource(byte i) {
		try {
			// Indices, buffered bytes and the stored error are left as they are.
			source = new TimeoutInputStream();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.x(").append(')').toString());
		}
	}

	// same as fillBuffer
	public void pumpInput() {

		while (true) {
			int maxWrite;
			int bytesToRead;
			synchronized (this) {
				if (null != error) {
					break;
				}
				if (734043501 * readPos == 0) {
					maxWrite = -475317567 * capacity - -472857947 * writeCount - 1;
				} else if (734043501 * readPos <= -472857947 * writeCount) {
					maxWrite = capacity * -475317567 - writeCount * -472857947;
				} else {
					maxWrite = 734043501 * readPos - writeCount * -472857947 - 1;
				}
				bytesToRead = maxWrite;
				if (bytesToRead <= 0) {
					try {
						wait();
					} catch (InterruptedException interruptedexception) { /* empty */
					}
					continue;
				}
			}
			int bytesRead;
			try {
				bytesRead = source.read(buffer, -472857947 * writeCount, bytesToRead);
				if (-1 == bytesRead) {
					throw new EOFException();
				}
			} catch (IOException ioexception) {
				synchronized (this) {
					error = ioexception;
					break;
				}
			}
			synchronized (this) {
				writeCount = 912872749 * ((bytesRead + writeCount * -472857947)
						% (capacity * -475317567));
			}
		}
	}

	int bytesReady() throws IOException {
		synchronized (this) {
			int i;
			if (734043501 * readPos <= -472857947 * writeCount) {
				i = writeCount * -472857947 - readPos * 734043501;
			} else {
				i = -472857947 * writeCount + (capacity * -475317567
						- 734043501 * readPos);
			}
			if (error != null) {
				throw new IOException(error.toString());
			}
			notifyAll();
			return i;
		}
	}

	@Override
	public void run() {
		// Entry point for the constructor's thread; the loop matches fillBuffer, with
		// RuntimeExceptions wrapped.
		try {
			while (true) {
				int maxWrite;
				int bytesToRead;
				synchronized (this) {
					if (null != error) {
						break;
					}
					if (734043501 * readPos == 0) {
						maxWrite = capacity * -475317567 - writeCount * -472857947
								- 1;
					} else if (734043501 * readPos <= -472857947 * writeCount) {
						maxWrite = capacity * -475317567 - writeCount * -472857947;
					} else {
						maxWrite = 734043501 * readPos - writeCount * -472857947
								- 1;
					}
					bytesToRead = maxWrite;
					if (bytesToRead <= 0) {
						try {
							wait();
						} catch (InterruptedException interruptedexception) { /* empty */
						}
						continue;
					}
				}
				int bytesRead;
				try {
					bytesRead = source.read(buffer, writeCount * -472857947,
							bytesToRead);
					if (-1 == bytesRead) {
						throw new EOFException();
					}
				} catch (IOException ioexception) {
					synchronized (this) {
						error = ioexception;
						break;
					}
				}
				synchronized (this) {
					writeCount = 912872749
							* ((writeCount * -472857947 + bytesRead)
							% (capacity * -475317567));
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("qd.run(").append(')').toString());
		}
	}

	int bytesBuffered() throws IOException {
		synchronized (this) {
			int i;
			if (readPos * 734043501 <= -472857947 * writeCount) {
				i = writeCount * -472857947 - 734043501 * readPos;
			} else {
				i = writeCount * -472857947 + (capacity * -475317567
						- readPos * 734043501);
			}
			if (error != null) {
				throw new IOException(error.toString());
			}
			notifyAll();
			return i;
		}
	}

	/**
	 * Same steps as closeAndJoin, without the RuntimeException wrapper.
	 */
	void shutdown() {
		synchronized (this) {
			if (error == null) {
				error = new IOException("");
			}

			notifyAll();
		}
		try {
			thread.join();
		} catch (InterruptedException interruptedexception) { /* empty */
		}
	}

	/**
	 * Same steps as closeAndJoin, without the RuntimeException wrapper.
	 */
	void stopAndJoin() {
		synchronized (this) {
			if (error == null) {
				error = new IOException("");
			}
			notifyAll();
		}
		try {
			thread.join();
		} catch (InterruptedException interruptedexception) {
		}
	}

	void resetSource() {
		// Same assignment as replaceSource, unwrapped.
		source = new TimeoutInputStream();
	}

	void restartSource() {
		source = new TimeoutInputStream();
	}

	static final void execPopBoolean(EntityState es, ScriptContext sf,
			ScriptState ss, byte b) {
		try {
			// Lowers the int stack size and reads the entry at the new top; only the value 1 makes
			// orthographic true, any other value false.
			es.orthographic = ss.intStack[(ss.intStackSize -= 1418279309) * -1503809211] == 1;
			ItemWarning.refresh(es, (byte) 103);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.fj(").append(')').toString());
		}
	}

	static final void callStaticWithStrings(ScriptState executor, int i) {
		try {
			// The object stack size is lowered, then the entry at the new index and the one after
			// it are cast to String and compared under the current language; the result is pushed
			// onto the int stack.
			executor.objectStackSize -= 313506602;
			executor.intStack[(executor.intStackSize += 1418279309) * -1503809211
					- 1] = (StringUtil.compare(
							(String) executor.objectStack[-1254652483 * executor.objectStackSize],
							(String) executor.objectStack[1 + -1254652483 * executor.objectStackSize],
							ScriptConstants.language, 60511148));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.abf(").append(')')
							.toString());
		}
	}

	static final void jumpIfNotEqual(ScriptState executor, int i) {
		try {
			// Lowers the long stack size and compares the entry at the new index with the next
			// one; if they differ, the int operand at the current program counter is added to it
			// as a relative jump, otherwise execution falls through.
			executor.longStackSize -= 1057390862;
			if (executor.longStack[-1740536521 * executor.longStackSize] != executor.longStack[1
					+ executor.longStackSize * -1740536521]) {
				executor.programCounter += (executor.intOperands[-1351014445 * executor.programCounter]
						* -2102998949);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.aq(").append(')').toString());
		}
	}

	static final void checkItemInList(ScriptState executor, int i) {
		try {
			executor.intStackSize -= -1458408678;
			// Two int arguments come from the lowered stack index: a packed reference and the id
			// to look for.
			int ref = executor.intStack[executor.intStackSize * -1503809211];
			int targetId = executor.intStack[executor.intStackSize * -1503809211 + 1];
			// ref packs two 14-bit fields: ref = (3 << 14) | 5 = 49157 yields 3 from the upper
			// field and 5 from the lower.
			CircularList queue = WidgetLoader.getListAt(ref >> 14 & 0x3fff,
					ref & 0x3fff);
			boolean found = false;
			// Linear scan that stops at the first node whose groupId product equals targetId; an
			// empty list pushes 0.
			for (ModelGroup cn = (ModelGroup) queue.first((short) -18957); cn != null; cn = ((ModelGroup) queue
					.nextNode(1003217677))) {
				if (targetId == (-1728279 * cn.groupId)) {
					found = true;
					break;
				}
			}
			if (found) {
				executor.intStack[(executor.intStackSize += 1418279309) * -1503809211
						- 1] = 1;
			} else {
				executor.intStack[(executor.intStackSize += 1418279309) * -1503809211
						- 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.agh(").append(')')
							.toString());
		}
	}

	static void syncSelectedPage(GfxContext gc, int i) {
		try {
			// Does nothing when the player's plane is the one the minimap was last drawn for or no
			// page is active.
			if (GameEngine.pool.plane == (-1324519101
					* MapRenderer.lastRegionId)) {
				return;
			}
			if (client.pageManager.getActive(-1892289862) == null) {
				return;
			}
			MonotonicClock.nextMonotonicTime((byte) -17);
			if (WidgetRegistry.load(gc,
					GameEngine.pool.plane, 549859716)) {
				// The plane is recorded only after load succeeds, so a failed load is tried again
				// on the next call.
				MapRenderer.lastRegionId = (GameEngine.pool.plane
						* 946643819);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.c(").append(')').toString());
		}
	}

	static int measureLabelSize(FriendUpdate b, TextMeasurer txtFont, byte i) {
		try {
			String label = DefinitionCache.buildName(b, -1475228380);
			int[] suf = ModelDecoder.resolveIconIds(b, -813406079);
			if (suf != null) {
				// Icon tags for the resolved ids are appended before measuring, so their width is
				// counted.
				label += Category.buildIconTags(suf, -1284813389);
			}
			int w = txtFont.measure(label,
					ObjectCache.sharedBlocks, 1978697828);
			if (b.hasIcon) {
				// With hasIcon set, the counter sprite's width plus a gap of 4 is added to the
				// text width.
				w += ColorUtil.counterSprite.getWidth() + 4;
			}
			return w;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.bi(").append(')').toString());
		}

	}

	public static void allocateArrays(int size, int i) {
		try {
			TimedSync.tickCount = 863650653 * size;
			// Fresh array of size null slots; spareCounter is reset to 0 alongside it.
			PooledInputEvent.pool = new PooledInputEvent[size];
			LoginController.spareCounter = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("qd.af(").append(')').toString());
		}
	}
}
