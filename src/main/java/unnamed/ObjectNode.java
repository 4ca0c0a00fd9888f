/*
 * List node holding one int stored scaled by a constant, plus a script operation that pushes the
 * current weather option value onto the int stack.
 */
package unnamed;

public class ObjectNode extends LinkedNode {
	public ObjectNode(int value) {
		this.value = value * -1982192281;
	}
	
	public int value;

	static final void pushResult(ScriptState script, int i) {
		try {
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getValue(-290865674);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agd.aoe(" + ')');
		}
	}

	static LoginResult cache;
}
