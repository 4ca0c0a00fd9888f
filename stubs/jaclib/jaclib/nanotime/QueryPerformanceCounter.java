/*
 * Stand-in for the maker's native jaclib library (package jaclib.nanotime): the high-resolution
 * counter is Java's System.nanoTime.
 */
package jaclib.nanotime;

public final class QueryPerformanceCounter {

	private QueryPerformanceCounter() {
	}

	/** A monotonic time in nanoseconds. */
	public static long nanoTime() {
		return System.nanoTime();
	}
}
