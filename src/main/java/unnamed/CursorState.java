package unnamed;

/**
 * A step of the renderer switch (PacketWriter.applyLayout) after the new back end is made.
 */
public class CursorState {

	CursorState() {
	}

	/** Forgets the cursor set last (MapRegionLoader.setCursor with -1), so the next frame end sets it again. */
	static void reset(int guard) {
		MapRegionLoader.setCursor(-1, (byte) guard);
	}
}
