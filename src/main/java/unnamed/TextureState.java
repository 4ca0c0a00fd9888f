package unnamed;

/**
 * Holds the resource cache the world map enlarges while a map is shown and shrinks back on reset
 * (CollisionCache); set by SceneRenderer2.initLoadersB.
 */
public class TextureState {
	static ResourceCache cache;

	TextureState() {
	}
}
