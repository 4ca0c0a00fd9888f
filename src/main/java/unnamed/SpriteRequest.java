package unnamed;

/**
 * Holder of the parameter of the sky box last set up (AnimationFrame2, from a particle or
 * environment update): stored as parameter * 1935229985, read as parameter * -1914224671. The sky
 * render (CircularList) passes it, times 8, to the sky model.
 */
public final class SpriteRequest {
	static int parameter;

	SpriteRequest() {
	}
}
