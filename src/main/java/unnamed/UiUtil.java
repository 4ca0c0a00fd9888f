package unnamed;

/**
 * Wall shapes of a loc (ids 0 to 3 and the diagonal wall 9), as the landscape decoder tests them.
 */
public class UiUtil {
	public static boolean isWall(int shape, short guard) {
		try {
			return ComponentType.isTypeRangeD(shape);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "UiUtil.isWall(" + ')');
		}
	}
}
