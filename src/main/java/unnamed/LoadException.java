package unnamed;

/**
 * A module of the client could not be loaded. detail says what failed; code is stored
 * multiplied by -972256227, as CodedException stores its code.
 */
public class LoadException extends CodedException {

	final String detail;
	final int code;

	public LoadException(int code, String detail, Throwable cause) {
		super(code, detail, cause);
		this.detail = detail;
		this.code = code * -972256227;
	}
}
