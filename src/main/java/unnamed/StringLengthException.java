package unnamed;

/**
 * Thrown when a length-prefixed string is longer than the reader accepts.
 */
public class StringLengthException extends RuntimeException {

	public StringLengthException() {
	}
}
