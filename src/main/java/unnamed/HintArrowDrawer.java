package unnamed;

/**
 * One hint arrow target on the minimap: its icon where the target lies within the range,
 * otherwise nothing. The drawing is MapRenderer.drawRotatedMarker.
 */
public class HintArrowDrawer {
	static void draw(EntityState component, ModelHolder mask, int screenX, int screenY, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
		MapRenderer.drawRotatedMarker(component, mask, screenX, screenY, dx, dy, spriteIndex, maxDistanceSquared);
	}
}
