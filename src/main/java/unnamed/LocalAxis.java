package unnamed;

/**
 * Which texture coordinate set a texture stage reads.
 */
public class LocalAxis {
    public static final LocalAxis ONE = new LocalAxis(0);
    public static final LocalAxis TWO = new LocalAxis(1);

    public final int id;

    LocalAxis(int id) {
        this.id = id;
    }
}
