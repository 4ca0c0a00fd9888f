package unnamed;

/**
 * Roof shapes of a loc (ids 12 to 17), as the landscape decoder tests them.
 */
public class LocTypes {
	public static boolean isRoof(int shape, int guard) {
		try {
			return ComponentType.isTypeRangeA(shape);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocTypes.isRoof(" + ')');
		}
	}
}
