package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The stand-in's chat box (server.ChatBox) as the client runs it: the interface opened from the served
 * archives (its load hook sets the key hook), a chat line stored as OP_26 stores it and the chat hook's
 * script drawing the history into the character cells, and a typed key taken into the input line.
 */
class ChatBoxTest {
	static final int BOX = 3;

	StandInArchive.Globals saved;
	NodeHashTable savedEntries;
	CircularList savedQueue;

	@BeforeEach
	void archives() {
		saved = new StandInArchive.Globals();
		savedEntries = SpawnTables.entries;
		savedQueue = SpawnTables.queue;
		SpawnTables.entries = new NodeHashTable(1024);
		SpawnTables.queue = new CircularList();
		Interfaces.init(StandInArchive.served(ArchiveId.INTERFACES.getId((byte) 0)), null, null, null, 0);
		PacketCodec.sharedSession = StandInArchive.served(15);
	}

	@AfterEach
	void restore() {
		saved.restore();
		SpawnTables.entries = savedEntries;
		SpawnTables.queue = savedQueue;
	}

	static Object constant(String name) throws Exception {
		java.lang.reflect.Field field = Class.forName("server.ChatBox").getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	/** What a row's cells show: each shown cell's character (its layer's scroll over the line height, the scroll height over the lines), up to the first hidden one. */
	static String row(int row) throws Exception {
		String charset = (String) constant("CHARSET");
		int first = (Integer) constant("FIRST_CELL"), columns = (Integer) constant("COLUMNS");
		StringBuilder shown = new StringBuilder();
		for (int column = 0; column < columns; column++) {
			EntityState cell = ParamUtil.lookupEntry(BOX << 16 | first + 2 * (row * columns + column), 0);
			if (cell.hidden)
				break;
			shown.append(charset.charAt(cell.scrollY * 123182669 / (cell.scrollHeight * 2084723033 / charset.length())));
		}
		return shown.toString();
	}

	@Test
	void chatLinesAndTypedKeysShowInTheCharacterCells() throws Exception {
		InterfaceLoader.open(BOX, null, 0);
		Archive.registerWidget(0, 0, "", "", "", "Welcome", null, -1, 0);
		Archive.registerWidget(2, 0, "player", "player", "", "hi there", null, -1, 0);
		ScriptInterpreterTest.run((Integer) constant("S_HISTORY"));
		assertEquals("", row(2));
		assertEquals("Welcome", row(3));
		assertEquals("player: hi there", row(4));

		// A key event as the key hook the load hook set hands it: key code, key char, the text so far.
		EntityState box = ParamUtil.lookupEntry(BOX << 16, 0);
		ScriptInterpreterTest.run((Integer) box.onKey[0], 0, (int) 'x', box.onKey[3]);
		ScriptInterpreterTest.run((Integer) box.onKey[0], 0, (int) '!', box.onKey[3]);
		assertEquals("x!", box.onKey[3]);
		assertEquals("x!", row((Integer) constant("INPUT_ROW")));
	}
}
