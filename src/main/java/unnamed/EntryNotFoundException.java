package unnamed;

/**
 * Thrown when a named entry (a uniform or attribute looked up by name) is not present.
 */
public class EntryNotFoundException extends Exception {
    public EntryNotFoundException(String name) {
        super(name);
    }
}
