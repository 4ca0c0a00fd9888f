/*
 * Stand-in for the game's servers, not a rebuild: the plainest data the client's decoders accept,
 * made at start (no game content). Which archive and group holds what is this build's own
 * numbering (README, "Archive ids" and "Archive groups"); the rest is the least each loader step
 * waits for (GameLoader.tickLoadProgress):
 * - the font (FontConfig's three font ids are all 0): its glyph sprites as group 0 of the boot
 *   sprite archives (34, 35) and of the sprite archive (5), its metrics (256 advances, ascent,
 *   descent; TextMeasurer) as group 0 of the boot font archive (3); the glyphs are drawn from the
 *   Java runtime's own sans-serif font, or left blank where it has none;
 * - the ten sprite groups the loader names (DisplayMode.loadDisplaySettings), one small frame each
 *   (the cross two; WorldContent puts its own minimap dots over "mapdots");
 * - the client-config files (archive 28, one group each, EntityUpdateMode): 3 the world settings
 *   (ObjectDefinition5: opcode 5 the login interface, 6 the lobby's, 7 the body recolour tables),
 *   4 the settings text, 6 the head record (opcode 1 with no heads, which EntityDefinition2
 *   requires), 7 the key bindings (GameScreen), 8 and 10 with no opcodes;
 * - the binary archive (13): "huffman", a complete code of 8 bits for each of the 256 bytes, and
 *   "details", empty;
 * - one map square (archive 9, group 0: square 0, 0), its terrain with no opcodes after the 8
 *   bytes the decoder skips, under the region GameSession sends;
 * - one param entry (archive 36, group 0) with no opcodes, as EntryArray needs a last group;
 * - the interfaces (archive 8; component format 3, EntityState.decode, written by component, tail
 *   and textFields here) and their scripts (archive 15: the client reads a hook's script id as a
 *   group id of this archive, ItemWarning.loadModel): the root GameSession opens in game
 *   (GameScreen), the login screen, which the client opens on entering state 10
 *   (ObjectDefinition.reloadScene), the lobby and the loading screens (LoginScreenData), the
 *   chat box (ChatBox); the world's content (WorldContent), the song and the sound effect (Sounds).
 * Every other archive has an index with no groups.
 */
package server;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

final class CacheData {
	static final int SPRITES = 5, BOOT_FONTS = 3, BOOT_SPRITES_ALT = 34, BOOT_SPRITES = 35, MAPS = 9, BINARY = 13, INTERFACES = 8, CLIENT_CONFIG = 28, PARAMS = 36;
	static final String[] NAMED_SPRITES = { "hint_headicons", "hint_mapmarkers", "mapflag", "cross", "mapdots", "name_icons",
			"floorshadows", "compass", "otherlevel", "hint_mapedge" };

	/** The interface GameSession opens as the root in game. */
	static final int ROOT_INTERFACE = 0;
	/** The interface the world settings name for the login screen, and the script archive. */
	static final int LOGIN_INTERFACE = 1, SCRIPTS = 15;
	/** The stand-in account (GameSession refuses any other name or password with reply 3). */
	static final String USERNAME = "player", PASSWORD = "password";

	private CacheData() {
	}

