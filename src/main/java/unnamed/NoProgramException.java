package unnamed;

/**
 * A program set was bound while it had no current program.
 */
public class NoProgramException extends RuntimeException {
    public NoProgramException() {
    }
}
