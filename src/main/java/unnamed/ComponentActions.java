package unnamed;

/**
 * Component operations that Base64Util.applyStackValue calls on a component and a script state.
 */
public class ComponentActions {

	ComponentActions() {
	}

	/** Pops a string off the object stack into the component's option text at index (0..9), as ItemKey.setLabelText does. */
	static void setAction(EntityState component, int index, ScriptState state, int guard) {
		try {
			component.setAction(index, (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ComponentActions.setAction(" + ')');
		}
	}

	/**
	 * ComponentType.dispatchOp's worker (the by-id op, tag su.lx): no byte-guard worker of tag block l lacks a
	 * by-id op, so the second by file name of those that do (Layout.setStringField, gl.mp), after ActionType's.
	 */
	static void run(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		Layout.setStringField(component, context, state, guard);
	}
}
