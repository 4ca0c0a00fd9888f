package unnamed;

/**
 * The change record a script op leaves after it sets the filled flag of a top-level component
 * (AnimationFrame.updateBooleanFlag): the shared command of kind 7 for the component id, the kind
 * PacketQueue.runScriptCommands applies to EntityState.filled. As the other script-side change
 * records do, it takes a change still queued for the component off the pending queue, so the
 * value the script set stays.
 */
public class InterfaceRefresh {

	InterfaceRefresh() {
	}

	/** Takes the kind-7 (filled) command of the component off the pending queue. */
	static void refreshGroup(int componentId, byte guard) {
		try {
			MessageBuilder.getInterned(7, (long) componentId).cancel(-1781513703);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceRefresh.refreshGroup(" + ')');
		}
	}
}
