/*
 * Stand-in for the game's servers, not a rebuild: the game screen's data, the plainest the client's
 * decoders read. The key-binding config (client-config group 7, ConfigDefinition4): opcodes 1 (the
 * primary click), 3 (open the menu) and 4 (pick a menu entry), each a click span (InputMode.readSpan:
 * slot byte 0, first and last button, no held keys; buttons 0 left, 2 right). The world settings'
 * body recolour tables (ObjectDefinition5 opcode 7): ten rows of four, each no colour and no entries.
 * The root interface (archive 8, group 0; component format 3, EntityState.decode): the world view
 * (content type 1337), the chat box layer (component 3, filled by ChatBox), the world map's layer,
 * the minimap (1338), a result line, and a column of buttons, each a filled box whose click hook
 * (the twelfth hook list) runs one small script (archive 15) calling the client's own script ops in
 * this build's numbering (README). What a script sends back to show (op 581, a string) the session
 * answers by setting the result line (OP_38). The video button's graphic and subtitle text follow the buttons, and its
 * video (cutscene.ogv, made once: README) is served from the streams archive.
 */
package server;

final class GameScreen {
	static final int LEFT = 0, RIGHT = 2;
	/**
	 * The root's components: a black box under the rest, the world view, the chat box layer, the title, the world map's layer, the
	 * minimap, the result line's box and text.
	 */
	static final int BACKGROUND = 1, VIEW = 2, CHAT = 3, TITLE = 4, WORLD_MAP_LAYER = 5, MINIMAP = 6, RESULT_BOX = 7, RESULT = 8, FIRST_BUTTON = 9;
	/** Script ops beside LoginScreenData's (README, "This build's script opcode numbering"). */
	static final int SEND_STRING = 581, COMPONENT_OP = 463, SAVE_SETTING = 111, FULL_SCREEN = 294, WINDOW = 804, OPEN_LINK = 61, CLIPBOARD = 689,
			CHOOSE_FOLDER = 1070, FOLDER_RESULT = 592, SOUND = 333, CONSOLE = 508, LOGOUT = 10, READ_SETTING = 223;
	/** The video's ops: play it (id, volume), show it on a graphic, its subtitle on a text; and the video, group VIDEO of the streams archive. */
	static final int PLAY_VIDEO = 332, VIDEO_GRAPHIC = 792, VIDEO_TEXT = 675, VIDEO = 1;
	/** The buttons' scripts' groups in the script archive from FIRST_SCRIPT on, and the result line's timer script. */
	static final int FIRST_SCRIPT = 100, FOLDER_POLL = 99;
	/** The buttons, top to bottom: label and script. */
	static final String[] LABELS = { "Save a setting", "Full screen", "Back to a window", "World map", "Open a link", "Read the clipboard",
			"Choose a folder", "Play a sound", "Console: displayfps", "Log out", "Inventory", "Play a video" };
	/** Each button's component index (its box; the label follows it). */
	static int button(int k) {
		return FIRST_BUTTON + 2 * k;
	}

	private GameScreen() {
	}

