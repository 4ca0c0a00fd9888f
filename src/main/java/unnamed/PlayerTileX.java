package unnamed;

/**
 * Holds no member yet (UiState calls runOpcode904 on it); its world map moves are
 * SceneObjectDefinition.setCameraState.
 */
public class PlayerTileX {
}
