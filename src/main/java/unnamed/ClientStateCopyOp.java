/*
 * Sets a frame window and starts a transition for four byte-sized values held on client. It first
 * copies the current four values into their start fields on several classes, then overwrites them
 * with the four bytes of the int read at construction. The window runs from the current
 * frameCounter2 to frameCounter2 plus baseValue. Every lifecycle hook runs this same sequence as
 * advance.
 */
package unnamed;

public class ClientStateCopyOp extends Actor {

	/**
	 * Frame length of the window, read from the stream as a short.
	 */
	final int baseValue;
	/**
	 * Source of the four new bytes, read from the stream as a signed int.
	 */
	final int packedValue;

	@Override
	public void advance(int dt) {
		try {
			// Both ends are taken from the same frameCounter2 reading, so the window is baseValue
			// frames long whenever it is set.
			client.frameStart = -1017009617 * client.frameCounter2;
			client.frameEnd = 301910795 * (-1935302105 * baseValue + client.frameCounter2);
			// The old bytes must be copied here, before the lines below overwrite them; reversing
			// the order would make the start and target values equal.
			ColorDefaults.fadeStartAlpha = 757266487 * client.byteHigh;
			ColorStateCache.fadeStartRed = 1377896871 * client.byteMidHigh;
			OverlayRenderer.fadeStartGreen = -722225129 * client.byteMidLow;
			client.fadeStartBlue = client.byteLow * -420403145;
			// Unpack the four bytes of the packed value
			client.byteHigh = 651123723 * (-1617285203 * packedValue >>> 24);
			// For an unpacked value of 0x11223344, the four fields get 0x11, 0x22, 0x33 and 0x44.
			// The top byte needs no mask because >>> shifts in zeros.
			client.byteMidHigh = (-1617285203 * packedValue >>> 16 & 255) * -1839275081;
			client.byteMidLow = -932986977 * (-1617285203 * packedValue >>> 8 & 255);
			client.byteLow = (-1617285203 * packedValue & 255) * 1573395843;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acf.f(" + ')');
		}
	}

	/**
	 * The stream order is fixed: a short for the frame length, then an int for the packed bytes.
	 */
	ClientStateCopyOp(ByteReader reader) {
		super(reader);

		try {
			baseValue = reader.readShort(1360391576) * 1595911575;
			packedValue = reader.readIntSigned((byte) 0) * -641266651;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "acf.<init>(" + ')');
		}
	}

	@Override
	public void start() {
		// If another hook has already run, the start fields receive the packed bytes themselves,
		// so the start and target values match.
		client.frameStart = -1017009617 * client.frameCounter2;
		client.frameEnd = 301910795 * (-1935302105 * baseValue + client.frameCounter2);
		ColorDefaults.fadeStartAlpha = 757266487 * client.byteHigh;
		ColorStateCache.fadeStartRed = 1377896871 * client.byteMidHigh;
		OverlayRenderer.fadeStartGreen = -722225129 * client.byteMidLow;
		client.fadeStartBlue = client.byteLow * -420403145;
		client.byteHigh = 651123723 * (-1617285203 * packedValue >>> 24);
		client.byteMidHigh = (-1617285203 * packedValue >>> 16 & 255) * -1839275081;
		client.byteMidLow = -932986977 * (-1617285203 * packedValue >>> 8 & 255);
		client.byteLow = (-1617285203 * packedValue & 255) * 1573395843;
	}

	@Override
	public void draw() {
		client.frameStart = -1017009617 * client.frameCounter2;
		client.frameEnd = 301910795 * (-1935302105 * baseValue + client.frameCounter2);
		ColorDefaults.fadeStartAlpha = 757266487 * client.byteHigh;
		ColorStateCache.fadeStartRed = 1377896871 * client.byteMidHigh;
		OverlayRenderer.fadeStartGreen = -722225129 * client.byteMidLow;
		client.fadeStartBlue = client.byteLow * -420403145;
		client.byteHigh = 651123723 * (-1617285203 * packedValue >>> 24);
		client.byteMidHigh = (-1617285203 * packedValue >>> 16 & 255) * -1839275081;
		client.byteMidLow = -932986977 * (-1617285203 * packedValue >>> 8 & 255);
		client.byteLow = (-1617285203 * packedValue & 255) * 1573395843;
	}

	@Override
	public void reset() {
		client.frameStart = -1017009617 * client.frameCounter2;
		client.frameEnd = 301910795 * (-1935302105 * baseValue + client.frameCounter2);
		ColorDefaults.fadeStartAlpha = 757266487 * client.byteHigh;
		ColorStateCache.fadeStartRed = 1377896871 * client.byteMidHigh;
		OverlayRenderer.fadeStartGreen = -722225129 * client.byteMidLow;
		client.fadeStartBlue = client.byteLow * -420403145;
		client.byteHigh = 651123723 * (-1617285203 * packedValue >>> 24);
		client.byteMidHigh = (-1617285203 * packedValue >>> 16 & 255) * -1839275081;
		client.byteMidLow = -932986977 * (-1617285203 * packedValue >>> 8 & 255);
		client.byteLow = (-1617285203 * packedValue & 255) * 1573395843;
	}

	@Override
	public void stop() {
		client.frameStart = -1017009617 * client.frameCounter2;
		client.frameEnd = 301910795 * (-1935302105 * baseValue + client.frameCounter2);
		ColorDefaults.fadeStartAlpha = 757266487 * client.byteHigh;
		ColorStateCache.fadeStartRed = 1377896871 * client.byteMidHigh;
		OverlayRenderer.fadeStartGreen = -722225129 * client.byteMidLow;
		client.fadeStartBlue = client.byteLow * -420403145;
		client.byteHigh = 651123723 * (-1617285203 * packedValue >>> 24);
		client.byteMidHigh = (-1617285203 * packedValue >>> 16 & 255) * -1839275081;
		client.byteMidLow = -932986977 * (-1617285203 * packedValue >>> 8 & 255);
		client.byteLow = (-1617285203 * packedValue & 255) * 1573395843;
	}
}
