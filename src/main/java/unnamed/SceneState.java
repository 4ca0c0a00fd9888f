package unnamed;

/**
 * Scene statics: the captured minimap picture, kept until the scene is reset or the drawn size
 * changes.
 */
public final class SceneState {

	public static Sprite2 minimapImage;

	SceneState() {
	}
}
