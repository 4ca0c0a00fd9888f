/*
 * Static holder for one shared mutable int and SIZE fixed at 256.
 */
package unnamed;

public class ConstantsHolder {
	public static int sharedValue;

	public static final int SIZE = 256;

	ConstantsHolder() throws Throwable {
		throw new Error();
	}
}
