/*
 * Stand-in for the game's servers, not a rebuild: the chat box, interface INTERFACE, which the game
 * session opens (OP_28) into the empty layer the root interface keeps for it (root component 3, at
 * 0, 343, 500 x 160), and its scripts (archive 15), made for the client's own hooks and script ops
 * (this build's opcode numbering, README; the assembler is LoginScreenData's):
 * - five lines of the chat history (op 528 a message's fields, op 25 the next message's uid), drawn
 *   again by the chat hook (hook list 18) on each new line, and two lines with the friend and the
 *   ignore list (ops 732 and 794, names by index), drawn again each tick (the timer hook);
 * - an input line: the box's load hook sets its key hook (op 72), whose script takes each key
 *   event's code and character: printable characters are added, Backspace takes one off, Enter
 *   sends the line as public chat (op 447). The typed text rides in the hooks' own arguments (each
 *   change sets the key hook and the buttons' menu-op hooks again, ops 72 and 211);
 * - buttons that take the input line's text: Add friend (op 131), Message (op 457: the text's
 *   first word is the friend's name, the rest the message) and Remove ignore (op 889). The
 *   client has no op that takes a friend off its list, and none that adds an ignored name in game
 *   (op 894 sends only in game state 0): the session's ignore list starts with one name (ChatSession).
 * No script op writes a component's text (EntityState.text is written only by the change record of
 * OP_38), so each character cell is a layer one character high over a text of every character on
 * its own line (a <br> apart), scrolled (op 428) to the line of the character it shows and hidden
 * (op 439) past the end of the text.
 */
package server;

final class ChatBox {
	/** The chat box's interface, and the root's layer it is opened into. */
	static final int INTERFACE = 3, PARENT = CacheData.ROOT_INTERFACE << 16 | GameScreen.CHAT;
	/** Script ids (archive 15 groups). */
	static final int S_INIT = 700, S_SET = 701, S_KEY = 702, S_HISTORY = 703, S_LINE = 704, S_DRAW = 705, S_LISTS = 706, S_ADD_FRIEND = 707,
			S_MESSAGE = 708, S_REMOVE_IGNORE = 710, S_TYPE = 711;
	/** Component ids: the box, its background, the input mark, the buttons (a box and a label each), the first character cell. */
	static final int ROOT = 0, BACKGROUND = 1, MARK = 2, FIRST_BUTTON = 3, FIRST_CELL = 20;
	/** Rows of character cells: five history lines, the friends, the ignored names, the input line. */
	static final int HISTORY_ROWS = 5, FRIENDS_ROW = 5, IGNORES_ROW = 6, INPUT_ROW = 7, ROWS = 8, COLUMNS = 37;
	/** The longest input line; the cells show its last COLUMNS characters. */
	static final int MAX_INPUT = 80;
	/** How far up from uid 0 the history looks for the oldest message still held. */
	static final int MAX_PROBE = 5000;
	/** The names each list line shows. */
	static final int LIST_NAMES = 6;
	/** The characters a cell can show, by line: space to tilde, but < and > (which open and close tags), shown as spaces. */
	static final String CHARSET;
	/** Script ops beside LoginScreenData's (README, this build's script opcode numbering). */
	static final int NEXT_MESSAGE = 25, MESSAGE = 528, FRIEND_NAME = 732, IGNORE_NAME = 794, PUBLIC_CHAT = 447, ADD_FRIEND = 131,
			PRIVATE_MESSAGE = 457, REMOVE_IGNORE = 889, SET_SCROLL = 428, INDEX_OF = 389, MUL_DIV = 286;
	static final String[] BUTTONS = { "Add friend", "Message", "Remove ignore" };
	static final int[] BUTTON_SCRIPTS = { S_ADD_FRIEND, S_MESSAGE, S_REMOVE_IGNORE };

	static {
		StringBuilder b = new StringBuilder();
		for (char c = 32; c < 127; c++)
			b.append(c == '<' || c == '>' ? ' ' : c);
		CHARSET = b.toString();
	}

	private ChatBox() {
	}

	static int id(int component) {
		return INTERFACE << 16 | component;
	}

