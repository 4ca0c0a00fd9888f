package unnamed;

/**
 * How a texture's pixels are combined with what is below: opaque or blended.
 */
public class TextureKind {
    public static final TextureKind OPAQUE = new TextureKind(0);
    public static final TextureKind BLENDED = new TextureKind(2);

    public final int id;

    TextureKind(int id) {
        this.id = id;
    }
}
