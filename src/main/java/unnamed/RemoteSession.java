package unnamed;

/**
 * The lobby's connection (client.session) as SpawnState.setRemoteIndex asks after it.
 */
public class RemoteSession {

	RemoteSession() {
	}

	/**
	 * True while the session has a connection, the test LinkedListIterator.updateMenuState makes
	 * to tell a login with an active session from one without.
	 */
	static boolean isReady(int guard) {
		try {
			return client.session != null && client.session.getCurrentTarget(guard) != null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "RemoteSession.isReady(" + ')');
		}
	}
}
