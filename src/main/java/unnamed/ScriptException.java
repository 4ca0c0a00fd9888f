package unnamed;

/**
 * A checked failure of a script instruction. UiState.dispatchOpcode lets it pass unwrapped, and
 * Opcodes.executeScript logs it with the script and frame ids and ends the run.
 */
public class ScriptException extends Exception {
}
