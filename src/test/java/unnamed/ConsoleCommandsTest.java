/*
 * Runs typed console lines through ObjectDefinition.submitConsoleInput and checks three things:
 * the answers in ChatHistory.lines, the client flags that commands toggle, and how keys are split
 * between the console and the components. Each test starts with an empty history, fps display off
 * and game state 10. The console, client and lobby statics are saved before each test and written
 * back after it, so no test sees another's changes. enter sets the input line and submits it. tick
 * turns typed characters into key presses and hands them to client.consoleKeys.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Console lines as the console runs them: ObjectDefinition.submitConsoleInput logs the input and
 * hands it to ConsoleCommands.addTrivialCommands; the commands answer in the console's lines
 * (ChatHistory.lines, newest first, each "hh:mm:ss: text").
 */
class ConsoleCommandsTest {

	/**
	 * Copies of every static that these tests or the commands change. The connection, key table,
	 * redraw flag and start-up statics are saved by the single tests that touch them instead.
	 */
	String[] savedLines;
	int savedCount, savedScroll, savedCursor, savedGameState, savedRights;
	String savedInput;
	boolean savedFps, savedOverlay, savedInfo;
	Base64Util savedBuild;
	PendingRequest savedLobby;

	@BeforeEach
	void save() {
		savedLines = ChatHistory.lines;
		savedCount = ChatHistory.lineCount;
		savedScroll = ChatHistory.scrollOffset;
		savedCursor = ChatHistory.cursor;
		savedInput = ChatHistory.input;
		savedFps = client.displayFps;
		savedOverlay = client.showDebugOverlay;
		savedInfo = client.showDebugInfo;
		savedGameState = client.gameState;
		savedRights = client.rights;
		savedBuild = WorldConfig.settings;
		savedLobby = EntryRegistry.stagedRequest;
		// A null history means the indexes the tests check count only lines from their own
		// commands.
		ChatHistory.lines = null;
		client.displayFps = false;
		// The login screen state, which the successful setlobby in the second test depends on
		// before that test moves to state 30.
		setGameState(10);
	}

	@AfterEach
	void restore() {
		ChatHistory.lines = savedLines;
		ChatHistory.lineCount = savedCount;
		ChatHistory.scrollOffset = savedScroll;
		ChatHistory.cursor = savedCursor;
		ChatHistory.input = savedInput;
		client.displayFps = savedFps;
		client.showDebugOverlay = savedOverlay;
		client.showDebugInfo = savedInfo;
		client.gameState = savedGameState;
		client.rights = savedRights;
		WorldConfig.settings = savedBuild;
		EntryRegistry.stagedRequest = savedLobby;
	}

	@Test
	void displayFpsTogglesTheOverlaysAndAnswersInTheConsole() {
		// Surrounding spaces here, and mixed case in the second call, still reach the displayfps
		// command. The echo shows the trimmed line one entry above the answer, and the input
		// buffer is cleared.
		enter("  displayfps ");
		assertTrue(client.displayFps && client.showDebugOverlay && client.showDebugInfo);
		assertTrue(ChatHistory.lines[0].endsWith(": FPS on"));
		assertTrue(ChatHistory.lines[1].endsWith(": --> displayfps"));
		assertEquals("", ChatHistory.input);

		enter("DisplayFPS");
		assertFalse(client.displayFps || client.showDebugOverlay || client.showDebugInfo);
		assertTrue(ChatHistory.lines[0].endsWith(": FPS off"));
		// After two commands the console holds four lines: an echo and an answer for each.
		assertEquals(4, ChatHistory.lineCount * 37409063);
	}

	@Test
	void gatedCommandsNeedRightsOrATestBuildAndReportFailures() {
		// A live build (TYPE_0) and no rights: the gated command is unknown and does nothing.
		WorldConfig.settings = Base64Util.TYPE_0;
		client.rights = 0;
		// Captured so the refused command can be shown to leave the staged request as the same
		// object.
		PendingRequest before = EntryRegistry.stagedRequest;
		enter("setlobby 5 lobby");
		assertTrue(ChatHistory.lines[0].endsWith(": No such command: setlobby 5 lobby"));
		assertSame(before, EntryRegistry.stagedRequest);

		// Rights 2 open the gate; the lobby host is set only on the login screen (game state 10).
		client.rights = 2 * -1859028351;
		enter("setlobby 5 lobby");
		assertTrue(ChatHistory.lines[0].endsWith(": Success"));
		assertEquals("lobby.game.example", EntryRegistry.stagedRequest.name);
		// In state 30 the same command answers Failure, so the host set through world 5 stays
		// "lobby.game.example".
		setGameState(30);
		enter("setlobby 6 other");
		assertTrue(ChatHistory.lines[0].endsWith(": Failure"));
		assertEquals("lobby.game.example", EntryRegistry.stagedRequest.name);

		// A command that throws (no number after the name) answers with the failure text.
		enter("getclientvarpbit x");
		assertTrue(ChatHistory.lines[0].endsWith(": The command did not run."));
	}

