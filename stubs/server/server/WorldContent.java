/*
 * Stand-in for the game's servers, not a rebuild: the world's content, the plainest the client's
 * decoders read (README, "Data the code does not hold" for the layouts):
 * - one model (archive 10, group 0): one triangle (ModelBuilder's layout);
 * - one NPC type (archive 18, group 0, file 0; NpcProvider splits ids by BitMask.MASK_9): opcodes 1
 *   the model, 2 a name, 12 the idle sequence, 22 the flags "interactable" and "map dot" (32 | 64);
 * - the idle sequence (archive 20, group 0, file 0: LocCache, ConfigDefinition3 opcode 1): one frame
 *   of 30, frame 0 of frame set 0 (archive 4, group 0: version, base id, no transforms), whose base
 *   (archive 6, group 0) has no transforms;
 * - one loc type (archive 16, group 0, file 0; TextureStore, LocType opcodes): a name and solid type 1,
 *   1 by 1, and the map square's locs file (archive 9, group 0, file 1; LandscapeDecoder.decodeLocs)
 *   placing it as a centrepiece (shape 10) at LOC_X, LOC_Y; the session refuses steps onto that tile
 *   (World.BLOCKED);
 * - one item type (archive 19, group 0, file 0; ObjectDefinitionLoader, TextDefinition opcodes 1 the
 *   model and 2 the name), one slot of inventory 0 sent with OP_24 at the start of the game;
 * - the world map (archive 23, ScriptArchive): area 0 in group 0 (ModelGroup.load) covering square
 *   0, 0 (tiles 0..63, the player's tile inside), its square file in the group its label names, its
 *   "<label>_staticelements" (one map element with a name at the player's north), the map element
 *   (archive 7, group 36) and floor types (archive 7, group 56: opcode 1 a colour) the square names,
 *   the label fonts "maplabel_*" the map's load waits for (sprite archive 5 and font archive 3,
 *   groups 200 to 214, the same font as group 0), and the world-map interface (archive 8, group 4:
 *   the map, content type 1400, its overview, 1401, a title and the buttons Zoom in, Zoom out and Move
 *   east, scripts 120 to 122), which the root's button opens;
 * - the minimap's dots ("mapdots"): eight coloured frames, the NPC's is frame 1.
 * The game tick sends the npc update (OP_1): the NPC placed near the player on the first tick, then
 * one step east or back west every few ticks.
 */
package server;

import java.io.IOException;

final class WorldContent {
	static final int ANIMATIONS = 4, BASES = 6, CONFIG = 7, MODELS = 10, LOC_TYPES = 16, NPC_TYPES = 18, ITEM_TYPES = 19, SEQUENCES = 20, WORLD_MAP = 23;
	/** The interface the root's world-map button opens as a sub-interface. */
	static final int WORLD_MAP_INTERFACE = 4;
	static final int MODEL = 0, NPC_TYPE = 0, SEQUENCE = 0, LOC_TYPE = 0, ITEM_TYPE = 0, MAP_ELEMENT = 0, AREA = 0;
	/** The npc's list index and tiles, the blocking loc's tile (absolute; the region starts at 0, 0). */
	static final int NPC_INDEX = 1, NPC_X = 30, NPC_Y = 35, LOC_X = 35, LOC_Y = 32;
	static final int INVENTORY = 0, ITEM_COUNT = 5;
	/** The script ops the inventory script calls (README, script opcode numbering). */
	static final int INV_ITEM = 480, ITEM_NAME = 174, INV_COUNT = 229;
	/** The world map's buttons, their scripts' groups from MAP_SCRIPT on, and the ops they call. */
	static final String[] MAP_BUTTONS = { "Zoom in", "Zoom out", "Move east" };
	static final int MAP_SCRIPT = 120, MAP_ZOOM = 171, MAP_CENTRE = 484, MAP_MOVE = 222, TIMES_OVER = 305;
	/** Server packet ids (README, server packets). */
	static final int OP_NPCS = 1, OP_NPCS_WIDE = 2, OP_INVENTORY_SLOT = 24;
	/** Ticks between the npc's steps. */
	static final int STEP_TICKS = 5;
	static final String AREA_LABEL = "standin";
	static final String[] LABEL_FONTS = { "maplabel", "maplabel_bold", "maplabel_italic" };
	static final int LABEL_FONT_GROUP = 200;
	/** The floor types (grass, path, rock) and their colours; the colours of the minimap dots. */
	static final int GRASS = 0, PATH = 1, ROCK = 2;
	static final int[] FLOOR_COLOURS = { 0x3a7d2a, 0xc8b070, 0x707070 };
	static final int[] DOT_COLOURS = { 0xff0000, 0xffff00, 0xffffff, 0x00ff00, 0x0000ff, 0x00ffff, 0xff8000, 0x808080 };

