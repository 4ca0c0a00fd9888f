package unnamed;

/**
 * A step of the renderer switch (PacketWriter.applyLayout) before the new back end is made.
 */
public class OverlayState {

	OverlayState() {
	}

	/**
	 * Same as LocCache.resetStatics: drops the minimap sprite the old back end made and the region it
	 * was made for, so the minimap is built again.
	 */
	static void reset(byte guard) {
		LocCache.resetStatics((short) guard);
	}
}
