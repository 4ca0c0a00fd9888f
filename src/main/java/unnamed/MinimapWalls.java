package unnamed;

/**
 * Walls, doors and map scenes of one tile drawn into the minimap. The drawing is
 * MapRenderer.drawTileDecorations.
 */
public class MinimapWalls {
	static void drawWalls(GfxContext gfx, int level, int tileX, int tileY, int drawX, int drawY, int wallColor, int doorColor, int guard) {
		try {
			MapRenderer.drawTileDecorations(gfx, level, tileX, tileY, drawX, drawY, wallColor, doorColor);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MinimapWalls.drawWalls(" + ')');
		}
	}
}
