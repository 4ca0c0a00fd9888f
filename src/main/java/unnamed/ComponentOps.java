package unnamed;

/**
 * Holds no member yet (ActionType calls applyParam and AssetLoader calls apply on it).
 */
public class ComponentOps {
}
