package unnamed;

/**
 * Scene statics: the captured minimap picture, kept until the scene is reset or the drawn size
 * changes.
 */
public final class SceneState {

	public static Sprite2 minimapImage;

	/** States of a world view (WorldView.getState(short)): inactive until a region is made active. */
	public static final SceneState INACTIVE = new SceneState();
	public static final SceneState ACTIVE = new SceneState();

	SceneState() {
	}

	/** Drops the captured minimap picture (the scene is reset; ObjectDefinition.reloadScene). */
	static void clear(byte guard) {
		minimapImage = null;
	}
}
