package unnamed;

/**
 * What the vertices of a draw call make: triangles.
 */
public class PrimitiveMode {
    public static final PrimitiveMode triangles = new PrimitiveMode(3);

    public final int id;

    PrimitiveMode(int id) {
        this.id = id;
    }
}
