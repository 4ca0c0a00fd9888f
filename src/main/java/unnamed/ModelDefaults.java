package unnamed;

/**
 * The store lookup that compiled scripts are read with (ItemWarning, ConfigReader.decodeMeta, ScriptLoader); the loader
 * sets it in its tenth stage (GameLoader.tickLoadProgress).
 */
public class ModelDefaults {
	static StoreLookup instance;

	ModelDefaults() throws Throwable {
		throw new Error();
	}
}
