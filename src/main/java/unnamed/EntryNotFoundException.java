package unnamed;

/**
 * Thrown when a named entry (a uniform or attribute looked up by name) is not present. Like
 * ChildNotFoundException it is a MessageException, what the shader loaders declare.
 */
public class EntryNotFoundException extends MessageException {
    public EntryNotFoundException(String name) {
        super(name);
    }
}
