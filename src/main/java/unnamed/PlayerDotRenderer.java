package unnamed;

/**
 * Minimap dots for the other players. The drawing is MapRenderer.drawNpcMarkers (players of the
 * local player's plane, coloured for friends, friends-chat members and team mates).
 */
public class PlayerDotRenderer {
	static void draw(int cameraX, int cameraZ, EntityState component, Bitmap maskBitmap, int screenX, int screenY, int guard) {
		try {
			MapRenderer.drawNpcMarkers(cameraX, cameraZ, component, maskBitmap, screenX, screenY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PlayerDotRenderer.draw(" + ')');
		}
	}
}
