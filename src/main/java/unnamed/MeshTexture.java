package unnamed;

/**
 * A texture attachment of a model as the active renderer keeps it; handed between the model and
 * the renderer that animates it.
 */
public abstract class MeshTexture {
}
