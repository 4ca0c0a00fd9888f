/*
 * Unchecked exception that carries an empty message and no cause.
 */
package unnamed;

public class SilentException extends RuntimeException {
	public SilentException() {
		super("");
	}
}
