package unnamed;

/**
 * Holds one tile effect object in the client's table of tile effects, keyed by its tile.
 */
public class SceneObjectNode extends LinkedNode {
	public final SceneObject6 sceneObject;

	public SceneObjectNode(SceneObject6 sceneObject) {
		this.sceneObject = sceneObject;
	}
}
