package unnamed;

/**
 * The model definitions read from the client-config archive in the ninth loading stage
 * (GameLoader.tickLoadProgress).
 */
public class LoaderRegistry {
	static ModelDefinition modelDefinitions;

	/** The client's settings (ObjectDefinition.options, assigned with it), as LoaderHolder.sharedLoader holds them; FileChooserTask.pushFlagResult reads one. */
	static GameState sharedLoader;

	LoaderRegistry() throws Throwable {
		throw new Error();
	}

	/** Starts the game with the given kind's script: Camera.setMode, as GameLoader's last stage calls it. */
	static void start(GraphicsMode mode, int guard) {
		Camera.setMode(mode, guard);
	}
}
