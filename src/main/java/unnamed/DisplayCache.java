package unnamed;

/**
 * A step of the renderer switch (PacketWriter.applyLayout) before the new back end is made.
 */
public class DisplayCache {

	DisplayCache() {
	}

	/**
	 * Same as SceneRenderer.initializeHandlers: empties every shared cache, so no model, sprite or font
	 * the old back end made is drawn by the new one.
	 */
	static void invalidate(int guard) {
		SceneRenderer.initializeHandlers((byte) guard);
	}
}
