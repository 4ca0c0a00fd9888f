package unnamed;

/**
 * The change record a script op leaves after it sets the filled flag of a top-level component
 * (AnimationFrame.updateBooleanFlag): the shared command of kind 7 for the component id, the kind
 * PacketQueue.runScriptCommands applies to EntityState.filled. The record carries the value the
 * script set, so the pass that applies it keeps that value.
 */
public class InterfaceRefresh {

	InterfaceRefresh() {
	}

	/** Marks the kind-7 (filled) command of the component pending with its current value. */
	static void refreshGroup(int componentId, byte guard) {
		try {
			Message record = MessageBuilder.getInterned(7, (long) componentId);
			record.intArg1 = (ParamUtil.lookupEntry(componentId, -686718605).filled ? 1 : 0) * -345466831;
			record.markDirty(-1781513703);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "InterfaceRefresh.refreshGroup(" + ')');
		}
	}
}
