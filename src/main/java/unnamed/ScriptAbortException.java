package unnamed;

/**
 * Thrown by an instruction that gives up its script run.
 */
public class ScriptAbortException extends ScriptException {
}
