package unnamed;

/**
 * A ShaderEffect has no parameter or technique of the name asked for.
 */
public class ShaderException extends RuntimeException {
}
