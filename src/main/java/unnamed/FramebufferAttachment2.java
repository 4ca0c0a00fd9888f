/*
 * Wraps one texture and mipmap level as a framebuffer attachment. The five attach callbacks
 * (onStart, onIdle, onPause, onJump, onAction) make the same glFramebufferTexture2DEXT call for
 * the attachment point they receive. The four width getters report the texture's width and the
 * four height getters its height. tick, dispose and render do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements EventListener {
	final Texture texture;
	/**
	 * Mip level passed as the last argument of every attach call.
	 */
	final int level;

	FramebufferAttachment2(Texture texture, int level) {
		this.level = level;
		this.texture = texture;
	}

	@Override
	public void tick() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onStart(int attachmentPoint) {
		// Attaches to whichever framebuffer is currently bound, so the caller must bind it before
		// calling.
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public void render() {
	}

	@Override
	public void onIdle(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getSampleHeight() {
		// Sizes are read from the texture on each call and are not cached, so they follow any
		// change to it.
		return texture.getHeight();
	}

	@Override
	public int getRowWidth() {
		return texture.getWidth();
	}

	@Override
	public void onPause(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getDepthHeight() {
		return texture.getHeight();
	}

	@Override
	public int getHeightAlt() {
		return texture.getHeight();
	}

	@Override
	public void onJump(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getWidth() {
		return texture.getWidth();
	}

	@Override
	public int getPixelWidth() {
		return texture.getWidth();
	}

	@Override
	public int getStride() {
		return texture.getWidth();
	}

	@Override
	public void onAction(int attachmentPoint) {
		OpenGL.glFramebufferTexture2DEXT(36160,attachmentPoint,texture.textureTarget,texture.textureId,level);
	}

	@Override
	public int getHeight() {
		return texture.getHeight();
	}
}
