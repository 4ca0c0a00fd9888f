package unnamed;

/**
 * The orbit camera of the game view (CircularList.renderWorld, camera modes 2 and 3):
 * AbstractRenderer2.computeCameraOffset, which ScriptContext calls with the same arguments (the
 * target point SceneObjectDefinition.loadDepth, height, ActionType2.sequenceNumber, the two
 * angles, the distance shifted left by 2 and the view size) and the same seven ints and a byte.
 */
public class ViewRenderer {

	static final void renderView(int x, int y, int z, int pitch, int yaw, int distance, int viewSize, byte guard) {
		AbstractRenderer2.computeCameraOffset(x, y, z, pitch, yaw, distance, viewSize, guard);
	}
}
