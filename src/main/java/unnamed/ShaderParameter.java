package unnamed;

/**
 * A named parameter of a ShaderEffect, by the handle the back end gave it.
 */
public class ShaderParameter {
    final String name;
    final long handle;

    ShaderParameter(String name, long handle) {
        this.name = name;
        this.handle = handle;
    }
}
