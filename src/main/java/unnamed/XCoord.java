package unnamed;

/**
 * Draws the world map's markers over the map view: the element targets placed on screen by
 * CollisionCache.computeFrameSize, shifted by (x, y).
 */
public class XCoord {

	static void drawOverlay(GfxContext scene, NodeList markers, int x, int y, int guard) {
		try {
			CollisionCache.drawMarkers(scene, markers, x, y);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "XCoord.drawOverlay(" + ')');
		}
	}

	XCoord() {
	}
}
