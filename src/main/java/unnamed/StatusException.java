/*
 * A checked exception holding a message, an optional cause and an int code. The code is kept
 * multiplied by 961544563, the same pattern as CodedException with a different factor.
 */
package unnamed;

public class StatusException extends Exception {

    public final int errorCode;
    public final String message;

    StatusException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    StatusException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.errorCode = 961544563 * errorCode;
    }
}
