package unnamed;

/**
 * The DefinitionCache the loader builds in its tenth stage (CodeKey.updateState) and hands to the
 * scene loaders in the twelfth.
 */
public class DefinitionHolder {
	static DefinitionCache cache;

	DefinitionHolder() throws Throwable {
		throw new Error();
	}
}
