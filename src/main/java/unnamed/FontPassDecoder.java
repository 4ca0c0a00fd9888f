package unnamed;

/**
 * Decodes a font for the font caches: the file holds the glyph sprites, the measurer the metrics
 * kept beside it, and the toolkit the client draws with builds the painter from both.
 */
public final class FontPassDecoder implements ResourceDecoder {

	@Override
	public Object decodeFast(byte[] data, TextMeasurer measurer, boolean force) {
		return decodeWithOffset(data, measurer, force, 0);
	}

	@Override
	public Object decodeSafe(byte[] data, TextMeasurer measurer, boolean force) {
		return decodeWithOffset(data, measurer, force, 0);
	}

	@Override
	public Object decodeDirect(byte[] data, TextMeasurer measurer, boolean force) {
		return decodeWithOffset(data, measurer, force, 0);
	}

	/** A painter for the glyphs in data measured by measurer; null while the toolkit or data is missing. */
	@Override
	public Object decodeWithOffset(byte[] data, TextMeasurer measurer, boolean force, int offset) {
		try {
			if (data == null || ArrayFormatter.toolkit == null) {
				return null;
			}
			return ArrayFormatter.toolkit.createPass(measurer, SpriteDecoder2.decodeFrames(data), force);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FontPassDecoder.decodeWithOffset(" + ')');
		}
	}
}
