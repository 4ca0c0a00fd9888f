package unnamed;

import jaggl.OpenGL;

/**
 * A 2D OpenGL texture made from int (ARGB) or float (RGB) pixels.
 */
public class Texture2D extends Texture {
    final int width;
    final int height;

    /**
     * From floats laid out in pixelFormat, stored in format and type.
     */
    Texture2D(RenderContext context, int target, Pen format, BrushStyle type, int width, int height, boolean mipmap, float[] pixels, Pen pixelFormat) {
        super(context, target, format, type, width * height, mipmap);
        this.width = width;
        this.height = height;
        ConnectionState.bindTexture(this);
        OpenGL.glTexImage2Df(target, 0, RenderContext.internalFormat(format, type), width, height, 0, RenderContext.externalFormat(pixelFormat), 5126, pixels, 0);
        this.setFiltering(true);
    }

    /**
     * From ARGB ints: width by height of them starting at offset, rows stride ints apart (0 for
     * tightly packed); flip stores the rows bottom up.
     */
    Texture2D(RenderContext context, int target, int width, int height, boolean mipmap, int[] pixels, int offset, int stride, boolean flip) {
        super(context, target, Pen.RGBA, BrushStyle.UNSIGNED_BYTE, width * height, mipmap);
        this.width = width;
        this.height = height;
        int rowLength = stride == 0 ? width : stride;
        int[] packed = new int[width * height];
        for (int y = 0; y < height; ++y) {
            int source = offset + (flip ? height - 1 - y : y) * rowLength;
            System.arraycopy(pixels, source, packed, y * width, width);
        }
        ConnectionState.bindTexture(this);
        if (mipmap) {
            this.uploadMipmaps(target, RenderContext.internalFormat(this.format, this.dataType), width, height, 32993, ConnectionState.intPixelType, packed);
        } else {
            OpenGL.glTexImage2Di(target, 0, RenderContext.internalFormat(this.format, this.dataType), width, height, 0, 32993, ConnectionState.intPixelType, packed, 0);
        }
        this.setFiltering(true);
    }

    /**
     * GL_REPEAT along s and t where asked, GL_CLAMP_TO_EDGE otherwise.
     */
    void setRepeat(boolean repeatS, boolean repeatT) {
        ConnectionState.bindTexture(this);
        OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
        OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
    }

    @Override
    int getWidth() {
        return this.width;
    }

    @Override
    int getHeight() {
        return this.height;
    }
}
