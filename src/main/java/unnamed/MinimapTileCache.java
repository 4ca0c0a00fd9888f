package unnamed;

/**
 * Whether everything on one tile is loaded, so the minimap can draw it. The check is
 * MapRenderer.isTileClear.
 */
public class MinimapTileCache {
	static boolean isLoaded(int level, int tileX, int tileY, int guard) {
		try {
			return MapRenderer.isTileClear(level, tileX, tileY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MinimapTileCache.isLoaded(" + ')');
		}
	}
}
