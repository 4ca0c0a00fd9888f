package unnamed;

/**
 * The worker CategoryType.pushDrawParams (a by-id component op, tag gs.mg) calls.
 */
public class DrawParamOps {

	/**
	 * LocShape.setWidgetText: an int-guard worker of tag block m with an active-component op (rw.mt)
	 * and no by-id op; block m has two such workers for two by-id ops, paired by file name.
	 */
	static final void execute(EntityState component, ScriptContext context, ScriptState state, int guard) {
		LocShape.setWidgetText(component, context, state, guard);
	}
}
