package unnamed;

/**
 * Base of a surface an OpenGL context draws into. A subclass binds its native surface and then
 * calls makeCurrent here, which records it as the surface in use and sizes the context to it; a
 * resize of the surface in use resizes the context too.
 */
public abstract class RenderSurface {
	/** The surface the context draws into since the last makeCurrent; null before the first. */
	static RenderSurface current;

	final Context context;

	RenderSurface(Context context) {
		this.context = context;
	}

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getSurfaceWidth();

	public abstract int getSurfaceHeight();

	public abstract int getViewWidth();

	public abstract int getClientWidth();

	public abstract int getFlags(int x, int y);

	public abstract int getOtherFlags(int x, int y);

	public abstract int getPendingFlags(int x, int y);

	public abstract int getDefaultFlags(int x, int y);

	public abstract int getAltFlags(int x, int y);

	/** Presents the finished frame; the four names do the same. */
	public abstract int displayFrame();

	public abstract int swapFrame();

	public abstract int presentFrame();

	public abstract int flushFrame();

	abstract boolean bindSurface();

	abstract boolean attachSurface();

	abstract boolean enableSurface();

	abstract boolean isAvailable();

	abstract boolean isReady();

	abstract void onBoundsChanged(int width, int height);

	abstract void onSurfaceResized(int width, int height);

	abstract void resizeSurface(int width, int height);

	public abstract void dispose();

	public abstract void release();

	/** Called once the subclass has bound its native surface: the context now draws here. */
	boolean makeCurrent() {
		current = this;
		this.context.setSize(this.getWidth(), this.getHeight());
		return true;
	}

	/** The surface now measures width by height; the context follows if it draws here. */
	void onResized(int width, int height) {
		if (current == this) {
			this.context.setSize(width, height);
		}
	}
}
