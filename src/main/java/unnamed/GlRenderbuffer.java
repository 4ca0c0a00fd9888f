/*
 * Owns one OpenGL renderbuffer name. A constructor generates the name, binds it and allocates
 * width-by-height storage in the format derived from the context and style; the second constructor
 * allocates multisampled storage. The attach methods put that name on a framebuffer attachment
 * point the caller gives. glHandle is the only changing state: zero means released, and every
 * release path checks it and then zeroes it, so a repeated release does nothing. Release comes in
 * two forms: deleting the name directly through OpenGL, or handing it with its byte size to the
 * owning context.
 */
package unnamed;

import jaggl.OpenGL;

public class GlRenderbuffer implements Brush, Lifecycle, EventListener {
	final int height;
	final Pen context;
	final BrushStyle format;
	final Context pool;
	/**
	 * Nonzero while the renderbuffer is held, and set to zero by whichever release runs first.
	 */
	int glHandle;
	final int width;

	GlRenderbuffer(Context pool, Pen context, BrushStyle format, int width, int height) {
		this.context = context;
		this.format = format;
		this.width = width;
		this.height = height;
		this.pool = pool;
		int[] handles = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, handles, 0);
		this.glHandle = handles[0];
		OpenGL.glBindRenderbufferEXT(36161, this.glHandle);
		// Leaves this renderbuffer bound once construction ends.
		OpenGL.glRenderbufferStorageEXT(36161, RenderContext.internalFormat(this.context, this.format), width, height);
	}

	// hands the handle and its byte size back to the owning context for deletion
	void releaseHandle() {
		if (this.glHandle != 0) {
			// The size passed is width times height times the format factor and the context
			// factor, so a 256 by 256 buffer reports 65536 times those two factors.
			this.pool.freeRenderbuffer(this.glHandle, this.width * this.height * (this.format.bytesPerComponent * 1561915615) * (this.context.componentCount * -2001803803));
			this.glHandle = 0;
		}

	}

	@Override
	protected void finalize() throws Throwable {
		// Runs when the object is collected, so a renderbuffer that was never released explicitly
		// is still handed to the owning context.
		this.releaseHandle();
		super.finalize();
	}

	@Override
	public int getRowWidth() {
		return this.width;
	}

	@Override
	public int getPixelWidth() {
		return this.width;
	}

	@Override
	public int getStride() {
		return this.width;
	}

	void releaseAll() {
		if (this.glHandle != 0) {
			this.pool.freeRenderbuffer(this.glHandle, this.width * this.height * (this.format.bytesPerComponent * 1561915615) * (this.context.componentCount * -2001803803));
			this.glHandle = 0;
		}

	}

	@Override
	public int getSampleHeight() {
		return this.height;
	}

	@Override
	public int getDepthHeight() {
		return this.height;
	}

	@Override
	public void tick() {
		// Deletes the name at once rather than handing it to the context, so freeRenderbuffer is
		// not called on this path.
		if (this.glHandle != 0) {
			int[] handles = new int[]{this.glHandle};
			OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
			this.glHandle = 0;
		}

	}

	@Override
	public void render() {
		if (this.glHandle != 0) {
			int[] handles = new int[]{this.glHandle};
			OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
			this.glHandle = 0;
		}

	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public void onStart(int attachment) {
		// Attaches to whichever framebuffer is bound when this is called, so the caller must bind
		// that framebuffer first.
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeightAlt() {
		return this.height;
	}

	@Override
	public void onPause(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	@Override
	public void onJump(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	@Override
	public void onIdle(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	GlRenderbuffer(Context pool, Pen context, BrushStyle format, int width, int height, int samples) {
		this.context = context;
		this.format = format;
		this.width = width;
		this.height = height;
		this.pool = pool;
		int[] handles = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, handles, 0);
		this.glHandle = handles[0];
		OpenGL.glBindRenderbufferEXT(36161, this.glHandle);
		// Matches the first constructor except that the storage gets the given sample count.
		OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, RenderContext.internalFormat(this.context, this.format), width, height);
	}

	void destroy() throws Throwable {
		this.releaseHandle();
		super.finalize();
	}

	void cleanUp() throws Throwable {
		this.releaseHandle();
		super.finalize();
	}

	void shutdown() throws Throwable {
		this.releaseHandle();
		super.finalize();
	}

	@Override
	public void onAction(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	void freeHandle() {
		if (this.glHandle != 0) {
			this.pool.freeRenderbuffer(this.glHandle, this.width * this.height * (this.format.bytesPerComponent * 1561915615) * (this.context.componentCount * -2001803803));
			this.glHandle = 0;
		}

	}

	void discardHandle() {
		if (this.glHandle != 0) {
			this.pool.freeRenderbuffer(this.glHandle, this.width * this.height * (this.format.bytesPerComponent * 1561915615) * (this.context.componentCount * -2001803803));
			this.glHandle = 0;
		}

	}

	@Override
	public void dispose() {
		if (this.glHandle != 0) {
			int[] handles = new int[]{this.glHandle};
			OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
			this.glHandle = 0;
		}

	}

}
