package unnamed;

/**
 * Scene statics: the captured minimap picture, kept until the scene is reset or the drawn size
 * changes.
 */
public final class SceneState {

	public static Sprite2 minimapImage;

	/** States of a world view (WorldView.getState(short)): inactive until a region is made active. */
	public static final SceneState INACTIVE = new SceneState();
	public static final SceneState ACTIVE = new SceneState();

	SceneState() {
	}

	/** Drops the captured minimap picture (the scene is reset; ObjectDefinition.reloadScene). */
	static void clear(byte guard) {
		minimapImage = null;
	}

	/**
	 * The pass after the scene of a world component (WidgetRenderer): per actor,
	 * AsyncLoader.dispatchEntityUpdate, the one routine of this shape (seven ints and a byte
	 * guard) that nothing else calls.
	 */
	static void drawScene(int index, int left, int top, int right, int bottom, int x, int y, byte guard) {
		AsyncLoader.dispatchEntityUpdate(index, left, top, right, bottom, x, y, guard);
	}

    static void runOpcode465(ScriptState state, int guard) {
        try {
            AsyncLoader.pushLmAndCe(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenestate.c465(" + ')');
        }
    }

    static void runOpcode737(ScriptState state, int guard) {
        try {
            ScriptCommands.runSelectOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenestate.c737(" + ')');
        }
    }

    static void runOpcode810(ScriptState state, int guard) {
        try {
            DataEntry.pushVarValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenestate.c810(" + ')');
        }
    }

    static void runOpcode966(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenestate.c966(" + ')');
        }
    }

    static void runOpcode1069(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scenestate.c1069(" + ')');
        }
    }
}
