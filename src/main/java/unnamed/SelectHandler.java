package unnamed;

/**
 * The by-id component op CommandHandlers.handleSelect (eb.dd) calls: TimedValueTable.setWidgetTarget (sy.da),
 * the one worker whose tag starts with d that no by-id op called (its active-component op is
 * LocDefinition2.pushScriptFrame, ot.du). Of the two int-guard by-id ops of that letter with no worker
 * (CommandHandlers, dd; InputState, de), the first by file name takes it.
 */
public class SelectHandler {

	SelectHandler() {
	}

	static void handle(EntityState component, ScriptContext context, ScriptState state, int guard) {
		TimedValueTable.setWidgetTarget(component, context, state, guard);
	}
}
