package unnamed;

/**
 * A definition read from the cache (TextDefinition, the item definitions, is one).
 */
public interface Definable {
}
