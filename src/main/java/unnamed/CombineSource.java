package unnamed;

/**
 * Where a texture stage takes an argument from; texture (0) is the one source the code uses.
 */
public class CombineSource {
    public static final CombineSource texture = new CombineSource(0);

    public final int id;

    CombineSource(int id) {
        this.id = id;
    }
}