	static Cache build() {
		Cache cache = new Cache();
		byte[][] font = font();
		cache.put(BOOT_SPRITES, 0, font[0]);
		cache.put(BOOT_SPRITES_ALT, 0, font[0]);
		cache.put(SPRITES, 0, font[0]);
		cache.put(BOOT_FONTS, 0, font[1]);
		for (int k = 0; k < NAMED_SPRITES.length; k++) {
			// The click cross is drawn from the first half of its frames for a tile and the second half for an entity.
			int frames = NAMED_SPRITES[k].equals("cross") ? 2 : 1;
			cache.put(SPRITES, 1 + k, 0, dot(frames), Cache.GZIP);
			cache.name(SPRITES, 1 + k, NAMED_SPRITES[k]);
		}
		// World settings: opcode 5, the default root interface (a medium), 6 the lobby's, 7 the body recolour tables (GameScreen), then the end.
		cache.put(CLIENT_CONFIG, 3, new Buf().b(5).m(LOGIN_INTERFACE).b(6).m(LoginScreenData.LOBBY_INTERFACE).b(7).bytes(GameScreen.recolourTables()).b(0).array());
		cache.put(CLIENT_CONFIG, 4, "{}".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
		cache.put(CLIENT_CONFIG, 6, new byte[] { 1, 0, 0 });
		cache.put(CLIENT_CONFIG, 7, GameScreen.keyBindings());
		cache.put(CLIENT_CONFIG, 8, new byte[] { 0 });
		cache.put(CLIENT_CONFIG, 10, new byte[] { 0 });
		byte[] huffman = new byte[256];
		java.util.Arrays.fill(huffman, (byte) 8);
		cache.put(BINARY, 0, 0, huffman, Cache.BZIP2);
		cache.name(BINARY, 0, "huffman");
		cache.put(BINARY, 1, new byte[0]);
		cache.name(BINARY, 1, "details");
		cache.put(MAPS, 0 << 8 | 0, new byte[8]);
		// EntryArray counts the entries from the last group: the params archive holds one, with no opcodes.
		cache.put(PARAMS, 0, new byte[] { 0 });
		// The game screen: the root interface and its scripts (GameScreen).
		GameScreen.build(cache);
		// The login screen, its scripts and the loading screens (LoginScreenData).
		LoginScreenData.addTo(cache);
		WorldContent.addTo(cache);
		// The chat box, the song and the sound effect (ChatBox, Sounds).
		ChatBox.build(cache);
		Sounds.build(cache);
		cache.seal();
		return cache;
	}

	/** A layer (type 0) as large as its parent, with the given content type (1337: the world view). */
	static byte[] layer(int parent, int contentType) {
		return tail(component(0, contentType, 0, 0, 0, 0, 1, 1, parent).s(0).s(0), 0, null);
	}

	/** A component's head in format 3: type, content type, place, size and their modes, parent (65535: none), no flags. */
	static Buf component(int type, int contentType, int x, int y, int width, int height, int widthMode, int heightMode, int parent) {
		return component(type, contentType, x, y, width, height, widthMode, heightMode, parent, 0);
	}

	/** A component's head with its flags byte (1: hidden). */
	static Buf component(int type, int contentType, int x, int y, int width, int height, int widthMode, int heightMode, int parent, int flags) {
		return new Buf().b(3).b(type).s(contentType).s(x).s(y).s(width).s(height).b(widthMode).b(heightMode).b(0).b(0).s(parent).b(flags);
	}

	/** A text's (type 4) fields after its head: font 0, the text, the line spacing, the alignment both ways (0 left and top, 1 centred), shadowed, the colour, opaque, the most lines (0: any). */
	static Buf textFields(Buf head, String text, int lineSpacing, int align, int colour, int maxLines) {
		return head.s(0).b(0).str(text).b(lineSpacing).b(align).b(align).b(1).i(colour).b(0).b(maxLines);
	}

	/**
	 * A component's tail: the click mask, no keys, the verb as its one action (none for null), no
	 * target or drag, no hover cursor, no params, then the 21 hook lists and 5 trigger lists, list k
	 * holding lists[k] (empty where null or past the end; 0 load, 8 timer, 9 op, 11 click, 18 chat).
	 * A hook list entry is 0 and an int or 1 and a string (EntityState.readObjectArray; the first,
	 * the script id).
	 */
	static byte[] tail(Buf b, int clickMask, String verb, Object[]... lists) {
		b.m(clickMask).b(0).str("");
		if (verb == null)
			b.b(0);
		else
			b.b(1).str(verb);
		b.str("").b(0).b(0).b(0).str("").s(65535).b(0).b(0);
		for (int k = 0; k < 26; k++) {
			Object[] list = k < lists.length ? lists[k] : null;
			if (list == null) {
				b.b(0);
				continue;
			}
			b.b(list.length);
			for (Object entry : list)
				if (entry instanceof Integer)
					b.b(0).i((Integer) entry);
				else
					b.b(1).str((String) entry);
		}
		return b.array();
	}

	/** A sprite file of frames white pixels of 1 by 1 (SpriteDecoder2's indexed layout). */
	static byte[] dot(int frames) {
		byte[][] pixels = new byte[frames][];
		int[][] boxes = new int[frames][];
		for (int k = 0; k < frames; k++) {
			pixels[k] = new byte[] { 1 };
			boxes[k] = new int[] { 0, 0, 1, 1 };
		}
		return sprite(1, 1, new int[] { 0xffffff }, boxes, pixels);
	}

	/**
	 * A sprite file in SpriteDecoder2's indexed layout: each frame's flag byte (0: indices row by
	 * row, no alpha) and palette indices, the palette (three bytes a colour, index 0 transparent and
	 * not stored), the canvas size, the palette size less one, every frame's x, y, width and height
	 * offsets column by column, and the frame count in the last two bytes.
	 */
	static byte[] sprite(int canvasWidth, int canvasHeight, int[] palette, int[][] boxes, byte[][] pixels) {
		Buf b = new Buf();
		for (byte[] frame : pixels)
			b.b(0).bytes(frame);
		for (int colour : palette)
			b.m(colour);
		b.s(canvasWidth).s(canvasHeight).b(palette.length);
		for (int field = 0; field < 4; field++)
			for (int[] box : boxes)
				b.s(box[field]);
		return b.s(pixels.length).array();
	}

	/** The font: its glyph sprite file (256 frames in cells of one size) and its metrics file. */
	static byte[][] font() {
		int size = 256;
		int[] advances = new int[size];
		int[][] boxes = new int[size][];
		byte[][] pixels = new byte[size][];
		int ascent = 10, descent = 3, cellWidth = 8;
		try {
			BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			FontMetrics metrics = g.getFontMetrics();
			ascent = metrics.getAscent();
			descent = metrics.getDescent();
			for (int c = 32; c < size; c++)
				if (c < 127 || c >= 160)
					advances[c] = Math.min(255, metrics.charWidth((char) c));
			cellWidth = 1;
			for (int a : advances)
				cellWidth = Math.max(cellWidth, a);
			int cellHeight = ascent + descent;
			for (int c = 0; c < size; c++) {
				image = new BufferedImage(cellWidth, cellHeight, BufferedImage.TYPE_INT_ARGB);
				if (advances[c] > 0) {
					g = image.createGraphics();
					g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
					g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
					g.setColor(java.awt.Color.WHITE);
					g.drawString(String.valueOf((char) c), 0, ascent);
					g.dispose();
				}
				glyph(image, c, boxes, pixels);
			}
		} catch (Throwable noFonts) {
			// No font in this runtime: blank glyphs, the advances of a plain 8-pixel cell.
			for (int c = 0; c < size; c++) {
				advances[c] = c >= 32 ? 6 : 0;
				boxes[c] = new int[] { 0, 0, 1, 1 };
				pixels[c] = new byte[1];
			}
			cellWidth = 8;
		}
		byte[] glyphs = sprite(cellWidth, ascent + descent, new int[] { 0xffffff }, boxes, pixels);
		Buf metricsFile = new Buf();
		for (int a : advances)
			metricsFile.b(a);
		metricsFile.b(ascent).b(descent);
		return new byte[][] { glyphs, metricsFile.array() };
	}

	/** The inked box of a glyph cell as one frame (a blank cell gives one transparent pixel). */
	private static void glyph(BufferedImage image, int c, int[][] boxes, byte[][] pixels) {
		int minX = image.getWidth(), minY = image.getHeight(), maxX = -1, maxY = -1;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if ((image.getRGB(x, y) >>> 24) != 0) {
					minX = Math.min(minX, x);
					minY = Math.min(minY, y);
					maxX = Math.max(maxX, x);
					maxY = Math.max(maxY, y);
				}
		if (maxX < 0) {
			boxes[c] = new int[] { 0, 0, 1, 1 };
			pixels[c] = new byte[1];
			return;
		}
		int w = maxX - minX + 1, h = maxY - minY + 1;
		boxes[c] = new int[] { minX, minY, w, h };
		pixels[c] = new byte[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				pixels[c][y * w + x] = (byte) ((image.getRGB(minX + x, minY + y) >>> 24) != 0 ? 1 : 0);
	}
}
