/*
 * Buffers PooledInputEvent entries in arrival order and turns them into QUEUED_ACTION packets for
 * TrackerBase. addEntry, addPending, push and enqueue all drop the oldest entry once more than ten
 * wait. sendNext, sendFirst and sendSecond share one body: poll an entry, pack its id,
 * coordinates, type and flag, send it through client.in and mark it sent. canSend and shouldSend
 * report work while entries wait or once the last send lies more than 2000 behind the clock.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class PendingActionQueue extends TrackerBase {

	/**
	 * A LinkedList, so add appends at the tail and poll takes the head; entries stay here until a
	 * send method polls them.
	 */
	final Queue pending;

	@Override
	void processPending(ByteReader buffer, Tile tile, byte b) {
		try {
			sendEntry(buffer, (PooledInputEvent) tile, (byte) 74);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.c(" + ')');
		}
	}

	@Override
	void handleEntry(ByteReader buffer, Tile tile) {
		sendEntry(buffer, (PooledInputEvent) tile, (byte) 101);
	}

	@Override
	SpriteBatch createMessage() {
		return Mode2.createScriptBuffer(Opcode.QUEUED_ACTION_IDLE, client.in.cipher, (byte) -11);
	}

	@Override
	void handleCancel(ByteReader buffer, Tile tile) {
		sendEntry(buffer, (PooledInputEvent) tile, (byte) 14);
	}

	@Override
	void sendNext(byte b) {
		try {
			// An empty queue gives null and nothing is sent.
			PooledInputEvent tracker = (PooledInputEvent) pending.poll();
			if (tracker == null) {
				return;
			}
			SpriteBatch p = Mode2.createScriptBuffer(Opcode.QUEUED_ACTION, client.in.cipher, (byte) -87);
			// clampId gets 65535, the largest value a 16-bit field holds.
			p.buffer.writeShort(clampId(tracker, 65535, (byte) -35), 574565899);
			// y fills the low 16 bits and x the bits above; x 3 and y 5 give 3 << 16 | 5 = 196613.
			// The two stay apart only while y lies within 0 to 65535.
			p.buffer.writeInt(tracker.getY(1540926401) | tracker.getX(-1874911146) << 16, -1366111652);
			// The type sits above bit 0 and the mask keeps only the flag's lowest bit; type 2 with
			// flag 1 gives 2 << 1 | 1 = 5.
			p.buffer.writeByteC(tracker.getType((byte) 108) << 1 | tracker.getFlag(-1981487847) & 1, 340771808);
			client.in.send(p, 514902777);
			// Marked only after send returns, so an exception leaves the polled entry unmarked,
			// though it has already left the queue.
			tracker.markSent(2129276424);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.n(" + ')');
		}
	}

	@Override
	boolean canSend(int i) {
		try {
			// lastSendTime is read through a constant multiplier. The result is true while
			// anything is queued, or when that time is more than 2000 behind
			// MonotonicClock.nextMonotonicTime, so an empty queue still reports once that gap
			// passes.
			return !pending.isEmpty() || -7564761229445248995L * lastSendTime < MonotonicClock.nextMonotonicTime((byte) -78) - 2000L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.o(" + ')');
		}
	}

	@Override
	int getWidth() {
		return 1;
	}

	@Override
	void sendFirst() {
		PooledInputEvent tracker = (PooledInputEvent) pending.poll();
		if (tracker == null) {
			return;
		}
		SpriteBatch p = Mode2.createScriptBuffer(Opcode.QUEUED_ACTION, client.in.cipher, (byte) -31);
		p.buffer.writeShort(clampId(tracker, 65535, (byte) -75), 1182897999);
		p.buffer.writeInt(tracker.getY(421848855) | tracker.getX(1781300346) << 16, -465865309);
		p.buffer.writeByteC(tracker.getType((byte) -9) << 1 | tracker.getFlag(-97991358) & 1, 340771808);
		client.in.send(p, 514902777);
		tracker.markSent(2016728261);
	}

	@Override
	int getLimit() {
		return 1;
	}

	@Override
	int getPriority() {
		return 1;
	}

	@Override
	void processEntry(ByteReader buffer, Tile tile) {
		sendEntry(buffer, (PooledInputEvent) tile, (byte) 8);
	}

	@Override
	boolean shouldSend() {
		return !pending.isEmpty() || -7564761229445248995L * lastSendTime < MonotonicClock.nextMonotonicTime((byte) -64) - 2000L;
	}

	@Override
	SpriteBatch createPacket(int i) {
		try {
			return Mode2.createScriptBuffer(Opcode.QUEUED_ACTION_IDLE, client.in.cipher, (byte) -94);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.w(" + ')');
		}
	}

	/**
	 * Writes just the event's flag as one byte; processPending, handleEntry, handleCancel and
	 * processEntry all route here.
	 */
	void sendEntry(ByteReader p, PooledInputEvent tracker, byte b) {
		try {
			p.writeByte(tracker.getFlag(-1776643846), (byte) -45);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.af(" + ')');
		}
	}

	@Override
	int getCapacity(int i) {
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.x(" + ')');
		}
	}

	void sendHeader(ByteReader p, PooledInputEvent tracker) {
		p.writeByte(tracker.getFlag(-989979869), (byte) -102);
	}

	@Override
	void sendSecond() {
		PooledInputEvent tracker = (PooledInputEvent) pending.poll();
		if (tracker == null) {
			return;
		}
		SpriteBatch p = Mode2.createScriptBuffer(Opcode.QUEUED_ACTION, client.in.cipher, (byte) -42);
		p.buffer.writeShort(clampId(tracker, 65535, (byte) -119), -1718408757);
		p.buffer.writeInt(tracker.getY(1914031140) | tracker.getX(1347280775) << 16, -405364879);
		p.buffer.writeByteC(tracker.getType((byte) -108) << 1 | tracker.getFlag(-1841327521) & 1, 340771808);
		client.in.send(p, 514902777);
		tracker.markSent(1713847073);
	}

	@Override
	int getDepth() {
		return 1;
	}

	@Override
	int getWeight() {
		return 1;
	}

	/**
	 * Queues an entry, keeping at most the ten newest.
	 */
	void addEntry(PooledInputEvent tracker) {
		pending.add(tracker);
		if (pending.size() > 10) {
			pending.poll();
		}
	}

	/**
	 * Append, then poll the head once the size passes ten, so an eleventh entry evicts the first.
	 */
	void addPending(PooledInputEvent tracker) {
		pending.add(tracker);
		if (pending.size() > 10) {
			pending.poll();
		}
	}

	/** Queues an event that carries no key index; the queue keeps the last ten like enqueue. */
	void push(PooledInputEvent tracker, int guard) {
		this.addEntry(tracker);
	}

	void enqueue(PooledInputEvent tracker, byte b) {
		try {
			pending.add(tracker);
			if (pending.size() > 10) {
				pending.poll();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.ay(" + ')');
		}
	}

	void sendFooter(ByteReader p, PooledInputEvent tracker) {
		p.writeByte(tracker.getFlag(-1875934634), (byte) -109);
	}

	PendingActionQueue() {
		try {
			pending = new LinkedList();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.<init>(" + ')');
		}
	}

	static final void pushLoginName(ScriptState state, byte a) {
		try {
			String text;
			// Both the pool and its baseName must be non-null before getDisplayName is asked.
			if (GameEngine.pool != null && null != GameEngine.pool.baseName) {
				text = GameEngine.pool.getDisplayName(false, 1877880954);
			} else {
				// An empty string is pushed when there is no local player or its baseName is
				// null.
				text = "";
			}
			// The stored objectStackSize is changed by a constant and the scaled result minus one
			// picks the slot, so this line both moves the stack size and writes the name.
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = text;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aht.aek(" + ')');
		}
	}
}
