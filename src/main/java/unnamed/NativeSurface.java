/*
 * Extends Brush with native handle and pointer getters and calls to bind, unbind, flush, clear and
 * reset the surface.
 */
package unnamed;

public interface NativeSurface extends Brush {
	public void flush();
	public void bind();
	public void unbind();
	@Override
	public void tick();
	@Override
	public void dispose();
	public long getNativeHandle();
	public void clear();
	public long getNativePtr();
	@Override
	public void render();
	public void reset();
}
