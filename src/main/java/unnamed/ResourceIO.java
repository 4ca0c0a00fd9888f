package unnamed;

/**
 * The key stream an outgoing packet's opcode is masked with (KeyStream, the ISAAC cipher).
 */
public interface ResourceIO {
}
