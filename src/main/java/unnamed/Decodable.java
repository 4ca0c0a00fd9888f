package unnamed;

/**
 * A record filled from an opcode stream read out of a ByteReader; PropertyDefinition is one.
 */
public interface Decodable {
}
