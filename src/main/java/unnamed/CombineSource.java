package unnamed;

/**
 * Where a texture stage takes an argument from: the texture, the result of the stage before, the vertex colour or the constant colour.
 */
public class CombineSource {
    public static final CombineSource texture = new CombineSource(0);
    public static final CombineSource previous = new CombineSource(1);
    public static final CombineSource diffuse = new CombineSource(2);
    public static final CombineSource constant = new CombineSource(3);

    public final int id;

    CombineSource(int id) {
        this.id = id;
    }
}
