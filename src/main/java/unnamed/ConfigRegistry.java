package unnamed;

/**
 * Lists the levels of the memory-dependent option (ConfigHolder) for lookups by id.
 */
public final class ConfigRegistry {

	ConfigRegistry() {
	}

	/** Every level, lightest first. */
	public static ConfigHolder[] getAll(byte guard) {
		try {
			return ConfigHolder.values();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ConfigRegistry.getAll(" + ')');
		}
	}
}
