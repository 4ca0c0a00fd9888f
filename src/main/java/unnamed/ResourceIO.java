package unnamed;

/**
 * The key stream an outgoing packet's opcode is masked with (KeyStream, the ISAAC cipher).
 */
public interface ResourceIO {

	/** The next key of the stream. */
	int nextKey(int guard);
}
