package unnamed;

/**
 * The interface state ObjectDefinition.reloadScene resets between dropping the open interfaces and
 * opening the default root.
 */
public class InterfaceState {

	InterfaceState() {
	}

	/**
	 * No line of the code says what this state holds (the reload clears the root and the
	 * sub-interfaces itself), so the reset does nothing.
	 */
	static void reset(int guard) {
	}
}
