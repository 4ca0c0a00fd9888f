package unnamed;

/**
 * A table node that carries one value: a string or boxed number of a component's attribute store,
 * or an actor kept in the client's keyed actor tables.
 */
public class NodeWrapper extends LinkedNode {
    public Object value;

    public NodeWrapper(Object value) {
        this.value = value;
    }

    /** Takes the node out of its table; a node in no table is left as it is. */
    public void unlink(int guard) {
        unlinkGuarded(guard);
    }
}
