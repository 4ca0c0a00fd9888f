package unnamed;

/**
 * The root interface's layout under the name the scene-reload code calls it by: update lays the
 * root out to the view again (ResourceLoader.refreshSelection).
 */
public class InterfaceLayout {

	static void update(boolean force, int guard) {
		ResourceLoader.refreshSelection(force, guard);
	}
}
