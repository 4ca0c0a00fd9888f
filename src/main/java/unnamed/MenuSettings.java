package unnamed;

/**
 * The menu settings the option handling reads. Menu mode 1 (client.clickMode, set by the varp of
 * type 5) swaps the two top entries: with more than two entries a left press opens the menu, and
 * the entry the hover text shows is the second one.
 */
public class MenuSettings {

	static boolean isSwapEnabled(int guard) {
		try {
			return client.clickMode * -789023509 == 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "MenuSettings.isSwapEnabled(" + ')');
		}
	}
}
