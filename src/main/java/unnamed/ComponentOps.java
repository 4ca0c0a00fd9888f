package unnamed;

/**
 * A component worker under the name ClientLoader.runScriptOp calls for its false branch: that op has the
 * shape of ConfigReader.applyDraw (a component by id instead of the script's own), whose false branch
 * is ModelFactory2.removeFromGroup.
 */
public class ComponentOps {

	/** Same as ModelFactory2.removeFromGroup: moves the component to the end of its sibling order. */
	static void applyToComponent(ScriptContext context, EntityState entity, byte check) {
		ModelFactory2.removeFromGroup(context, entity, check);
	}

	ComponentOps() throws Throwable {
		throw new Error();
	}
}
