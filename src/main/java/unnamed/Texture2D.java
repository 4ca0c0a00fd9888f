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
        if (mipmap) {
            this.buildMipmaps();
        }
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
     * Empty: width by height texels in format and type, filled later by the upload methods.
     */
    Texture2D(RenderContext context, int target, Pen format, BrushStyle type, int width, int height) {
        super(context, target, format, type, width * height, false);
        this.width = width;
        this.height = height;
        ConnectionState.bindTexture(this);
        OpenGL.glTexImage2Dub(target, 0, RenderContext.internalFormat(format, type), width, height, 0, RenderContext.externalFormat(format), glType(type), null, 0);
        this.setFiltering(true);
    }

    /**
     * From bytes laid out in pixelFormat (one byte per component), stored in format and type;
     * flip stores the rows bottom up.
     */
    Texture2D(RenderContext context, int target, Pen format, BrushStyle type, int width, int height, boolean mipmap, byte[] pixels, Pen pixelFormat, boolean flip) {
        super(context, target, format, type, width * height, mipmap);
        this.width = width;
        this.height = height;
        byte[] rows = packBytes(pixels, 0, 0, width, height, pixelFormat, flip);
        ConnectionState.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage2Dub(target, 0, RenderContext.internalFormat(format, type), width, height, 0, RenderContext.externalFormat(pixelFormat), 5121, rows, 0);
        OpenGL.glPixelStorei(3317, 4);
        if (mipmap) {
            this.buildMipmaps();
        }
        this.setFiltering(true);
    }

    /**
     * A copy of the width by height pixels at x, y of the buffer being read (the frame drawn so
     * far).
     */
    Texture2D(RenderContext context, int target, int x, int y, int width, int height) {
        super(context, target, Pen.RGBA, BrushStyle.UNSIGNED_BYTE, width * height, false);
        this.width = width;
        this.height = height;
        ConnectionState.bindTexture(this);
        OpenGL.glCopyTexImage2D(target, 0, RenderContext.internalFormat(this.format, this.dataType), x, y, width, height, 0);
        this.setFiltering(true);
    }

    /**
     * Replaces the width by height texels at x, y with ARGB ints from pixels, starting at offset,
     * rows stride ints apart (0 for tightly packed); flip takes the rows bottom up.
     */
    void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride, boolean flip) {
        int rowLength = stride == 0 ? width : stride;
        int[] packed = new int[width * height];
        for (int row = 0; row < height; ++row) {
            int source = offset + (flip ? height - 1 - row : row) * rowLength;
            System.arraycopy(pixels, source, packed, row * width, width);
        }
        ConnectionState.bindTexture(this);
        OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, ConnectionState.intPixelType, packed, 0);
    }

    /**
     * As uploadPixels, from bytes laid out in pixelFormat; stride counts pixels.
     */
    void uploadBytes(int x, int y, int width, int height, byte[] pixels, Pen pixelFormat, int offset, int stride, boolean flip) {
        byte[] rows = packBytes(pixels, offset, stride, width, height, pixelFormat, flip);
        ConnectionState.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.externalFormat(pixelFormat), 5121, rows, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    /** The rows of a byte image copied tightly packed, bottom up where flip is set. */
    static byte[] packBytes(byte[] pixels, int offset, int stride, int width, int height, Pen pixelFormat, boolean flip) {
        int components = pixelFormat.componentCount * -2001803803;
        int rowBytes = width * components;
        int sourceRow = (stride == 0 ? width : stride) * components;
        byte[] rows = new byte[rowBytes * height];
        for (int row = 0; row < height; ++row) {
            int source = offset * components + (flip ? height - 1 - row : row) * sourceRow;
            System.arraycopy(pixels, source, rows, row * rowBytes, rowBytes);
        }
        return rows;
    }

    /**
     * The GL data type of a BrushStyle: GL_UNSIGNED_BYTE up to GL_UNSIGNED_SHORT and GL_FLOAT by
     * id, GL_HALF_FLOAT.
     */
    static int glType(BrushStyle type) {
        return type == BrushStyle.HALF_FLOAT ? 5131 : 5120 + type.id;
    }

    /** Same as setRepeat (GlTexture's name). */
    void setWrapping(boolean repeatS, boolean repeatT) {
        this.setRepeat(repeatS, repeatT);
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
