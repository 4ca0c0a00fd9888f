/*
 * Wraps a native depth-stencil surface made on a BufferPool's device, keeping its size and format.
 * The constructor creates the surface and registers the wrapper with the pool. dispose, render and
 * tick call Release at once and unregister. clear, unbind, reset, flush and bind hand the pointer
 * to releaseLater and stay registered. Every path zeroes nativePtr, so a repeat call releases
 * nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class DepthStencilSurface implements Stopwatch {
	final int width;
	final BufferPool device;
	final BrushStyle format;
	final int height;
	long nativePtr;

	/**
	 * Goes through reset, so a surface collected without being disposed hands its pointer to
	 * releaseLater instead of calling Release.
	 */
	@Override
	protected void finalize() {
		reset();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public long getNativePtr() {
		return nativePtr;
	}

	@Override
	public void dispose() {
		// Releases the native reference at once, then drops the pool's registration even when no
		// pointer was held.
		if (0L != nativePtr) {
			IUnknown.Release(nativePtr);
			nativePtr = 0L;
		}
		device.unregisterResource(this);
	}

	@Override
	public void clear() {
		// Leaves the wrapper registered with the pool; only the native reference is queued for
		// later release.
		if (0L != nativePtr) {
			device.releaseLater(nativePtr);
			nativePtr = 0L;
		}
	}

	@Override
	public int getSampleHeight() {
		return height;
	}

	@Override
	public int getRowWidth() {
		return width;
	}

	@Override
	public int getDepthHeight() {
		return height;
	}

	/**
	 * The surface is created before registration, with the format mapped by
	 * BufferPool.toNativeFormat and the caller's flags passed through as given.
	 */
	DepthStencilSurface(BufferPool device, BrushStyle format, int width, int height, int flags) {
		this.device = device;
		this.width = width;
		this.height = height;
		this.format = format;
		this.nativePtr = IDirect3DDevice.CreateDepthStencilSurface(this.device.device, width, height, BufferPool.toNativeFormat(this.format), 0 + flags, 0, false);
		this.device.registerResource(this);
	}

	@Override
	public int getHeightAlt() {
		return height;
	}

	@Override
	public int getStride() {
		return width;
	}

	@Override
	public void render() {
		if (0L != nativePtr) {
			IUnknown.Release(nativePtr);
			nativePtr = 0L;
		}
		device.unregisterResource(this);
	}

	@Override
	public int getPixelWidth() {
		return width;
	}

	@Override
	public long getNativeHandle() {
		return nativePtr;
	}

	void releaseInternal() {
		reset();
	}

	void releaseQuietly() {
		reset();
	}

	void releaseSilently() {
		reset();
	}

	@Override
	public void unbind() {
		if (0L != nativePtr) {
			device.releaseLater(nativePtr);
			nativePtr = 0L;
		}
	}

	@Override
	public void tick() {
		if (0L != nativePtr) {
			IUnknown.Release(nativePtr);
			nativePtr = 0L;
		}
		device.unregisterResource(this);
	}

	@Override
	public void reset() {
		if (0L != nativePtr) {
			device.releaseLater(nativePtr);
			nativePtr = 0L;
		}
	}

	@Override
	public void flush() {
		if (0L != nativePtr) {
			device.releaseLater(nativePtr);
			nativePtr = 0L;
		}
	}

	@Override
	public void bind() {
		if (0L != nativePtr) {
			device.releaseLater(nativePtr);
			nativePtr = 0L;
		}
	}
}
