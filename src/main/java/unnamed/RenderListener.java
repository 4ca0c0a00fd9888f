package unnamed;

/**
 * An emitter of sprites for a sprite batch: list holds its live RenderProperties in draw order.
 */
public class RenderListener {
    public final CircularList list = new CircularList();

    public RenderListener() {
    }
}
