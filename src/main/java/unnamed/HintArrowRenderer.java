package unnamed;

/**
 * Hint arrows on the minimap. The drawing is MapRenderer.drawHitSplats, which walks
 * client.hintArrows.
 */
public class HintArrowRenderer {
	static void draw(int cameraX, int cameraZ, EntityState component, ModelHolder mask, int screenX, int screenY, int guard) {
		try {
			MapRenderer.drawHitSplats(cameraX, cameraZ, component, mask, screenX, screenY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "HintArrowRenderer.draw(" + ')');
		}
	}
}
