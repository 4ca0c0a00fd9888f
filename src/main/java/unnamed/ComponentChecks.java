package unnamed;

/**
 * The change record a script op leaves after it shows or hides a top-level component: the
 * shared command of kind 23 for the component id, the kind PacketQueue.runScriptCommands applies
 * to the hidden flag (the same record ModeKind.scheduleTimer marks).
 */
public class ComponentChecks {

	ComponentChecks() {
	}

	/** Marks the kind-23 (hidden) command of the component pending. */
	static void check(int componentId, int guard) {
		try {
			ModeKind.scheduleTimer(componentId, (byte) guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ComponentChecks.check(" + ')');
		}
	}
}
