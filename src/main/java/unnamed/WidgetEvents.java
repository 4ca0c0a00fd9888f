package unnamed;

/**
 * The worker CallbackWidget.executeScript (an active-component op, tag abz.dv) calls.
 */
public class WidgetEvents {

	WidgetEvents() {
	}

	/**
	 * No byte-guard worker of tag block d lacks an active-component op, so the first by file name of those
	 * that do: ScriptFrame.applyTextSetting (fa.nq), the one left (its by-id op is SlotTable2.runTextSettingCommand).
	 */
	static void dispatchWidget(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		ScriptFrame.applyTextSetting(component, context, state, guard);
	}
}
