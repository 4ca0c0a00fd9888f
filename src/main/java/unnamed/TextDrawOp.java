/*
 * Shows a text string on one cache entry's model. The constructor reads the entry slot, the text
 * and an x and y value from the stream. Every lifecycle hook then passes these to applyText and
 * differs only in its final byte argument. sortByKey sorts a pair of parallel arrays over their
 * full length.
 */
package unnamed;

public class TextDrawOp extends Actor {
	/** Server address read with the session settings; stored as value * 719448925, read as serverAddress * -1978351371. */
	static int serverAddress;

	final int xPosition;
	final String message;
	final int yPosition;
	int slotIndex;
	static int lastOffset;

	@Override
	public void start() {
		SessionState.cacheEntries[slotIndex * -32600883].getModel(489558355).applyText(message, xPosition * 322456495, 0, yPosition * -1628619547, (byte) -120);
	}

	@Override
	public void reset() {
		SessionState.cacheEntries[slotIndex * -32600883].getModel(489558355).applyText(message, xPosition * 322456495, 0, yPosition * -1628619547, (byte) -115);
	}

	@Override
	public void draw() {
		SessionState.cacheEntries[slotIndex * -32600883].getModel(489558355).applyText(message, xPosition * 322456495, 0, yPosition * -1628619547, (byte) -89);
	}

	@Override
	public void stop() {
		SessionState.cacheEntries[slotIndex * -32600883].getModel(489558355).applyText(message, xPosition * 322456495, 0, yPosition * -1628619547, (byte) -110);
	}

	/**
	 * Fields are read in stream order: a short slot, a string, a full int for x, and a short for
	 * y.
	 */
	TextDrawOp(ByteReader reader) {
		super(reader);

		try {
			slotIndex = reader.readShort(180018734) * 9715717;
			message = reader.readString(-26601221);
			xPosition = reader.readIntSigned((byte) 0) * -1257641137;
			// y comes from a short while x uses a full int, so y has the narrower range.
			yPosition = reader.readShort(-1689658979) * -241557267;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acg.<init>(" + ')');
		}
	}

	@Override
	public void advance(int dt) {
		try {
			SessionState.cacheEntries[slotIndex * -32600883].getModel(489558355).applyText(message, xPosition * 322456495, 0, yPosition * -1628619547, (byte) -12);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acg.f(" + ')');
		}
	}

	/**
	 * Passes the inclusive range 0 to keys.length - 1, which covers the whole array; the b
	 * parameter is not used.
	 */
	public static void sortByKey(String[] keys, short[] values, short b) {
		try {
			HttpRequestQueue.sortByKey(keys, values, 0, keys.length - 1, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acg.m(" + ')');
		}
	}
}
