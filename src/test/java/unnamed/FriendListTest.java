/*
 * Tests the friends and ignore lists through the script ops and packet handlers that read and
 * change client.friends and client.ignores. It checks the packets sent to the server and the
 * messages that appear in channel 4. Each test starts with one friend (Zezima, formerly Old Name),
 * three ignores and a local player named My Self. The session runs on a loopback socket whose
 * accepted peer lets sent read the client's outgoing packets. Opcodes are masked with a KeyStream
 * seeded from KEYS, so each read needs a fresh stream drawn in send order. restore closes the
 * sockets, unlinks channel 4's entries and puts every saved static back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.*;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.*;

/** The friends list (client.friends) and the ignore list (client.ignores): adding, finding and removing names. */
class FriendListTest {
	/**
	 * Seeds both ciphers of the session and the stream each test uses to unmask what was sent. The
	 * shared seed keeps the test's keys in step with the client's.
	 */
	static final int[] KEYS = { 7, 8, 9, 10 };
	Friend[] savedFriends;
	ScriptUtil[] savedIgnores;
	int savedFriendCount, savedIgnoreCount, savedState;
	boolean savedExtended;
	NpcEntity savedPool;
	PacketWriter savedSession;
	/**
	 * lists takes out whatever channel 4 held, so messages sees only what a test adds.
	 */
	Object savedChannel;
	ServerSocket server;
	Socket socket, peer;

	@BeforeEach
	void lists() throws Exception {
		savedFriends = client.friends; savedIgnores = client.ignores; savedFriendCount = client.friendCount;
		savedIgnoreCount = client.entryCount; savedExtended = client.extendedLimits; savedPool = GameEngine.pool;
		savedSession = client.defaultSession; savedChannel = Applet2.byType.remove(4); savedState = client.gameState;
		client.gameState = 0;
		client.extendedLimits = false;
		Friend friend = new Friend("Zezima");
		friend.previousName = "Old Name";
		// A 200-slot array, matching the count the full-list test raises to.
		client.friends = new Friend[200];
		client.friends[0] = friend;
		client.friendCount = 1520400397; // one (read as friendCount * -1988782395)
		// Spam Bot's earlier name is Spammer, so a lookup by that earlier name finds it; the other
		// two entries have no earlier name.
		client.ignores = new ScriptUtil[] { ignored("Spam Bot", "Spammer"), ignored("#Raw Name", null), ignored("Troll", null) };
		client.entryCount = 3 * 918889627; // read as entryCount * -1199824493
		// The local player: only its names are read here, so it is made without its (scene-bound) constructor.
		java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		// allocateInstance runs no constructor, so every field except the two names set below
		// keeps its default.
		GameEngine.pool = (NpcEntity) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(NpcEntity.class);
		GameEngine.pool.displayName = GameEngine.pool.baseName = "My Self";
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket = new Socket(server.getInetAddress(), server.getLocalPort());
		// The accepted end receives everything the client flushes, and sent reads from it.
		peer = server.accept();
		client.defaultSession = new PacketWriter();
		client.defaultSession.setSocket(PacketCodec.openStream(socket, 15000, 0), "test", (byte) 0);
		client.defaultSession.shareCiphers(new KeyStream(KEYS), new KeyStream(KEYS));
	}

	@AfterEach
	void restore() throws IOException {
		client.defaultSession.clearTarget(0);
		peer.close(); socket.close(); server.close();
		Applet2 channel = (Applet2) Applet2.byType.remove(4);
		for (SpawnEntry entry : channel == null ? new SpawnEntry[0] : channel.entries)
			if (entry != null) { entry.unlink(0); entry.unlinkGuarded(0); }
		if (savedChannel != null)
			Applet2.byType.put(4, savedChannel);
		client.friends = savedFriends; client.ignores = savedIgnores; client.friendCount = savedFriendCount;
		client.entryCount = savedIgnoreCount; client.extendedLimits = savedExtended; GameEngine.pool = savedPool;
		client.defaultSession = savedSession; client.gameState = savedState;
	}

	/**
	 * Builds an ignore entry whose label is the shown name and whose source is the earlier name,
	 * or null.
	 */
	static ScriptUtil ignored(String name, String before) {
		ScriptUtil entry = new ScriptUtil();
		entry.label = name;
		entry.source = before;
		return entry;
	}

	/** The next packet the client sent: its opcode, then its body after the length byte. */
	byte[] sent(KeyStream serverKeys, int opcode) throws IOException {
		// Flushing puts the queued packet on the wire before the peer reads it.
		client.defaultSession.flush(0);
		DataInputStream in = new DataInputStream(peer.getInputStream());
		// The opcode byte arrives with the next key added. Subtracting the key and masking to 8
		// bits recovers it: a byte of 3 with key 10 gives (3 - 10) & 255 = 249.
		assertEquals(opcode, (in.readUnsignedByte() - serverKeys.nextKey(0)) & 255);
		// A single unsigned length byte follows, so a body read here is at most 255 bytes.
		byte[] body = new byte[in.readUnsignedByte()];
		in.readFully(body);
		return body;
	}

