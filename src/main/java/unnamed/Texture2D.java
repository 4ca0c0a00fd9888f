package unnamed;

/**
 * A 2D OpenGL texture made from int (ARGB) or float (RGB) pixels. Like Texture, it cannot be made
 * in this build.
 */
public class Texture2D extends Texture {
    int width;
    int height;

    Texture2D(RenderContext context, int target, Pen format, BrushStyle type, int width, int height, boolean mipmap, float[] pixels, Pen pixelFormat) {
        super(context, target, format, type, width * height, mipmap);
    }

    Texture2D(RenderContext context, int target, int width, int height, boolean mipmap, int[] pixels, int offset, int stride, boolean flip) {
        super(context, target, Pen.RGBA, BrushStyle.UNSIGNED_BYTE, width * height, mipmap);
    }

    Texture2D(RenderContext context, int target, Pen format, BrushStyle type, int width, int height) {
        super(context, target, format, type, width * height, false);
    }

    Texture2D(RenderContext context, int target, Pen format, BrushStyle type, int width, int height, boolean mipmap, byte[] pixels, Pen pixelFormat, boolean flip) {
        super(context, target, format, type, width * height, mipmap);
    }

    Texture2D(RenderContext context, int target, int x, int y, int width, int height) {
        super(context, target, Pen.RGBA, BrushStyle.UNSIGNED_BYTE, width * height, false);
    }

    /** Replaces the width by height texels at x, y with ARGB ints. */
    void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride, boolean flip) {
        throw RenderContext.unavailable();
    }

    /** As uploadPixels, from bytes laid out in pixelFormat. */
    void uploadBytes(int x, int y, int width, int height, byte[] pixels, Pen pixelFormat, int offset, int stride, boolean flip) {
        throw RenderContext.unavailable();
    }

    /** Same as setRepeat (GlTexture's name). */
    void setWrapping(boolean repeatS, boolean repeatT) {
        this.setRepeat(repeatS, repeatT);
    }

    /** GL_REPEAT along s and t where asked, GL_CLAMP_TO_EDGE otherwise. */
    void setRepeat(boolean repeatS, boolean repeatT) {
        throw RenderContext.unavailable();
    }
}
