package unnamed;

/**
 * The length of the login reply payload, read as payloadLength * 6326387: the login step sets it
 * from the length byte and then waits for that many bytes.
 */
public class SpawnQueueRenderer {

	static int payloadLength;

	/** One active player's movement record: the same pass as PlayerSync's, here with a trailing guard (the buffer is the connection's packet buffer). */
	static void readPlayerUpdate(BitBuffer buffer, int index, byte guard) {
		try {
			PlayerSync.readPlayerUpdate((PacketBuffer) buffer, index);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "SpawnQueueRenderer.readPlayerUpdate(" + ')');
		}
	}
}
