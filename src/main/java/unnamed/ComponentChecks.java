package unnamed;

/**
 * What a script op does after it shows or hides a top-level component: the shared command of
 * kind 23 for the component id, the kind PacketQueue.runScriptCommands applies to the hidden flag,
 * is taken off the pending queue (ModeKind.scheduleTimer), so a queued change does not undo it.
 */
public class ComponentChecks {

	ComponentChecks() {
	}

	/** Takes the kind-23 (hidden) command of the component off the pending queue. */
	static void check(int componentId, int guard) {
		try {
			ModeKind.scheduleTimer(componentId, (byte) guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ComponentChecks.check(" + ')');
		}
	}
}
