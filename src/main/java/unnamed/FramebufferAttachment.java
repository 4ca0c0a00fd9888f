/*
 * Exposes one mip level of a Texture2D as a framebuffer attachment. The five attach methods all
 * make the same glFramebufferTexture2DEXT call with the caller's attachment point, and every size
 * getter reads the texture's current width or height. The delete, destroy and release methods have
 * empty bodies, so they leave the texture's GL object untouched.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements Attachable {
    final int attachmentIndex;
    final Texture2D texture;

    @Override
    public void attach(int attachment) {
        // Acts on whichever framebuffer is bound at call time, so the caller must bind it first.
        // attachmentIndex fills the level slot, not the attachment point.
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.attachmentIndex);
    }

    @Override
    public void attachTo(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.attachmentIndex);
    }

    /**
     * The width getters report the texture's width, the height getters its height.
     */
    @Override
    public int getWidth() {
        return this.texture.width;
    }

    @Override
    public void attachAs(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.attachmentIndex);
    }

    @Override
    public void delete() {
    }

    @Override
    public int widthInPixels() {
        return this.texture.width;
    }

    @Override
    public int getHeight() {
        return this.texture.height;
    }

    @Override
    public int heightInPixels() {
        return this.texture.height;
    }

    @Override
    public int surfaceWidth() {
        return this.texture.width;
    }

    @Override
    public int storageWidth() {
        return this.texture.width;
    }

    /**
     * Keeps a reference to the texture, so later changes to its size show through the getters.
     */
    FramebufferAttachment(Texture2D texture, int attachmentIndex) {
        this.attachmentIndex = attachmentIndex;
        this.texture = texture;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void attachAt(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.attachmentIndex);
    }

    @Override
    public int surfaceHeight() {
        return this.texture.height;
    }

    @Override
    public int storageHeight() {
        return this.texture.height;
    }

    @Override
    public void release() {
    }
}
