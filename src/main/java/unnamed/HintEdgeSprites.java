package unnamed;

/**
 * Sprites of the hint arrow drawn at the minimap edge when the target is off the map, by icon index.
 */
public class HintEdgeSprites {
    public static Sprite2[] arrows;
}
