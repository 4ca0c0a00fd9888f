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
}
