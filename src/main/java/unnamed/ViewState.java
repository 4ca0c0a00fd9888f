package unnamed;

/**
 * View state of the world map: the y of the point the view is centred on (the x is Widget2.count)
 * and the height of the view in map units.
 */
public class ViewState {
	/** Read as originY * -294083739. */
	public static int originY;
	/** Read as viewportHeight * 1559325653. */
	public static int viewportHeight;
}
