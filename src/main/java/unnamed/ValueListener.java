/*
 * Receives an object together with an integer code through accept, and is asked to release an
 * object through dispose.
 */
package unnamed;

public interface ValueListener {

	void accept(Object value, int code);

	void dispose(Object value);
}
