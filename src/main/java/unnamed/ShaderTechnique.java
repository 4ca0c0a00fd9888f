package unnamed;

/**
 * A named technique of a ShaderEffect, by the handle the back end gave it; valid when the device
 * can run every pass of it.
 */
public class ShaderTechnique {
    final String name;
    final long handle;
    final boolean valid;

    ShaderTechnique(String name, long handle, boolean valid) {
        this.name = name;
        this.handle = handle;
        this.valid = valid;
    }

    boolean isValid() {
        return this.valid;
    }
}