	private WorldContent() {
	}

	/** Adds the world's content to the cache (before it is sealed). */
	static void addTo(Cache cache) {
		cache.put(MODELS, MODEL, triangle());
		cache.put(NPC_TYPES, NPC_TYPE, npcType());
		cache.put(SEQUENCES, SEQUENCE, new Buf().b(1).s(1).s(30).s(0).s(0).b(0).array());
		cache.put(ANIMATIONS, 0, new Buf().b(1).s(0).s(0).array());
		cache.put(BASES, 0, new Buf().s(0).array());
		cache.put(LOC_TYPES, LOC_TYPE, new Buf().b(1).str("Stand-in rock").b(5).b(1).b(0).array());
		cache.put(CacheData.MAPS, 0, 1, locs(LOC_TYPE, LOC_X, LOC_Y), Cache.NONE);
		cache.put(ITEM_TYPES, ITEM_TYPE, new Buf().b(1).s(MODEL).b(2).str("Stand-in coins").b(0).array());
		// The minimap dots: frame k a 3 x 3 dot of DOT_COLOURS[k].
		int frames = DOT_COLOURS.length;
		byte[][] pixels = new byte[frames][];
		int[][] boxes = new int[frames][];
		for (int k = 0; k < frames; k++) {
			pixels[k] = new byte[9];
			java.util.Arrays.fill(pixels[k], (byte) (k + 1));
			boxes[k] = new int[] { 0, 0, 3, 3 };
		}
		cache.put(CacheData.SPRITES, 1 + java.util.Arrays.asList(CacheData.NAMED_SPRITES).indexOf("mapdots"), 0,
				CacheData.sprite(3, 3, DOT_COLOURS, boxes, pixels), Cache.GZIP);
		worldMap(cache);
	}

	/**
	 * The "Inventory" button's script (GameScreen): slot 0 of inventory 0 read by the client's own ops
	 * (480 the item, 174 its name, 229 the count) and sent back as a string (581) for the result line.
	 */
	static byte[] inventoryScript() {
		return new LoginScreenData.Asm().pushStr("Inventory " + INVENTORY + ", slot 0: ").pushInt(INVENTORY).pushInt(0).op(INV_ITEM).op(ITEM_NAME).pushStr(" x ")
				.pushInt(INVENTORY).pushInt(0).op(INV_COUNT).op(LoginScreenData.INT_TO_STRING).opInt(LoginScreenData.JOIN, 4).op(GameScreen.SEND_STRING).end();
	}

	/** The model: version 13, three vertices (deltas as signed smarts), one triangle of one colour, no texture. */
	static byte[] triangle() {
		Buf b = new Buf().b(13).s(3).s(1).b(0);
		int[][] deltas = { { -48, 0, 0 }, { 96, 0, 0 }, { -48, -160, 0 } };
		for (int[] vertex : deltas)
			for (int d : vertex)
				if (d >= -64 && d < 64)
					b.b(d + 64);
				else
					b.s(d + 49152);
		// Vertices 0, 1, 2, render type 0, priority 0, colour (HSL: hue 8, saturation 7, lightness 64), alpha 0, no texture.
		return b.s(0).s(1).s(2).b(0).b(0).s(8 << 10 | 7 << 7 | 64).b(0).s(65535).array();
	}

	/** The NPC type: its model, name, idle sequence and flags (interactable, shown on the minimap). */
	static byte[] npcType() {
		return new Buf().b(1).b(1).s(MODEL).b(2).str("Stand-in npc").b(12).s(SEQUENCE).b(22).b(32 | 64).b(0).array();
	}

	/** A locs file with one loc: the id as a delta (+1), its place (x << 6 | y, +1), shape 10 and rotation 0, the two ends. */
	static byte[] locs(int id, int tileX, int tileY) {
		Buf b = new Buf();
		smart(b, id + 1);
		smart(b, ((tileX & 63) << 6 | tileY & 63) + 1);
		b.b(10 << 2);
		return b.b(0).b(0).array();
	}

