package unnamed;

/**
 * The archive the models of interface components are loaded from (set by EntityState.init).
 */
public class ModelStore {
    static Archive archive;
}
