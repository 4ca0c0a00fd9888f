package unnamed;

/**
 * Roof-edge shapes of a loc (ids 18 to 21), as the landscape decoder tests them.
 */
public class LocShapes {
	public static boolean isRoofEdge(int shape, byte guard) {
		try {
			return ComponentType.isTypeRangeF(shape);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocShapes.isRoofEdge(" + ')');
		}
	}
}
