package unnamed;

/**
 * The script kind the loader's last stage starts the game with, under the name CodeKey's copy of
 * that stage reads it by (GameLoader reads it as Modes.defaultMode).
 */
public class StartupArgs {

	StartupArgs() {
	}

	/** GraphicsMode.defaultMode, the same object. */
	static final GraphicsMode target = GraphicsMode.defaultMode;
}
