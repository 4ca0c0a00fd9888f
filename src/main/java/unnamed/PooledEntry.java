package unnamed;

/**
 * A change waiting for the next script-command pass (PacketQueue.runScriptCommands): an opcode, a
 * target, three int arguments and a string argument. The int arguments are stored multiplied like
 * the other fields (written through -345466831, 1286073267 and -1991000497). An entry is also a
 * key in a hash table (see TypedKey), so the pending queue chains entries through nextPending
 * rather than through the LinkedNode links, and an entry is queued at most once per pass.
 */
public abstract class PooledEntry extends LinkedNode {

	static PooledEntry pendingHead;
	static PooledEntry pendingTail;

	PooledEntry nextPending;
	boolean pending;
	int intArg1;
	int intArg2;
	int intArg3;
	String stringArg;

	public abstract int getOpcode(byte dummy);

	public abstract long getTarget(int dummy);

	/** Puts the entry at the end of the pending queue unless it is already waiting there. */
	public void markDirty(int dummy) {
		try {
			synchronized (PooledEntry.class) {
				if (!this.pending) {
					this.pending = true;
					this.nextPending = null;
					if (pendingTail == null) {
						pendingHead = this;
					} else {
						pendingTail.nextPending = this;
					}
					pendingTail = this;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PooledEntry.markDirty(" + ')');
		}
	}

	/**
	 * Takes the entry off the pending queue if it waits there: the script ops call this after they
	 * change a top-level component, so a change still queued for it is not applied over the new value.
	 */
	public void cancel(int dummy) {
		try {
			synchronized (PooledEntry.class) {
				if (!this.pending) {
					return;
				}
				PooledEntry previous = null;
				for (PooledEntry entry = pendingHead; entry != null; previous = entry, entry = entry.nextPending) {
					if (entry == this) {
						if (previous == null) {
							pendingHead = entry.nextPending;
						} else {
							previous.nextPending = entry.nextPending;
						}
						if (pendingTail == entry) {
							pendingTail = previous;
						}
						break;
					}
				}
				this.nextPending = null;
				this.pending = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PooledEntry.cancel(" + ')');
		}
	}

	/** Takes the oldest pending entry off the queue, or null when none waits. */
	static PooledEntry poll(int dummy) {
		synchronized (PooledEntry.class) {
			PooledEntry entry = pendingHead;
			if (entry != null) {
				pendingHead = entry.nextPending;
				if (pendingHead == null) {
					pendingTail = null;
				}
				entry.nextPending = null;
				entry.pending = false;
			}
			return entry;
		}
	}

	public void send(int dummy) {
		this.markDirty(dummy);
	}

	/** Same as cancel: the walk's own flag (TileRotation.flushPendingRequests) drops a queued command 14. */
	public void flush(int dummy) {
		this.cancel(dummy);
	}

	public void refresh(int dummy) {
		this.markDirty(dummy);
	}

	public void invalidate(int dummy) {
		this.markDirty(dummy);
	}

	public void enqueue(int dummy) {
		this.markDirty(dummy);
	}

	public void release(int dummy) {
		this.markDirty(dummy);
	}

	public void setup(int dummy) {
		this.markDirty(dummy);
	}

	public void init(int dummy) {
		this.markDirty(dummy);
	}

	public void reset(int dummy) {
		this.markDirty(dummy);
	}

	public void clear(int dummy) {
		this.markDirty(dummy);
	}

	public void clearFields(int dummy) {
		this.markDirty(dummy);
	}

	public void resetFields(int dummy) {
		this.markDirty(dummy);
	}
}
