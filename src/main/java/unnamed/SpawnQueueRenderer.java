package unnamed;

/**
 * The length of the login reply payload, read as payloadLength * 6326387: the login step sets it
 * from the length byte and then waits for that many bytes.
 */
public class SpawnQueueRenderer {

	static int payloadLength;
}
