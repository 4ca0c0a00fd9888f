/*
 * Stand-in for the game's servers, not a rebuild: the game screen's data, the plainest the client's
 * decoders read. The key-binding config (client-config group 7, ConfigDefinition4): opcodes 1 (the
 * primary click), 3 (open the menu) and 4 (pick a menu entry), each a click span (InputMode.readSpan:
 * slot byte 0, first and last button, no held keys; buttons 0 left, 2 right). The world settings'
 * body recolour tables (ObjectDefinition5 opcode 7): ten rows of four, each no colour and no entries.
 */
package server;

final class GameScreen {
	static final int LEFT = 0, RIGHT = 2;

	private GameScreen() {
	}

	/** The key-binding config: primary and pick on the left button, the menu on the right. */
	static byte[] keyBindings() {
		Buf b = new Buf();
		span(b.b(1), LEFT);
		span(b.b(3), RIGHT);
		span(b.b(4), LEFT);
		return b.b(0).array();
	}

	/** A click span of one button (slot MID, 0), with no keys held. */
	private static void span(Buf b, int button) {
		b.b(0).i(button).i(button).i(0);
	}

	/** ObjectDefinition5 opcode 7's body: for each of 10 x 4 cells, colour 65535 (none) and 0 entries. */
	static byte[] recolourTables() {
		Buf b = new Buf();
		for (int cell = 0; cell < 40; cell++)
			b.s(65535).s(0);
		return b.array();
	}
}
