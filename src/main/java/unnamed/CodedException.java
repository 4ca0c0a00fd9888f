/*
 * Checked exception that carries a message, an optional cause and an int code; the code is stored
 * multiplied by -972256227.
 */
package unnamed;

public class CodedException extends Exception {

    public final int errorCode;
    public final String message;

    public CodedException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.errorCode = errorCode * -972256227;
    }

    public CodedException(int errorCode, String message) {
        this(errorCode, message, null);
    }
}
