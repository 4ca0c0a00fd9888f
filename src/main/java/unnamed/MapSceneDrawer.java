package unnamed;

/**
 * The map scene sprite of a location drawn into the minimap tile. The drawing is
 * MapRenderer.drawObjectModel.
 */
public class MapSceneDrawer {
	static void draw(GfxContext gfx, LocType locType, int rotation, int drawX, int drawY, byte guard) {
		try {
			MapRenderer.drawObjectModel(gfx, locType, rotation, drawX, drawY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MapSceneDrawer.draw(" + ')');
		}
	}
}
