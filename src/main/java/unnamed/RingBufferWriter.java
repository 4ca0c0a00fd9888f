/*
 * Buffers bytes in a fixed-size ring so callers can hand off output without waiting on the stream:
 * the append methods copy into the ring under the object's monitor and wake the daemon thread
 * started by the constructor, whose run loop copies pending bytes to the OutputStream outside the
 * monitor and then advances the read position. One slot is always left empty, so equal read and
 * write positions mean the ring is empty. A stream failure or a close is recorded in error, after
 * which appends throw and the drain loops return. Closing sets closed, wakes the thread and joins
 * it; the thread flushes whenever it runs dry and closes the stream once closed is seen.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class RingBufferWriter implements Runnable {
	/**
	 * writePos, readPos and bufferSize are only ever used through the constant factors shown in
	 * this class; any new read or write of them must apply the same factors.
	 */
	int writePos;
	Thread writerThread;
	int bufferSize;
	byte[] buffer;
	int readPos;
	OutputStream output;
	/**
	 * Once set it is never cleared; it makes every append throw and every drain loop return.
	 */
	IOException error;
	/**
	 * Set by shutdown, stopWriter and halt; the drain loops end once closeIfDone sees it.
	 */
	boolean closed;

	/**
	 * Copies len bytes into the ring or throws; it never waits for space, so an append larger than
	 * the free space gets an IOException and nothing is written. Bounds are checked before taking
	 * the lock.
	 */
	void enqueue(byte[] src, int srcOff, int len) throws IOException {
		if (len < 0 || srcOff < 0 || srcOff + len > src.length) {
			throw new IOException();
		}
		synchronized (this) {
			if (error != null) {
				throw new IOException(error.toString());
			}
			int free;
			// Free space leaves one slot unused so a full ring is never mistaken for an empty one:
			// with size 8, read 2 and write 5 it is 2 + 8 - 5 - 1 = 4, and with read 5 and write 2
			// it is 5 - 2 - 1 = 2.
			if (-2002731001 * readPos <= writePos * -1435139235) {
				free = -2002731001 * readPos + (-217529643 * bufferSize - writePos * -1435139235) - 1;
			} else {
				free = -2002731001 * readPos - writePos * -1435139235 - 1;
			}
			if (free < len) {
				throw new IOException("");
			}
			// A copy that would run past the end is split: with size 8, write 6 and len 4, two
			// bytes go to slots 6 and 7, two to slots 0 and 1, and the write position becomes (6 +
			// 4) % 8 = 2.
			if (writePos * -1435139235 + len <= -217529643 * bufferSize) {
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, len);
			} else {
				int firstLen = -217529643 * bufferSize - writePos * -1435139235;
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, firstLen);
				System.arraycopy(src, srcOff + firstLen, buffer, 0, len - firstLen);
			}
			writePos = -1247680267 * ((writePos * -1435139235 + len) % (-217529643 * bufferSize));
			// Wakes the writer thread, which may be waiting in run because the ring was empty.
			this.notifyAll();
		}
	}

	/**
	 * Identical to enqueue, including the error and free-space checks.
	 */
	void enqueueCopy(byte[] src, int srcOff, int len) throws IOException {
		if (len < 0 || srcOff < 0 || srcOff + len > src.length) {
			throw new IOException();
		}
		synchronized (this) {
			if (error != null) {
				throw new IOException(error.toString());
			}
			int free;
			if (-2002731001 * readPos <= writePos * -1435139235) {
				free = -2002731001 * readPos + (-217529643 * bufferSize - writePos * -1435139235) - 1;
			} else {
				free = -2002731001 * readPos - writePos * -1435139235 - 1;
			}
			if (free < len) {
				throw new IOException("");
			}
			if (writePos * -1435139235 + len <= -217529643 * bufferSize) {
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, len);
			} else {
				int firstLen = -217529643 * bufferSize - writePos * -1435139235;
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, firstLen);
				System.arraycopy(src, srcOff + firstLen, buffer, 0, len - firstLen);
			}
			writePos = -1247680267 * ((writePos * -1435139235 + len) % (-217529643 * bufferSize));
			this.notifyAll();
		}
	}

	/**
	 * Once closed is set, closes the stream and records an IOException in error if none is there,
	 * so later appends fail and the drain loops stop; a failure while closing is recorded instead,
	 * wrapped. Returns true in both cases.
	 */
	boolean closeIfDone(int dummy) {
		try {
			if (closed) {
				try {
					output.close();
					if (error == null) {
						error = new IOException("");
					}
				} catch (IOException e) {
					if (null == error) {
						error = new IOException(e);
					}
				}
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.m(" + ')');
		}
	}

	/**
	 * The array is one byte larger than capacity because of the empty slot, so capacity 7 gives an
	 * 8-byte ring with 7 bytes free at the start. The writer thread starts before the constructor
	 * returns and, as a daemon, does not keep the JVM running.
	 */
	RingBufferWriter(OutputStream output, int capacity) {
		try {
			readPos = 0;
			writePos = 0;
			this.output = output;
			bufferSize = -1766300035 * (capacity + 1);
			buffer = new byte[bufferSize * -217529643];
			writerThread = new Thread(this);
			writerThread.setDaemon(true);
			writerThread.start();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.<init>(" + ')');
		}
	}

	/**
	 * Marks the writer closed, wakes it and blocks until the thread ends; an interrupted join
	 * returns without waiting further.
	 */
	void shutdown(int dummy) {
		try {
			synchronized (this) {
				closed = true;
				this.notifyAll();
			}
			try {
				writerThread.join();
			} catch (InterruptedException e) {
				;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.d(" + ')');
		}
	}

	/**
	 * Swaps the stream the writer thread uses; later writes and flushes go to the new stream.
	 */
	void useNullOutput() {
		output = new FailingOutputStream();
	}

	/**
	 * Runs the same drain loop as run, but on the calling thread and without the RuntimeException
	 * wrapper.
	 */
	public void drainBuffer() {
		int count;
		do {
			synchronized (this) {
				while (true) {
					if (null != error) {
						return;
					}
					// Pending bytes: with size 8, read 6 and write 2 this is 8 - 6 + 2 = 4,
					// written as bytes 6 and 7, then bytes 0 and 1.
					if (readPos * -2002731001 <= -1435139235 * writePos) {
						count = writePos * -1435139235 - -2002731001 * readPos;
					} else {
						count = bufferSize * -217529643 - readPos * -2002731001 + writePos * -1435139235;
					}
					if (count > 0) {
						break;
					}
					// The ring is empty here, so the stream is flushed before the close check, and
					// bytes already written are flushed before the stream is closed.
					try {
						output.flush();
					} catch (IOException e) {
						error = e;
						return;
					}
					if (closeIfDone(1176551241)) {
						return;
					}
					// An interrupted wait only repeats the checks above.
					try {
						this.wait();
					} catch (InterruptedException e) {
						;
					}
				}
			}
			// The write runs outside the monitor so appends can continue while the stream blocks.
			try {
				if (count + -2002731001 * readPos <= bufferSize * -217529643) {
					output.write(buffer, readPos * -2002731001, count);
				} else {
					int tail = -217529643 * bufferSize - readPos * -2002731001;
					output.write(buffer, -2002731001 * readPos, tail);
					output.write(buffer, 0, count - tail);
				}
			} catch (IOException e) {
				synchronized (this) {
					error = e;
				}
				return;
			}
			// readPos moves only after the write, so appends cannot overwrite bytes still being
			// written; a close seen after this chunk ends the loop without another pass.
			synchronized (this) {
				readPos = -1717654089 * ((readPos * -2002731001 + count) % (-217529643 * bufferSize));
			}
		} while (!closeIfDone(1176551241));
	}

	/**
	 * Same drain loop as drainBuffer.
	 */
	public void flushBuffer() {
	int count;
	do {
		synchronized (this) {
			while (true) {
				if (null != error) {
					return;
				}

				// calculate available bytes to read
				if (readPos * -2002731001 <= -1435139235 * writePos) {
					count = writePos * -1435139235 - -2002731001 * readPos;
				} else {
					count = bufferSize * -217529643
							- readPos * -2002731001
							+ writePos * -1435139235;
				}

				if (count > 0) {
					break; // we have data to flush
				}

				// no data, flush stream and check for closure
				try {
					output.flush();
				} catch (IOException e) {
					error = e;
					return;
				}
				if (closeIfDone(1176551241)) {
					return;
				}

				try {
					this.wait();
				} catch (InterruptedException ignored) {}
			}
		}

		// copy count bytes from buffer to output
		try {
			if (count + (-2002731001 * readPos) <= bufferSize * -217529643) {
				output.write(buffer, readPos * -2002731001, count);
			} else {
				// wrap-around case
				int tail = -217529643 * bufferSize - readPos * -2002731001;
				output.write(buffer, -2002731001 * readPos, tail);
				output.write(buffer, 0, count - tail);
			}
		} catch (IOException e) {
			synchronized (this) {
				error = e;
			}
			return;
		}

		// update readPos safely
		synchronized (this) {
			readPos = -1717654089 * ((readPos * -2002731001 + count) % (-217529643 * bufferSize));
		}

	} while (!closeIfDone(1176551241));
}

	/**
	 * Same as closeIfDone, without the RuntimeException wrapper.
	 */
	boolean closeOutputStream() {
		if (closed) {
			try {
				output.close();
				if (error == null) {
					error = new IOException("");
				}
			} catch (IOException e) {
				if (null == error) {
					error = new IOException(e);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	void clearOutput(byte dummy) {
		try {
			output = new FailingOutputStream();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.k(" + ')');
		}
	}

	/**
	 * Same append logic as enqueue.
	 */
	void append2(byte[] src, int srcOff, int len) throws IOException {
		if (len < 0 || srcOff < 0 || srcOff + len > src.length) {
			throw new IOException();
		}
		synchronized (this) {
			if (error != null) {
				throw new IOException(error.toString());
			}
			int free;
			if (-2002731001 * readPos <= writePos * -1435139235) {
				free = -2002731001 * readPos + (-217529643 * bufferSize - writePos * -1435139235) - 1;
			} else {
				free = -2002731001 * readPos - writePos * -1435139235 - 1;
			}
			if (free < len) {
				throw new IOException("");
			}
			if (writePos * -1435139235 + len <= -217529643 * bufferSize) {
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, len);
			} else {
				int firstLen = -217529643 * bufferSize - writePos * -1435139235;
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, firstLen);
				System.arraycopy(src, srcOff + firstLen, buffer, 0, len - firstLen);
			}
			writePos = -1247680267 * ((writePos * -1435139235 + len) % (-217529643 * bufferSize));
			this.notifyAll();
		}
	}

	/**
	 * Same append logic as enqueue.
	 */
	void appendChunk(byte[] src, int srcOff, int len) throws IOException {
		if (len < 0 || srcOff < 0 || srcOff + len > src.length) {
			throw new IOException();
		}
		synchronized (this) {
			if (error != null) {
				throw new IOException(error.toString());
			}
			int free;
			if (-2002731001 * readPos <= writePos * -1435139235) {
				free = -2002731001 * readPos + (-217529643 * bufferSize - writePos * -1435139235) - 1;
			} else {
				free = -2002731001 * readPos - writePos * -1435139235 - 1;
			}
			if (free < len) {
				throw new IOException("");
			}
			if (writePos * -1435139235 + len <= -217529643 * bufferSize) {
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, len);
			} else {
				int firstLen = -217529643 * bufferSize - writePos * -1435139235;
				System.arraycopy(src, srcOff, buffer, writePos * -1435139235, firstLen);
				System.arraycopy(src, srcOff + firstLen, buffer, 0, len - firstLen);
			}
			writePos = -1247680267 * ((writePos * -1435139235 + len) % (-217529643 * bufferSize));
			this.notifyAll();
		}
	}

	/**
	 * Thread body started by the constructor; it returns when error is set or a close is seen, and
	 * rethrows any RuntimeException wrapped with its tag.
	 */
	@Override
	public void run() {
		try {
			do {
				int count;
				synchronized (this) {
					while (true) {
						if (null != error) {
							return;
						}
						if (readPos * -2002731001 <= -1435139235 * writePos) {
							count = writePos * -1435139235 - -2002731001 * readPos;
						} else {
							count = bufferSize * -217529643 - readPos * -2002731001 + writePos * -1435139235;
						}
						if (count > 0) {
							break;
						}
						try {
							output.flush();
						} catch (IOException e) {
							error = e;
							return;
						}
						if (closeIfDone(1176551241)) {
							return;
						}
						try {
							this.wait();
						} catch (InterruptedException e) {
							;
						}
					}
				}
				try {
					if (count + -2002731001 * readPos <= bufferSize * -217529643) {
						output.write(buffer, readPos * -2002731001, count);
					} else {
						int tail = -217529643 * bufferSize - readPos * -2002731001;
						output.write(buffer, -2002731001 * readPos, tail);
						output.write(buffer, 0, count - tail);
					}
				} catch (IOException e) {
					synchronized (this) {
						error = e;
					}
					return;
				}
				synchronized (this) {
					readPos = -1717654089 * ((readPos * -2002731001 + count) % (-217529643 * bufferSize));
				}
			} while (!closeIfDone(1176551241));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.run(" + ')');
		}
	}

	/**
	 * Same as shutdown.
	 */
	void stopWriter() {
		synchronized (this) {
			closed = true;
			this.notifyAll();
		}
		try {
			writerThread.join();
		} catch (InterruptedException e) {
			;
		}
	}

	/**
	 * Same as shutdown.
	 */
	void halt() {
		synchronized (this) {
			closed = true;
			this.notifyAll();
		}
		try {
			writerThread.join();
		} catch (InterruptedException e) {
			;
		}
	}

	void setNullOutput() {
		output = new FailingOutputStream();
	}

	void discardOutput() {
		output = new FailingOutputStream();
	}

	/**
	 * Same append as enqueue, with a RuntimeException wrapped.
	 */
	void appendRange(byte[] src, int srcOff, int len, int dummy)
			throws IOException {
		try {
			if (len < 0 || srcOff < 0 || srcOff + len > src.length) {
				throw new IOException();
			}
			synchronized (this) {
				if (error != null) {
					throw new IOException(error.toString());
				}
				int free;
				if (-2002731001 * readPos <= writePos * -1435139235) {
					free = -2002731001
							* readPos
							+ (-217529643 * bufferSize - writePos * -1435139235)
							- 1;
				} else {
					free = -2002731001 * readPos - writePos * -1435139235 - 1;
				}
				if (free < len) {
					throw new IOException("");
				}
				if (writePos * -1435139235 + len <= -217529643 * bufferSize) {
					System.arraycopy(src, srcOff, buffer, writePos * -1435139235,
							len);
				} else {
					int firstLen = -217529643 * bufferSize
							- writePos * -1435139235;
					System.arraycopy(src, srcOff, buffer, writePos * -1435139235,
							firstLen);
					System.arraycopy(src, srcOff + firstLen, buffer, 0, len
							- firstLen);
				}
				writePos = -1247680267
						* ((writePos * -1435139235 + len) % (-217529643 * bufferSize));
				this.notifyAll();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.f(" + ')');
		}
	}

	/**
	 * The id's high 16 bits pick the group passed along with the looked-up entry; for id
	 * 0x00030005 that is groups[3].
	 */
	static final void dispatchOp(ScriptState state, int dummy) {
		try {
			int id = state.intStack[((state.intStackSize -= 1418279309) * -1503809211)];
			PipeBuffer.execPopBoolean(ParamUtil.lookupEntry(id, 1292230043),
					ParamTypes.groups[id >> 16], state, (byte) -12);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.fk(" + ')');
		}
	}

	static final void applyWidgetAction(EntityState entity,
			ScriptContext usedWhenDirty, ScriptState state, int dummy) {
		try {
			state.intStackSize -= -40129369; // 3
			int index = state.intStack[state.intStackSize * -1503809211]; // 0
			// The short casts keep only the low 16 bits, so 70000 becomes 4464.
			short first = (short) state.intStack[1 + state.intStackSize * -1503809211]; // 1
			short second = (short) state.intStack[2 + -1503809211 * state.intStackSize]; // 2
			// An index outside 0 to 4 leaves the entity and its region untouched.
			if (index >= 0 && index < 5) {
				entity.setRecolorSrcB(index, first, second, -1490065554);
				ItemWarning.markRegionLoaded(entity, (byte) 48);
				// A recolour change (kind 17) still queued for this slot is dropped only when the
				// childIndex check passes and the context is not
				// dirty.
				if (-1110741519 * entity.childIndex == -1 && !usedWhenDirty.isDirty) {
					LocType2.sendMessage(entity.id * -1261100363, index,
							-1936872927);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.gh(" + ')');
		}
	}

	static final void matchesActiveName(ScriptState state, byte dummy) {
		try {
			// Pushes 1 for a case-insensitive match with Settings.activeName and 0 otherwise,
			// including when activeName or the name is null.
			String name = ((String) state.objectStack[((state.objectStackSize -= -1990730347) * -1254652483)]);
			if (null != Settings.activeName && Settings.activeName.equalsIgnoreCase(name)) {
				state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = 1;
			} else {
				state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.wm(" + ')');
		}
	}

	static void closeSocketStream(int dummy) {
		try {
			// A failed close is ignored and the field is cleared either way, so later calls see no
			// socket.
			if (ChatHistory.socket != null) {
				try {
					ChatHistory.socket.close();
				} catch (IOException e) {
					;
				}
			}
			ChatHistory.socket = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.x(" + ')');
		}
	}

	public static final void markQuit(int dummy) {
		try {
			client.quitRequested = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.lo(" + ')');
		}
	}

	static final void runMenuAction(ScriptState state, int dummy) {
		try {
			int id = state.intStack[((state.intStackSize -= 1418279309) * -1503809211)];
			// As in dispatchOp, the high 16 bits of id select the group.
			RenderSettings.applyLocation(ParamUtil.lookupEntry(id,
					-900625767), ParamTypes.groups[id >> 16], true,
					0, state, (short) 30240);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.hr(" + ')');
		}
	}

	static final void executeOp(ScriptState state, int dummy) {
		try {
			int id = state.intStack[((state.intStackSize -= 1418279309) * -1503809211)];
			ActionTextResolver.opSetTargetBonus(ParamUtil.lookupEntry(id,
					1667783877), ParamTypes.groups[id >> 16], state, (byte) -24);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qb.ex(" + ')');
		}
	}
}
