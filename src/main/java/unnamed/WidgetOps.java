package unnamed;

/**
 * The worker Anchor.opOpenPanel (an active-component op without a context, tag km.rv) calls.
 */
public class WidgetOps {

	WidgetOps() {
	}

	/**
	 * ScriptOpcodes5.dispatchOp (lw.kl): of the two workers of this shape (component, state, guard)
	 * that have a by-id op and no active-component one, DefinitionParser.opCallTv goes to the op of
	 * its tag block k (GameUtils.invokeHook), and no worker of block r lacks its active op, so the
	 * other is taken by the active ops of this shape in file name order, of which this is the first.
	 */
	static final void runWidgetOp(EntityState component, ScriptState state, int guard) {
		ScriptOpcodes5.dispatchOp(component, state, guard);
	}
}
