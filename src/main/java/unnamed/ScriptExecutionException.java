package unnamed;

/**
 * Thrown by an instruction whose action could not be carried out.
 */
public class ScriptExecutionException extends ScriptException {
}
