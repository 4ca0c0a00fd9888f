package unnamed;

/**
 * Runs one tick of the current start-up stage.
 */
public final class StageTicker {

	StageTicker() {
	}

	/** The current stage's progress, 0 to 100; the stage moves on when it is done. */
	public static int progress(int guard) {
		return GameLoader.tickLoadProgress();
	}
}
