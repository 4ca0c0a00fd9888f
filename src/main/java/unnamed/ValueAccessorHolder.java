package unnamed;

/**
 * A component op's worker under the name OverlayRenderer.executeDispatch (he.gk, the component by id)
 * calls it by.
 */
public class ValueAccessorHolder {

	ValueAccessorHolder() {
	}

	/**
	 * Same as ObjectDefinitionLoader.updateWidgetLayout (yb.gn): tag block g has two int-guard workers
	 * with no by-id op (AnimationFrame.dispatchMode4, ra.gx, and this one) for two by-id ops (AssetLoader's,
	 * ti.gp, joined to dispatchMode4 as ComponentOps.apply, and this one), paired by file name.
	 */
	static final void apply(EntityState component, ScriptContext context, ScriptState state, int guard) {
		ObjectDefinitionLoader.updateWidgetLayout(component, context, state, guard);
	}
}
