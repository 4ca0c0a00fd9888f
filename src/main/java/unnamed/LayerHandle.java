package unnamed;

/**
 * The type of WidgetLayer.handle; no code reads or writes that field, so no member is used.
 */
public class LayerHandle {

	LayerHandle() {
	}
}
