/*
 * Lighting subclass whose two hooks, frame entry and sequence change, both apply the widget tree's
 * default for the given config and index.
 */
package unnamed;

public class BlankRenderer extends Lighting {

	@Override
	void onFrameEnter(ConfigDefinition3 config, int index, int unused) {
		try {
			WidgetRenderer.widgetTree.applyDefault(config, index, -797642703);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ajj.y(").append(')').toString());
		}
	}

	@Override
	void onSequenceChange(ConfigDefinition3 config, int index) {
		WidgetRenderer.widgetTree.applyDefault(config, index, -1294986985);
	}

	public BlankRenderer() {
		// Always passes true to Lighting.
		super(true);
	}
}
