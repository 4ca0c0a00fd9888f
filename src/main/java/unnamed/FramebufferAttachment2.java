package unnamed;

import jaggl.OpenGL;

/**
 * Exposes one level of a texture as a framebuffer attachment. Every attach variant binds the same
 * texture and level to the given attachment point on one fixed framebuffer target.
 */
public class FramebufferAttachment2 implements EventListener {
	final Texture texture;
	final int level;

	/**
	 * The level is passed through as the mipmap level of glFramebufferTexture2DEXT.
	 */
	FramebufferAttachment2(Texture texture, int level) {
		this.level = level;
		this.texture = texture;
	}

	/**
	 * detach, dispose and release do nothing and never delete the texture. Its lifetime stays with
	 * its creator.
	 */
	@Override
	public void detach() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void attachSurface(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public void release() {
	}

	@Override
	public void attachTarget(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	/**
	 * Every size getter reads the texture itself, whatever the level.
	 */
	@Override
	public int getTargetHeight() {
		return texture.getHeight();
	}

	@Override
	public int getAttachmentWidth() {
		return texture.getWidth();
	}

	@Override
	public void attachColor(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getSurfaceHeight() {
		return texture.getHeight();
	}

	@Override
	public int getAttachmentHeight() {
		return texture.getHeight();
	}

	@Override
	public void attachDepth(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getWidth() {
		return texture.getWidth();
	}

	@Override
	public int getSurfaceWidth() {
		return texture.getWidth();
	}

	@Override
	public int getTargetWidth() {
		return texture.getWidth();
	}

	@Override
	public void attach(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getHeight() {
		return texture.getHeight();
	}
}
