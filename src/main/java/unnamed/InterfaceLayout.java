package unnamed;

/**
 * The root interface's layout under the names the resize and scene-reload code call it by.
 * resizeRoot is BatchedSpriteRenderer.drawSpriteAt (same signature and guard: the group's
 * top-level components are laid out to the given size); update lays the root out to the view
 * again (ResourceLoader.refreshSelection).
 */
public class InterfaceLayout {

	static void resizeRoot(int groupId, int width, int height, boolean force, int guard) {
		BatchedSpriteRenderer.drawSpriteAt(groupId, width, height, force, guard);
	}

	static void update(boolean force, int guard) {
		ResourceLoader.refreshSelection(force, guard);
	}
}