	/** The layer of a row's first cell (the cells of a row follow it, a layer and its text each). */
	static int cell(int row, int column) {
		return FIRST_CELL + 2 * (row * COLUMNS + column);
	}

	static void build(Cache cache) {
		byte[] metrics = CacheData.font()[1];
		int cellWidth = 1;
		for (int c = 32; c < 127; c++)
			cellWidth = Math.max(cellWidth, metrics[c] & 255);
		int height = (metrics[256] & 255) + (metrics[257] & 255);
		int top = 2, left = 4 + cellWidth;
		put(cache, ROOT, LoginScreenData.tail(CacheData.component(0, 0, 0, 0, 0, 0, 1, 1, 65535).s(0).s(0), null, new Object[] { S_INIT },
				new Object[] { S_LISTS }, null, new Object[] { S_HISTORY }));
		put(cache, BACKGROUND, CacheData.tail(CacheData.component(3, 0, 0, 0, 0, 0, 1, 1, ROOT).i(0x2a2418).b(1).b(0), 0, null));
		put(cache, MARK, text(ROOT, 4, top + INPUT_ROW * height, cellWidth, height, 0xffff00, ">", 1, 0));
		String lines = String.join("<br>", CHARSET.split(""));
		for (int row = 0; row < ROWS; row++) {
			int colour = row == INPUT_ROW ? 0xffffff : row == FRIENDS_ROW || row == IGNORES_ROW ? 0x80ff80 : 0xffff00;
			for (int column = 0; column < COLUMNS; column++) {
				int layer = cell(row, column);
				Buf head = CacheData.component(0, 0, left + column * cellWidth, top + row * height, cellWidth, height, 0, 0, ROOT, 1);
				put(cache, layer, CacheData.tail(head.s(0).s(CHARSET.length() * height), 0, null));
				put(cache, layer + 1, text(layer, 0, 0, cellWidth, CHARSET.length() * height, colour, lines, 0, height));
			}
		}
		int buttonTop = top + ROWS * height + 4;
		for (int k = 0; k < BUTTONS.length; k++) {
			Buf box = CacheData.component(3, 0, 4 + 112 * k, buttonTop, 104, 18, 0, 0, ROOT).i(0x404040).b(1).b(0);
			put(cache, FIRST_BUTTON + 2 * k, LoginScreenData.tail(box, BUTTONS[k], null, null, new Object[] { BUTTON_SCRIPTS[k], "" }, null));
			put(cache, FIRST_BUTTON + 2 * k + 1, text(ROOT, 10 + 112 * k, buttonTop + 1, 98, 16, 0xffffff, BUTTONS[k], 1, 0));
		}
		cache.put(CacheData.SCRIPTS, S_INIT, new LoginScreenData.Asm().pushStr("").opInt(LoginScreenData.GOSUB, S_SET)
				.opInt(LoginScreenData.GOSUB, S_HISTORY).op(LoginScreenData.RETURN).script(0, 0, 0, 0));
		cache.put(CacheData.SCRIPTS, S_SET, setScript());
		cache.put(CacheData.SCRIPTS, S_KEY, keyScript());
		cache.put(CacheData.SCRIPTS, S_HISTORY, historyScript());
		cache.put(CacheData.SCRIPTS, S_LINE, lineScript());
		cache.put(CacheData.SCRIPTS, S_TYPE, typeScript());
		cache.put(CacheData.SCRIPTS, S_DRAW, drawScript(height));
		cache.put(CacheData.SCRIPTS, S_LISTS, listsScript());
		cache.put(CacheData.SCRIPTS, S_ADD_FRIEND, nameScript(ADD_FRIEND));
		cache.put(CacheData.SCRIPTS, S_REMOVE_IGNORE, nameScript(REMOVE_IGNORE));
		cache.put(CacheData.SCRIPTS, S_MESSAGE, messageScript());
	}

	private static void put(Cache cache, int component, byte[] data) {
		cache.put(CacheData.INTERFACES, INTERFACE, component, data, Cache.NONE);
	}

