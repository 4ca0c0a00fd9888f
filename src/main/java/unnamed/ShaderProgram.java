package unnamed;

/**
 * A shader program of a program set, as its uniform locations are looked up against.
 */
public abstract class ShaderProgram extends AbstractRenderer2 {
    /** The GL program object; 0 while none is linked. */
    int programId;

    ShaderProgram() {
    }
}
