package unnamed;

/**
 * Hands out the metrics of the font the menus are drawn in.
 */
public class FontProvider {

	/**
	 * The menu font's metrics once both its painter and its metrics are loaded; before that, the
	 * bold font's metrics, the same fallback the menu painter uses.
	 */
	static TextMeasurer menuFont(int unused) {
		try {
			if (EntityList.sharedCache != null && ItemKey.cachedStream != null) {
				return ItemKey.cachedStream;
			}
			return ColorUtil.boldFontMetrics;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "FontProvider.menuFont(" + ')');
		}
	}
}
