package unnamed;

/**
 * A named parameter of a ShaderEffect.
 */
public class ShaderParameter {
}
