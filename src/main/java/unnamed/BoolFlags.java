/*
 * Holds int constants for enabled (1) and disabled (0), and construction always throws.
 */
package unnamed;

public class BoolFlags {
	public static final int ENABLED = 1;

	public static final int DISABLED = 0;

	BoolFlags() throws Throwable {
		throw new Error();
	}
}
