package unnamed;

/**
 * A component op's worker under the name UrlUtil (zg.jx, the component by id) calls it by.
 */
public class Scripts {

	Scripts() {
	}

	/**
	 * Same as ToggleType.setEventString (hw.jr): the one component-op worker of this shape that has no
	 * by-id caller and whose tag starts with the caller's letter j.
	 */
	static final void dispatch(EntityState component, ScriptContext context, ScriptState state, int guard) {
		ToggleType.setEventString(component, context, state, guard);
	}
}
