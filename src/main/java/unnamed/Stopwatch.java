package unnamed;

/**
 * A Lifecycle that adds binding, clearing, and two native values returned as raw longs.
 */
public interface Stopwatch extends Lifecycle {
	@Override
	public void dispose();

	public void bind();

	public void reset();

	@Override
	public void render();

	public void unbind();

	public void flush();

	@Override
	public void tick();

	public void clear();

	public long getNativePtr();

	public long getNativeHandle();

	/** Size of the surface; the default methods give it under the other names. */
	public int getWidth();

	public int getHeight();

	/** The same width and height under the other names the surfaces use. */
	default int getRowWidth() {
		return getWidth();
	}

	default int getPixelWidth() {
		return getWidth();
	}

	default int getStride() {
		return getWidth();
	}

	default int getSampleHeight() {
		return getHeight();
	}

	default int getDepthHeight() {
		return getHeight();
	}

	default int getHeightAlt() {
		return getHeight();
	}
}
