/*
 * Queues outgoing packets and writes them to the current connection, and holds the per-connection
 * state for incoming packets and for the key streams. enqueue and its aliases link a packet to the
 * encoder list, record its size and rewind its buffer. The flush methods then copy queued packets
 * into the 1700-byte outBuffer and write it to currentTarget in one call. The connection is set
 * through setTarget, connect or setSocket and dropped through the clear, close and detach methods,
 * each of which also updates the context of the flusher running on its own thread.
 */
package unnamed;

import java.io.IOException;

public class PacketWriter
{
	public KeyStream		listener;
	/** The outbound key stream under the name the chat and slot packets are made with. */
	public KeyStream		targetConn;
	/**
	 * This is the total size of the queued packets. enqueue adds each packet's size and the flush
	 * loops subtract it, both through the same multiplier, and the flushes test the value against
	 * 0 before doing anything.
	 */
	public int				bytesQueued;
	/**
	 * This is the connection being written to, or null when there is none. While it is null the
	 * flushes do nothing.
	 */
	Connection				currentTarget;
	/**
	 * Reset to 0 after every write and by reset.
	 */
	public int				flushOffset;
	public boolean			enabled;
	/**
	 * Counts bytes written since the last sample. Each flush adds to it, and updateRates or
	 * sampleRates move it into outRate and clear it.
	 */
	int						flushedBytes;
	int						sampleTicks;
	int						previousSamples;
	/**
	 * Holds the packets waiting to be written, in the order they were queued.
	 */
	NodeList			encoder;
	/**
	 * The 1700-byte staging buffer that each flush fills from the queue before making a single
	 * write.
	 */
	ByteReader				outBuffer;
	/**
	 * Created with room for 15000 bytes, the value of MAX_PACKET_BYTES, and shared as buffer and
	 * bitBuffer.
	 */
	PacketBuffer			packetBuffer;
	PacketType				pending;
	PacketType				back;
	PacketCodec				sink;
	StreamFlusher			flusher;
	PacketType				cache;
	PacketType				reserve;
	int						state;
	boolean					closed;
	int						queueCount;
	static final int		MAX_PACKET_BYTES	= 15000;

	/**
	 * Turns the packet's write position into its size and rewinds the buffer to 0, so the flush
	 * copies from the start. A packet must therefore be fully written before it is queued.
	 */
	public final void queuePacket(SpriteBatch packet)
	{
		encoder.linkLast(packet, (byte) 3);
		packet.size = packet.buffer.position * 1935416099;
		packet.buffer.position = 0;
		bytesQueued += 162942987 * packet.size;
	}

	/**
	 * Drops every queued packet and zeroes the count, so the next flush finds nothing to send.
	 * discardOutput and resetOutput do the same.
	 */
	final void resetBuffers(int i)
	{
		try
		{
			encoder.drainNodes((byte) 47);
			bytesQueued = 0;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.m(").append(')')
					.toString());
		}
	}

	final void discardOutput()
	{
		encoder.drainNodes((byte) 36);
		bytesQueued = 0;
	}

	public Connection getCurrentTarget(int i)
	{
		try
		{
			return currentTarget;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.o(").append(')')
					.toString());
		}
	}

