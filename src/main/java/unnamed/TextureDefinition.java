package unnamed;

/**
 * How a texture is made and drawn. id and size are stored encoded: read as id * 1721014679 and
 * size * -986519073.
 */
public class TextureDefinition {
    public int id;
    /** Side of the square texture in texels. */
    public int size;
    /** Pixels are high dynamic range floats. */
    public boolean hdr;
    public TextureKind kind = TextureKind.OPAQUE;
    public int blendMode;
    /** Non-zero when the texture has mipmaps. */
    public int mipmap;
    /** 1 when the texture repeats along s (across) or t (down). */
    public int repeatS;
    public int repeatT;

    public TextureDefinition() {
    }
}
