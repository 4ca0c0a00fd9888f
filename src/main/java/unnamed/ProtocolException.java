/*
 * A checked exception that carries only its text. pushArrayLength looks up a definition by a key
 * taken from the script int stack and writes back how many statIds it has.
 */
package unnamed;

public final class ProtocolException extends Exception {

    ProtocolException(String text, int first, int second) {
        super(text);
    }

    static void pushArrayLength(ScriptState state, byte dummy) {
        try {
            ConfigDefinition definition = WidgetRegistry.descriptorTable.getDefinition(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -1487410094);
            // A null statIds writes 0. The size is raised by the same amount it was lowered, and
            // the count goes in the slot just below it.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = definition.statIds == null ? 0 : definition.statIds.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aja.a(" + ')');
        }
    }
}
