package unnamed;

/**
 * The clickable regions of the world map labels and icons drawn this frame.
 */
public class ControlBase {
	/** InteractiveRegion nodes, or null while no map is loaded. */
	public static NodeList hitRegions;
}
