package unnamed;

/**
 * Whether the game session still has its connection: the in-game check (LoginController) moves to
 * the connection-lost state when it has none and no login is under way.
 */
public final class SessionMonitor {

	SessionMonitor() {
	}

	/** True while the game connection has an open stream. */
	static boolean isActive(int guard) {
		try {
			return client.connection != null && client.connection.getCurrentTarget(0) != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SessionMonitor.isActive(" + ')');
		}
	}
}
