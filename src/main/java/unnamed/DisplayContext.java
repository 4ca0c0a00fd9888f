package unnamed;

/**
 * Holds the shared device.
 */
public final class DisplayContext {
	public static java.awt.GraphicsDevice device;

	DisplayContext() {
	}
}
