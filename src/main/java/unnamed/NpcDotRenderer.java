package unnamed;

/**
 * Minimap dots for NPCs. The drawing is MapRenderer.drawPlayerMarkers (NPCs of the player's plane,
 * with their map icon where the definition has one).
 */
public class NpcDotRenderer {
	static void draw(GfxContext gfx, int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY, byte guard) {
		try {
			MapRenderer.drawPlayerMarkers(gfx, cameraX, cameraZ, component, maskBitmap, screenX, screenY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "NpcDotRenderer.draw(" + ')');
		}
	}
}
