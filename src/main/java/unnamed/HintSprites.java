package unnamed;

/**
 * Sprites of the hint arrow drawn over its target, by the arrow's icon index.
 */
public class HintSprites {
    public static Sprite2[] icons;
}
