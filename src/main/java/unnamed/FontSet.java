package unnamed;

/**
 * The font set the client loads its three fonts from: the primary, secondary and tertiary font
 * ids in that order (FontConfig), handed to the asset loader that loads the fonts.
 */
public final class FontSet {

	FontSet() {
	}

	/** The ids of the current font set; the same three ids as Dispatcher.getDefaultSizes. */
	static int[] current(byte guard) {
		try {
			return Dispatcher.getDefaultSizes(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FontSet.current(" + ')');
		}
	}
}
