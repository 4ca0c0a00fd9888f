/*
 * Handlers that each pass the ScriptState and guard to one static method of another class, so any
 * work on the script's stacks happens in those callees. The try/catch in each method only relabels
 * failures: a RuntimeException is handed to ExceptionWrapper.wrapException with this class's
 * label, and whatever that returns is thrown.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers33 {
    static void splitStringAtFirstChar(ScriptState state, byte guard) {
        try {
            WidgetRenderer2.executeWidgetScript(state, guard);
        } catch (RuntimeException e) {
            // Only RuntimeException is caught, so a java.lang.Error raised inside the callee
            // passes through without a label.
            throw ExceptionWrapper.wrapException(e, "oh33.c33(" + ')');
        }
    }

    static void runOpcode103(ScriptState state, int guard) {
        try {
            // This handler takes an int guard where some neighbours take a byte; the value is
            // passed on exactly as received.
            PeriodicTaskRunner.pushFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh33.c103(" + ')');
        }
    }

    static void runOpcode194(ScriptState state, int guard) {
        try {
            BufferReader.loadStaticValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh33.c194(" + ')');
        }
    }

    static void runOpcode709(ScriptState state, byte guard) {
        try {
            ConfigDefinition3.pushSettingBool(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh33.c709(" + ')');
        }
    }

    static void runOpcode833(ScriptState state, byte guard) {
        try {
            EntryRegistry.pushInterfaceFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh33.c833(" + ')');
        }
    }

    static void runOpcode1054(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh33.c1054(" + ')');
        }
    }

    static void runOpcode1133(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh33.c1133(" + ')');
        }
    }
}
