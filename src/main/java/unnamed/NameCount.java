/*
 * Holds a name string paired with an int count, and nothing more.
 */
package unnamed;

public class NameCount {
	String name;
	int count;

	NameCount() {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sx.<init>(" + ')');
		}
	}
}
