package unnamed;

/**
 * The head-icon sprite group id, looked up by name when the display settings load (DisplayMode).
 */
public final class ObjectSpawner {

	public static int headIconsGroup;

	ObjectSpawner() {
	}

	/** The rate FlagMode.setRate passes on; no file reads a rate of this name, and nothing calls FlagMode.setRate. */
	static int rate;

	/** Keeps the rate FlagMode.setRate hands over. */
	static void setRate(int value, int guard) {
		try {
			rate = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ObjectSpawner.setRate(" + ')');
		}
	}
}
