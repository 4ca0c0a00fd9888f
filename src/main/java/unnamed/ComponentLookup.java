package unnamed;

/**
 * Finds a component by its packed id (interface in the high 16 bits), loading its interface
 * when needed (see ParamUtil.lookupEntry).
 */
public class ComponentLookup {
    static EntityState find(int componentId, int guard) {
        return ParamUtil.lookupEntry(componentId, guard);
    }
}
