/*
 * Wraps an AWT Canvas as a render surface through the jaggl OpenGL binding. It holds a native
 * surface handle that the context's gl prepares for the canvas. The width and height fields cache
 * the canvas size; they are read at construction and again on each resize callback. Each
 * frame-presenting method swaps buffers on the handle, and each bind-style method selects the
 * handle as the GL surface before delegating to the superclass makeCurrent. A handle of 0 marks a
 * released surface: dispose and release leave it at 0, and every other method that uses the handle
 * then throws IllegalStateException.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasGlSurface extends RenderSurface {
	final OpenGL gl;
	@Override
	public int displayFrame() {
		// Zero is the value dispose and release leave behind, so swapping on it is refused. A
		// successful swap always returns 0.
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	@Override
	public int getSurfaceWidth() {
		return this.width;
	}

	@Override
	public int getFlags(int x, int y) {
		return 0;
	}

	@Override
	public int getOtherFlags(int x, int y) {
		return 0;
	}

	@Override
	boolean bindSurface() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			// The && short-circuits: if the GL binding rejects the handle, the superclass
			// makeCurrent is never called and false is returned.
			return this.gl.setSurface(this.surfaceHandle) && super.makeCurrent();
		}
	}

	@Override
	boolean isAvailable() {
		return true;
	}

	void cacheSize() {
		Dimension size = this.canvas.getSize();
		this.height = size.height;
		this.width = size.width;
	}

	@Override
	public int swapFrame() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	@Override
	void onResized(int width, int height) {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			// The native surface is told of the resize first, then the size is re-read from the
			// canvas, so width and height match the canvas before the superclass onResized runs.
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			super.onResized(width, height);
		}
	}

	void syncSize() {
		Dimension size = this.canvas.getSize();
		this.height = size.height;
		this.width = size.width;
	}

	@Override
	public int getPendingFlags(int x, int y) {
		return 0;
	}

	CanvasGlSurface(Context context, Canvas canvas) {
		// Asks the context's gl for a native handle for this canvas and passes it to the
		// three-argument constructor.
		this(context, canvas, context.gl.prepareSurface(canvas));
	}

	@Override
	boolean attachSurface() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			return this.gl.setSurface(this.surfaceHandle) && super.makeCurrent();
		}
	}

	@Override
	public int getDefaultFlags(int x, int y) {
		return 0;
	}

	@Override
	boolean isReady() {
		return true;
	}

	@Override
	public int getViewWidth() {
		return this.width;
	}

	@Override
	public int getClientWidth() {
		return this.width;
	}

	@Override
	public int getAltFlags(int x, int y) {
		return 0;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	boolean makeCurrent() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			return this.gl.setSurface(this.surfaceHandle) && super.makeCurrent();
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	void onBoundsChanged(int width, int height) {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			super.onResized(width, height);
		}
	}

	@Override
	void onSurfaceResized(int width, int height) {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			super.onResized(width, height);
		}
	}

	@Override
	void resizeSurface(int width, int height) {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			super.onResized(width, height);
		}
	}

	@Override
	public int presentFrame() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	void updateSize() {
		Dimension size = this.canvas.getSize();
		this.height = size.height;
		this.width = size.width;
	}

	@Override
	public int flushFrame() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	@Override
	public void dispose() {
		// The zero check makes a second dispose or release do nothing. Clearing the handle after
		// the release makes later handle users throw instead of reaching native code.
		if (this.surfaceHandle != 0L) {
			this.gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.surfaceHandle = 0L;
		}

	}

	@Override
	boolean enableSurface() {
		if (this.surfaceHandle == 0L) {
			throw new IllegalStateException("");
		} else {
			return this.gl.setSurface(this.surfaceHandle) && super.makeCurrent();
		}
	}

	@Override
	public int getSurfaceHeight() {
		return this.height;
	}

	@Override
	public void release() {
		if (this.surfaceHandle != 0L) {
			this.gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.surfaceHandle = 0L;
		}

	}

	 /**
	  * Native surface handle. It is 0 after dispose or release.
	  */
	 long surfaceHandle;
	 /**
	  * Cached canvas size in pixels, copied from Canvas.getSize by updateSize, cacheSize or
	  * syncSize. It is not tracked between those calls.
	  */
	 int width;
	 int height;
	final Canvas canvas;

	CanvasGlSurface(Context context, Canvas canvas, long handle) {
		super(context);
		this.canvas = canvas;
		this.gl = context.gl;
		this.surfaceHandle = handle;
		// Reads the canvas size now, so width and height are valid before any resize callback
		// arrives.
		this.updateSize();
	}

}
