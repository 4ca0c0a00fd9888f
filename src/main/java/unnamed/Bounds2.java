package unnamed;

/**
 * A shape used instead of a model for hit tests, as the active renderer keeps it; see
 * GfxContext.tryRender.
 */
public abstract class Bounds2 {
}
