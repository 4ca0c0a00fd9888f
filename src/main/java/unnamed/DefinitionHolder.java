package unnamed;

/**
 * The DefinitionCache that CodeKey.updateState (a loader stage no path calls) builds in its tenth
 * stage and hands to the scene loaders in the twelfth; the running stage,
 * GameLoader.tickLoadProgress, builds it as Floors.provider.
 */
public class DefinitionHolder {
	static DefinitionCache cache;

	DefinitionHolder() throws Throwable {
		throw new Error();
	}
}
