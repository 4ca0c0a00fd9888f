package unnamed;

/**
 * Marks the decoders whose fields are read from packed bit ranges (BitFieldSet, DefinitionParser);
 * nothing is called through it.
 */
public interface BitOp {
}
