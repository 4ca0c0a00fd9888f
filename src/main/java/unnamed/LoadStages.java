package unnamed;

/**
 * Moves the start-up on to its next stage.
 */
public final class LoadStages {

	LoadStages() {
	}

	/**
	 * Makes the stage after StageState.current the current one (the last stage stays) and returns
	 * 100, the finished stage's progress. A stage's id, read through -1228652955, is its place in
	 * GameLoader.stages.
	 */
	public static int next(int guard) {
		try {
			int index = StageState.current.id * -1228652955;
			if (index + 1 < GameLoader.stages.length)
				StageState.current = GameLoader.stages[index + 1];
			return 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoadStages.next(" + ')');
		}
	}
}
