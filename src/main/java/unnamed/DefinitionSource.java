package unnamed;

/**
 * A loader that hands out definitions by id; IndexCache and ObjectDefinitionLoader are two. No
 * caller reaches them through this type, so it declares nothing.
 */
public interface DefinitionSource {
}
