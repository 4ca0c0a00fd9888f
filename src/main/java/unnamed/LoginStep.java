package unnamed;

/**
 * The step the login exchange is at: opening the connection and sending the login block, or
 * waiting for the server's one-byte reply.
 */
public enum LoginStep {
	CONNECT,
	AWAIT_REPLY
}
