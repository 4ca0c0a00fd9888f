package unnamed;

/**
 * The script kinds (GraphicsMode) under the name the loader's last stage reads one by
 * (GameLoader: Camera.setMode(Modes.defaultMode)).
 */
public class Modes {

	Modes() {
	}

	/** GraphicsMode.defaultMode, the same object. */
	static final GraphicsMode defaultMode = GraphicsMode.defaultMode;
}
