package unnamed;

/**
 * Array helpers.
 */
public class ArrayUtil2 {

	ArrayUtil2() throws Throwable {
		throw new Error();
	}

	/**
	 * Copies length elements from src starting at srcPos to dst starting at dstPos, as
	 * System.arraycopy does; overlapping ranges of one array are copied as if through a temporary.
	 */
	public static void arraycopy(Object[] src, int srcPos, Object[] dst, int dstPos, int length) {
		System.arraycopy(src, srcPos, dst, dstPos, length);
	}
}
