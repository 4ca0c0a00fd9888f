package unnamed;

/**
 * The label SceneBuilder.openMainInterface opens when NodeCache.label is not set.
 */
public class ScriptRegistry {

	ScriptRegistry() {
	}

	/** No line of the code names the default label, so there is none to give: it throws. */
	static String getDefaultLabel(byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptRegistry.getDefaultLabel(" + ')');
		}
	}
}
