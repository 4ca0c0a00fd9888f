package unnamed;

/**
 * One archive of the cache, by its index id. The loader stages open each of them through
 * DateFormats.createLoader and watch their progress in the loader slot of that id.
 *
 * The code gives few id numbers. MUSIC and JINGLES are 14 and 40: GameLoader moves the progress
 * weights of archives 14 and 40 away exactly when it skips opening those two, and its weight
 * table has 41 entries. The loading waits for the weights of the opened archives to sum to 100,
 * so every id with a weight is opened, and the two boot sprite archives, of which one is opened,
 * stand on ids without one (34, 35; MISC, STREAMS and PARAMS take the weighted 0, 1 and 36).
 * BILLBOARDS, the archive the loader's billboard step waits for, takes the unweighted 37. The other
 * ids follow the order the loader stage opens the archives in and must match the index ids of the
 * cache the server sends, but for SPRITES and ANIMATIONS, which trade places: the sprite archive's
 * group names are read right after the weighted wait (DisplayMode.loadDisplaySettings), so its
 * index must be one the wait weighs, and 4 has no weight.
 */
public final class ArchiveId {

	/** One more than the highest id; declared before the archives, which raise it. */
	static int count;

	public static final ArchiveId BOOT_SPRITES_ALT = new ArchiveId(34);
	public static final ArchiveId BOOT_SPRITES = new ArchiveId(35);
	public static final ArchiveId LOADING_SCREENS = new ArchiveId(2);
	public static final ArchiveId BOOT_FONTS = new ArchiveId(3);
	public static final ArchiveId SPRITES = new ArchiveId(5);
	public static final ArchiveId ANIMATIONS = new ArchiveId(4);
	public static final ArchiveId BASES = new ArchiveId(6);
	public static final ArchiveId CONFIG = new ArchiveId(7);
	public static final ArchiveId INTERFACES = new ArchiveId(8);
	public static final ArchiveId MAPS = new ArchiveId(9);
	public static final ArchiveId MODELS = new ArchiveId(10);
	public static final ArchiveId TEXTURES = new ArchiveId(11);
	public static final ArchiveId TEXTURE_DATA = new ArchiveId(12);
	public static final ArchiveId BINARY = new ArchiveId(13);
	public static final ArchiveId SOUND_EFFECTS = new ArchiveId(15);
	public static final ArchiveId MUSIC = new ArchiveId(14);
	public static final ArchiveId JINGLES = new ArchiveId(40);
	public static final ArchiveId ITEMS = new ArchiveId(16);
	public static final ArchiveId ENUMS = new ArchiveId(17);
	public static final ArchiveId NPCS = new ArchiveId(18);
	public static final ArchiveId LOCATIONS = new ArchiveId(19);
	public static final ArchiveId SEQUENCES = new ArchiveId(20);
	public static final ArchiveId EFFECTS = new ArchiveId(21);
	public static final ArchiveId PARAMS = new ArchiveId(36);
	public static final ArchiveId SCRIPTS = new ArchiveId(23);
	public static final ArchiveId FONT_METRICS = new ArchiveId(24);
	public static final ArchiveId GLYPHS = new ArchiveId(25);
	public static final ArchiveId MODEL_EXTRAS = new ArchiveId(26);
	public static final ArchiveId LIGHTING = new ArchiveId(27);
	public static final ArchiveId CLIENT_CONFIG = new ArchiveId(28);
	public static final ArchiveId SOUNDS = new ArchiveId(29);
	public static final ArchiveId RESOURCES = new ArchiveId(30);
	public static final ArchiveId EXTRAS = new ArchiveId(31);
	public static final ArchiveId MISC = new ArchiveId(0);
	public static final ArchiveId STREAMS = new ArchiveId(1);
	public static final ArchiveId BILLBOARDS = new ArchiveId(37);

	/** The index id. */
	final int id;

	ArchiveId(int id) {
		this.id = id;
		if (id >= count)
			count = id + 1;
	}

	/** The index id. */
	public int id(byte guard) {
		return id;
	}

	/** The index id. */
	public int getId(byte guard) {
		return id;
	}

	/**
	 * Whether the archive's groups are asked of the HTTP store (ToggleState.nodeCache) rather than
	 * the file server session: only while that store is enabled, since a disabled store answers
	 * nothing but the master index and the archive would never load (Base64Decoder tries the HTTP
	 * store alone when it has one).
	 */
	public boolean getPriority(int guard) {
		return ToggleState.nodeCache != null && ToggleState.nodeCache.enabled;
	}
}
