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
}
