package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Reports errors the program catches and carries on after: the message, the trail of method tags
 * a ContextException collected and the stack of the error that started it go to the error log.
 */
public final class ErrorReporter {

	/** How many reports were made, so a burst of repeats does not flood the log. */
	static int reportCount;
	static final int MAX_REPORTS = 100;

	ErrorReporter() {
	}

	/**
	 * Logs an error with an optional message in front; a null error logs the message alone.
	 */
	public static void logError(String message, Throwable error, int guard) {
		try {
			if (reportCount >= MAX_REPORTS)
				return;
			++reportCount;
			StringBuilder text = new StringBuilder("Error: ");
			if (message != null)
				text.append(message);
			if (error != null) {
				if (message != null)
					text.append(" | ");
				text.append(describe(error));
			}
			System.err.println(text);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ErrorReporter.logError(" + ')');
		}
	}

	/**
	 * Logs an error with the code of the operation that failed.
	 */
	public static void report(ReportTarget target, String message, int code, Throwable cause, short guard) {
		logError((target == null ? "" : target.name() + " ") + code + (message == null ? "" : " " + message), cause, guard);
	}

	/**
	 * The trail of method tags, innermost first, then the stack of the underlying error.
	 */
	static String describe(Throwable error) {
		StringBuilder text = new StringBuilder();
		Throwable cause = error;
		if (error instanceof ContextException) {
			text.append(((ContextException) error).context).append(" | ");
			if (error.getCause() != null)
				cause = error.getCause();
		}
		StringWriter stack = new StringWriter();
		cause.printStackTrace(new PrintWriter(stack));
		text.append(stack);
		return text.toString();
	}
}
