package unnamed;

/**
 * The worker ProgressSource.invokeComponentAction (a by-id component op, tag mo.cr) calls.
 */
public class ComponentScripts {

	/**
	 * Archive.executeMoveOp: an int-guard worker of tag block c with an active-component op (kk.cg)
	 * and no by-id op, the first of block c's by file name.
	 */
	static final void invoke(EntityState component, ScriptContext context, ScriptState state, int guard) {
		Archive.executeMoveOp(component, context, state, guard);
	}

	/**
	 * The worker ScriptOps.executeOp (a by-id component op, tag sr.iq) calls: EntityList.setPosition
	 * (ek.iz), the one worker of tag block i with an active-component op (Layout.invokeScript,
	 * gl.ic) and no by-id op; it takes a byte guard.
	 */
	static final void run(EntityState component, ScriptContext context, ScriptState state, int guard) {
		EntityList.setPosition(component, context, state, (byte) guard);
	}
}