	static List<String> messages() {
		List<String> texts = new ArrayList<>();
		Applet2 channel = (Applet2) Applet2.byType.get(4);
		// Reading from the highest index down gives the messages in the order they were added,
		// which the expected list in the refusal test follows. With no channel the list is empty.
		for (int i = (channel == null ? 0 : channel.getCount(0)) - 1; i >= 0; i--)
			texts.add(channel.entries[i].tag);
		return texts;
	}

	@Test
	void addingAFriendSendsTheNameAsTyped() throws Exception {
		ScriptState script = new ScriptState();
		// The two inner spaces are kept: the packet carries the name exactly as typed, ended by a
		// zero byte.
		script.objectStack[0] = "New  Friend";
		script.objectStackSize = -1990730347; // one string
		TileCoord.opPrintString(script, (byte) 0);
		assertArrayEquals("New  Friend\0".getBytes("ISO-8859-1"), sent(new KeyStream(KEYS), PacketType.friendAdd.packetId * -1579985825));
		assertEquals(List.of(), messages());
	}

	@Test
	void namesAlreadyListedOrIgnoredOrOwnAreRefusedAfterNormalising() {
		LoginState2 language = ScriptConstants.language;
		// ZEZIMA matches the friend ignoring case, and old-name matches its previous name. "
		// spam_bot " and SPAMMER match the ignore by its name and by its earlier name, and my self
		// is the own name. Zez!ma adds no message, and nothing is queued.
		for (String name : new String[] { "ZEZIMA", "old-name", " spam_bot ", "SPAMMER", "my\u00a0self", "Zez!ma" })
			GraphicsBackend.addFriend(name, 0);
		// Two hundred friends, by the same factor as the count of one set in lists, so the next
		// add answers with the list-full text.
		client.friendCount = 200 * 1520400397;
		GraphicsBackend.addFriend("Someone", 0);
		assertEquals(List.of("ZEZIMA" + ValueKind.alreadyListed.text(language, 0), "old-name" + ValueKind.alreadyListed.text(language, 0),
				ValueKind.ignoredPrefix.text(language, 0) + " spam_bot " + ValueKind.ignoredSuffix.text(language, 0),
				ValueKind.ignoredPrefix.text(language, 0) + "SPAMMER" + ValueKind.ignoredSuffix.text(language, 0),
				ValueKind.selfAddMessage.text(language, 0), ValueKind.listFull.text(language, 0)), messages());
		assertEquals(0, client.defaultSession.bytesQueued, "nothing was sent");
		// In this example the surrounding spaces go, case is lowered, and the run of space, hyphen
		// and no-break space becomes one underscore, while the trailing underscore is dropped.
		assertEquals("foo_bar", TextUtil2.normalizeName("  Foo -\u00a0Bar_ ", ModelHolder.nameFormat, 0));
		assertEquals("#Raw Name", TextUtil2.normalizeName("#Raw Name", ModelHolder.nameFormat, 0));
	}

	@Test
	void namesAreFoundIgnoringCaseAndRemovedFromTheIgnoreList() throws Exception {
		ScriptState script = new ScriptState();
		// The image tag is stripped and case ignored, so the friend at index 0 is found.
		script.objectStack[0] = Applet3.imgTag(1, (byte) 0) + "zEZIMA";
		script.objectStackSize = -1990730347;
		ScriptNodeList.pushStrippedString(script, 0);
		assertEquals(0, script.intStack[0], "the friend's index, the crown tag stripped");
		assertTrue(Widget.isInFriendList("my self", 0), "the own name counts as a friend for the chat filter");
		assertFalse(Widget.isInFriendList("Spam Bot", 0));
		// TROLL finds Troll at index 2 of the ignores.
		assertEquals(2, LevelSetting.indexOfName("TROLL", (byte) 0));
		assertTrue(ToggleType.isInFriendList("spammer", 0), "an ignored player is found by the name he had before");

		KeyStream serverKeys = new KeyStream(KEYS);
		SectionLoader.removeFriend("#raw name", 0); // '#' names match only exactly
		script.objectStack[0] = "SPAM-BOT";
		script.objectStackSize = -1990730347;
		// SPAM-BOT matches Spam Bot, which is removed, so #Raw Name and Troll shift down to
		// indexes 0 and 1. The packet still carries SPAM-BOT as typed.
		ClipState.runOpcode889(script, 0); // the remove-ignore op (case 889)
		assertEquals(2, client.entryCount * -1199824493);
		assertEquals("#Raw Name", client.ignores[0].label);
		assertEquals("Troll", client.ignores[1].label);
		assertArrayEquals("SPAM-BOT\0".getBytes("ISO-8859-1"), sent(serverKeys, PacketType.friendRemove.packetId * -1579985825));
	}

