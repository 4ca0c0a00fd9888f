package unnamed;

/**
 * How a texture's pixels are combined with what is below: opaque, cut out by alpha, or blended.
 */
public class TextureKind {
    public static final TextureKind OPAQUE = new TextureKind(0);
    public static final TextureKind CUTOUT = new TextureKind(1);
    public static final TextureKind BLENDED = new TextureKind(2);

    public final int id;

    TextureKind(int id) {
        this.id = id;
    }
}
