package unnamed;

/**
 * The cache-file side of a connection to the server: the requests waiting to be sent (urgent ones
 * in highQueue, prefetches in lowQueue), the ones sent and waiting for their reply (pendingQueue and
 * activeQueue), and the buffers a reply is read through. ProtocolSession does the talking.
 */
public abstract class MenuHandler3 {

	/** At most this many urgent requests, and as many prefetches, are open at once. */
	static final int MAX_URGENT = 20;
	static final int MAX_PREFETCH = 20;

	/** Every message is one opcode byte and five more. */
	ByteReader outBuffer = new ByteReader(6);
	/** The 5-byte header of a block: request prefix and key. */
	ByteReader headerBuffer = new ByteReader(5);
	/** The 5-byte type and length at the start of a reply. */
	ByteReader bodyBuffer = new ByteReader(5);
	CircularList highQueue = new CircularList();
	CircularList lowQueue = new CircularList();
	CircularList pendingQueue = new CircularList();
	CircularList activeQueue = new CircularList();
	/** The request the next block belongs to, or null between blocks. */
	ProtocolRequest current;
	/** Bytes of the current 512-byte block read so far, multiplied. */
	int chunkProgress;
	/** Every incoming byte is XORed with this; 0 for none. */
	byte xorKey;
	/**
	 * Connection state and failure count, multiplied: state is written through 1540720995 (-1 on close,
	 * -2 on error) and read through 1493712971, failures is stepped by -614885975 and read through
	 * 1281744537 (each product 1 mod 2^32), by the status report of PacketQueue.sendPositionUpdate and
	 * ConfigReader.sendRequest.
	 */
	int state;
	int failures;
	/** Time without incoming data, and when it was last measured, multiplied. */
	int idleTicks;
	long lastTime;
	/** The session the connection belongs to, multiplied. */
	int sessionId;
	int sessionTag;
	/** Damaged replies reported since the last file that checked out (1 once any was), and how many. */
	int resetFlag;
	int resetCount;

	MenuHandler3() {
	}

	public abstract void flushOutput();

	abstract void closeSession(int sessionId, int sessionTag, int guard);

	abstract void closeSessionAlt(int sessionId, int sessionTag);

	abstract void closeSessionQuiet(int sessionId, int sessionTag);

	public abstract void attach(Object stream, boolean flag, byte guard);

	public abstract void attachAlt(Object stream, boolean flag);

	public abstract void attachB(Object stream, boolean flag);

	public abstract void sendOpcodeSeven(int guard);

	public abstract void sendOpcodeSevenB();

	public abstract void sendOpcodeSevenC();

	public abstract void sendOpcodeSevenD();

	public abstract void flushIfOpen(byte guard);

	/** Breaks the connection's stream (the "breakcon" console command), as a network fault would. */
	public abstract void flushWrite(int guard);

	public abstract void flushAlt();

	public abstract boolean processIncoming();

	public abstract boolean processIncomingAlt();

	public abstract boolean processIncomingB();

	public abstract boolean processIncomingC(int guard);

	public abstract void sendModeFlag(boolean flag, byte guard);

	public abstract void sendModeFlagA(boolean flag);

	public abstract void sendModeFlagB(boolean flag);

	public abstract void sendModeFlagC(boolean flag);

	public abstract void sendModeFlagD(boolean flag);

	/**
	 * Queues a request for a group of an archive; urgent ones are sent before prefetches. The
	 * reply gets prefixLength free bytes after it.
	 */
	public ProtocolRequest open(int archive, int group, byte prefixLength, boolean urgent, byte guard) {
		try {
			ProtocolRequest request = new ProtocolRequest(archive, group, prefixLength, urgent);
			if (urgent)
				highQueue.addAtTail(request, 0);
			else
				lowQueue.addAtTail(request, 0);
			return request;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MenuHandler3.open(" + ')');
		}
	}

	/** The urgent requests not yet answered. */
	int hasPendingLogin(int guard) {
		return highQueue.size(0) + pendingQueue.size(0);
	}

	/** The prefetches not yet answered. */
	int resetSessionState(int guard) {
		return lowQueue.size(0) + activeQueue.size(0);
	}

	/** Whether no more urgent requests can be taken. */
	public boolean isUnavailable(byte guard) {
		return hasPendingLogin(0) >= MAX_URGENT;
	}

	/** Whether no more prefetches can be taken. */
	public boolean isBusy(int guard) {
		return resetSessionState(0) >= MAX_PREFETCH;
	}

	/**
	 * A reply for the group came in damaged: the connection is dropped, which also picks a new
	 * XOR key, so the requests are sent again on the next connection.
	 */
	public void reportError(int archive, int group, int guard) {
		try {
			resetFlag = 1;
			++resetCount;
			closeSessionQuiet(sessionId * -87100835, sessionTag * -973333489);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MenuHandler3.reportError(" + ')');
		}
	}

	/**
	 * Runs the script of the given kind for id (or, when the kind has no script for id, the one
	 * for fallback) on state, which the caller took from the pool with whatever it acts on
	 * (target, itemQueue) already set. The locals are made empty at the sizes the script
	 * declares. With no script the state goes straight back to the pool.
	 */
	static final void execute(GraphicsMode mode, int id, int fallback, ScriptState state, int guard) {
		try {
			ScriptLoader script = DefinitionCache.loadModel(mode, id, fallback, 1313701436);
			if (script == null) {
				SceneHelper2.decrementCounter((byte) -24);
				return;
			}

			state.intLocals = new int[script.rowCount * -908476335];
			state.objectLocals = new String[504436245 * script.length];
			state.longLocals = new long[script.limit * 1810124581];
			Opcodes.executeScript(script, 200000, state, -336636327);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MenuHandler3.execute(" + ')');
		}
	}

	/** Same as execute; the menu actions 1008 to 1012 run their kind's script through it. */
	static final void render(GraphicsMode mode, int id, int fallback, ScriptState state, int guard) {
		execute(mode, id, fallback, state, guard);
	}

	/**
	 * EntityDefinition2.invokeNpcOp's worker (the by-id op, tag tr.mv): VelocityCalculator.setLabelFromString,
	 * an int-guard worker of tag block m with an active-component op (aco.mi) and no by-id op. Block m
	 * has two such workers for two by-id ops; by file name CategoryType's op takes LocShape's and this
	 * one VelocityCalculator's.
	 */
	static final void handleMenu(EntityState component, ScriptContext context, ScriptState state, int guard) {
		VelocityCalculator.setLabelFromString(component, context, state, guard);
	}

	/**
	 * The two connection values of the position report (PositionPacket's buttons and modifiers, as
	 * ConfigReader.sendRequest and PacketQueue.sendPositionUpdate name them): the urgent requests not
	 * yet answered, then the prefetches, the connection's two int getters in declaration order.
	 */
	int getButtons(byte guard) {
		return hasPendingLogin(guard);
	}

	/** Same as getButtons, under PacketQueue's name. */
	int getMode(byte guard) {
		return hasPendingLogin(guard);
	}

	/** The second value of the report: the prefetches not yet answered (resetSessionState). */
	int getModifiers(int guard) {
		return resetSessionState(guard);
	}

	/** Same as getModifiers, under PacketQueue's name. */
	int getFlags(int guard) {
		return resetSessionState(guard);
	}
}
