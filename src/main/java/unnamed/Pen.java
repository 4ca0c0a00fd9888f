package unnamed;

/**
 * The pixel formats a texture or render buffer can take, by the components each pixel holds.
 * componentCount is stored encoded and read as componentCount * -2001803803.
 */
public class Pen {
    public static final Pen RGB = new Pen(0, 3);
    public static final Pen RGBA = new Pen(1, 4);
    public static final Pen ALPHA = new Pen(2, 1);
    public static final Pen LUMINANCE_ALPHA = new Pen(4, 2);
    /** One alpha byte per pixel, for masks. */
    public static final Pen BYTE_FORMAT = ALPHA;
    /** Four components, the format textures take unless asked for another. */
    public static final Pen DEFAULT = RGBA;
    /** Three components, for cube map faces. */
    public static final Pen DEFAULT_FORMAT = RGB;
    /** Four bytes per texel, the colour lookup table. */
    public static final Pen PACKED = RGBA;
    public static final Pen STANDARD = RGBA;
    public static final Pen fourChannel = RGBA;
    public static final Pen twoChannel = LUMINANCE_ALPHA;

    /** The int array the text draws pass after the icons (BufferReader.drawHighlight, SoundEffects.drawHoverText); RenderPass's font does not read it. */
    static int[] sprites;

    public final int id;
    public int componentCount;

    Pen(int id, int components) {
        this.id = id;
        this.componentCount = components * 241029101;
    }
}
