package unnamed;

/**
 * The model definitions read from the client-config archive in the ninth loading stage
 * (GameLoader.tickLoadProgress).
 */
public class LoaderRegistry {
	static ModelDefinition modelDefinitions;

	LoaderRegistry() throws Throwable {
		throw new Error();
	}
}