	@Test
	void backQuoteTogglesTheConsoleWhichTakesTheTickKeys() throws Exception {
		// The connection and key table are not covered by save and restore, so they are swapped
		// here and put back in finally.
		PacketWriter savedConnection = client.connection;
		Reader[] savedKeys = client.keyEvents;
		Canvas canvas = new Canvas();
		ComponentInputHandler keys = (ComponentInputHandler) InputHandler.create(canvas);
		client.keyEvents = new Reader[128];
		ChatHistory.needsRedraw = false;
		// A loopback listener with a connected socket gives PacketWriter a real stream; the
		// listener's side is never accepted or read.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(server.getInetAddress(), server.getLocalPort())) {
			client.connection = null;
			// With no connection the back-quote leaves the console shut, which shows as
			// needsRedraw staying false.
			tick(keys, canvas, "`");
			assertFalse(ChatHistory.needsRedraw, "no game connection: the console stays shut");
			client.connection = new PacketWriter();
			client.connection.setSocket(PacketCodec.openStream(socket, 15000, 0), "test", (byte) 0);
			// In one tick, back-quote, "help" and Enter open the console, type the line and submit
			// it. The help text fills entries 0 to 5 below the echo at index 6. An argCount of 0
			// shows the console took every key.
			tick(keys, canvas, "`help\n");
			assertTrue(ChatHistory.needsRedraw);
			assertTrue(ChatHistory.lines[6].endsWith(": --> help") && ChatHistory.lines[0].contains("getcamerapos"));
			assertEquals(0, client.argCount, "the console took the keys");
			// A second back-quote closes the console, yet the "x" pressed in the same tick still
			// goes to the console.
			tick(keys, canvas, "`x");
			assertFalse(ChatHistory.needsRedraw);
			assertEquals(0, client.argCount, "the closing tick's keys are the console's");
			// Once the console is closed, the next tick's key stays in client.keyEvents for the
			// components.
			tick(keys, canvas, "x");
			assertEquals(1, client.argCount * -2096219113, "closed: the keys stay for the components");
		} finally {
			client.connection = savedConnection;
			client.keyEvents = savedKeys;
			ChatHistory.needsRedraw = false;
		}
	}

	@Test
	void aKeyPressedMidTickReachesTheNextTickPastTheSendsFlush() {
		Canvas canvas = new Canvas();
		ComponentInputHandler keys = (ComponentInputHandler) InputHandler.create(canvas);
		// Starts a tick, so the press below falls between this update and the next one.
		keys.update();
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_L, 'l'));
		// The input-event send's flush (PacketQueue.sendClientState) runs later in the same tick.
		keys.flush((byte) -1);
		// The following update makes the pending press pollable. A null event gives 0, so the test
		// fails with its message instead of a NullPointerException.
		keys.update();
		Reader event = keys.pollEvent();
		assertEquals('l', event == null ? 0 : event.readCharAt(1343827936), "the next tick reads the key");
	}

	@Test
	void theStartsBuildModeParameterOpensTheGate() {
		// Restored in finally, together with removing the buildMode parameter, even if an
		// assertion fails.
		java.awt.Frame savedFrame = GameShell.frame;
		Base64Util savedMode = ClientSettings.buildMode;
		String savedConfig = client.config;
		LoginState2 savedLanguage = client.language;
		try {
			GameShell.frame = new java.awt.Frame();
			GameShell.parameters.put("buildMode", "4");
			new client().readStartParameters();
			assertSame(Base64Util.TYPE_4, ClientSettings.buildMode);
			client.rights = 0;
			enter("setlobby 5 lobby");
			assertTrue(ChatHistory.lines[0].endsWith(": Success"));
			GameShell.parameters.remove("buildMode");
			new client().readStartParameters();
			// The second read is checked through WorldConfig.settings, the value the gate in the
			// second test is set through.
			assertSame(Base64Util.TYPE_0, WorldConfig.settings, "by default the live build");
		} finally {
			GameShell.parameters.remove("buildMode");
			GameShell.frame = savedFrame;
			ClientSettings.buildMode = savedMode;
			client.config = savedConfig;
			client.language = savedLanguage;
		}
	}

	/** One tick's keys as the client reads them: pressed on the canvas, through its key table, then the console's share. */
	static void tick(ComponentInputHandler keys, Canvas canvas, String typed) {
		// Each character becomes one KEY_PRESSED event. Back-quote and newline map to their
		// virtual keys, other characters to their extended key code, and the character itself is
		// kept as the key char.
		for (char c : typed.toCharArray())
			keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, c == '`' ? KeyEvent.VK_BACK_QUOTE : c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c), c));
		keys.update();
		int count = 0;
		// Drains the polled events into client.keyEvents, which holds 128, so more than 128
		// characters in one tick would run past the array.
		for (Reader event; (event = keys.pollEvent()) != null; )
			client.keyEvents[count++] = event;
		client.argCount = count * -1946240089;
		// consoleKeys gets the raw event count; the tests then read client.argCount to see whether
		// the console consumed the events.
		client.consoleKeys(count);
	}

	static void enter(String line) {
		ChatHistory.input = line;
		ObjectDefinition.submitConsoleInput(false, 0);
	}

	static void setGameState(int state) {
		client.gameState = state * -472101765;
	}
}
