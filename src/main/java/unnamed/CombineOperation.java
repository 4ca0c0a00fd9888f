package unnamed;

/**
 * How a texture stage combines its two sources: take the first as it is, add them, or multiply them.
 */
public class CombineOperation {
    public static final CombineOperation replace = new CombineOperation(0);
    public static final CombineOperation add = new CombineOperation(1);
    public static final CombineOperation modulate = new CombineOperation(2);

    public final int id;

    CombineOperation(int id) {
        this.id = id;
    }
}
