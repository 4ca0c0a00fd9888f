package unnamed;

/**
 * Opens an interface group (ObjectDefinition.reloadScene opens the root with it): the group is
 * loaded with the given keys, then each component's onLoad script runs (SceneUtil.refreshEntry).
 */
public class InterfaceLoader {

	static void open(int groupId, int[] keys, int guard) {
		SceneUtil.refreshEntry(groupId, keys, guard);
	}

	/**
	 * The step ObjectDefinition.reloadScene runs between the layout and the opening of the default root.
	 * No line of the code says what it prepares (open loads the group itself), so it does nothing.
	 */
	static void prepare(int guard) {
	}
}
