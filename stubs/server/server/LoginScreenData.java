/*
 * Stand-in for the game's servers, not a rebuild: the login screen the stand-in's cache serves
 * (archive 8, group 1; the world settings name it) and its scripts (archive 15), made for the
 * client's own hooks and script ops (this build's opcode numbering, README):
 * - the root layer's load hook sets its key hook (op 72; the key hook is read from no interface
 *   data), which every key event of the tick runs with the key's code and character: printable
 *   characters go to the field that has the focus, Backspace takes one off, Tab moves the focus,
 *   Enter logs in. The typed name and password ride in the hooks' own arguments: each change
 *   sets the key hook and the menu-op hooks of the fields and of the Play button again (ops 72,
 *   211), as no script op here writes a string anywhere else;
 * - the Play button's op (its only menu entry, a left click) logs in with what was typed: the two
 *   strings and op 373, which stores them and starts the game login (or refuses an empty name or
 *   password with reply 3);
 * - no script op writes a component's text, so a field shows one mark for each typed character
 *   and the reply line is one of a few fixed lines, shown or hidden (op 439) by the reply the
 *   client keeps (op 18, LoginFlow.lastResponse), read by the root's timer hook each tick.
 * The lobby: the game screen gets a Lobby button (a sub-interface opened on the root's layer) whose op
 * switches to world -1, the one the client has (op 760, SpawnState.setRemoteIndex: the lobby login of
 * game state 11 with the stored name and password, block 29, then state 14); the lobby interface (the
 * world settings' opcode 6) keeps the world pings on (op 460) and has a button that shows a line whose
 * timer hook asks for the world list (op 884, packet 128; GameSession answers with OP_36 chunks) until the
 * client holds it and sorts it (op 67, the pings begin again), then a line whose timer hook, once every
 * world has its ping, prints each world with it into the client's console (ops 642 and 551, the first and
 * next world; op 524), and a Play button into
 * the game (op 9, SettingsSync.tryNotify: the game login of state 7).
 * The loading screens (archive 2: group 0 the list, group 1 the screens) hold one news element,
 * and the news is answered over HTTP where the client's NewsLoader asks: this machine, port 80 in the
 * live build (the start's default) and 7000 plus the start-up world's id (0) in the others, "/news.ws",
 * three lines an entry.
 */
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class LoginScreenData {
	/** Script ids (archive 15 groups) of the login screen and the lobby. */
	static final int S_INIT = 660, S_SET = 661, S_KEY = 662, S_PLAY = 663, S_REPLY = 664, S_LOBBY_TICK = 665, S_WORLDS = 666, S_PRINT_WORLD = 667,
			S_TO_GAME = 668, S_TO_LOBBY = 669, S_ASK_WORLDS = 670, S_PINGS = 671, S_PINGED = 672;
	/** The lobby's root interface and the game screen's Lobby button (a sub-interface). */
	static final int LOBBY_INTERFACE = 6, LOBBY_BUTTON_INTERFACE = 7;
	/** The lobby's lines shown while the world list is asked for and while its pings are measured (each a timer hook's). */
	static final int LOBBY_ASKING = 8, LOBBY_PINGING = 9;
	/** Script op 67 (ModelLink.executeMoveOp): sorts the world list (column, descending, second column or -1, descending). */
	static final int SORT_WORLDS = 67;
	/** The worlds the list holds: ids 1 and 2, both at this machine's address. */
	static final String WORLD_HOST = "localhost";
	/** Component ids in the login interface. */
	static final int ROOT = 0, NAME_FIELD = 5, PASS_FIELD = 6, PLAY = 7, NAME_MARK = 9, PASS_MARK = 10, REPLY = 12, NAME_STARS = 16, PASS_STARS = 36;
	/** The longest name or password the fields take. */
	static final int MAX = 20;
	/** The replies the reply line has a line for (LoginFlow.lastResponse); any other but the quiet ones shows the last line. */
	static final int[] REPLIES = { -3, 3, -5 };
	static final String[] REPLY_TEXT = { "Connecting to the login server...", "Invalid name or password.", "No answer from the login server.",
			"The login server refused the login." };
	/** Replies that show no line: none yet (0 at start, -2 and -1 after a reset) and the game login's success (2). */
	static final int[] QUIET = { 0, -2, -1, 2 };
	/** The client's key codes (ComponentInputHandler.KEY_CODES) for Tab, Enter and Backspace. */
	static final int KEY_TAB = 80, KEY_ENTER = 84, KEY_BACKSPACE = 85;
	/** Hook argument placeholders the client fills from the event (Helpers.buildScriptState). */
	static final int EVENT_KEYCODE = -2147483640, EVENT_KEYCHAR = -2147483639;
	/** Script ops (README, this build's script opcode numbering). */
	static final int PUSH_CONST = 1149, RETURN = 118, GOSUB = 625, PUSH_INT_LOCAL = 813, STORE_INT_LOCAL = 213, PUSH_STR_LOCAL = 627,
			POP_INT = 71, ADD = 793, SUB = 733, BRANCH_EQ = 654, BRANCH_LT = 357, BRANCH_GE = 410, BRANCH_GT = 757, BRANCH_IF_ONE = 455,
			JUMP = 1044, STR_LENGTH = 812, SUBSTRING = 248, APPEND_CHAR = 802, IS_PRINTABLE = 637, SET_KEY_HOOK = 72, SET_OP_HOOK = 211,
			SET_HIDDEN = 439, PUSH_LOGIN_REPLY = 18, LOGIN = 373, PINGS = 460, WORLD_LIST = 884, FIRST_WORLD = 642, NEXT_WORLD = 551,
			PRINT = 524, INT_TO_STRING = 233, JOIN = 697, TO_GAME = 9, SWITCH_WORLD = 760;
	/** The news entries the news service answers: title, date line, text. */
	static final String[] NEWS = { "Stand-in news", "Served by the stand-in server", "Type a name and password on the login screen.",
			"Account", "player / password", "The stand-in's one account." };

	private LoginScreenData() {
	}

	/** Puts the login interface, its scripts and the loading screens into the cache. */
	static void addTo(Cache cache) {
		int g = CacheData.LOGIN_INTERFACE;
		byte[][] components = new byte[PASS_STARS + MAX][];
		components[ROOT] = tail(CacheData.component(0, 0, 0, 0, 0, 0, 1, 1, 65535).s(0).s(0), null, new Object[] { S_INIT }, new Object[] { S_REPLY }, null,
				null);
		// A filled background first: a component hidden again is drawn over by it.
		components[1] = CacheData.tail(CacheData.component(3, 0, 0, 0, 0, 0, 1, 1, ROOT).i(0).b(1).b(0), 0, null);
		components[2] = text(20, 20, 500, 20, 0xffff00, "Stand-in server: log in", false);
		components[3] = text(250, 180, 80, 20, 0xffffff, "Name:", false);
		components[4] = text(250, 210, 80, 20, 0xffffff, "Password:", false);
		components[NAME_FIELD] = rect(330, 176, 180, 22, 0xffffff, false, "Type the name", new Object[] { S_SET, 0, "", "" });
		components[PASS_FIELD] = rect(330, 206, 180, 22, 0xffffff, false, "Type the password", new Object[] { S_SET, 1, "", "" });
		components[PLAY] = rect(330, 240, 80, 24, 0x306030, true, "Play", new Object[] { S_PLAY, "", "" });
		components[8] = text(352, 244, 60, 20, 0xffffff, "Play", false);
		components[NAME_MARK] = text(318, 178, 12, 20, 0xffff00, ">", false);
		components[PASS_MARK] = text(318, 208, 12, 20, 0xffff00, ">", true);
		components[11] = text(250, 320, 500, 20, 0xc0c0c0, "Tab or a click picks the field; Enter or Play logs in.", false);
		for (int k = 0; k < REPLY_TEXT.length; k++)
			components[REPLY + k] = text(250, 280, 500, 20, 0xff8080, REPLY_TEXT[k], true);
		for (int k = 0; k < MAX; k++) {
			components[NAME_STARS + k] = text(334 + 8 * k, 180, 8, 20, 0xffffff, "*", true);
			components[PASS_STARS + k] = text(334 + 8 * k, 210, 8, 20, 0xffffff, "*", true);
		}
		for (int k = 0; k < components.length; k++)
			if (components[k] != null)
				cache.put(CacheData.INTERFACES, g, k, components[k], Cache.NONE);
		cache.put(CacheData.SCRIPTS, S_INIT, initScript());
		cache.put(CacheData.SCRIPTS, S_SET, setScript());
		cache.put(CacheData.SCRIPTS, S_KEY, keyScript());
		cache.put(CacheData.SCRIPTS, S_PLAY, playScript());
		cache.put(CacheData.SCRIPTS, S_REPLY, replyScript());
		lobby(cache);
		loadingScreens(cache);
	}

	/** The lobby interface, its scripts and the game screen's Lobby button. */
	static void lobby(Cache cache) {
		int g = LOBBY_INTERFACE;
		cache.put(CacheData.INTERFACES, g, 0,
				tail(CacheData.component(0, 0, 0, 0, 0, 0, 1, 1, 65535).s(0).s(0), null, null, new Object[] { S_LOBBY_TICK }, null, null), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 1, CacheData.tail(CacheData.component(3, 0, 0, 0, 0, 0, 1, 1, ROOT).i(0).b(1).b(0), 0, null), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 2, text(20, 20, 500, 20, 0xffff00, "Stand-in server: lobby", false), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 3, rect(250, 180, 160, 22, 0x404040, true, "Show the worlds", new Object[] { S_ASK_WORLDS }), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 4, text(262, 183, 150, 20, 0xffffff, "Show the worlds", false), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 5, rect(250, 210, 160, 22, 0x306030, true, "Play", new Object[] { S_TO_GAME }), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 6, text(262, 213, 150, 20, 0xffffff, "Play", false), Cache.NONE);
		cache.put(CacheData.INTERFACES, g, 7, text(250, 250, 500, 20, 0xc0c0c0, "The worlds and their pings print in the console (the ` key).", false),
				Cache.NONE);
		// The Lobby button: a layer as large as the one it opens in, with the button below the world view.
		cache.put(CacheData.INTERFACES, LOBBY_BUTTON_INTERFACE, 0, CacheData.layer(65535, 0), Cache.NONE);
		cache.put(CacheData.INTERFACES, LOBBY_BUTTON_INTERFACE, 1, rect(503, 348, 50, 18, 0x404040, true, "Lobby", new Object[] { S_TO_LOBBY }),
				Cache.NONE);
		cache.put(CacheData.INTERFACES, LOBBY_BUTTON_INTERFACE, 2, text(509, 348, 44, 18, 0xffffff, "Lobby", false), Cache.NONE);
		// Each tick of the lobby: the world pings on.
		cache.put(CacheData.SCRIPTS, S_LOBBY_TICK, new Asm().pushInt(1).op(PINGS).op(RETURN).script(0, 0, 0, 0));
		// The button shows the asking line. Its timer hook asks for the list until the client holds one that came in the
		// last second (op 884: 0 while asked), sorts it by id (op 67, which starts its worlds' pings again) and shows the
		// pinging line instead, whose timer hook prints the worlds once each has its ping (ops 642 and 551).
		lobbyLine(cache, LOBBY_ASKING, "Asking the server for the world list...", S_WORLDS);
		lobbyLine(cache, LOBBY_PINGING, "Measuring the worlds' pings...", S_PINGS);
		cache.put(CacheData.SCRIPTS, S_ASK_WORLDS, new Asm().pushInt(0).pushInt(g << 16 | LOBBY_ASKING).op(SET_HIDDEN).op(RETURN).script(0, 0, 0, 0));
		Asm worlds = new Asm().op(WORLD_LIST).intBranch(BRANCH_IF_ONE, "held").op(RETURN);
		worlds.label("held").pushInt(0).pushInt(0).pushInt(-1).pushInt(0).op(SORT_WORLDS);
		worlds.pushInt(1).pushInt(g << 16 | LOBBY_ASKING).op(SET_HIDDEN).pushInt(0).pushInt(g << 16 | LOBBY_PINGING).op(SET_HIDDEN).op(RETURN);
		cache.put(CacheData.SCRIPTS, S_WORLDS, worlds.script(0, 0, 0, 0));
		// S_PINGED(S_PRINT_WORLD's fields): the world's ping (-1 while it is measured), -2 past the last.
		Asm pinged = new Asm().local(PUSH_INT_LOCAL, 0).pushInt(-1).branch(BRANCH_EQ, "last").local(PUSH_INT_LOCAL, 4).op(RETURN);
		cache.put(CacheData.SCRIPTS, S_PINGED, pinged.label("last").pushInt(-2).op(RETURN).script(5, 3, 5, 3));
		Asm pings = new Asm().op(FIRST_WORLD).opInt(GOSUB, S_PINGED);
		int check = pings.here();
		pings.local(STORE_INT_LOCAL, 0).local(PUSH_INT_LOCAL, 0).pushInt(-2).branch(BRANCH_EQ, "print");
		pings.local(PUSH_INT_LOCAL, 0).pushInt(-1).branch(BRANCH_EQ, "wait");
		pings.op(NEXT_WORLD).opInt(GOSUB, S_PINGED).jumpTo(check);
		pings.label("wait").op(RETURN);
		pings.label("print").pushInt(1).pushInt(g << 16 | LOBBY_PINGING).op(SET_HIDDEN);
		pings.pushStr("Worlds (id: address, country, activity, players, ping):").op(PRINT);
		pings.op(FIRST_WORLD).opInt(GOSUB, S_PRINT_WORLD);
		int loop = pings.here();
		pings.intBranch(BRANCH_IF_ONE, "next").op(RETURN);
		pings.label("next").op(NEXT_WORLD).opInt(GOSUB, S_PRINT_WORLD).jumpTo(loop);
		cache.put(CacheData.SCRIPTS, S_PINGS, pings.script(1, 0, 0, 0));
		// S_PRINT_WORLD(id, flags, country id, players, ping; address, country, activity): one line, then 1; 0 past the last.
		Asm line = new Asm().local(PUSH_INT_LOCAL, 0).pushInt(-1).branch(BRANCH_EQ, "none");
		line.pushStr("World ").local(PUSH_INT_LOCAL, 0).op(INT_TO_STRING).pushStr(": ").local(PUSH_STR_LOCAL, 0).pushStr(", ").local(PUSH_STR_LOCAL, 1);
		line.pushStr(", ").local(PUSH_STR_LOCAL, 2).pushStr(", ").local(PUSH_INT_LOCAL, 3).op(INT_TO_STRING).pushStr(" players, ping ");
		line.local(PUSH_INT_LOCAL, 4).op(INT_TO_STRING).pushStr(" ms").opInt(JOIN, 13).op(PRINT).pushInt(1).op(RETURN);
		line.label("none").pushInt(0).op(RETURN);
		cache.put(CacheData.SCRIPTS, S_PRINT_WORLD, line.script(5, 3, 5, 3));
		cache.put(CacheData.SCRIPTS, S_TO_GAME, new Asm().op(TO_GAME).op(RETURN).script(0, 0, 0, 0));
		cache.put(CacheData.SCRIPTS, S_TO_LOBBY, new Asm().pushInt(-1).op(SWITCH_WORLD).op(RETURN).script(0, 0, 0, 0));
	}

	/** A hidden line of the lobby (over the same place as the other) whose timer hook runs script while it shows. */
	private static void lobbyLine(Cache cache, int component, String text, int script) {
		Object[][] hooks = new Object[9][];
		hooks[8] = new Object[] { script };
		Buf b = CacheData.textFields(CacheData.component(4, 0, 250, 275, 500, 20, 0, 0, ROOT, 1), text, 0, 0, 0xc0c0c0, 1);
		cache.put(CacheData.INTERFACES, LOBBY_INTERFACE, component, CacheData.tail(b, 0, null, hooks), Cache.NONE);
	}

	/** Opens the Lobby button on the game screen's root layer (OP_28: parent component, interface, kind). */
	static void openLobbyButton(GameSession session) throws IOException {
		session.sendPacket(World.OP_OPEN_SUB, new Buf().i(CacheData.ROOT_INTERFACE << 16).s(LOBBY_BUTTON_INTERFACE).b(1).array());
	}

	/**
	 * The world list (PanelRenderer.decodeArchive, format 2 with its tables): one country, worlds 1
	 * and 2 in two slots (country 0, no flags, address and activity: the address, which the pings
	 * read), the list's checksum 1, then each slot's player count (1 on world 1, 0 on world 2); in two
	 * OP_36 chunks (a byte 1 on the last, then the bytes).
	 */
	static byte[][] worldListChunks() {
		Buf b = new Buf().b(2).b(1);
		b.b(1).b(0).jstr("This machine");
		b.b(1).b(2).b(2);
		for (int slot = 0; slot < 2; slot++)
			b.b(slot).b(0).i(0).b(0).jstr(WORLD_HOST).jstr(WORLD_HOST);
		b.i(1);
		for (int slot = 0; slot < 2; slot++)
			b.b(slot).s(slot == 0 ? 1 : 0);
		byte[] list = b.array();
		int half = list.length / 2;
		return new byte[][] { new Buf().b(0).bytes(list, 0, half).array(), new Buf().b(1).bytes(list, half, list.length - half).array() };
	}

	static int id(int component) {
		return CacheData.LOGIN_INTERFACE << 16 | component;
	}

	/** Load hook: the fields empty, the focus on the name. */
	static byte[] initScript() {
		Asm a = new Asm();
		a.pushInt(0).pushStr("").pushStr("").opInt(GOSUB, S_SET).op(RETURN);
		return a.script(0, 0, 0, 0);
	}

	/**
	 * S_SET(focus; name, password): the hooks take the new name, password and focus; the focus
	 * marks and the fields' marks follow. Also the fields' op (a click on a field moves the focus).
	 */
	static byte[] setScript() {
		Asm a = new Asm();
		// The key hook: S_KEY(key code, key char, focus; name, password).
		a.pushInt(S_KEY).pushInt(EVENT_KEYCODE).pushInt(EVENT_KEYCHAR).local(PUSH_STR_LOCAL, 0).local(PUSH_STR_LOCAL, 1).local(PUSH_INT_LOCAL, 0);
		a.pushStr("iissi").pushInt(id(ROOT)).op(SET_KEY_HOOK);
		a.pushInt(S_PLAY).local(PUSH_STR_LOCAL, 0).local(PUSH_STR_LOCAL, 1).pushStr("ss").pushInt(id(PLAY)).op(SET_OP_HOOK);
		for (int focus = 0; focus < 2; focus++)
			a.pushInt(S_SET).pushInt(focus).local(PUSH_STR_LOCAL, 0).local(PUSH_STR_LOCAL, 1).pushStr("iss").pushInt(id(focus == 0 ? NAME_FIELD : PASS_FIELD)).op(SET_OP_HOOK);
		// The focus marks: the name's hidden while the focus is 1, the password's while it is 0.
		a.local(PUSH_INT_LOCAL, 0).pushInt(id(NAME_MARK)).op(SET_HIDDEN);
		a.pushInt(1).local(PUSH_INT_LOCAL, 0).op(SUB).pushInt(id(PASS_MARK)).op(SET_HIDDEN);
		// Int locals: 1 the index, 2 the name's length, 3 the password's.
		a.local(PUSH_STR_LOCAL, 0).op(STR_LENGTH).local(STORE_INT_LOCAL, 2);
		a.local(PUSH_STR_LOCAL, 1).op(STR_LENGTH).local(STORE_INT_LOCAL, 3);
		a.pushInt(0).local(STORE_INT_LOCAL, 1);
		int loop = a.here();
		a.local(PUSH_INT_LOCAL, 1).pushInt(MAX).branch(BRANCH_GE, "end");
		for (int field = 0; field < 2; field++) {
			// Mark i is hidden (1) unless i < the length.
			a.pushInt(1).local(PUSH_INT_LOCAL, 1).local(PUSH_INT_LOCAL, 2 + field).branch(BRANCH_LT, "show" + field);
			a.jump("set" + field);
			a.label("show" + field).op(POP_INT).pushInt(0);
			a.label("set" + field).local(PUSH_INT_LOCAL, 1).pushInt(id(field == 0 ? NAME_STARS : PASS_STARS)).op(ADD).op(SET_HIDDEN);
		}
		a.local(PUSH_INT_LOCAL, 1).pushInt(1).op(ADD).local(STORE_INT_LOCAL, 1);
		a.jumpTo(loop);
		a.label("end").op(RETURN);
		return a.script(4, 2, 1, 2);
	}

	/** S_KEY(key code, key char, focus; name, password): one key event on the login screen; Backspace and a character edit the focused string. */
	static byte[] keyScript() {
		Asm a = new Asm();
		a.local(PUSH_INT_LOCAL, 0).pushInt(KEY_TAB).branch(BRANCH_EQ, "tab");
		a.keys();
		a.label("enter").local(PUSH_STR_LOCAL, 0).local(PUSH_STR_LOCAL, 1).op(LOGIN).op(RETURN);
		a.label("tab").pushInt(1).local(PUSH_INT_LOCAL, 2).op(SUB).local(PUSH_STR_LOCAL, 0).local(PUSH_STR_LOCAL, 1).opInt(GOSUB, S_SET).op(RETURN);
		a.label("back").local(PUSH_INT_LOCAL, 2).pushInt(1).branch(BRANCH_EQ, "backPassword");
		a.edit(true, 0, 2, MAX, 2, S_SET).label("backPassword").edit(true, 1, 2, MAX, 2, S_SET);
		a.label("char").local(PUSH_INT_LOCAL, 2).pushInt(1).branch(BRANCH_EQ, "charPassword");
		a.edit(false, 0, 2, MAX, 2, S_SET).label("charPassword").edit(false, 1, 2, MAX, 2, S_SET);
		return a.script(3, 2, 3, 2);
	}

	/** S_PLAY(name, password): the Play button's op logs in with them (op 373). */
	static byte[] playScript() {
		Asm a = new Asm();
		a.local(PUSH_STR_LOCAL, 0).local(PUSH_STR_LOCAL, 1).op(LOGIN).op(RETURN);
		return a.script(0, 2, 0, 2);
	}

	/** Timer hook: the reply line shows the line of the login reply the client keeps (op 18). */
	static byte[] replyScript() {
		Asm a = new Asm();
		a.op(PUSH_LOGIN_REPLY).local(STORE_INT_LOCAL, 0);
		for (int k = 0; k < REPLIES.length; k++) {
			a.pushInt(1).local(PUSH_INT_LOCAL, 0).pushInt(REPLIES[k]).branch(BRANCH_EQ, "show" + k);
			a.jump("set" + k);
			a.label("show" + k).op(POP_INT).pushInt(0);
			a.label("set" + k).pushInt(id(REPLY + k)).op(SET_HIDDEN);
		}
		// The last line: shown for a reply that is neither listed nor quiet.
		a.pushInt(0);
		for (int code : REPLIES)
			a.local(PUSH_INT_LOCAL, 0).pushInt(code).branch(BRANCH_EQ, "hideOther");
		for (int code : QUIET)
			a.local(PUSH_INT_LOCAL, 0).pushInt(code).branch(BRANCH_EQ, "hideOther");
		a.jump("setOther");
		a.label("hideOther").op(POP_INT).pushInt(1);
		a.label("setOther").pushInt(id(REPLY + REPLIES.length)).op(SET_HIDDEN).op(RETURN);
		return a.script(1, 0, 0, 0);
	}

	/**
	 * The loading screens (ZoneLoader): group 0 file 0 the list (no looping, one set of one
	 * screen: file 0, no fade, shown 10 s), group 1 file 0 the screen: one news element
	 * (ComponentDef.readRecord, kind 5 in ScriptOpcode.getAllKinds): entry 0, centred both ways,
	 * a box of 400 by 120 with white text and a grey border.
	 */
	static void loadingScreens(Cache cache) {
		cache.put(2, 0, 0, new Buf().b(0).b(1).b(1).s(0).i(0).i(10000).array(), Cache.NONE);
		Buf screen = new Buf().b(1).b(4);
		screen.b(0).b(1).b(1).s(0).s(60).s(400).s(120).i(0xffffff).i(0).i(0x808080).b(1);
		cache.put(2, 1, 0, screen.array(), Cache.NONE);
	}

	/** The news service: answers each HTTP request with the news lines (three an entry). */
	static void startNews(int port) {
		Thread thread = new Thread(() -> {
			try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
				Servers.log("news on " + listener.getLocalSocketAddress());
				while (true) {
					try (Socket s = listener.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
						String request = in.readLine();
						for (String line = request; line != null && !line.isEmpty();)
							line = in.readLine();
						boolean news = request != null && request.startsWith("GET /news.ws");
						byte[] body = (news ? String.join("\n", NEWS) + "\n" : "").getBytes(StandardCharsets.ISO_8859_1);
						OutputStream out = s.getOutputStream();
						out.write(((news ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
								+ "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
						out.write(body);
						out.flush();
						Servers.log("news: " + request);
					} catch (IOException e) {
						// that request failed; the next is served
					}
				}
			} catch (IOException e) {
				Servers.log("news: port " + port + " not free (" + e.getMessage() + "), no news served");
			}
		}, "news");
		thread.setDaemon(true);
		thread.start();
	}

	/** A one-line text on the root, left and top aligned. */
	static byte[] text(int x, int y, int width, int height, int colour, String text, boolean hidden) {
		Buf b = CacheData.component(4, 0, x, y, width, height, 0, 0, ROOT, hidden ? 1 : 0);
		return CacheData.tail(CacheData.textFields(b, text, 0, 0, colour, 1), 0, null);
	}

	/** A rectangle (type 3) with one menu op (its verb) and that op's hook. */
	static byte[] rect(int x, int y, int width, int height, int colour, boolean filled, String verb, Object[] onOp) {
		Buf b = CacheData.component(3, 0, x, y, width, height, 0, 0, ROOT);
		b.i(colour).b(filled ? 1 : 0).b(0);
		return tail(b, verb, null, null, onOp, null);
	}

	/** A component's tail (CacheData.tail): no click mask, the verb as its one action, the load (0), timer (8), op (9) and chat (18) hooks. */
	static byte[] tail(Buf b, String verb, Object[] onLoad, Object[] onTimer, Object[] onOp, Object[] onChat) {
		Object[][] lists = new Object[19][];
		lists[0] = onLoad;
		lists[8] = onTimer;
		lists[9] = onOp;
		lists[18] = onChat;
		return CacheData.tail(b, 0, verb, lists);
	}

	/**
	 * A script in the form ScriptLoader reads: no name, each instruction as its opcode (a short)
	 * and operand (a byte; an int for the jumps and GOSUB, Frame.INT_OPERANDS; for a constant a
	 * type byte, 0 an int and 2 a string, then the value), then the footer. A jump's operand is
	 * added to the index of the instruction after it.
	 */
	static final class Asm {
		private final Buf code = new Buf().b(0);
		private final java.util.List<int[]> fixups = new java.util.ArrayList<>();
		private final java.util.List<String> fixupLabels = new java.util.ArrayList<>();
		private final java.util.Map<String, Integer> labels = new java.util.HashMap<>();
		private int count;

		int here() {
			return count;
		}

		Asm op(int opcode) {
			code.s(opcode).b(0);
			count++;
			return this;
		}

		Asm local(int opcode, int index) {
			code.s(opcode).b(index);
			count++;
			return this;
		}

		Asm opInt(int opcode, int operand) {
			code.s(opcode).i(operand);
			count++;
			return this;
		}

		Asm pushInt(int value) {
			code.s(PUSH_CONST).b(0).i(value);
			count++;
			return this;
		}

		Asm pushStr(String value) {
			code.s(PUSH_CONST).b(2).str(value);
			count++;
			return this;
		}

		/** A forward branch with a byte operand (up to 255 instructions on). */
		Asm branch(int opcode, String label) {
			fixups.add(new int[] { code.pos + 2, count, 1 });
			fixupLabels.add(label);
			return op(opcode);
		}

		/** A branch with an int operand. */
		Asm intBranch(int opcode, String label) {
			fixups.add(new int[] { code.pos + 2, count, 4 });
			fixupLabels.add(label);
			return opInt(opcode, 0);
		}

		Asm jump(String label) {
			return intBranch(JUMP, label);
		}

		Asm jumpTo(int index) {
			return opInt(JUMP, index - (count + 1));
		}

		Asm label(String name) {
			labels.put(name, count);
			return this;
		}

		/**
		 * A key script's keys: the key code (int local 0) of Enter goes to "enter", of Backspace to "back", a printable
		 * character (int local 1) to "char"; any other key returns.
		 */
		Asm keys() {
			local(PUSH_INT_LOCAL, 0).pushInt(KEY_ENTER).branch(BRANCH_EQ, "enter");
			local(PUSH_INT_LOCAL, 0).pushInt(KEY_BACKSPACE).branch(BRANCH_EQ, "back");
			local(PUSH_INT_LOCAL, 1).op(IS_PRINTABLE).intBranch(BRANCH_IF_ONE, "char");
			return op(RETURN);
		}

		/** Goes on where string local str's length compares to length by the branch op (BRANCH_GT, BRANCH_LT); returns otherwise. */
		Asm returnUnless(int str, int branch, int length) {
			String on = "on" + count;
			return local(PUSH_STR_LOCAL, str).op(STR_LENGTH).pushInt(length).branch(branch, on).op(RETURN).label(on);
		}

		/**
		 * A key's edit of string local str, one of the script's first strings string locals: Backspace takes its last
		 * character off (where it has one), a printable key appends the key's character (int local 1) while it is shorter
		 * than max; then script set is called with int local focus (none where negative) and the strings, str edited.
		 */
		Asm edit(boolean backspace, int str, int strings, int max, int focus, int set) {
			returnUnless(str, backspace ? BRANCH_GT : BRANCH_LT, backspace ? 0 : max);
			if (focus >= 0)
				local(PUSH_INT_LOCAL, focus);
			for (int s = 0; s < strings; s++)
				if (s != str)
					local(PUSH_STR_LOCAL, s);
				else if (backspace)
					pushInt(0).local(PUSH_STR_LOCAL, s).op(STR_LENGTH).pushInt(1).op(SUB).local(PUSH_STR_LOCAL, s).op(SUBSTRING);
				else
					local(PUSH_INT_LOCAL, 1).local(PUSH_STR_LOCAL, s).op(APPEND_CHAR);
			return opInt(GOSUB, set).op(RETURN);
		}

		/** The script ended by a return, with no locals or arguments. */
		byte[] end() {
			return op(RETURN).script(0, 0, 0, 0);
		}

		/** The script with its footer: instruction count, int, string and long locals, int, string and long arguments. */
		byte[] script(int intLocals, int stringLocals, int intArgs, int stringArgs) {
			for (int k = 0; k < fixups.size(); k++) {
				int[] f = fixups.get(k);
				Integer target = labels.get(fixupLabels.get(k));
				int offset = target - (f[1] + 1);
				if (f[2] == 1 && (offset < 0 || offset > 255))
					throw new IllegalStateException("branch out of reach: " + fixupLabels.get(k));
				int save = code.pos;
				code.pos = f[0];
				if (f[2] == 1)
					code.b(offset);
				else
					code.i(offset);
				code.pos = save;
			}
			return code.i(count).s(intLocals).s(stringLocals).s(0).s(intArgs).s(stringArgs).s(0).b(0).s(1).array();
		}
	}
}
