package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers312 {
    static void printInt(ScriptState state, byte guard) {
        try {
            // Pops one int and prints it, as CameraMode.printStackValue prints a string.
            System.out.println(state.intStack[(state.intStackSize -= 1418279309) * -1503809211]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op312.pi(" + ')');
        }
    }
}
