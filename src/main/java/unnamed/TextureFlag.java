package unnamed;

/**
 * The blend weight a texture stage applies.
 */
public class TextureFlag {
    public static final TextureFlag MEDIUM = new TextureFlag(1);

    public final int id;

    TextureFlag(int id) {
        this.id = id;
    }
}
