package unnamed;

/**
 * Holds the item definition loader as the model builders and the camera's layer checks read it;
 * the same loader as TileGrid.sharedSprite, set with it by the loader.
 */
public class FontRegistry {
	static ObjectDefinitionLoader definitions;

	FontRegistry() {
	}
}
