package unnamed;

/**
 * What the vertices of a draw call make: points, lines, line strips, triangles, triangle strips or triangle fans.
 */
public class PrimitiveMode {
    public static final PrimitiveMode points = new PrimitiveMode(0);
    public static final PrimitiveMode lines = new PrimitiveMode(1);
    public static final PrimitiveMode lineStrip = new PrimitiveMode(2);
    public static final PrimitiveMode triangles = new PrimitiveMode(3);
    public static final PrimitiveMode triangleStrip = new PrimitiveMode(4);
    public static final PrimitiveMode triangleFan = new PrimitiveMode(5);

    public final int id;

    PrimitiveMode(int id) {
        this.id = id;
    }
}
