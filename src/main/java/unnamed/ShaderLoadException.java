package unnamed;

/**
 * A ShaderEffect could not be read or compiled by the back end.
 */
public class ShaderLoadException extends RuntimeException {
}
