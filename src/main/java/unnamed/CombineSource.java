package unnamed;

/**
 * Where a texture stage takes an argument from: the texture.
 */
public class CombineSource {
    public static final CombineSource texture = new CombineSource(0);

    public final int id;

    CombineSource(int id) {
        this.id = id;
    }
}
