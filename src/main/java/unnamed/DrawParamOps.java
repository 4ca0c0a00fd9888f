package unnamed;

/**
 * The worker of the by-id op CategoryType.pushDrawParams (tag gs.mg): VelocityCalculator.setLabelFromString
 * (ej.mw), whose active-component op is LayerCommand.processMovement (aco.mi), the op next to it by tag;
 * that worker had no by-id op. Paired by their neighbouring tags.
 */
final class DrawParamOps {

	private DrawParamOps() {
	}

	static void execute(EntityState component, ScriptContext context, ScriptState state, int guard) {
		VelocityCalculator.setLabelFromString(component, context, state, guard);
	}
}
