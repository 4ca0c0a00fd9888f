package unnamed;

/**
 * The handling of a rejected handshake in the login (ObjectDefinition4, state 32: a non-zero reply
 * byte).
 */
public class ResponseHandler {

	ResponseHandler() {
	}

	/**
	 * No line of the code says what it does beyond what the caller does next (the reply shown through
	 * EntityState.applyStateValue, the connection closed, the login failed), so it does nothing.
	 */
	static void handleHandshake(int result, int guard) {
	}
}
