package unnamed;

/**
 * An unchecked exception that carries the trail of method tags it passed through, innermost
 * first, around the error that started it.
 */
public class ContextException extends RuntimeException {

	String context;

	ContextException(Throwable cause, String context) {
		super(cause);
		this.context = context;
	}
}
