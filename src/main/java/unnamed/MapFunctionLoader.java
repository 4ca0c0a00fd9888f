package unnamed;

/**
 * Collects the map function icons of the visible tiles of a plane after a minimap redraw. The
 * scan is MapRenderer.scanBlockedTiles.
 */
public class MapFunctionLoader {
	static void load(int plane, byte guard) {
		try {
			MapRenderer.scanBlockedTiles(plane);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MapFunctionLoader.load(" + ')');
		}
	}
}
