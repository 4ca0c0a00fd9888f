package unnamed;

/**
 * Where the world view's projection step (NameTag.flushBatch, after the toolkit takes the screen
 * projection) hands the projection on.
 */
public class RenderQueue {

	RenderQueue() {
	}

	/**
	 * Takes the screen projection of the frame. No pass of the code draws from a queue under it (the
	 * toolkit already holds it), so the step has no work of its own.
	 */
	void submit(Matrix4 projection) {
	}
}
