package unnamed;

/**
 * Iterator over a CircularList from its head (see LinkedListIterator).
 */
public class CircularListIterator extends LinkedListIterator {
    public CircularListIterator(CircularList list) {
        super(list);
    }

    /** Restarts at the head and returns the first node, or null for an empty list. */
    public BaseResource first(byte guard) {
        return firstNode();
    }
}
