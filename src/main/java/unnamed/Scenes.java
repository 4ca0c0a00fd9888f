package unnamed;

/**
 * Holds the shared builder.
 */
public final class Scenes {
	public static SceneBuilder builder;

	Scenes() {
	}
}
