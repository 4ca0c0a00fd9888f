package unnamed;

/**
 * Thrown when a named child (a shader or program looked up by name) is not present.
 */
public class ChildNotFoundException extends MessageException {
    public ChildNotFoundException(String name) {
        super(name);
    }
}