	/** A text (type 4) under parent: font 0, the given line spacing, left and top aligned, shadowed, every line drawn (maxLines 0) or one. */
	static byte[] text(int parent, int x, int y, int width, int height, int colour, String text, int maxLines, int lineSpacing) {
		return CacheData.tail(CacheData.textFields(CacheData.component(4, 0, x, y, width, height, 0, 0, parent), text, lineSpacing, 0, colour, maxLines), 0,
				null);
	}

	/** S_SET(text): the key hook and the buttons' hooks take the text; the input row shows its end. */
	static byte[] setScript() {
		LoginScreenData.Asm a = new LoginScreenData.Asm();
		a.pushInt(S_KEY).pushInt(LoginScreenData.EVENT_KEYCODE).pushInt(LoginScreenData.EVENT_KEYCHAR).local(LoginScreenData.PUSH_STR_LOCAL, 0);
		a.pushStr("iis").pushInt(id(ROOT)).op(LoginScreenData.SET_KEY_HOOK);
		for (int k = 0; k < BUTTONS.length; k++)
			a.pushInt(BUTTON_SCRIPTS[k]).local(LoginScreenData.PUSH_STR_LOCAL, 0).pushStr("s").pushInt(id(FIRST_BUTTON + 2 * k))
					.op(LoginScreenData.SET_OP_HOOK);
		// The input row: the text, or its last COLUMNS characters.
		a.pushInt(id(cell(INPUT_ROW, 0)));
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).op(LoginScreenData.STR_LENGTH).local(LoginScreenData.STORE_INT_LOCAL, 0);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).pushInt(COLUMNS).branch(LoginScreenData.BRANCH_GT, "long");
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).opInt(LoginScreenData.GOSUB, S_DRAW).op(LoginScreenData.RETURN);
		a.label("long").local(LoginScreenData.PUSH_INT_LOCAL, 0).pushInt(COLUMNS).op(LoginScreenData.SUB).local(LoginScreenData.PUSH_INT_LOCAL, 0);
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).op(LoginScreenData.SUBSTRING).opInt(LoginScreenData.GOSUB, S_DRAW).op(LoginScreenData.RETURN);
		return a.script(1, 1, 0, 1);
	}

	/** S_KEY(key code, key char; text): Enter sends the line, Backspace takes one off, a printable character is added. */
	static byte[] keyScript() {
		LoginScreenData.Asm a = new LoginScreenData.Asm().keys();
		a.label("enter").returnUnless(0, LoginScreenData.BRANCH_GT, 0).local(LoginScreenData.PUSH_STR_LOCAL, 0).op(PUBLIC_CHAT).pushStr("")
				.opInt(LoginScreenData.GOSUB, S_SET).op(LoginScreenData.RETURN);
		a.label("back").edit(true, 0, 1, MAX_INPUT, -1, S_SET);
		a.label("char").edit(false, 0, 1, MAX_INPUT, -1, S_SET);
		return a.script(2, 1, 2, 1);
	}

	/**
	 * S_HISTORY: from the oldest message still held (the first uid from 0 up that op 528 finds; uid 0,
	 * the welcome line, while it is kept) along the next uids (op 25) to the last, keeping the last
	 * HISTORY_ROWS uids (int locals 1 to 5; -1 none), then each row drawn from its message's fields
	 * (op 528: type, two ints, flags; name, display name, clan, text, extra).
	 */
	static byte[] historyScript() {
		LoginScreenData.Asm a = new LoginScreenData.Asm();
		for (int k = 1; k <= HISTORY_ROWS; k++)
			a.pushInt(-1).local(LoginScreenData.STORE_INT_LOCAL, k);
		a.pushInt(0).local(LoginScreenData.STORE_INT_LOCAL, 0);
		int probe = a.here();
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).op(MESSAGE).opInt(LoginScreenData.GOSUB, S_TYPE).pushInt(-1)
				.branch(LoginScreenData.BRANCH_EQ, "missing");
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).local(LoginScreenData.STORE_INT_LOCAL, HISTORY_ROWS).jump("walk");
		a.label("missing").local(LoginScreenData.PUSH_INT_LOCAL, 0).pushInt(1).op(LoginScreenData.ADD).local(LoginScreenData.STORE_INT_LOCAL, 0);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).pushInt(MAX_PROBE).branch(LoginScreenData.BRANCH_GE, "draw");
		a.jumpTo(probe);
		a.label("walk");
		int loop = a.here();
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).op(NEXT_MESSAGE).local(LoginScreenData.STORE_INT_LOCAL, 6);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 6).pushInt(-1).branch(LoginScreenData.BRANCH_EQ, "draw");
		for (int k = 1; k < HISTORY_ROWS; k++)
			a.local(LoginScreenData.PUSH_INT_LOCAL, k + 1).local(LoginScreenData.STORE_INT_LOCAL, k);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 6).local(LoginScreenData.STORE_INT_LOCAL, HISTORY_ROWS);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 6).local(LoginScreenData.STORE_INT_LOCAL, 0);
		a.jumpTo(loop);
		a.label("draw");
		for (int row = 0; row < HISTORY_ROWS; row++) {
			a.pushInt(id(cell(row, 0))).local(LoginScreenData.PUSH_INT_LOCAL, row + 1).op(MESSAGE).opInt(LoginScreenData.GOSUB, S_LINE);
		}
		a.op(LoginScreenData.RETURN);
		return a.script(7, 0, 0, 0);
	}

	/** S_TYPE(type, two ints, flags; five strings): op 528's fields in, the type (-1: no such message) out. */
	static byte[] typeScript() {
		return new LoginScreenData.Asm().local(LoginScreenData.PUSH_INT_LOCAL, 0).op(LoginScreenData.RETURN).script(4, 5, 4, 5);
	}

	/** S_LINE(first cell, type, two ints, flags; name, display name, clan, text, extra): one history row. */
	static byte[] lineScript() {
		LoginScreenData.Asm a = new LoginScreenData.Asm();
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 1).pushInt(ChatSession.PUBLIC_LINE).branch(LoginScreenData.BRANCH_EQ, "public");
		a.local(LoginScreenData.PUSH_INT_LOCAL, 1).pushInt(ChatSession.PRIVATE_LINE).branch(LoginScreenData.BRANCH_EQ, "private");
		a.local(LoginScreenData.PUSH_STR_LOCAL, 3).opInt(LoginScreenData.GOSUB, S_DRAW).op(LoginScreenData.RETURN);
		a.label("public").local(LoginScreenData.PUSH_STR_LOCAL, 0).pushStr(": ").local(LoginScreenData.PUSH_STR_LOCAL, 3).opInt(LoginScreenData.JOIN, 3);
		a.opInt(LoginScreenData.GOSUB, S_DRAW).op(LoginScreenData.RETURN);
		a.label("private").pushStr("From ").local(LoginScreenData.PUSH_STR_LOCAL, 0).pushStr(": ").local(LoginScreenData.PUSH_STR_LOCAL, 3)
				.opInt(LoginScreenData.JOIN, 4);
		a.opInt(LoginScreenData.GOSUB, S_DRAW).op(LoginScreenData.RETURN);
		return a.script(5, 5, 5, 5);
	}

	/**
	 * S_DRAW(first cell; text): cell i (the layer at first cell + 2 i) shows character i of the text,
	 * scrolled to its line of CHARSET (op 389, the index; op 286, times the line height; op 428),
	 * or is hidden past the text's end. Int locals: 0 the first cell, 1 i, 2 the length, 3 the cell,
	 * 4 the character's index (0, a space, for one CHARSET lacks).
	 */
	static byte[] drawScript(int lineHeight) {
		LoginScreenData.Asm a = new LoginScreenData.Asm();
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).op(LoginScreenData.STR_LENGTH).local(LoginScreenData.STORE_INT_LOCAL, 2);
		a.pushInt(0).local(LoginScreenData.STORE_INT_LOCAL, 1);
		int loop = a.here();
		a.local(LoginScreenData.PUSH_INT_LOCAL, 1).pushInt(COLUMNS).branch(LoginScreenData.BRANCH_GE, "end");
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).local(LoginScreenData.PUSH_INT_LOCAL, 1).op(LoginScreenData.ADD).local(LoginScreenData.PUSH_INT_LOCAL, 1)
				.op(LoginScreenData.ADD).local(LoginScreenData.STORE_INT_LOCAL, 3);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 1).local(LoginScreenData.PUSH_INT_LOCAL, 2).branch(LoginScreenData.BRANCH_LT, "show");
		a.pushInt(1).local(LoginScreenData.PUSH_INT_LOCAL, 3).op(LoginScreenData.SET_HIDDEN).jump("next");
		a.label("show").pushInt(0).local(LoginScreenData.PUSH_INT_LOCAL, 3).op(LoginScreenData.SET_HIDDEN);
		a.pushStr(CHARSET).local(LoginScreenData.PUSH_INT_LOCAL, 1).local(LoginScreenData.PUSH_INT_LOCAL, 1).pushInt(1).op(LoginScreenData.ADD);
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).op(LoginScreenData.SUBSTRING).pushInt(0).op(INDEX_OF).local(LoginScreenData.STORE_INT_LOCAL, 4);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 4).pushInt(0).branch(LoginScreenData.BRANCH_GE, "found");
		a.pushInt(0).local(LoginScreenData.STORE_INT_LOCAL, 4);
		// Scrolled to x 0 and y the index times the line height (op 286: index, 1, height).
		a.label("found").pushInt(0).local(LoginScreenData.PUSH_INT_LOCAL, 4).pushInt(1).pushInt(lineHeight).op(MUL_DIV);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 3).op(SET_SCROLL);
		a.label("next").local(LoginScreenData.PUSH_INT_LOCAL, 1).pushInt(1).op(LoginScreenData.ADD).local(LoginScreenData.STORE_INT_LOCAL, 1);
		a.jumpTo(loop);
		a.label("end").op(LoginScreenData.RETURN);
		return a.script(5, 1, 1, 1);
	}

	/** S_LISTS (each tick): the friends row and the ignored row, the first LIST_NAMES names of each. */
	static byte[] listsScript() {
		LoginScreenData.Asm a = new LoginScreenData.Asm();
		String[] titles = { "Friends:", "Ignored:" };
		int[] rows = { FRIENDS_ROW, IGNORES_ROW }, ops = { FRIEND_NAME, IGNORE_NAME };
		for (int list = 0; list < 2; list++) {
			a.pushInt(id(cell(rows[list], 0))).pushStr(titles[list]);
			for (int k = 0; k < LIST_NAMES; k++)
				a.pushStr(" ").pushInt(k).op(ops[list]);
			a.opInt(LoginScreenData.JOIN, 1 + 2 * LIST_NAMES).opInt(LoginScreenData.GOSUB, S_DRAW);
		}
		return a.op(LoginScreenData.RETURN).script(0, 0, 0, 0);
	}

	/** A button's script (text): the text to the op (a name), then the input emptied. */
	static byte[] nameScript(int op) {
		return new LoginScreenData.Asm().local(LoginScreenData.PUSH_STR_LOCAL, 0).op(op).pushStr("").opInt(LoginScreenData.GOSUB, S_SET)
				.op(LoginScreenData.RETURN).script(0, 1, 0, 1);
	}

	/** S_MESSAGE(text): the text's first word is the friend's name, the rest the message (op 457); the input is emptied. */
	static byte[] messageScript() {
		LoginScreenData.Asm a = new LoginScreenData.Asm();
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).pushStr(" ").pushInt(0).op(INDEX_OF).local(LoginScreenData.STORE_INT_LOCAL, 0);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).pushInt(0).branch(LoginScreenData.BRANCH_GT, "split");
		a.op(LoginScreenData.RETURN);
		a.label("split").pushInt(0).local(LoginScreenData.PUSH_INT_LOCAL, 0).local(LoginScreenData.PUSH_STR_LOCAL, 0).op(LoginScreenData.SUBSTRING);
		a.local(LoginScreenData.PUSH_INT_LOCAL, 0).pushInt(1).op(LoginScreenData.ADD).local(LoginScreenData.PUSH_STR_LOCAL, 0)
				.op(LoginScreenData.STR_LENGTH);
		a.local(LoginScreenData.PUSH_STR_LOCAL, 0).op(LoginScreenData.SUBSTRING).op(PRIVATE_MESSAGE);
		a.pushStr("").opInt(LoginScreenData.GOSUB, S_SET).op(LoginScreenData.RETURN);
		return a.script(1, 1, 0, 1);
	}
}