	void updateRates(int i)
	{
		try
		{
			// The body runs only on ticks divisible by 50, so outRate holds the bytes written over
			// the last 50-tick window. For example, 3000 bytes flushed between two such ticks
			// become outRate's value.
			if (0 == client.tickCount % 50)
			{
				outRate = -448574463 * flushedBytes;
				flushedBytes = 0;
				previousSamples = -1479942073 * sampleTicks;
				sampleTicks = 0;
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.k(").append(')')
					.toString());
		}
	}

	void setTarget(Connection target, String context, byte b)
	{
		try
		{
			// This only replaces the field and does not close the old connection, which is why
			// connect and setSocket call clearTarget first.
			currentTarget = target;
			flusher.setContext(context, -137400607);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.x(").append(')')
					.toString());
		}
	}

	/** Same as clearTarget: closes the connection and drops it (SpawnState.setRemoteIndex on a world switch). */
	final void flushPending(int guard)
	{
		clearTarget(guard);
	}

	void clearTarget(int i)
	{
		try
		{
			// The connection is closed before its reference is dropped. The flusher context is
			// cleared even when there was no connection.
			if (null != currentTarget)
			{
				currentTarget.close((byte) -67);
				currentTarget = null;
			}
			flusher.setContext(null, 620277157);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.c(").append(')')
					.toString());
		}
	}

	void detachTarget(byte b)
	{
		try
		{
			// Unlike clearTarget, this forgets the connection without closing it. releaseTarget
			// and detachNow do the same.
			currentTarget = null;
			flusher.setContext(null, -277951830);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.n(").append(')')
					.toString());
		}
	}

	public final void flushOutput()
			throws IOException
	{
		// Does nothing without a connection or with an empty queue.
		if (null != currentTarget && bytesQueued * -361056523 > 0)
		{
			outBuffer.position = 0;
			do
			{
				SpriteBatch packet = (SpriteBatch) encoder.nextNodeO(1562712764);
				// Copying stops at the end of the queue, or at the first packet that no longer
				// fits in what is left of outBuffer. What was copied is written in one call and
				// the rest stays queued. For example, with packets of 1000 and 800 bytes, only the
				// 1000 fit in 1700, so 1000 bytes go out.
				if (null == packet || 463498375 * packet.size > outBuffer.data.length - 1474630517 * outBuffer.position)
				{
					currentTarget.write(outBuffer.data, 0, outBuffer.position * 1474630517, -1162615929);
					flushedBytes += -884825527 * outBuffer.position;
					flushOffset = 0;
					break;
				}
				// Once copied, the packet's size leaves the count, the packet is unlinked from the
				// queue, and its buffer and node are released, so it is not sent again.
				outBuffer.putBytes(packet.buffer.data, 0, 463498375 * packet.size, (byte) 103);
				bytesQueued -= 162942987 * packet.size;
				packet.unlinkGuarded(65280);
				packet.buffer.release(1754894981);
				packet.recycle(-745305197);
			} while (true);
		}
	}

	public final void enqueue(SpriteBatch packet, int i)
	{
		try
		{
			encoder.linkLast(packet, (byte) 3);
			packet.size = packet.buffer.position * 1935416099;
			packet.buffer.position = 0;
			bytesQueued += 162942987 * packet.size;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.d(").append(')')
					.toString());
		}
	}

	final void resetOutput()
	{
		encoder.drainNodes((byte) 116);
		bytesQueued = 0;
	}

	public final void flushPending()
			throws IOException
	{
		// This is the same loop as flushOutput.
		if (null != currentTarget && bytesQueued * -361056523 > 0)
		{
			outBuffer.position = 0;
			do
			{
				SpriteBatch packet = (SpriteBatch) encoder.nextNodeO(1562712764);
				if (null == packet || 463498375 * packet.size > outBuffer.data.length - 1474630517 * outBuffer.position)
				{
					currentTarget.write(outBuffer.data, 0, outBuffer.position * 1474630517, -1575472012);
					flushedBytes += -884825527 * outBuffer.position;
					flushOffset = 0;
					break;
				}
				outBuffer.putBytes(packet.buffer.data, 0, 463498375 * packet.size, (byte) 114);
				bytesQueued -= 162942987 * packet.size;
				packet.unlinkGuarded(65280);
				packet.buffer.release(1435721432);
				packet.recycle(-287238205);
			} while (true);
		}
	}

	void releaseTarget()
	{
		currentTarget = null;
		flusher.setContext(null, -2114867673);
	}

	public final void flushRemaining()
			throws IOException
	{
		// This is the same loop as flushOutput.
		if (null != currentTarget && bytesQueued * -361056523 > 0)
		{
			outBuffer.position = 0;
			do
			{
				SpriteBatch packet = (SpriteBatch) encoder.nextNodeO(1562712764);
				if (null == packet || 463498375 * packet.size > outBuffer.data.length - 1474630517 * outBuffer.position)
				{
					currentTarget.write(outBuffer.data, 0, outBuffer.position * 1474630517, -851290726);
					flushedBytes += -884825527 * outBuffer.position;
					flushOffset = 0;
					break;
				}
				outBuffer.putBytes(packet.buffer.data, 0, 463498375 * packet.size, (byte) 99);
				bytesQueued -= 162942987 * packet.size;
				packet.unlinkGuarded(65280);
				packet.buffer.release(1532841190);
				packet.recycle(1499738561);
			} while (true);
		}
	}

	/** The buffer incoming packets are read into, under the names its readers use. */
	public BitBuffer		buffer;
	public BitBuffer		bitBuffer;
	/** The key stream outgoing opcodes are masked with, under the names its users give it. */
	public KeyStream		outboundCipher;
	public KeyStream		cipher;
	public KeyStream		c_2;
	public KeyStream		outCipher;
	public KeyStream		isaacCipher;
	public KeyStream		packetCipher;
	public KeyStream		queue;
	public KeyStream		packetContext;
	public KeyStream		sessionId;
	public KeyStream		serverSlot;
	/** The key stream incoming opcodes are unmasked with. */
	public KeyStream		inboundCipher;
	public KeyStream		inCipher;
	/** The incoming packet being read, and the two before it. */
	public Opcode2			packetType;
	public Opcode2			lastPacketType;
	public Opcode2			secondLastPacketType;
	/** Size of the incoming packet, stored multiplied by -884079253 and read by -699531453. */
	public int				packetSize;
	/** Header bytes of the incoming packet already read (SpawnQueueRenderer.handleServerPacket); 0 when none. */
	public int				headerBytes;
	/** The task waiting on the connection, if any. */
	public Object			pendingTask;
	/** Ticks since the last packet, multiplied. */
	public int				idleTicks;
	/** Set when the connection should be dropped on the next tick. */
	public boolean			pendingDisconnect;
	/** Bytes per second in and out, multiplied; outRate is the sent total per 50 ticks of updateRates/sampleRates (nothing calls them yet). */
	public int				inRate;
	public int				outRate;

	/**
	 * Gives both key streams to every name they are read under; called right after they are made.
	 */
	public final void shareCiphers(KeyStream outbound, KeyStream inbound)
	{
		// One chained assignment, so every outbound name refers to the same stream object.
		// Advancing the stream through any one name advances it for all of them.
		outboundCipher = cipher = c_2 = outCipher = isaacCipher = packetCipher = queue = packetContext = sessionId = serverSlot = listener = targetConn = outbound;
		inboundCipher = inCipher = inbound;
	}

	/**
	 * Takes the freshly opened stream as the connection's target.
	 */
	public final void connect(StreamBase stream, int options, byte guard)
	{
		// The old connection is closed before the new one is set, and the flusher context becomes
		// null.
		clearTarget(0);
		setTarget(new Connection(stream), null, guard);
	}

	/**
	 * Takes the freshly opened stream as the connection's target, named by the host it was opened to
	 * (the login state machine of ObjectDefinition4).
	 */
	public final void setSocket(StreamBase stream, String host, byte guard)
	{
		clearTarget(0);
		// Unlike connect, this passes host as the flusher's context.
		setTarget(new Connection(stream), host, guard);
	}

	/** Queues a packet to go out on the next flush. */
	public final void send(SpriteBatch packet, int guard)
	{
		enqueue(packet, guard);
	}

	/**
	 * d, sendPacket and queue are further names for enqueue, as send is.
	 */
	public final void d(SpriteBatch packet, int guard)
	{
		enqueue(packet, guard);
	}

	public final void sendPacket(SpriteBatch packet, int guard)
	{
		enqueue(packet, guard);
	}

	public final void queue(SpriteBatch packet, int guard)
	{
		enqueue(packet, guard);
	}

	/** Writes out everything queued. */
	public final void flush(int guard) throws IOException
	{
		flushOutput();
	}

	/** The login step's names for reset, getCurrentTarget and clearTarget. */
	public final void clear(int guard)
	{
		reset(guard);
	}

	/**
	 * Returns the connection, or null when there is none. peekTarget, getTarget and
	 * getActiveTarget do the same.
	 */
	public final Connection getChild(int guard)
	{
		return currentTarget;
	}

	/** Same as getCurrentTarget: the connection, null while there is none. */
	public final Connection getActiveView(int guard)
	{
		return currentTarget;
	}

	/**
	 * Closes and drops the connection, as clearTarget does.
	 */
	public final void onFailure(int guard)
	{
		clearTarget(guard);
	}

	/** Drops the queued packets. */
	public final void clearQueue(int guard)
	{
		resetBuffers(guard);
	}

	/**
	 * Starts afresh on the current stream: the queue is dropped, the incoming packet forgotten and
	 * the counters cleared.
	 */
	public final void reset(int guard)
	{
		// The queue is dropped first. The incoming packet state and counters are cleared, while
		// the connection and key streams stay as they are.
		resetBuffers(guard);
		packetType = lastPacketType = secondLastPacketType = null;
		packetSize = 0;
		headerBytes = 0;
		idleTicks = 0;
		flushOffset = 0;
		pendingDisconnect = false;
	}

	PacketWriter()
	{
		try
		{
			// The writer starts with no connection, an empty queue and closed set to true.
			encoder = new NodeList();
			bytesQueued = 0;
			outBuffer = new ByteReader(1700);
			packetBuffer = new PacketBuffer(15000);
			buffer = bitBuffer = packetBuffer;
			pending = null;
			state = 0;
			closed = true;
			queueCount = 0;
			flushOffset = 0;
			enabled = false;
			// The flusher runs on its own low-priority daemon thread.
			flusher = new StreamFlusher();
			// The flusher thread is started here, so each PacketWriter constructed starts one more
			// thread. Marking it as a daemon lets the program exit while it runs.
			Thread thread = new Thread(flusher);
			thread.setDaemon(true);
			thread.setPriority(1);
			thread.start();
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.<init>(")
					.append(')').toString());
		}
	}

	public final void flushAll()
			throws IOException
	{
		// This is the same loop as flushOutput.
		if (null != currentTarget && bytesQueued * -361056523 > 0)
		{
			outBuffer.position = 0;
			do
			{
				SpriteBatch packet = (SpriteBatch) encoder.nextNodeO(1562712764);
				if (null == packet || 463498375 * packet.size > outBuffer.data.length - 1474630517 * outBuffer.position)
				{
					currentTarget.write(outBuffer.data, 0, outBuffer.position * 1474630517, -1830655640);
					flushedBytes += -884825527 * outBuffer.position;
					flushOffset = 0;
					break;
				}
				outBuffer.putBytes(packet.buffer.data, 0, 463498375 * packet.size, (byte) 52);
				bytesQueued -= 162942987 * packet.size;
				packet.unlinkGuarded(65280);
				packet.buffer.release(1595718000);
				packet.recycle(930048174);
			} while (true);
		}
	}

	void sampleRates()
	{
		// Same 50-tick sampling as updateRates.
		if (0 == client.tickCount % 50)
		{
			outRate = -448574463 * flushedBytes;
			flushedBytes = 0;
			previousSamples = -1479942073 * sampleTicks;
			sampleTicks = 0;
		}
	}

	void closeTarget()
	{
		// Same as clearTarget, as is closeQuietly.
		if (null != currentTarget)
		{
			currentTarget.close((byte) -2);
			currentTarget = null;
		}
		flusher.setContext(null, 367195693);
	}

	void closeQuietly()
	{
		if (null != currentTarget)
		{
			currentTarget.close((byte) -29);
			currentTarget = null;
		}
		flusher.setContext(null, -810018558);
	}

	public final void flushPackets(int i)
			throws IOException
	{
		try
		{
			// This is the same loop as flushOutput, with failures wrapped.
			if (null != currentTarget && bytesQueued * -361056523 > 0)
			{
				outBuffer.position = 0;
				do
				{
					SpriteBatch packet = (SpriteBatch) encoder.nextNodeO(1562712764);
					if (null == packet
							|| 463498375 * packet.size > outBuffer.data.length - 1474630517 * outBuffer.position)
					{
						currentTarget.write(outBuffer.data, 0, outBuffer.position * 1474630517, -1133058712);
						flushedBytes += -884825527 * outBuffer.position;
						flushOffset = 0;
						break;
					}
					outBuffer.putBytes(packet.buffer.data, 0, 463498375 * packet.size, (byte) 89);
					bytesQueued -= 162942987 * packet.size;
					packet.unlinkGuarded(65280);
					packet.buffer.release(2140245660);
					packet.recycle(-781723071);
				} while (true);
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.f(").append(')')
					.toString());
		}
	}

	void detachNow()
	{
		currentTarget = null;
		flusher.setContext(null, -1273306493);
	}

	public Connection peekTarget()
	{
		return currentTarget;
	}

	public Connection getTarget()
	{
		return currentTarget;
	}

	public Connection getActiveTarget()
	{
		return currentTarget;
	}

	public static boolean isInLevelRange(int level, byte b)
	{
		try
		{
			// True when level lies between the ids of TYPE_EIGHTEEN and TYPE_TWENTY_ONE, with both
			// ends included.
			return level >= ComponentType.TYPE_EIGHTEEN.id * -155525869
					&& level <= -155525869 * ComponentType.TYPE_TWENTY_ONE.id;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.o(").append(')')
					.toString());
		}
	}

	static final void dispatchInterfaceEvent(ScriptState script, int i)
	{
		try
		{
			// Pops the interface id and the component id from the script stack.
			script.intStackSize -= -1458408678;
			// The interface id sits at the new top of the stack and the component id in the slot
			// above it.
			int interfaceId = script.intStack[script.intStackSize * -1503809211];
			int componentId = script.intStack[1 + script.intStackSize * -1503809211];
			// The values are popped even when the pool has no definition, so the stack stays
			// balanced.
			if (null == GameEngine.pool.def)
				return;
			// The primary table is searched first and its first match wins, using the matching
			// index as the slot. An id found in neither table changes nothing.
			for (int m = 0; m < SlotTable.primaryIds.length; m++)
			{
				if (SlotTable.primaryIds[m] == interfaceId)
				{
					GameEngine.pool.def.setSlot(m, componentId, TileEffect.cachedFrame, 1997629893);
					return;
				}
			}
			for (int m = 0; m < SlotTable.secondaryIds.length; m++)
			{
				if (interfaceId == SlotTable.secondaryIds[m])
				{
					GameEngine.pool.def.setSlot(m, componentId, TileEffect.cachedFrame, 2076216353);
					return;
				}
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.bh(")
					.append(')').toString());
		}
	}

	static final void runOpcodeHandler(EntityState entity, byte[] op0, byte[] op1, ScriptState script,
			int n)
	{
		try
		{
			// Pops one value and subtracts 1, so script values 1 to 10 select handlers 0 to 9. Any
			// other value throws and is wrapped like any other failure.
			int handler = script.intStack[(script.intStackSize -= 1418279309) * -1503809211] - 1;
			if (handler >= 0 && handler <= 9)
				// The key-binding setter of the k block (pl.ki), the one method of this signature.
				RectBounds.setCachedBuffers(entity, handler, op0, op1, script, -1037164828);
			else
				throw new RuntimeException();
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.kh(").append(')')
					.toString());
		}
	}

	public static void processPendingLoads(byte b)
	{
		try
		{
			// Walks EntryRegistry.loadCursor through the section from SectionLoader.startIndex to
			// endIndex. For each entry it requests a file by the entry's description and stores
			// the returned stamp as the entry's sortIndex.
			if (!EntryRegistry.ready)
				return;
			// A cursor that is behind startIndex is moved up to it before the walk begins.
			if (550688159 * EntryRegistry.loadCursor < -209062105 * SectionLoader.startIndex)
				EntryRegistry.loadCursor = 943104377 * SectionLoader.startIndex;
			while (EntryRegistry.loadCursor * 550688159 <= SectionLoader.endIndex * 1815553999)
			{
				LabeledSpriteEntry item = ArchiveLoader2.getRegion(EntryRegistry.loadCursor * 550688159, 477021075);
				// Entries that are missing or already have a ping are skipped.
				if (null == item || -276520713 * item.sortIndex != -1)
				{
					// Entries that are skipped still move the cursor on.
					EntryRegistry.loadCursor -= 308345249;
					continue;
				}
				if (EntryRegistry.cachedEntry == null)
					EntryRegistry.cachedEntry = client.fileLoader.request(item.description, 175886675);
				int file = 200829657 * EntryRegistry.cachedEntry.stamp;
				// On -1 the method returns with both the cursor and the request kept, so the next
				// call resumes at the same entry.
				if (-1 == file)
					return;
				item.sortIndex = file * 2021138631;
				EntryRegistry.loadCursor -= 308345249;
				EntryRegistry.cachedEntry = null;
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.m(").append(')')
					.toString());
		}
	}

	static void applyLayout(int i, String s, boolean flag, int j)
	{
		try
		{
			// Rebuilds the display in a fixed order. Caches and view state are reset, the session
			// is reconnected with the given arguments, the root interface is reloaded, fonts,
			// models, cursor and flags are refreshed, and only then is the screen for the current
			// game state shown.
			DisplayCache.invalidate(-181932451);
			ViewportState.refresh((byte) -80);
			OverlayState.reset((byte) 75);
			ToggleState4.reconnectSession(i, s, flag, -1031637329);
			InterfaceManager.root.clear((byte) -93);
			InterfaceManager.root.load(client.rootInterfaceId, 1311460512);
			ScriptOpcodes.prepare(ArrayFormatter.toolkit, -1558585024);
			FontLoader.load(ArrayFormatter.toolkit, FontArchives.defaultFonts, -512911478);
			MinimapState.reset(-1283242484);
			WorldLoader.loadModels(ArrayFormatter.toolkit, SpriteArchive.archive, 1658756172);
			CursorState.reset(449323091);
			FlagSettings.refreshFlags(1341889117);
			// The gameState checks choose which screen to show again. A state not listed here gets
			// no screen call.
			if (462140083 * client.gameState == 10)
				LoadingScreen.show(8, (byte) -51);
			else if (client.gameState * 462140083 == 14)
				LoadingScreen.show(3, (byte) -87);
			else if (462140083 * client.gameState == 7)
				LoadingScreen.show(1, (byte) -58);
			else if (19 == 462140083 * client.gameState)
				LoadingScreen.show(15, (byte) -66);
			else if (5 == client.gameState * 462140083 || 6 == 462140083 * client.gameState)
				LoginScreen.reset((byte) -93);
			else if (client.gameState * 462140083 == 0)
				LoadingScreen.show(17, (byte) -71);
			else if (15 == 462140083 * client.gameState)
				WorldScreen.open(false, 720504951);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("ad.fe(").append(')')
					.toString());
		}
	}
}
