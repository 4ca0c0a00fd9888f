/*
 * Builds a cube-map texture of six square faces. One constructor uploads one byte array per face,
 * one allocates the faces without data, and one uploads int pixels, with a mipmap chain when
 * requested; each binds the texture first and enables filtering last. The faceView methods wrap a
 * single face and level in a CubeFace.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureCube extends Texture {
    final int size;

    /** Each face is size by size texels. */
    @Override
    int getWidth() {
        return this.size;
    }

    @Override
    int getHeight() {
        return this.size;
    }

    /**
     * The face targets are consecutive from FACE_POSITIVE_X in the order +X, -X, +Y, -Y, +Z, -Z,
     * and the constructors' 34069 + i loops depend on that order.
     */
    static final int FACE_POSITIVE_Y = 34071;
    static final int FACE_NEGATIVE_X = 34070;
    static final int FACE_NEGATIVE_Y = 34072;
    static final int FACE_POSITIVE_Z = 34073;
    static final int FACE_NEGATIVE_Z = 34074;
    static final int FACE_POSITIVE_X = 34069;

    TextureSurface faceViewAlt(int face, int level) {
        return new CubeFace(this, face, level);
    }

    TextureSurface faceView(int face, int level) {
        return new CubeFace(this, face, level);
    }

    TextureCube(RenderContext context, Pen pen, BrushStyle brush, int dimension, boolean mipmap, byte[][] data, Pen formatting) {
        // The size passed up is the texel count of all six faces, e.g. dimension 64 gives 64 * 64
        // * 6 = 24576.
        super(context, 34067, pen, brush, dimension * dimension * 6, mipmap);
        this.size=dimension;
        ConnectionState.bindTexture(this);
        for(int i = 0; i < 6; i++)
            OpenGL.glTexImage2Dub(34069 + i, 0, RenderContext.internalFormat(format, dataType), this.size, this.size, 0, RenderContext.externalFormat(formatting), 5121, data[i], 0);
        setFiltering(true);
    }

    TextureCube(RenderContext context, Pen pen, BrushStyle brush, int dimension) {
        super(context, 34067, pen, brush, dimension * dimension * 6, false);
        this.size=dimension;
        ConnectionState.bindTexture(this);
        // Passing null as the pixel data allocates each face without uploading anything.
        for(int i = 0; i < 6; i++)
            OpenGL.glTexImage2Dub(34069 + i, 0, RenderContext.internalFormat(format, dataType), this.size, this.size, 0, RenderContext.externalFormat(format), 5121, null, 0);
        setFiltering(true);
    }

    TextureCube(RenderContext context, Pen pen, BrushStyle brush, int dimension, boolean mipmap, int[][] data) {
        super(context, 34067, pen, brush, dimension * dimension * 6, mipmap);
        this.size=dimension;
        ConnectionState.bindTexture(this);
        // Mipmapped faces go through uploadMipmaps with format 32993; otherwise only level 0 of
        // each face is uploaded.
        if(mipmap) {
            for(int i = 0; i < 6; i++)
                uploadMipmaps(34069 + i, RenderContext.internalFormat(format, dataType), this.size, this.size, 32993, ConnectionState.intPixelType, data[i]);
        } else {
            for(int i = 0; i < 6; i++)
                OpenGL.glTexImage2Di(34069 + i, 0, RenderContext.internalFormat(format, dataType), size, size, 0, 32993, ConnectionState.intPixelType, data[i], 0);
        }
        setFiltering(true);
    }

    TextureSurface faceViewOther(int face, int level) {
        return new CubeFace(this, face, level);
    }
}
