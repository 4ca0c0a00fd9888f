package unnamed;

/**
 * Tells whether a login is under way: LoginStepHolder.current is set from the moment a login
 * starts until it has ended.
 */
public final class LoginMonitor {

	LoginMonitor() {
	}

	public static boolean isInProgress(byte guard) {
		try {
			return LoginStepHolder.current != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoginMonitor.isInProgress(" + ')');
		}
	}
}
