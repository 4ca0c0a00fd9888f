package unnamed;

/**
 * Holds no member yet (UiState calls runOpcode904 on it).
 */
public class PlayerTileX {
}
