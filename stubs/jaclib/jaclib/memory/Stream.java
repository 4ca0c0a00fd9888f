/*
 * Stand-in for the maker's native jaclib library (package jaclib.memory): only the float helper
 * the client calls, done in Java.
 */
package jaclib.memory;

public final class Stream {

	private Stream() {
	}

	/** The IEEE 754 bits of a float, NaN payloads kept. */
	public static int floatToRawIntBits(float value) {
		return Float.floatToRawIntBits(value);
	}
}
