/*
 * Runs a worker that drains a queue of ServerMessages into a MapRegionLoader. Producers add a
 * message and notify while holding the queue's own lock. run loops on processNext, which waits
 * while the queue is empty, takes at most one message and handles it outside the lock while
 * running reports true. Handling either re-syncs the loader from the client or copies state from
 * the message, retries the scene load until it succeeds, then resets both this loader and the
 * client's shared one. The same file builds the 24-byte machine seed and serves several script ops
 * on the script stacks.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedList;

public class JobQueue implements Runnable {

	/**
	 * Volatile so that status checks from other threads see it without taking the queue lock.
	 */
	volatile boolean running = false;
	/**
	 * Guarded by its own monitor: every add, poll and wait in this class happens inside
	 * synchronized(queue).
	 */
	LinkedList queue = new LinkedList();
	/**
	 * The loader each message drives. The setters below replace it without taking the queue lock.
	 */
	MapRegionLoader sink = new MapRegionLoader(true);

	void processMessage(ServerMessage message, byte check) {
		try {
			// For a noneIdle message the payload is not read; the loader syncs from the client
			// instead.
			if (message.type == InputMode.noneIdle) {
				this.sink.syncFromClient(30376274);
			} else {
				this.sink.setStateFrom(message, (byte) 5);
			}

			boolean loaded;
			// Calls the load again with no pause or limit until it reports true, so this thread
			// stays here until the scene loads.
			for (loaded = this.sink.tryLoadSceneAlt1((byte) -33); !loaded; loaded = this.sink.tryLoadSceneAlt1((byte) -10)) {
				;
			}

			// Both loaders are reset after every handled message, whichever branch ran above.
			this.sink.resetState((byte) 45);
			client.regionLoader.resetState((byte) 29);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.n(" + ')');
		}
	}

	public void sendPacket(TextureStore store, byte check) {
		try {
			this.sink.setTextureStore(store, -106260494);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.m(" + ')');
		}
	}

	/** The loader stage's store for this worker (ItemPreviews.providers.add): its loader decodes regions with it. */
	public void add(ItemProvider provider, byte check) {
		this.sendPacket(provider.store, check);
	}

	public MapRegionLoader getHandler() {
		return this.sink;
	}

	void setHandler(MapRegionLoader sink, int check) {
		try {
			this.sink = sink;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.x(" + ')');
		}
	}

	public boolean isRunning(int check) {
		try {
			return this.running;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.d(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				this.processNext(36805579);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.run(" + ')');
		}
	}

	// waits for a notify, then handles at most one queued message
	void processNext(int check) {
		try {
			Object message = null;
			synchronized (this.queue) {
				try {
					// wait releases the queue lock, which is what lets enqueue add and notify. An
					// interrupt is ignored. Only an empty queue is waited on, since a message may have
					// been queued while the last one was handled.
					if (this.queue.isEmpty())
						this.queue.wait();
				} catch (InterruptedException e) {
					;
				}

				// pollFirst gives null when the thread wakes with nothing queued, as after an
				// interrupt; running is then set false and nothing is handled.
				message = (ServerMessage) this.queue.pollFirst();
				// Set under the lock the client's region hand-over takes, so an idle worker has no message in hand.
				this.running = null != message;
			}

			try {
				if (null != message) {
					this.running = true;
					this.processMessage((ServerMessage) message, (byte) -123);
				}
			} catch (Exception e) {
				// Any failure drops the message, and finally still clears running before the
				// return.
				return;
			} finally {
				this.running = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.c(" + ')');
		}
	}

	public MapRegionLoader getSink(int check) {
		try {
			return this.sink;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.k(" + ')');
		}
	}

	public void loopForever() {
		while (true) {
			this.processNext(-860638958);
		}
	}

	void assignSink(MapRegionLoader sink) {
		this.sink = sink;
	}

	public void dispatch(TextureStore store) {
		this.sink.setTextureStore(store, 74532499);
	}

	/**
	 * notify wakes one waiting thread, which is enough because each add puts in a single message.
	 */
	public void enqueue(ServerMessage message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	public void push(ServerMessage message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	public void offer(ServerMessage message) {
		synchronized (this.queue) {
			this.queue.add(message);
			this.queue.notify();
		}
	}

	public boolean isWorking() {
		return this.running;
	}

	public void add(ServerMessage message, short check) {
		try {
			synchronized (this.queue) {
				this.queue.add(message);
				this.queue.notify();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.f(" + ')');
		}
	}

	public boolean isBusy() {
		return this.running;
	}

	public void loopIndefinitely() {
		while (true) {
			this.processNext(19557552);
		}
	}

	public MapRegionLoader getPrimarySink() {
		return this.sink;
	}

	public MapRegionLoader getBackupSink() {
		return this.sink;
	}

	public MapRegionLoader getCurrentSink() {
		return this.sink;
	}

	public boolean isAlive() {
		return this.running;
	}

	void changeSink(MapRegionLoader sink) {
		this.sink = sink;
	}

	void replaceSink(MapRegionLoader sink) {
		this.sink = sink;
	}

	void swapSink(MapRegionLoader sink) {
		this.sink = sink;
	}

	/**
	 * Same steps as processMessage, run on the calling thread without the exception wrapping.
	 */
	void processImmediate(ServerMessage message) {
		if (message.type == InputMode.noneIdle) {
			this.sink.syncFromClient(30376274);
		} else {
			this.sink.setStateFrom(message, (byte) 92);
		}

		boolean loaded;
		for (loaded = this.sink.tryLoadSceneAlt1((byte) 6); !loaded; loaded = this.sink.tryLoadSceneAlt1((byte) -110)) {
			;
		}

		this.sink.resetState((byte) 44);
		client.regionLoader.resetState((byte) 90);
	}

	void processDeferred(ServerMessage message) {
		if (message.type == InputMode.noneIdle) {
			this.sink.syncFromClient(30376274);
		} else {
			this.sink.setStateFrom(message, (byte) 49);
		}

		boolean loaded;
		for (loaded = this.sink.tryLoadSceneAlt1((byte) -13); !loaded; loaded = this.sink.tryLoadSceneAlt1((byte) -111)) {
			;
		}

		this.sink.resetState((byte) 38);
		client.regionLoader.resetState((byte) 24);
	}

	/** Same as writeSeed: the 24-byte machine seed of the login block. */
	public static void writeInfo(ByteReader reader, int check) {
		writeSeed(reader, check);
	}

	/**
	 * Always writes exactly 24 bytes: the stored seed when it reads without error and is not all
	 * zero, otherwise 24 bytes of -1.
	 */
	public static void writeSeed(ByteReader reader, int check) {
		try {
			byte[] seed = new byte[24];

			try {
				PlayerInfo.seedFile.seek(0L);
				PlayerInfo.seedFile.read(seed, (byte) -51);

				int index;
				// Stops at the first nonzero byte, so reaching 24 means every byte was zero.
				for (index = 0; index < 24 && 0 == seed[index]; ++index) {
					;
				}

				// an all-zero seed counts as unreadable
				if (index >= 24) {
					throw new IOException();
				}
			} catch (Exception e) {
				// Overwrites the whole array, so a read that fails partway leaves no partial seed
				// behind.
				for (int index = 0; index < 24; ++index) {
					seed[index] = -1;
				}
			}

			reader.putBytes(seed, 0, 24, (byte) 25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.j(" + ')');
		}
	}

	/**
	 * Looks up the entry for the popped id and returns nine values in a fixed order: three ints,
	 * four strings, an int and a string.
	 */
	static final void pushPlayerInfo(ScriptState script, byte check) {
		try {
			script.intStackSize -= 1418279309;
			SpawnEntry entry = SpawnTables.find(script.intStack[script.intStackSize * -1503809211], 771000303);
			if (null != entry) {
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = entry.tileSize * -2051334103;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = -1035368371 * entry.clientVersion;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = -147604255 * entry.tileSizeY;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.modelName != null ? entry.modelName : "";
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.title != null ? entry.title : "";
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = null != entry.description ? entry.description : "";
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.tag != null ? entry.tag : "";
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = -516733725 * entry.category;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = null != entry.key ? entry.key : "";
			} else {
				// A missing entry yields the same nine-slot shape with -1 first, so a script reads
				// its results the same way in both cases.
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = -1;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
				script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.adr(" + ')');
		}
	}

	static final void assertIsOne(ScriptState script, byte check) {
		try {
			// The flag becomes true only when the popped value is exactly 1; 0, 2 or any other
			// value sets it false.
			KindValue.setFlag(script.intStack[(script.intStackSize -= 1418279309) * -1503809211] == 1, (byte) -63);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.awn(" + ')');
		}
	}

	static final void invertInt(ScriptState script, byte check) {
		try {
			int value = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// Bitwise complement: 5 becomes -6 and 0 becomes -1.
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = ~value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.abu(" + ')');
		}
	}

	static final void pushSettingFlag(ScriptState script, byte check) {
		try {
			// Gives 1 when the house setting's value is 1, and 0 for any other value.
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.houseState.getValue(390458155) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.aon(" + ')');
		}
	}

	static final void pushRandomInt(ScriptState script, int check) {
		try {
			int bound = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// Math.random lies in [0, 1), so scaling by bound plus 1 and truncating gives 0
			// through bound inclusive. A bound of 3 yields 0, 1, 2 or 3, and a bound of 0 or -1
			// always yields 0.
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = (int) (Math.random() * (1 + bound));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oh.aar(" + ')');
		}
	}

	/** Same as enqueue. */
	public void enqueue(ServerMessage message, short dummy) {
		this.enqueue(message);
	}
}
