package unnamed;

import jaggl.OpenGL;

/**
 * Attaches one texture to the bound framebuffer. dispose does nothing, so the texture is not
 * released here.
 */
public class FramebufferAttachment implements Attachable {
    final int attachmentIndex;
    final BaseTexture texture;

    @Override
    public void bindColor(int attachment) {
        // 36160 is GL_FRAMEBUFFER_EXT, and attachmentIndex goes in as the mip level argument.
        // Every bind method issues this same call.
        OpenGL.glFramebufferTexture2DEXT((int) 36160, (int) attachment, (int) this.texture.target, (int) this.texture.handle, (int) this.attachmentIndex);
    }

    @Override
    public void bindDepth(int attachment) {
        OpenGL.glFramebufferTexture2DEXT((int) 36160, (int) attachment, (int) this.texture.target, (int) this.texture.handle, (int) this.attachmentIndex);
    }

    /**
     * Width and height both report dimension, so the texture is treated as square.
     */
    @Override
    public int getWidth() {
        return this.texture.dimension;
    }

    @Override
    public void bindStencil(int attachment) {
        OpenGL.glFramebufferTexture2DEXT((int) 36160, (int) attachment, (int) this.texture.target, (int) this.texture.handle, (int) this.attachmentIndex);
    }

    @Override
    public void dispose() {
    }

    @Override
    public int getHeight() {
        return this.texture.dimension;
    }

    @Override
    public int getDepth() {
        return this.texture.count;
    }

    @Override
    public int getLayers() {
        return this.texture.count;
    }

    @Override
    public int getSamples() {
        return this.texture.dimension;
    }

    @Override
    public int getMipLevels() {
        return this.texture.dimension;
    }

    FramebufferAttachment(BaseTexture texture, int attachmentIndex) {
        this.attachmentIndex = attachmentIndex;
        this.texture = texture;
    }

    @Override
    public void sync() {
    }

    @Override
    public void bindLayer(int attachment) {
        OpenGL.glFramebufferTexture2DEXT((int) 36160, (int) attachment, (int) this.texture.target, (int) this.texture.handle, (int) this.attachmentIndex);
    }

    @Override
    public int getTargetCount() {
        return this.texture.count;
    }

    @Override
    public int getSlices() {
        return this.texture.count;
    }

    @Override
    public void unbind() {
    }
}
