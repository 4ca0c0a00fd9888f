/*
 * Creates a one-dimensional texture from unsigned bytes: the constructor binds it through
 * ConnectionState, uploads level 0 with the internal format from format and dataType and the
 * external format from formatting, then turns filtering on.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture1D extends Texture {
    final int width;

    Texture1D(RenderContext context, Pen pen, BrushStyle brush, int width, byte[] data, Pen formatting) {
        super(context, 3552, pen, brush, width, false);
        this.width = width;
        ConnectionState.bindTexture(this);
        // GL_UNPACK_ALIGNMENT: tightly packed rows for this upload, then back to the default of 4
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage1Dub(target, 0, RenderContext.internalFormat(format, dataType), this.width, 0, RenderContext.externalFormat(formatting), 5121, data, 0);
        OpenGL.glPixelStorei(3317, 4);
        setFiltering(true);
    }

    /**
     * true selects GL_REPEAT and false GL_CLAMP_TO_EDGE on the S axis of this texture.
     */
    void setWrapS(boolean bool) {
        ConnectionState.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, (bool) ? 10497 : 33071);
    }

    void setWrapT(boolean bool) {
		ConnectionState.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, (bool) ? 10497 : 33071);
    }

    void setWrapR(boolean bool) {
		ConnectionState.bindTexture(this);
        OpenGL.glTexParameteri(target, 10242, (bool) ? 10497 : 33071);
    }

}
