package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** Chat: the public chat line packed with the Huffman table, its reader, and a chat message from the server with the chat hook it fires. */
class ChatMessageTest {
	static final int[] KEYS = { 1001, 2002, 3003, 4004 }, RAISED = { 1051, 2052, 3053, 4054 };

	/** Canonical codes: 'a' 0, 'b' 10, 'C' 110, the Windows-1252 byte of the euro sign (0x80) 111. */
	static Huffman table() {
		byte[] lengths = new byte[256];
		lengths['a'] = 1;
		lengths['b'] = 2;
		lengths['C'] = 3;
		lengths[0x80] = 3;
		return new Huffman(lengths);
	}

	/** A connection as the login leaves it: outbound opcodes through the keys, inbound through the keys plus 50. */
	static PacketWriter connect(Socket socket) throws IOException {
		PacketWriter writer = new PacketWriter();
		writer.setSocket(PacketCodec.openStream(socket, 15000, 0), "test", (byte) 0);
		writer.shareCiphers(new KeyStream(KEYS), new KeyStream(RAISED));
		writer.packetBuffer.setSource(writer.inCipher, 0);
		return writer;
	}

	@Test
	void publicChatLineGoesOutHuffmanPackedAndReadsBack() throws Exception {
		Huffman savedTable = ReadUtils.fileStore;
		PacketWriter savedSession = client.defaultSession;
		boolean savedRestricted = client.restricted, savedForced = client.forceRestriction;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(server.getInetAddress(), server.getLocalPort()); Socket peer = server.accept()) {
			ReadUtils.setStore(table());
			client.defaultSession = connect(socket);
			client.restricted = client.forceRestriction = false;
			ScriptState script = new ScriptState();
			script.objectStack[0] = "Colour2:EFFECT3:Cab\u20ac";
			script.objectStackSize = -1990730347; // one string (read as size * -1254652483)
			Archive.sendPrefixedCommand(script, 0);
			client.defaultSession.flush(0);

			DataInputStream in = new DataInputStream(peer.getInputStream());
			assertEquals(PacketType.textMessage.packetId * -1579985825, (in.readUnsignedByte() - new KeyStream(KEYS).nextKey(0)) & 255);
			byte[] body = new byte[in.readUnsignedByte()];
			in.readFully(body);
			// colour 2, effect 3, 4 characters, then 110 0 10 111 packed from the top bit: 1100 1011, 1000 0000.
			assertArrayEquals(new byte[] { 2, 3, 4, (byte) 0xcb, (byte) 0x80 }, body);
			ByteReader reader = new ByteReader(body);
			reader.position = 2 * -956111651;
			assertEquals("Cab\u20ac", ReadUtils.readLongString(reader));
			assertEquals(5, reader.position * 1474630517, "the reader stops after the last byte the bits reach into");
		} finally {
			if (client.defaultSession != savedSession)
				client.defaultSession.clearTarget(0);
			ReadUtils.fileStore = savedTable;
			client.defaultSession = savedSession;
			client.restricted = savedRestricted;
			client.forceRestriction = savedForced;
		}
	}

	@Test
	void uncodedTextIsRefusedAndDamagedOrLongTextIsCut() {
		Huffman savedTable = ReadUtils.fileStore;
		try {
			ReadUtils.setStore(table());
			assertThrows(RuntimeException.class, () -> LoginResult.writeString(new BitBuffer(16), "abz", 0), "z has no code");
			// Four characters promised, the bits of one byte given: the reader's fallback text.
			assertEquals("Cabbage", ReadUtils.readLongString(new ByteReader(new byte[] { 4, (byte) 0xcb })));
			// Longer than the reader's limit: only the first characters are read.
			assertEquals("Ca", SoundTone.readString(new ByteReader(new byte[] { 4, (byte) 0xcb, (byte) 0x80 }), 2, 0));
			// Bits that no code of an incomplete table matches.
			byte[] onlyA = new byte[256];
			onlyA['a'] = 1;
			ReadUtils.setStore(new Huffman(onlyA));
			assertEquals("Cabbage", ReadUtils.readLongString(new ByteReader(new byte[] { 1, (byte) 0xff, -1, -1, -1, -1 })));
		} finally {
			ReadUtils.fileStore = savedTable;
		}
	}

	/** Runs the interface input walk over the one component and takes off the hooks it queued for it (the tick's third queue). */
	static int chatHooksQueued(EntityState box) {
		client.processRegionUpdate(null, new EntityState[] { box }, -1, 0, 0, 765, 503, 0, 0, -1, -1);
		int queued = 0;
		for (Container2 node = client.timerEvents.head.next, next; node != client.timerEvents.head; node = next) {
			next = node.next;
			if (((ScriptEvent) node).source == box && ((ScriptEvent) node).args == box.onChatTransmit) {
				queued++;
				node.removeSelf((byte) 0);
			}
		}
		return queued;
	}

	@Test
	void chatMessageFromTheServerJoinsItsChannel() throws Exception {
		final int type = 99;
		Object savedChannel = Applet2.byType.remove(type);
		int savedCycle = client.chatUpdateCycle;
		PacketWriter writer = null;
		SpawnEntry entry = null;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(server.getInetAddress(), server.getLocalPort()); Socket peer = server.accept()) {
			writer = connect(socket);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream b = new DataOutputStream(body);
			b.writeByte(type);
			b.writeInt(7);
			for (String text : new String[] { "Bob", "Bobby", "Clan", "Hello there" }) {
				b.write(text.getBytes(StandardCharsets.ISO_8859_1));
				b.write(0);
			}
			DataOutputStream out = new DataOutputStream(peer.getOutputStream());
			// A shown component with a chat hook, looked at by the interface walk before the line comes in.
			EntityState box = new EntityState();
			box.onChatTransmit = new Object[] { 1 };
			client.frameCounter3 = 77; // the tick's cycle, as client.logicTick sets it
			chatHooksQueued(box);
			assertEquals(0, chatHooksQueued(box), "no new line: no hook");
			out.writeByte(26 + new KeyStream(RAISED).nextKey(0)); // OP_26, through the server's stream
			out.writeShort(body.size());
			out.write(body.toByteArray());
			out.flush();
			boolean handled = false;
			for (int tick = 0; tick < 400 && !handled; tick++) {
				handled = SpawnQueueRenderer.handleServerPacket(writer, 0);
				if (!handled)
					Thread.sleep(2);
			}
			assertTrue(handled);
			Applet2 channel = (Applet2) Applet2.byType.get(type);
			assertEquals(1, channel.getCount(0));
			entry = channel.entries[0];
			// The message as a script reads it by its id (JobQueue.pushPlayerInfo).
			ScriptState script = new ScriptState();
			script.intStack[0] = entry.timeout * -1096547349;
			script.intStackSize = 1418279309; // one int
			JobQueue.pushPlayerInfo(script, (byte) 0);
			assertEquals(type, script.intStack[0]);
			assertEquals(7, script.intStack[2], "the flags");
			assertArrayEquals(new Object[] { "Bob", "Bobby", "Clan", "Hello there" }, java.util.Arrays.copyOf(script.objectStack, 4));
			assertSame(entry, SpawnTables.queue.sentinel.previous, "the newest message ends the queue");
			assertEquals(1, chatHooksQueued(box), "the walk fires the chat hook for the new line");
			assertEquals(0, chatHooksQueued(box), "once");
		} finally {
			if (writer != null)
				writer.clearTarget(0);
			if (entry != null) {
				entry.unlink(0);
				entry.unlinkGuarded(0);
			}
			Applet2.byType.remove(type);
			if (savedChannel != null)
				Applet2.byType.put(type, savedChannel);
			client.chatUpdateCycle = savedCycle;
		}
	}
}
