package unnamed;

/**
 * The head-icon sprite group id, looked up by name when the display settings load (DisplayMode).
 */
public final class ObjectSpawner {

	public static int headIconsGroup;

	ObjectSpawner() {
	}

	/** Keeps the rate FlagMode.setRate hands over as the mixer's rate the video's sound is resampled to (ConstantsHolder.sharedValue). */
	static void setRate(int value, int guard) {
		try {
			ConstantsHolder.sharedValue = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ObjectSpawner.setRate(" + ')');
		}
	}
}
