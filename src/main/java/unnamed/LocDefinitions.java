package unnamed;

/**
 * The worker of the script op SlotType.runHook (sh.wr), given the shared menu entry
 * (Flags.getSharedInstance) and the script state.
 */
public class LocDefinitions {

	LocDefinitions() {
	}

	/**
	 * Its two siblings (Packet.pushLinkedTarget, SceneObjectDef.executeLookupCommand) make the npc or
	 * player the entry names the script's target; this one would do it for another kind of entry (a loc
	 * or ground item entry keys its target by tile and identity hash, which nothing of the code maps
	 * back to an object). No line of the code names what it does and no uncalled routine of its shape is left, so it stops
	 * as the script interpreter's default branch does for an opcode with no body.
	 */
	static void handle(FriendUpdate entry, ScriptState state, short guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LocDefinitions.handle(" + ')');
		}
	}
}