	/** The root interface and its scripts. */
	static void build(Cache cache) {
		int root = CacheData.ROOT_INTERFACE;
		put(cache, 0, CacheData.layer(65535, 0));
		// The whole screen cleared each frame, so nothing drawn over it before (the console) stays where no component draws.
		put(cache, BACKGROUND, CacheData.tail(CacheData.component(3, 0, 0, 0, 0, 0, 1, 1, 0).i(0).b(1).b(0), 0, null));
		put(cache, VIEW, CacheData.tail(CacheData.component(0, 1337, 0, 0, 550, 343, 0, 0, 0).s(0).s(0), 0, null));
		put(cache, CHAT, CacheData.tail(CacheData.component(0, 0, 0, 343, 500, 160, 0, 0, 0).s(0).s(0), 0, null));
		put(cache, TITLE, LoginScreenData.text(8, 8, 400, 20, 0xffff00, "Stand-in server", false));
		put(cache, WORLD_MAP_LAYER, CacheData.tail(CacheData.component(0, 0, 0, 0, 550, 343, 0, 0, 0).s(0).s(0), 0, null));
		put(cache, MINIMAP, CacheData.tail(CacheData.component(0, 1338, 580, 4, 150, 150, 0, 0, 0).s(0).s(0), 0, null));
		// The result line on a box of its own, so that a new text is drawn on a cleared box.
		put(cache, RESULT_BOX, CacheData.tail(CacheData.component(3, 0, 557, 402, 204, 98, 0, 0, 0).i(0).b(1).b(0), 0, null));
		put(cache, RESULT, tail(CacheData.textFields(CacheData.component(4, 0, 557, 402, 204, 98, 0, 0, 0), "Results show here", 0, 0, 0xffffff, 0),
				FOLDER_POLL, 8, 0));
		for (int k = 0; k < LABELS.length; k++) {
			int y = 160 + 20 * k;
			// The world map's box also answers component op 2 (click mask bit 2), which its script starts.
			Buf box = CacheData.component(3, 0, 557, y, 204, 18, 0, 0, 0).i(0x404040).b(1).b(0);
			put(cache, button(k), tail(box, FIRST_SCRIPT + k, 11, k == 3 ? 4 : 0));
			put(cache, button(k) + 1,
					CacheData.tail(CacheData.textFields(CacheData.component(4, 0, 557, y, 204, 18, 0, 0, 0), LABELS[k], 0, 1, 0xffffff, 0), 0, null));
		}
		byte[][] scripts = {
				// A setting changed (1 less the value op 223 reads, into the setting op 111 stores), the preferences saved, its new value sent.
				new LoginScreenData.Asm().pushInt(1).op(READ_SETTING).op(LoginScreenData.SUB).op(SAVE_SETTING).pushStr("Setting saved: ").op(READ_SETTING)
						.op(LoginScreenData.INT_TO_STRING).opInt(LoginScreenData.JOIN, 2).op(SEND_STRING).end(),
				// Full screen at 1024 x 768; the op pushes 1 when the game frame exists, which is sent back.
				new LoginScreenData.Asm().pushStr("Full screen: ").pushInt(1024).pushInt(768).op(FULL_SCREEN).op(LoginScreenData.INT_TO_STRING)
						.opInt(LoginScreenData.JOIN, 2).op(SEND_STRING).end(),
				new LoginScreenData.Asm().op(WINDOW).end(),
				// Op 2 of the world map's box: the component-op packet the session answers with the map opened or closed.
				new LoginScreenData.Asm().pushInt(root).pushInt(button(3)).pushInt(-1).op(COMPONENT_OP).end(),
				new LoginScreenData.Asm().pushStr("http://localhost/").op(OPEN_LINK).end(),
				new LoginScreenData.Asm().pushStr("Clipboard: ").op(CLIPBOARD).opInt(LoginScreenData.JOIN, 2).op(SEND_STRING).end(),
				new LoginScreenData.Asm().pushStr("Choose a folder").op(CHOOSE_FOLDER).end(),
				// Sound effect 0 (the sounds archive's group 0): its id, played once, flags 0, volume 255 (Opcodes.drawWidget's pops).
				new LoginScreenData.Asm().pushInt(0).pushInt(1).pushInt(0).pushInt(255).op(SOUND).end(),
				new LoginScreenData.Asm().pushStr("displayfps").op(CONSOLE).end(),
				new LoginScreenData.Asm().op(LOGOUT).end(),
				// Slot 0 of inventory 0 (WorldContent) read and sent back.
				WorldContent.inventoryScript(),
				// The video played at volume 255, its picture on the graphic and its subtitle on the text below it.
				new LoginScreenData.Asm().pushInt(VIDEO).pushInt(255).op(PLAY_VIDEO).pushInt(VIDEO).pushInt(button(LABELS.length)).op(VIDEO_GRAPHIC)
						.pushInt(VIDEO).pushInt(button(LABELS.length) + 1).op(VIDEO_TEXT).end() };
		for (int k = 0; k < scripts.length; k++)
			cache.put(CacheData.SCRIPTS, FIRST_SCRIPT + k, scripts[k]);
		video(cache, button(LABELS.length));
		// The result line's timer hook: once the folder chooser is done, its path is sent back.
		cache.put(CacheData.SCRIPTS, FOLDER_POLL, new LoginScreenData.Asm().pushStr("Folder: ").op(FOLDER_RESULT).opInt(LoginScreenData.BRANCH_IF_ONE, 1)
				.op(LoginScreenData.RETURN).opInt(LoginScreenData.JOIN, 2).op(SEND_STRING).end());
	}

	/**
	 * The video's graphic (type 5: no sprite, no angle, flags, transparency, outline, shadow, flips, colour, clickable) over the
	 * view's top right corner and its subtitle's text below it, after the buttons; the video (cutscene.ogv, README) as group VIDEO
	 * of the streams archive, which the client reads its videos from (ResourceLoader.frame).
	 */
	static void video(Cache cache, int graphic) {
		Buf picture = CacheData.component(5, 0, 382, 8, 160, 120, 0, 0, 0).i(-1).s(0).b(0).b(0).b(0).i(0).b(0).b(0).i(-1).b(0);
		put(cache, graphic, CacheData.tail(picture, 0, null));
		put(cache, graphic + 1,
				CacheData.tail(CacheData.textFields(CacheData.component(4, 0, 382, 130, 160, 16, 0, 0, 0), "", 0, 1, 0xffff00, 0), 0, null));
		try (java.io.InputStream in = GameScreen.class.getResourceAsStream("cutscene.ogv")) {
			cache.put(Sounds.STREAMS, VIDEO, in.readAllBytes());
		} catch (Exception e) {
			Servers.log("no video: " + e);
		}
	}

	private static void put(Cache cache, int component, byte[] data) {
		cache.put(CacheData.INTERFACES, CacheData.ROOT_INTERFACE, component, data, Cache.NONE);
	}

	/** A component's tail (CacheData.tail) with the click mask and the given hook list holding the script. */
	static byte[] tail(Buf b, int script, int list, int clickMask) {
		Object[][] lists = new Object[list + 1][];
		lists[list] = new Object[] { script };
		return CacheData.tail(b, clickMask, null, lists);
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
