package unnamed;

/**
 * Opens an interface group (ObjectDefinition.reloadScene opens the root with it): the group is
 * loaded with the given keys, then each component's onLoad script runs (SceneUtil.refreshEntry).
 */
public class InterfaceLoader {

	static void open(int groupId, int[] keys, int guard) {
		SceneUtil.refreshEntry(groupId, keys, guard);
	}
}
