package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The chat box (interface 3) as the client runs it from the served archives: opened, its load hook sets
 * the key hook; chat lines stored as OP_26 stores them; then ticks of the interface input walk
 * (client.processRegionUpdate) with the keys typed, the hooks it queues (the chat hook for the new lines,
 * the key hook for each key) run as the game tick runs them. What the rows show is read from the
 * components as the client holds them.
 */
class ChatBoxTest {
	static final int BOX = 3;

	StandInArchive.Globals saved;
	NodeHashTable savedEntries;
	CircularList savedQueue;
	Reader[] savedKeys;
	int savedArgs, savedCycle, savedChatCycle;

	@BeforeEach
	void archives() {
		saved = new StandInArchive.Globals();
		savedEntries = SpawnTables.entries;
		savedQueue = SpawnTables.queue;
		savedKeys = client.keyEvents;
		savedArgs = client.argCount;
		savedCycle = client.frameCounter3;
		savedChatCycle = client.chatUpdateCycle;
		SpawnTables.entries = new NodeHashTable(1024);
		SpawnTables.queue = new CircularList();
		client.keyEvents = new Reader[128];
		Interfaces.init(StandInArchive.served(ArchiveId.INTERFACES.getId((byte) 0)), null, null, null, 0);
		PacketCodec.sharedSession = StandInArchive.served(15);
	}

	@AfterEach
	void restore() {
		saved.restore();
		SpawnTables.entries = savedEntries;
		SpawnTables.queue = savedQueue;
		client.keyEvents = savedKeys;
		client.argCount = savedArgs;
		client.frameCounter3 = savedCycle;
		client.chatUpdateCycle = savedChatCycle;
	}

	/**
	 * What the rows show, top to bottom: a character cell is a layer one line high over a text of every
	 * character a line (a {@code <br>} apart), showing the line it is scrolled to; a row is its cells at one
	 * height, left to right, up to the first hidden one.
	 */
	static List<String> rows() {
		EntityState[] components = ParamTypes.groups[BOX].widgets;
		TreeMap<Integer, TreeMap<Integer, String>> cells = new TreeMap<>();
		for (EntityState text : components) {
			if (text == null || text.type * 1175734171 != EntityState.TYPE_TEXT || !text.text.contains("<br>"))
				continue;
			EntityState cell = components[text.parentId * -1865964795 & 0xffff];
			String[] lines = text.text.split("<br>");
			String shown = cell.hidden ? null : lines[cell.scrollY * 123182669 / (cell.scrollHeight * 2084723033 / lines.length)];
			cells.computeIfAbsent(cell.baseY * -2068725747, y -> new TreeMap<>()).put(cell.baseX * 2121431087, shown);
		}
		List<String> rows = new ArrayList<>();
		for (TreeMap<Integer, String> row : cells.values()) {
			StringBuilder shown = new StringBuilder();
			for (String c : row.values()) {
				if (c == null)
					break;
				shown.append(c);
			}
			rows.add(shown.toString());
		}
		return rows;
	}

	/** One tick: the keys typed (ConsoleCommandsTest.tick), the walk over the box, then the key and timer hooks it queued. */
	static void tick(ComponentInputHandler keys, Canvas canvas, String typed) {
		ConsoleCommandsTest.tick(keys, canvas, typed);
		client.processRegionUpdate(null, ParamTypes.groups[BOX].widgets, -1, 0, 0, 765, 503, 0, 0, -1, -1);
		for (LinkedQueue queue : new LinkedQueue[] { client.keyEventQueue, client.timerEvents })
			for (ScriptEvent event; (event = (ScriptEvent) queue.removeHead(0)) != null;)
				ScriptRunner.run(event, (byte) 0);
	}

	@Test
	void chatLinesAndTypedKeysShowInTheRows() {
		Canvas canvas = new Canvas();
		ComponentInputHandler keys = (ComponentInputHandler) InputHandler.create(canvas);
		InterfaceLoader.open(BOX, null, 0);
		client.frameCounter3 = 77; // the tick's cycle, as client.logicTick sets it
		Archive.registerWidget(0, 0, "", "", "", "Welcome", null, -1, 0);
		Archive.registerWidget(2, 0, "player", "player", "", "hi there", null, -1, 0);
		// Keys typed in one tick all see the text as the tick began: one a tick.
		tick(keys, canvas, "x");
		tick(keys, canvas, "!");
		List<String> rows = rows();
		assertEquals(List.of("", "", "", "Welcome", "player: hi there"), rows.subList(0, 5), "the last five lines, the newest at the bottom");
		assertEquals("x!", rows.get(rows.size() - 1), "the input line");
	}
}