	/** An unsigned smart: one byte below 128, else two with the top bit set. */
	private static void smart(Buf b, int value) {
		if (value < 128)
			b.b(value);
		else
			b.s(value + 32768);
	}

	/** The world map: the area, its square, its static elements, their map element, the floors, the label fonts and the interface. */
	static void worldMap(Cache cache) {
		// Area 0: label, second name, default camera tile (x << 14 | y), clip index, locked flag, zoom 100 (8), lookup 0,
		// then one region: plane 0, world tiles 0..63 both ways mapped onto the same map tiles.
		Buf area = new Buf().str(AREA_LABEL).str("Stand-in world").i(GameSession.PLAYER_X << 14 | GameSession.PLAYER_Y).i(0).b(1).b(100).b(0);
		area.b(1).b(0).s(0).s(0).s(63).s(63).s(0).s(0).s(63).s(63);
		cache.put(WORLD_MAP, 0, AREA, area.array(), Cache.NONE);
		// The square file: square 0, 0, then 64 x 64 floor ids plus one (x fastest, rows from the south):
		// grass, a path along the player's row and column, rock under the loc.
		Buf square = new Buf().b(0).b(0);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++) {
				int floor = x == LOC_X && y == LOC_Y ? ROCK : x == GameSession.PLAYER_X || y == GameSession.PLAYER_Y ? PATH : GRASS;
				square.s(floor + 1);
			}
		cache.put(WORLD_MAP, 1, 0, square.array(), Cache.NONE);
		cache.name(WORLD_MAP, 1, AREA_LABEL);
		// One static element: its place (plane << 28 | x << 14 | y), the map element's id, flag 0 (always shown).
		cache.put(WORLD_MAP, 2, 0, new Buf().i(GameSession.PLAYER_X << 14 | GameSession.PLAYER_Y + 6).s(MAP_ELEMENT).b(0).array(), Cache.NONE);
		cache.name(WORLD_MAP, 2, AREA_LABEL + "_staticelements");
		cache.put(CONFIG, 36, MAP_ELEMENT, new Buf().b(3).str("Stand-in world").b(0).array(), Cache.NONE);
		for (int floor = 0; floor < FLOOR_COLOURS.length; floor++)
			cache.put(CONFIG, 56, floor, new Buf().b(1).m(FLOOR_COLOURS[floor]).b(0).array(), Cache.NONE);
		byte[][] font = CacheData.font();
		for (int style = 0; style < LABEL_FONTS.length; style++)
			for (int size = 0; size < 5; size++) {
				int group = LABEL_FONT_GROUP + style * 5 + size;
				String name = LABEL_FONTS[style] + "_" + size;
				cache.put(CacheData.SPRITES, group, font[0]);
				cache.name(CacheData.SPRITES, group, name);
				cache.put(CacheData.BOOT_FONTS, group, font[1]);
				cache.name(CacheData.BOOT_FONTS, group, name);
			}
		// The interface: a layer as large as the parent it is opened in, taking the mouse (flag 2, noClickThrough:
		// no walk on the ground under it), the map over all of it, the overview in its top left corner and a title beside it.
		int i = WORLD_MAP_INTERFACE;
		cache.put(CacheData.INTERFACES, i, 0, CacheData.tail(CacheData.component(0, 0, 0, 0, 0, 0, 1, 1, 65535, 2).s(0).s(0), 0, null), Cache.NONE);
		cache.put(CacheData.INTERFACES, i, 1, CacheData.layer(0, 1400), Cache.NONE);
		cache.put(CacheData.INTERFACES, i, 2, CacheData.tail(CacheData.component(0, 1401, 8, 8, 128, 128, 0, 0, 0).s(0).s(0), 0, null), Cache.NONE);
		cache.put(CacheData.INTERFACES, i, 3, LoginScreenData.text(144, 8, 400, 20, 0xffff00, "World map: Stand-in world", false), Cache.NONE);
		// Its buttons below the overview, each a box whose click hook (list 11) runs its script, and a label.
		for (int k = 0; k < MAP_BUTTONS.length; k++) {
			Object[][] hooks = new Object[12][];
			hooks[11] = new Object[] { MAP_SCRIPT + k };
			int y = 144 + 20 * k;
			cache.put(CacheData.INTERFACES, i, 4 + 2 * k, CacheData.tail(CacheData.component(3, 0, 8, y, 128, 18, 0, 0, 0).i(0x404040).b(1).b(0), 0, null, hooks), Cache.NONE);
			cache.put(CacheData.INTERFACES, i, 5 + 2 * k,
					CacheData.tail(CacheData.textFields(CacheData.component(4, 0, 8, y, 128, 18, 0, 0, 0), MAP_BUTTONS[k], 0, 1, 0xffffff, 0), 0, null), Cache.NONE);
		}
		// Zoom level 200 (16 pixels a tile) and 50 (4; the area's own is 100, 8) by op 171; the view's centre
		// (op 484: x, then y) moved 16 tiles east by op 222 (x << 14 | y; op 305: a value times a number over another).
		cache.put(CacheData.SCRIPTS, MAP_SCRIPT, new LoginScreenData.Asm().pushInt(200).op(MAP_ZOOM).end());
		cache.put(CacheData.SCRIPTS, MAP_SCRIPT + 1, new LoginScreenData.Asm().pushInt(50).op(MAP_ZOOM).end());
		cache.put(CacheData.SCRIPTS, MAP_SCRIPT + 2, new LoginScreenData.Asm().op(MAP_CENTRE).local(LoginScreenData.STORE_INT_LOCAL, 0).pushInt(16)
				.op(LoginScreenData.ADD).pushInt(1 << 14).pushInt(1).op(TIMES_OVER).local(LoginScreenData.PUSH_INT_LOCAL, 0).op(LoginScreenData.ADD)
				.op(MAP_MOVE).op(LoginScreenData.RETURN).script(1, 0, 0, 0));
	}

	/** Starts the world's part of a game session: the loc's tile blocked, the inventory slot, the npc on the tick. */
	static void start(World world) throws IOException {
		World.BLOCKED.add(LOC_X << 16 | LOC_Y);
		world.session.sendPacket(OP_INVENTORY_SLOT, new Buf().s(INVENTORY).s(0).i(ITEM_TYPE).i(ITEM_COUNT).b(0).array());
		Servers.log("game: inventory " + INVENTORY + " slot 0: item " + ITEM_TYPE + " x " + ITEM_COUNT);
		world.ticks.add(new NpcTick());
	}

	/** The npc update each tick: the npc placed on the first, then a step every STEP_TICKS ticks, else no change. */
	static final class NpcTick implements World.Tick {
		int ticks;
		int x = NPC_X, y = NPC_Y;

		@Override
		public void run(World world) throws IOException {
			if (ticks++ == 0) {
				world.session.sendPacket(placement(world.x, world.y) ? OP_NPCS : OP_NPCS_WIDE, npcUpdate(-1, world.x, world.y));
				Servers.log("game: npc " + NPC_INDEX + " placed at " + x + "," + y);
				return;
			}
			int dir = -1;
			if (ticks % STEP_TICKS == 0) {
				// East from its tile, then back west (PlayerSync's direction keys: 2 east, 6 west).
				boolean east = x == NPC_X;
				x += east ? 1 : -1;
				dir = east ? 2 : 6;
			}
			world.session.sendPacket(OP_NPCS, npcUpdate(dir, world.x, world.y));
		}

		/** True when the npc is within the 5-bit offsets of OP_1 from the player's tile. */
		boolean placement(int playerX, int playerY) {
			return Math.abs(x - playerX) < 16 && Math.abs(y - playerY) < 16;
		}

		/**
		 * The npc update (SpawnQueueRenderer.updateNpcs) in bits: the count of npcs already in view and
		 * for each a changed bit (then type 1, the direction key and no block); on the placement the new
		 * npc (index, type, teleport, facing, y offset, plane, x offset, no block: Anchor.updateNpcs);
		 * then the end index 32767.
		 */
		byte[] npcUpdate(int dir, int playerX, int playerY) {
			Buf b = new Buf().startBits();
			if (ticks == 1) {
				int bits = placement(playerX, playerY) ? 5 : 8;
				int mask = (1 << bits) - 1;
				b.bits(8, 0);
				b.bits(15, NPC_INDEX).bits(15, NPC_TYPE).bits(1, 1).bits(3, 0);
				b.bits(bits, y - playerY & mask).bits(2, GameSession.PLANE).bits(bits, x - playerX & mask).bits(1, 0);
			} else {
				b.bits(8, 1);
				if (dir < 0)
					b.bits(1, 0);
				else
					b.bits(1, 1).bits(2, 1).bits(3, dir).bits(1, 0);
			}
			return b.bits(15, 32767).endBits().array();
		}
	}
}
