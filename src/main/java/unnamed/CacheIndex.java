package unnamed;

/**
 * The archives of the cache under the names the CodeKey loader stages use; each is the
 * ArchiveId that GameLoader opens at the same step.
 */
public final class CacheIndex {

	public static final ArchiveId INDEX_ARCHIVE = ArchiveId.BOOT_SPRITES_ALT;
	public static final ArchiveId INDEX_ARCHIVE_ALT = ArchiveId.BOOT_SPRITES;
	public static final ArchiveId CAMERA_NODES = ArchiveId.LOADING_SCREENS;
	public static final ArchiveId SHARED_STORE = ArchiveId.BOOT_FONTS;
	public static final ArchiveId WIDGET_MENU = ArchiveId.SPRITES;
	public static final ArchiveId BACKGROUND_TASKS = ArchiveId.ANIMATIONS;
	public static final ArchiveId PACKET_CONFIG = ArchiveId.BASES;
	public static final ArchiveId FONTS = ArchiveId.CONFIG;
	public static final ArchiveId WIDGET_TYPES = ArchiveId.INTERFACES;
	public static final ArchiveId WORLD_ENTRIES = ArchiveId.MAPS;
	public static final ArchiveId DEFINITIONS = ArchiveId.MODELS;
	public static final ArchiveId MATCH_CONFIG = ArchiveId.TEXTURES;
	public static final ArchiveId ENTRY_REGISTRY = ArchiveId.TEXTURE_DATA;
	public static final ArchiveId BINARY = ArchiveId.BINARY;
	public static final ArchiveId SESSION = ArchiveId.SOUND_EFFECTS;
	public static final ArchiveId FALLBACK = ArchiveId.MUSIC;
	public static final ArchiveId EVENTS = ArchiveId.JINGLES;
	public static final ArchiveId FONT_STORE = ArchiveId.ITEMS;
	public static final ArchiveId RENDERER_CONFIG = ArchiveId.ENUMS;
	public static final ArchiveId RENDER_PASS = ArchiveId.NPCS;
	public static final ArchiveId MODE_HANDLERS = ArchiveId.LOCATIONS;
	public static final ArchiveId FILE_STORE = ArchiveId.SEQUENCES;
	public static final ArchiveId MESSAGES = ArchiveId.EFFECTS;
	public static final ArchiveId WIDGET_LOOKUP = ArchiveId.PARAMS;
	public static final ArchiveId SLIDER_STYLE = ArchiveId.SCRIPTS;
	public static final ArchiveId TEXTURES = ArchiveId.FONT_METRICS;
	public static final ArchiveId FONT_REGISTRY = ArchiveId.GLYPHS;
	public static final ArchiveId GLYPHS = ArchiveId.MODEL_EXTRAS;
	public static final ArchiveId RENDER_ARCHIVE = ArchiveId.LIGHTING;
	public static final ArchiveId SPRITES = ArchiveId.CLIENT_CONFIG;
	public static final ArchiveId EXTRA = ArchiveId.SOUNDS;
	public static final ArchiveId MODEL_STORE = ArchiveId.RESOURCES;
	public static final ArchiveId WIDGET_BASE = ArchiveId.EXTRAS;
	public static final ArchiveId SCRIPT_REFS = ArchiveId.MISC;
	public static final ArchiveId FRAMES = ArchiveId.STREAMS;

	/**
	 * Whether stored credentials may start a login now (DateFormats.storeLogin): only on the login
	 * screen (client state 10) and while no login step is running. The world choice that starts
	 * the same login step (BrightnessSource.updateWorldIndex, state 4) is gated alike.
	 */
	static boolean isLoginAllowed(int guard) {
		try {
			return 10 == 462140083 * client.gameState && !LoginMonitor.isInProgress((byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CacheIndex.isLoginAllowed(" + ')');
		}
	}
}
