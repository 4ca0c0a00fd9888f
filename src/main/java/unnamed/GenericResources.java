package unnamed;

/**
 * Parsing the loading-screen layout's numbers.
 */
public final class GenericResources {

	GenericResources() {
	}

	/** A decimal int, as SwitchState.parseDecimal reads it. */
	public static int parseDecimal(CharSequence text, byte guard) {
		return SwitchState.parseDecimal(text, guard);
	}
}