	/** A server packet through the stream ChatMessageTest.connect reads with: opcode, two-byte size, body. */
	static void packet(DataOutputStream out, KeyStream keys, int opcode, ByteArrayOutputStream body) throws IOException {
		// The server side masks by adding the next key, the reverse of the subtraction in sent.
		// The size is a two-byte big-endian short.
		out.writeByte(opcode + keys.nextKey(0));
		out.writeShort(body.size());
		out.write(body.toByteArray());
	}

	static ByteArrayOutputStream body(Object... fields) throws IOException {
		// Encodes each field by its Java type: a String as ISO-8859-1 bytes ended by 0, a Short as
		// two bytes, a Byte as one, and anything else cast to Integer as four bytes. A field of
		// any other type throws ClassCastException.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream b = new DataOutputStream(bytes);
		for (Object field : fields)
			if (field instanceof String) { b.write(((String) field).getBytes("ISO-8859-1")); b.write(0); }
			else if (field instanceof Short) b.writeShort((Short) field);
			else if (field instanceof Byte) b.writeByte((Byte) field);
			else b.writeInt((Integer) field);
		return bytes;
	}

	@Test
	void listPacketsFromTheServerFillTheLists() throws Exception {
		int savedListState = client.listState;
		// With no ignore array at the start, the Spam Bot entry checked below can only come from
		// packet 54.
		client.ignores = null;
		try (ServerSocket listServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket mine = new Socket(listServer.getInetAddress(), listServer.getLocalPort()); Socket theirs = listServer.accept()) {
			PacketWriter writer = ChatMessageTest.connect(mine);
			KeyStream keys = new KeyStream(ChatMessageTest.RAISED);
			// Every opcode is masked with keys drawn from RAISED in the order the packets are
			// written, so the writer connect returned can read them in that order.
			DataOutputStream out = new DataOutputStream(theirs.getOutputStream());
			packet(out, keys, 52, body((byte) 1)); // loading: both lists emptied
			packet(out, keys, 53, body("Zezima", "", (short) 0, 5, 6, (byte) 0));
			packet(out, keys, 53, body("Alice", "Al", (short) 3, 7, 8, (byte) 1));
			packet(out, keys, 53, body("ZEZIMA", "", (short) 9, 42, 6, (byte) 1)); // the same name: replaced
			packet(out, keys, 54, body("Spam Bot", "Spammer"));
			packet(out, keys, 52, body((byte) 2));
			out.flush();
			// Polls up to 2000 times, sleeping 2 ms after each empty try, until all six packets
			// are handled. A packet that never arrives ends the loop after roughly 4 s, and the
			// checks below fail.
			for (int handled = 0, tries = 0; handled < 6 && tries < 2000; tries++)
				if (SpawnQueueRenderer.handleServerPacket(writer, 0)) handled++; else Thread.sleep(2);
			writer.clearTarget(0);
			ScriptState script = new ScriptState();
			CameraMode.pushViewMode(script, (byte) 0);
			// Two friends, Zezima and Alice, because the ZEZIMA packet replaced the first entry
			// rather than adding a third.
			assertEquals(2, script.intStack[0], "the friend count, once the state is 2");
			script.intStack[0] = 0;
			TaskHandle.pushEntityValue(script, (byte) 0);
			// Index 0 reads the replaced entry, which carries world 9 and the 42 from the
			// replacing packet.
			assertEquals(9, script.intStack[0], "the replaced entry's world");
			script.intStack[0] = 0;
			EntityState.pushListEntryValue(script, 0);
			assertEquals(42, script.intStack[0]);
			script.intStack[0] = 1;
			Opcodes.pushPlayerName(script, (byte) 0);
			assertArrayEquals(new Object[] { "Alice", "Al" }, java.util.Arrays.copyOf(script.objectStack, 2));
			script.intStack[0] = 1;
			script.intStackSize = 1418279309; // one int
			ModelDrawer.scriptGetFriendName(script, 0); // op 732, the name the chat box lists
			assertEquals("Alice", script.objectStack[2]);
			assertEquals(3, script.objectStackSize * -1254652483);
			script.intStack[0] = 0;
			script.intStackSize = 1418279309; // one int
			script.objectStackSize = 0;
			ProgressSource.pushPlayerNames(script, 0);
			assertArrayEquals(new Object[] { "Spam Bot", "Spammer" }, java.util.Arrays.copyOf(script.objectStack, 2));
			assertEquals(client.cycle * 1708853391, client.friendListChangeCycle, "the lists are marked changed");
		} finally {
			client.listState = savedListState;
		}
	}
}
