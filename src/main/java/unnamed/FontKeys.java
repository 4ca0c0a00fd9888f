package unnamed;

/**
 * The font caches the loader, the tile labels and the widgets read their painters and metrics
 * from; all three are the shared font cache once the loader has built it.
 */
public final class FontKeys {
	/** Painters and metrics of the three fonts set up by the loader. */
	public static SurfaceCache loader;
	/** Painters of the tile label fonts. */
	public static SurfaceCache sharedCache;
	/** Painters of the widget text fonts. */
	public static SurfaceCache fontCache;
	/** Number of fonts in use; stored multiplied, read through -1185763891. */
	static int activeCount;

	FontKeys() {
	}

	/**
	 * Points every font cache here at cache, and the script op that measures a text in a font of
	 * its choice (TextLoader.load through TextContext.store) at the same metrics archive.
	 */
	static void setCache(SurfaceCache cache) {
		loader = cache;
		sharedCache = cache;
		fontCache = cache;
		SpriteFactory.sharedCache = cache.indexArchive;
		Variable.sharedStore = cache.archive;
		TextContext.store = cache.archive;
	}

    static void runOpcode500(ScriptState state, int guard) {
        try {
            Platform.pushMemberStatus(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fontkeys.c500(" + ')');
        }
    }

    static void runOpcode1049(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fontkeys.c1049(" + ')');
        }
    }
}
