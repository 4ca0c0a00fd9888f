package unnamed;

/**
 * Marks the fixed instances that carry a stored id (GraphicsMode). Nothing reads them through
 * this type yet, so it declares no members.
 */
public interface Identified {
}
