package unnamed;

/**
 * The optional anchor position ShadedDrawHelper.queueEffect takes with a queued effect. The scene
 * nodes queue their effects at a tile and pass no anchor.
 */
public class Coord {
}
