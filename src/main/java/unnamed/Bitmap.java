/*
 * Holds a static pending counter that starts at zero, and a static helper that empties the shared
 * Spans.configCache.
 */
package unnamed;

public abstract class Bitmap {
	Bitmap() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.<init>(" + ')');
		}
	}

	static void clearBuffer(int bufferId) {
		try {
			Spans.configCache.clear(-2138805091);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.r(" + ')');
		}
	}

	static int pendingCount = 0;
}
