package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Console lines as the console runs them: ObjectDefinition.submitConsoleInput logs the input and
 * hands it to ConsoleCommands.addTrivialCommands; the commands answer in the console's lines
 * (ChatHistory.lines, newest first, each "hh:mm:ss: text").
 */
class ConsoleCommandsTest {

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
		ChatHistory.lines = null;
		client.displayFps = false;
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
		enter("  displayfps ");
		assertTrue(client.displayFps && client.showDebugOverlay && client.showDebugInfo);
		assertTrue(ChatHistory.lines[0].endsWith(": FPS on"));
		assertTrue(ChatHistory.lines[1].endsWith(": --> displayfps"));
		assertEquals("", ChatHistory.input);

		enter("DisplayFPS");
		assertFalse(client.displayFps || client.showDebugOverlay || client.showDebugInfo);
		assertTrue(ChatHistory.lines[0].endsWith(": FPS off"));
		assertEquals(4, ChatHistory.lineCount * 37409063);
	}

	@Test
	void gatedCommandsNeedRightsOrATestBuildAndReportFailures() {
		// A live build (TYPE_0) and no rights: the gated command is unknown and does nothing.
		WorldConfig.settings = Base64Util.TYPE_0;
		client.rights = 0;
		PendingRequest before = EntryRegistry.stagedRequest;
		enter("setlobby 5 lobby");
		assertTrue(ChatHistory.lines[0].endsWith(": No such command: setlobby 5 lobby"));
		assertSame(before, EntryRegistry.stagedRequest);

		// Rights 2 open the gate; the lobby host is set only on the login screen (game state 10).
		client.rights = 2 * -1859028351;
		enter("setlobby 5 lobby");
		assertTrue(ChatHistory.lines[0].endsWith(": Success"));
		assertEquals("lobby.game.example", EntryRegistry.stagedRequest.name);
		setGameState(30);
		enter("setlobby 6 other");
		assertTrue(ChatHistory.lines[0].endsWith(": Failure"));
		assertEquals("lobby.game.example", EntryRegistry.stagedRequest.name);

		// A command that throws (no number after the name) answers with the failure text.
		enter("getclientvarpbit x");
		assertTrue(ChatHistory.lines[0].endsWith(": The command did not run."));
	}

	static void enter(String line) {
		ChatHistory.input = line;
		ObjectDefinition.submitConsoleInput(false, 0);
	}

	static void setGameState(int state) {
		client.gameState = state * -472101765;
	}
}
