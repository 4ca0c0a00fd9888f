package unnamed;

/**
 * Moves the start-up on to its next stage.
 */
public final class LoadStages {

	LoadStages() {
	}

	/**
	 * Makes the stage after StageState.current the current one (the last stage stays) and returns
	 * 100, the finished stage's progress.
	 */
	public static int next(int guard) {
		return GameLoader.advanceStage();
	}
}
