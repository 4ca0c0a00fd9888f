package unnamed;

/**
 * How a texture is sampled and blended: as it is, only its alpha, high dynamic range, or fully opaque.
 */
public class TextureMode {
    public static final TextureMode standard = new TextureMode(0);
    public static final TextureMode ALPHA = new TextureMode(1);
    public static final TextureMode HDR = new TextureMode(2);
    public static final TextureMode OPAQUE = new TextureMode(3);

    public final int id;

    TextureMode(int id) {
        this.id = id;
    }
}
