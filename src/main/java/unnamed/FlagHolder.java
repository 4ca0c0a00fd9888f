package unnamed;

/**
 * The flag the script op AsyncLoader.pushBoolFlag pushes (as 1 or 0). No code of the client sets
 * it, and no other static boolean is tied to that op, so it stays false.
 */
public class FlagHolder {

	static boolean flag;

	FlagHolder() throws Throwable {
		throw new Error();
	}
}
