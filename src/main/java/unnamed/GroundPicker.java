package unnamed;

/**
 * Picks the ground under the cursor: where the picking ray, carried back from the near to the far
 * clip plane, first meets the height grid of the local player's level (on a bridge tile, the level above).
 */
public class GroundPicker {

	/** Distance in world units between two samples along the ray (a quarter of a tile). */
	static final float STEP = 128.0F;

	/**
	 * The fraction (0..1) along the segment from near to far where it first passes through the
	 * ground, found by stepping along it and then halving the last step refinements times; -1
	 * when the segment stays on one side of the ground, meets it off the grid, or no height grid is loaded.
	 */
	static float intersect(float nearX, float nearY, float nearZ, float farX, float farY, float farZ, int refinements, int guard) {
		try {
			SampledGrid[] grids = ShadedDrawHelper.grids;
			int plane = GameEngine.pool == null ? 0 : GameEngine.pool.plane;
			if (grids == null || plane < 0 || plane >= grids.length || grids[plane] == null) {
				return -1.0F;
			}
			SampledGrid grid = grids[plane];
			float dx = farX - nearX;
			float dy = farY - nearY;
			float dz = farZ - nearZ;
			float length = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (length <= 0.0F) {
				return -1.0F;
			}
			int steps = Math.max(1, (int) (length / STEP));
			float startSide = side(plane, nearX, nearY, nearZ, dx, dy, dz, 0.0F);
			float previous = 0.0F;
			for (int i = 1; i <= steps; ++i) {
				float t = (float) i / (float) steps;
				if (side(plane, nearX, nearY, nearZ, dx, dy, dz, t) != startSide) {
					float low = previous;
					float high = t;
					for (int j = 0; j < refinements; ++j) {
						float mid = (low + high) * 0.5F;
						if (side(plane, nearX, nearY, nearZ, dx, dy, dz, mid) == startSide) {
							low = mid;
						} else {
							high = mid;
						}
					}
					// collidesAt gives height 0 past the map, so a ray can cross that level beyond the grid;
					// such a point is on no tile of the map (the menu reads its tile flags).
					int hitX = (int) (nearX + dx * high) >> -175165009 * grid.tileShift;
					int hitZ = (int) (nearZ + dz * high) >> -175165009 * grid.tileShift;
					return hitX < 0 || hitZ < 0 || hitX >= -1219608499 * grid.width || hitZ >= -757039955 * grid.height ? -1.0F : high;
				}
				previous = t;
			}
			return -1.0F;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "GroundPicker.intersect(" + ')');
		}
	}

	/**
	 * Which side of the ground (the sign of height difference) the point at t lies on: the ground the scene
	 * stands on (SceneHelper.collidesAt), where a bridge tile takes the next plane's heights.
	 */
	static float side(int plane, float x, float y, float z, float dx, float dy, float dz, float t) {
		float px = x + dx * t;
		float pz = z + dz * t;
		return Math.signum(y + dy * t - SceneHelper.collidesAt((int) px, (int) pz, plane, 0));
	}
}
