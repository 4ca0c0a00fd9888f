package unnamed;

/**
 * The entity lists a scene reload (ObjectDefinition.reloadScene) empties before it makes the local
 * player again.
 */
public class EntityLists {

	EntityLists() {
	}

	/**
	 * Same as ModelDrawer.resetNpcSlots, the reset of the player lists of this shape that the logout
	 * runs (PlayerSync's active list and its 2048 slots).
	 */
	static void clear(int guard) {
		ModelDrawer.resetNpcSlots(guard);
	}
}
