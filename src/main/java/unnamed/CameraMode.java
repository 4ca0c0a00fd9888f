package unnamed;

/**
 * ON and OFF hold no data and are compared by identity.
 */
public class CameraMode implements IntSource {
	public static final CameraMode ON = new CameraMode();

	public static final CameraMode OFF = new CameraMode();

	/**
	 * The movement types of a path step as the player sync checks them (NodeCache.valuesArray,
	 * found by key through Dispatcher.findByKey): the key is the step's movement id, the same ids as
	 * MovementType (-1 stationary, 0 crawl, 1 walk, 2 run) and 3, the last id the sync accepts.
	 */
	public static final CameraMode FIRST = new CameraMode(-1);
	public static final CameraMode SECOND = new CameraMode(0);
	public static final CameraMode THIRD = new CameraMode(1);
	public static final CameraMode FOURTH = new CameraMode(2);
	public static final CameraMode FIFTH = new CameraMode(3);

	/** Movement id of the constants above; ON and OFF have none (-1). */
	int movementId = -1;

	CameraMode(int movementId) {
		this.movementId = movementId;
	}

	@Override
	public int getKey(byte guard) {
		return this.movementId;
	}

	static int frameCounter;

	public static int fallbackState;

	CameraMode() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ji.<init>(" + ')');
		}
	}

	/**
	 * Pushes -2 for view mode 0 and -1 for mode 1. Any other mode pushes the scaled camera level,
	 * which can itself be negative.
	 */
	static final void pushViewMode(ScriptState state, byte dummy) {
		try {
			if (client.listState * -532278969 == 0) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -2;
			} else if (client.listState * -532278969 == 1) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
			} else
				state.intStack[
					(state.intStackSize += 1418279309) * -1503809211 - 1
				] =
					-1988782395 * client.friendCount;

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ji.xs(" + ')');
		}
	}

	/**
	 * Pops one string from the string stack and prints it to standard output.
	 */
	static final void printStackValue(ScriptState state, byte dummy) {
		try {
			System.out.println(
				state.objectStack[
					(
						state.objectStackSize -= -1990730347
					) * -1254652483
				]
			);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ji.aii(" + ')');
		}
	}

	/**
	 * The chat restriction flag (client.restricted, as the login reply sets it) is set before the refresh so the refresh sees it.
	 */
	static final void enableDebugFlag(ScriptState state, byte dummy) {
		try {
			client.restricted = true;
			ColorConstants.refresh(1693353012);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ji.amp(" + ')');
		}
	}

	/**
	 * Pushes an empty string when the pool or its entries are null, so the push always happens.
	 */
	static final void pushSelectedText(ScriptState state, byte dummy) {
		try {
			String text;
			if (
				GameEngine.pool != null
					&& null != GameEngine.pool.displayName
			) {
				text = GameEngine.pool
					.composeNameSafe(true, (byte) 8);
			} else {
				text = "";
			}

			state.objectStack[
				(
					state.objectStackSize += -1990730347
				) * -1254652483 - 1
			] =
				text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ji.aey(" + ')');
		}
	}

	/** Place of a movement type in NodeCache.valuesArray (FIRST 0 .. FIFTH 4), the index of its track. */
	public int getIndex(int guard) {
		return this.movementId + 1;
	}
}
