package unnamed;

/**
 * The blend weight a texture stage applies.
 */
public class TextureFlag {
    public static final TextureFlag LOW = new TextureFlag(0);
    public static final TextureFlag MEDIUM = new TextureFlag(1);
    public static final TextureFlag HIGH = new TextureFlag(2);

    public final int id;

    TextureFlag(int id) {
        this.id = id;
    }
}
