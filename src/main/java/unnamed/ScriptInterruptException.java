package unnamed;

/**
 * Thrown by an instruction that stops the running script; like ScriptException it passes
 * UiState.dispatchOpcode unwrapped.
 */
public class ScriptInterruptException extends Exception {
}
