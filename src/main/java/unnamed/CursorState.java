package unnamed;

/**
 * A step of the renderer switch (PacketWriter.applyLayout) after the new back end is made.
 */
public class CursorState {

	CursorState() {
	}

	/** Sets no cursor (MapRegionLoader.setCursor with -1) until the next frame end sets one. */
	static void reset(int guard) {
		MapRegionLoader.setCursor(-1, (byte) guard);
	}
}
