package unnamed;

/**
 * The counter the reset-counter script op (ConfigDefinition.resetCounter) sets back to zero.
 */
public class ScriptCounters {
	static int count;
}
