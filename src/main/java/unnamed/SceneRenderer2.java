package unnamed;

import java.util.HashMap;

/**
 * Shared state of the world map view: the area shown, the zoom, the view origin and size, and the
 * screen rectangle the map is drawn into.
 */
public class SceneRenderer2 {
	/** The world map settings of the client-config archive, read in the ninth loading stage (GameLoader.tickLoadProgress): the label shadow colour (opacity) and the area shown when none covers the player (flags). */
	public static SpriteDefinition settings;
	/** The map area being shown or loaded. */
	public static ModelGroup currentLoc;
	/** Current zoom and the zoom it eases toward. */
	public static float zoom;
	public static float lodScale;
	/** Area origin and size in tiles (the map's tile coordinates), rounded to 64. */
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
	/** The map areas by id, read from the area group of the map archive on first use. */
	static HashMap areas;
	/**
	 * Group of the map archive that holds one area definition (ModelGroup.load) per file, the file
	 * id being the area id. The group number is this project's own numbering.
	 */
	static final int AREA_GROUP = 0;

	/**
	 * Hands the world map its archive and loaders (loader stage twelve): the area archive, the
	 * floor types that colour the tiles, the resource and sprite caches it resizes while a map is
	 * shown, the map element types and the variable readers of their visibility tests. The world
	 * resources are not read by the map view.
	 */
	static void initLoadersB(Archive mapArchive, DefinitionCache floorLoader, ResourceCache resourceLoader, Object worldResources, CacheManager elementLoader, ModelCache2 spriteLoader, StoreLookup varLookup, EventHandler varResolver) {
		try {
			CollisionCache.archive = mapArchive;
			CollisionCache.objLoader = floorLoader;
			TextureState.cache = resourceLoader;
			kitLoader = elementLoader;
			CollisionCache.modelLoader = spriteLoader;
			textureLoader = varLookup;
			seqLoader = varResolver;
			areas = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SceneRenderer2.initLoadersB(" + ')');
		}
	}

	/**
	 * The area table, read once the area group of the map archive is present; null before that.
	 */
	static HashMap getAreas() {
		if (areas == null && CollisionCache.archive != null && CollisionCache.archive.isGroupLoaded(AREA_GROUP, 0)) {
			int[] ids = CollisionCache.archive.getFileIdsCopy(AREA_GROUP, 0);
			HashMap table = new HashMap();
			if (ids != null) {
				for (int index = 0; index < ids.length; ++index) {
					table.put(ids[index], ModelGroup.load(CollisionCache.archive, AREA_GROUP, ids[index]));
				}
			}

			areas = table;
		}

		return areas;
	}

	/** The area with this id, or null when there is none (or the areas are not loaded yet). */
	public static ModelGroup getLoc(int id) {
		HashMap table = getAreas();
		return table == null ? null : (ModelGroup)table.get(id);
	}

	/**
	 * The first area other than the default one whose regions cover the world tile (x, y) on any
	 * level, or null.
	 */
	public static ModelGroup findLocAt(int x, int y) {
		HashMap table = getAreas();
		if (table != null) {
			for (Object value : table.values()) {
				ModelGroup area = (ModelGroup)value;
				if (area.groupId * -1728279 != SceneRenderer2.settings.flags * -99086987 && area.containsAt(x, y)) {
					return area;
				}
			}
		}

		return null;
	}

	static ModelGroup getGroupAt(int x, int y) {
		return findLocAt(x, y);
	}

	static ModelGroup getGroupFallback(int id) {
		return getLoc(id);
	}

	/**
	 * Sets the world rectangle shown, given by its left, top (the larger y: north is up), right and
	 * bottom edges, and the screen rectangle it is drawn into. The world rectangle is kept relative
	 * to the area origin (cameraX, cameraY), the frame the map targets' positions are in; the
	 * drawing maps worldMinY (the bottom edge) to screenBottom.
	 */
	static void setViewport(int minX, int maxY, int maxX, int minY, int left, int top, int right, int bottom) {
		worldMinX = minX - cameraX;
		worldMinY = minY - cameraY;
		worldMaxX = maxX - cameraX;
		worldMaxY = maxY - cameraY;
		screenLeft = left;
		screenTop = top;
		screenRight = right;
		screenBottom = bottom;
	}
}
