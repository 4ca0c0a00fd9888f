package unnamed;

/**
 * The clickable regions of the world map labels and icons drawn this frame.
 */
public class ControlBase {
	/** InteractiveRegion nodes, or null while no map is loaded. */
	public static NodeList hitRegions;

	/** Marks the widget rectangles that overlap this area for redraw: Widget.markOverlappingRects under this name. */
	static final void markOverlappingRects(int x, int y, int width, int height, int guard) {
		Widget.markOverlappingRects(x, y, width, height, guard);
	}
}
