package unnamed;

/**
 * World map moves under the names the map script ops and the map loader use; both are
 * SceneObjectDefinition.setCameraState.
 */
public class PlayerTileX {

	/** Opens area groupId with the camera at (x, z), or the area's default spot when both are -1. */
	public static void moveTo(int groupId, int x, int z, boolean locked, short guard) {
		SceneObjectDefinition.setCameraState(groupId, x, z, locked, guard);
	}

	/** Same as moveTo: CollisionCache puts the area back after a reload with no position. */
	public static void restore(int groupId, int x, int z, boolean locked, short guard) {
		SceneObjectDefinition.setCameraState(groupId, x, z, locked, guard);
	}
}
