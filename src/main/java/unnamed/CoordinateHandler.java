package unnamed;

/**
 * Keeps the plain value of the CyclicState setting, which every write of that setting passes on.
 */
public final class CoordinateHandler {
	static int current;

	CoordinateHandler() {
	}

	public static void setCoordinate(int value, int guard) {
		try {
			current = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "CoordinateHandler.setCoordinate(" + ')');
		}
	}

	/**
	 * The step SceneBuilder.runPackedTileOp (tag pd.agp) hands the two 14-bit halves of its popped
	 * int to: ConfigDefinition.setScrollOffset, as the same op's twin CacheMode.setMapPosition
	 * (gm.agy) does.
	 */
	static void handleTile(int high, int low, byte guard) {
		ConfigDefinition.setScrollOffset(high, low, guard);
	}
}
