package unnamed;

/**
 * The graphic object spawned on a tile, kept in client.graphicsObjects under tileX << 16 | tileY
 * so a later spawn with id -1 can find and remove it.
 */
public class Object3 extends LinkedNode {

	final SceneObject6 animation;

	Object3(SceneObject6 animation) {
		this.animation = animation;
	}
}
