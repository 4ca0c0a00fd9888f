package unnamed;

/**
 * Shared state of the world map view: the area shown, the zoom, the view origin and size, and the
 * screen rectangle the map is drawn into.
 */
public class SceneRenderer2 {
	/** The sprite definitions of the client-config archive, read in the ninth loading stage (CodeKey.updateState). */
	public static SpriteDefinition settings;
	/** The map area being shown or loaded. */
	public static ModelGroup currentLoc;
	/** Current zoom and the zoom it eases toward. */
	public static float zoom;
	public static float lodScale;
	/** Area origin and size in world units, rounded to 64. */
	public static int cameraX;
	public static int cameraY;
	public static int mapWidth;
	public static int mapHeight;
	/** Small random drift of the loading view. */
	public static int jitterX;
	public static int jitterY;
	public static int shadowAlpha;
	/** Screen rectangle of the map view and the world rectangle it shows. */
	public static int screenLeft;
	public static int screenTop;
	public static int screenRight;
	public static int screenBottom;
	public static int worldMinX;
	public static int worldMinY;
	public static int worldMaxX;
	public static int worldMaxY;
	public static boolean ready;
	public static boolean limitToExplored;
	public static int loadedCount;
	public static LocationList pendingSpawns;
	/** The map element types, and the variable readers their visibility tests consult. */
	public static CacheManager kitLoader;
	public static StoreLookup textureLoader;
	public static EventHandler seqLoader;

	/**
	 * Sets the world rectangle shown and the screen rectangle it is drawn into. A first Y above
	 * the second flips the vertical axis.
	 */
	static void setViewport(int minX, int minY, int maxX, int maxY, int left, int top, int right, int bottom) {
		worldMinX = minX;
		worldMinY = minY;
		worldMaxX = maxX;
		worldMaxY = maxY;
		screenLeft = left;
		screenTop = top;
		screenRight = right;
		screenBottom = bottom;
	}
}
