package unnamed;

/**
 * Component-op workers under the names their callers use (ActionType calls applyParam, AssetLoader apply).
 */
public class ComponentOps {

	/**
	 * AssetLoader.runComponentOp's worker (the by-id op, tag ti.gp): AnimationFrame.dispatchMode4,
	 * whose active-component op (LinkedNode.dispatchOp, pp.gi) is in the same tag block and which
	 * had no by-id op (of the two int-guard workers of block g without one, the first by file name).
	 */
	static void apply(EntityState component, ScriptContext context, ScriptState state, int guard) {
		AnimationFrame.dispatchMode4(component, context, state, guard);
	}

	/**
	 * ActionType.dispatchInterfaceOp's worker (the by-id op, tag nw.dl): no byte-guard worker of tag block d
	 * lacks a by-id op, so the first by file name of those that do (InputHandler.applyTextInput, qm.mo; the
	 * by-id ops without a worker taken in file name order: ActionType, ComponentType, RecordDefinition).
	 */
	static void applyParam(EntityState component, ScriptContext context, ScriptState state, byte guard) {
		InputHandler.applyTextInput(component, context, state, guard);
	}
}
