package unnamed;

/**
 * Four ways to render a long value of a given ScriptValueType as a String, with extra int
 * arguments.
 */
public interface StringFormatter {

	String describe(ScriptValueType type, int[] args, long value);

	String format(ScriptValueType type, int[] args, long value);

	String label(ScriptValueType type, int[] args, long value);

	String summarize(ScriptValueType type, int[] args, long value);

}
