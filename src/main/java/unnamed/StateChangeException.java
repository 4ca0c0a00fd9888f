package unnamed;

/**
 * Thrown when an entity refuses a change of its state (appearance, behaviour and the like).
 */
public class StateChangeException extends Exception {
    public StateChangeException(String message) {
        super(message);
    }
}
