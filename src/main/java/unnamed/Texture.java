package unnamed;

import jaggl.OpenGL;

/**
 * Base of the OpenGL textures: the GL texture name, its target (1D, 2D, 3D or cube map), pixel
 * format and data type, and the number of texels it holds.
 */
public class Texture {
    final RenderContext context;
    final int target;
    /** The same target; FramebufferAttachment2 reads it under this name. */
    final int textureTarget;
    final Pen format;
    final BrushStyle dataType;
    /** Texels over every face and level 0. */
    final int size;
    final boolean mipmap;
    /** The GL texture name. */
    int textureId;

    Texture(RenderContext context, int target, Pen format, BrushStyle dataType, int size, boolean mipmap) {
        this.context = context;
        this.target = target;
        this.textureTarget = target;
        this.format = format;
        this.dataType = dataType;
        this.size = size;
        this.mipmap = mipmap;
        int[] names = new int[1];
        OpenGL.glGenTextures(1, names, 0);
        this.textureId = names[0];
    }

    /**
     * Linear filtering when smooth, nearest otherwise; with mipmaps the minifying filter also
     * blends between levels.
     */
    void setFiltering(boolean smooth) {
        this.setSmoothing(smooth);
    }

    /** Same as setFiltering (GlTexture's other name for it). */
    void setTiled(boolean smooth) {
        this.setSmoothing(smooth);
    }

    /** The filtering itself; GlTexture narrows it for padded textures. */
    void setSmoothing(boolean smooth) {
        ConnectionState.bindTexture(this);
        OpenGL.glTexParameteri(this.target, 10241, this.mipmap ? (smooth ? 9987 : 9984) : (smooth ? 9729 : 9728));
        OpenGL.glTexParameteri(this.target, 10240, smooth ? 9729 : 9728);
    }

    /**
     * Uploads pixels (width by height ints) to level 0 of face, then each smaller level down to
     * 1 by 1, every texel of a level the average of the four below it.
     */
    void uploadMipmaps(int face, int internalFormat, int width, int height, int pixelFormat, int type, int[] pixels) {
        int level = 0;
        int[] data = pixels;
        while (true) {
            OpenGL.glTexImage2Di(face, level, internalFormat, width, height, 0, pixelFormat, type, data, 0);
            if (width <= 1 && height <= 1) {
                break;
            }
            int nextWidth = Math.max(1, width >> 1);
            int nextHeight = Math.max(1, height >> 1);
            int[] next = new int[nextWidth * nextHeight];
            for (int y = 0; y < nextHeight; ++y) {
                for (int x = 0; x < nextWidth; ++x) {
                    int x0 = Math.min(x * 2, width - 1);
                    int x1 = Math.min(x * 2 + 1, width - 1);
                    int y0 = Math.min(y * 2, height - 1);
                    int y1 = Math.min(y * 2 + 1, height - 1);
                    int a = data[y0 * width + x0];
                    int b = data[y0 * width + x1];
                    int c = data[y1 * width + x0];
                    int d = data[y1 * width + x1];
                    int pixel = 0;
                    for (int shift = 0; shift < 32; shift += 8) {
                        int sum = (a >>> shift & 255) + (b >>> shift & 255) + (c >>> shift & 255) + (d >>> shift & 255);
                        pixel |= (sum >> 2) << shift;
                    }
                    next[y * nextWidth + x] = pixel;
                }
            }
            data = next;
            width = nextWidth;
            height = nextHeight;
            ++level;
        }
    }

    /** Texels along x: the whole count for a texture seen as one row; 2D textures override it. */
    int getWidth() {
        return this.size;
    }

    /** Rows of texels: 1 unless a 2D texture overrides it. */
    int getHeight() {
        return 1;
    }

    /**
     * Takes the message a texture view gets (MessageData); the views in this build carry nothing
     * in it, and the texture keeps its state.
     */
    public void attach(MessageData message) {
    }

    /** Frees the GL texture through the context's queue, for paths that may run off the GL thread. */
    public void detach() {
        if (this.textureId != 0) {
            this.context.queueTextureDelete(this.textureId, this.size);
            this.textureId = 0;
        }
    }

    /** Frees the GL texture at once; call it only where GL calls are valid. */
    public void destroy() {
        if (this.textureId != 0) {
            OpenGL.glDeleteTextures(1, new int[] {this.textureId}, 0);
            this.textureId = 0;
        }
    }

    /**
     * uploadMipmaps for pixels already in this texture's own format (one int per pixel, as
     * RenderContext.externalFormat gives it).
     */
    void uploadMipmapped(int face, int width, int height, int[] pixels) {
        uploadMipmaps(face, RenderContext.internalFormat(this.format, this.dataType), width, height, RenderContext.externalFormat(this.format), ConnectionState.intPixelType, pixels);
    }

    /** Fills every smaller level from level 0. */
    void buildMipmaps() {
        ConnectionState.bindTexture(this);
        OpenGL.glGenerateMipmapEXT(this.target);
    }
}
