package unnamed;

/**
 * A component op's worker under the name ReadUtils.runScriptOp (gn.ow, the active component) calls it by.
 */
public class ScriptOpsPrimary {

	ScriptOpsPrimary() {
	}

	/**
	 * Same as LevelDraw.setStringField (nd.nm): the first by file name of the byte-guard workers with no
	 * active-component op, as no worker of tag block o lacks one.
	 */
	static final void execute(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		LevelDraw.setStringField(component, context, state, guard);
	}
}
