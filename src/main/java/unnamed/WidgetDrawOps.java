package unnamed;

/**
 * The worker RecordDefinition.drawWidget (a by-id component op, tag gr.en) calls.
 */
public class WidgetDrawOps {

	WidgetDrawOps() {
	}

	/**
	 * No byte-guard worker of tag block e lacks a by-id op, so the third by file name of those that do
	 * (ScriptOps7.setWidgetSlot, pz.gz), after ActionType's and ComponentType's.
	 */
	static void execute(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		ScriptOps7.setWidgetSlot(component, context, state, guard);
	}
}
