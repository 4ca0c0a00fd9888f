package unnamed;

/**
 * Saving the options after a script op changed one: the same step the other option ops take
 * through FlagSettings.sendRequest (the options are encoded and written to the preferences file).
 */
public final class OptionsStore {

	OptionsStore() {
	}

	static void save(int guard) {
		FlagSettings.sendRequest(guard);
	}
}
