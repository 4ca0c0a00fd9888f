package unnamed;

/**
 * The worker ObjectDefinition.applyWidgetTarget (an active-component op, tag sk.bk) calls.
 */
public class ScriptWidgetOps {

	/**
	 * CodedEnum.setTextField, which has a by-id op (alk.lq) and no active-component one. No int-guard
	 * worker of tag block b lacks its active op, so the first such worker of any block by file name.
	 */
	static final void apply(EntityState component, ScriptContext context, ScriptState state, int guard) {
		CodedEnum.setTextField(component, context, state, guard);
	}
}
