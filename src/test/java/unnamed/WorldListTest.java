/*
 * Covers the world list from both sides. In one test, hand-built list bytes are fed to
 * RegionType.loadRegions in two chunks and then in one, and the EntryRegistry entries are checked.
 * In the other, script opcode 884 is dispatched twice over a loopback socket, and the test checks
 * that exactly one packet carrying the list's key goes out. The static fields these paths write
 * are saved before each test and put back after it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The world list as the world-list op's chunks deliver it (RegionType.loadRegions) and as the list's script op reads its entries. */
class WorldListTest {
	/**
	 * Holds the statics in the order that restore() reads them back by index, so both lists must
	 * change together.
	 */
	Object[] saved;

	@BeforeEach
	void save() {
		saved = new Object[] { SectionLoader.entries, SectionLoader.slots, SectionLoader.loaded, SectionLoader.startIndex, SectionLoader.endIndex,
				SectionLoader.slotCount, SectionLoader.extraValue, EntryRegistry.entries, EntryRegistry.dirty, KeyStream.buffer, ServerTime.serverTime };
	}

	@AfterEach
	void restore() {
		SectionLoader.entries = (NameCount[]) saved[0];
		SectionLoader.slots = (LabeledSpriteEntry[]) saved[1];
		SectionLoader.loaded = (Boolean) saved[2];
		SectionLoader.startIndex = (Integer) saved[3];
		SectionLoader.endIndex = (Integer) saved[4];
		SectionLoader.slotCount = (Integer) saved[5];
		SectionLoader.extraValue = (Integer) saved[6];
		EntryRegistry.entries = (LabeledSpriteEntry[]) saved[7];
		EntryRegistry.dirty = (Boolean) saved[8];
		KeyStream.buffer = (ByteReader) saved[9];
		ServerTime.serverTime = (Long) saved[10];
	}

	/**
	 * Values below 128 take one byte; larger ones take a short with the top bit set. For example,
	 * 826 is written as 826 + 32768 = 33594. This only holds up to 32767.
	 */
	static void smart(DataOutputStream out, int value) throws IOException {
		if (value < 128)
			out.writeByte(value);
		else
			out.writeShort(value + 32768);
	}

	/**
	 * A zero byte before the text and a zero byte terminating it, with one byte per character.
	 */
	static void text(DataOutputStream out, String text) throws IOException {
		out.writeByte(0);
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	@Test
	void theListsChunksDecodeIntoItsWorlds() throws IOException {
		// Format 2 with tables: two countries (flag id, name); worlds 1 to 5, two of them listed
		// (slot, country, flags, override id and name when nonzero, host, activity); a trailing int;
		// then each listed slot's player count (65535 for none).
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] { 2, 1 });
		smart(out, 2);
		smart(out, 44);
		text(out, "Ruritania");
		smart(out, 826);
		text(out, "Freedonia");
		smart(out, 1);
		smart(out, 5);
		smart(out, 2);
		// World 1's entry: slot 0, country index 1, which is the second table entry (Freedonia,
		// 826).
		smart(out, 0);
		out.writeByte(1);
		out.writeInt(1 | 4);
		smart(out, 0);
		text(out, "one.example");
		text(out, "Trade");
		// Slot 3 uses country 0, but its override id 7 and name "Beta" replace Ruritania, as the
		// assertions at worlds[1] show.
		smart(out, 3);
		out.writeByte(0);
		out.writeInt(2);
		smart(out, 7);
		text(out, "Beta");
		text(out, "four.example");
		text(out, "PvP");
		out.writeInt(99);
		// Player counts by slot: slot 0 has 25, and slot 3 has 65535, which reads back as -1.
		smart(out, 0);
		out.writeShort(25);
		smart(out, 3);
		out.writeShort(65535);
		byte[] list = bytes.toByteArray();

		for (int load = 0; load < 2; load++) {
			// Sent in two chunks, then again in one: each load starts a new buffer.
			if (load == 0) {
				// The first chunk is passed false and the last one true; only the final call
				// builds the entries and clears KeyStream.buffer.
				RegionType.loadRegions(false, Arrays.copyOf(list, 20), 0);
				RegionType.loadRegions(true, Arrays.copyOfRange(list, 20, list.length), 0);
			} else {
				RegionType.loadRegions(true, list, 0);
			}
			assertNull(KeyStream.buffer);
			assertFalse(EntryRegistry.dirty);
			LabeledSpriteEntry[] worlds = EntryRegistry.entries;
			assertEquals(2, worlds.length);

			// The world number is the first world (1) plus the slot: slot 0 gives 1 and slot 3
			// gives 4.
			assertEquals(1, worlds[0].revision * 2034931965);
			assertEquals("one.example", worlds[0].displayName);
			assertEquals("Trade", worlds[0].description);
			assertEquals("Freedonia", worlds[0].getDisplayText(0));
			assertEquals(826, worlds[0].getResolvedId((byte) 0));
			assertEquals(25, worlds[0].settingId * 1024551429);
			assertTrue(worlds[0].isVisibleAt(0));
			// Flags 1 | 4 make the entry visible and hidden but not enabled; world 4's flag 2
			// alone makes it enabled.
			assertFalse(worlds[0].isEnabledAt(0));
			assertTrue(worlds[0].isHiddenAt(0));

			assertEquals(4, worlds[1].revision * 2034931965);
			assertEquals("four.example", worlds[1].displayName);
			assertEquals("PvP", worlds[1].description);
			assertEquals("Beta", worlds[1].getDisplayText(0));
			assertEquals(7, worlds[1].getResolvedId((byte) 0));
			assertEquals(-1, worlds[1].settingId * 1024551429);
			assertTrue(worlds[1].isEnabledAt(0));
		}
	}

	/** Opcode 884 (ScriptValueType.pushRequestResult) asks the server for the world list once: packet 128 with the list's key. */
	@Test
	void opcode884RequestsTheWorldListOnce() throws Exception {
		// The connection and game state are swapped in for this test and put back in the finally
		// block even if an assertion fails.
		PacketWriter savedOut = client.outgoing;
		int savedState = client.gameState;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(server.getInetAddress(), server.getLocalPort()); Socket peer = server.accept()) {
			client.outgoing = ChatMessageTest.connect(socket);
			client.gameState = 14 * -472101765;
			EntryRegistry.dirty = false;
			ServerTime.serverTime = 0;
			SectionLoader.extraValue = 1139993661; // 7
			ScriptState state = new ScriptState();
			UiState.dispatchOpcode(new Frame(884, false), state, 0);
			UiState.dispatchOpcode(new Frame(884, false), state, 0);
			// Flushing pushes the queued packet onto the socket so that the peer can read it
			// below.
			client.outgoing.flush(0);
			// Each dispatch pushes one int, and both are 0.
			assertEquals(2, state.intStackSize * -1503809211);
			assertEquals(0, state.intStack[0] | state.intStack[1]);
			DataInputStream in = new DataInputStream(peer.getInputStream());
			// The opcode byte goes out with the first key of a stream seeded from
			// ChatMessageTest.KEYS added to it, so subtracting that key mod 256 recovers 128.
			assertEquals(128, (in.readUnsignedByte() - new KeyStream(ChatMessageTest.KEYS).nextKey(0)) & 255);
			assertEquals(7, in.readInt());
			assertEquals(0, in.available(), "the second call sends nothing");
		} finally {
			client.outgoing = savedOut;
			client.gameState = savedState;
		}
	}
}
