/*
 * Reads one short into operand, and drawFrame and applyState pass it to RecordStore.removeEntryC.
 * executeScript is a static helper unrelated to the instance. It pops one packed int from a script
 * stack, looks up an entry with it, and passes that entry and a group chosen by the int's upper
 * bits to setTextField.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 5) holding one short operand, used to remove an entry from the store.
 */
public class ScriptOp extends AbstractSprite {

    int operand;
    final ConfigDecoder owner;
    static int counter = 0;

    @Override
    void applyState(RecordStore store) {
        store.removeEntryC(operand * 1382714055, (byte) -35);
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            int id = reader.readShort(-139114888);
            // operand keeps the short times a constant, and the remove calls multiply it by a
            // second constant.
            operand = id * 1937839863;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alk.m(" + ')');
        }
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            store.removeEntryC(operand * 1382714055, (byte) -61);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alk.f(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        int id = reader.readShort(913737665);
        operand = id * 1937839863;
    }

    ScriptOp(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
            // Starting value used if a remove runs before any read.
            operand = -1937839863;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alk.<init>(" + ')');
        }
    }

    static final void executeScript(ScriptState state, int unusedFlags) {
        try {
            // The pop changes intStackSize in place, so a caller sees one fewer item even if the
            // lookup below throws.
            state.intStackSize -= 1418279309;
            int compressed = state.intStack[state.intStackSize * -1503809211];
            EntityState def = ParamUtil.lookupEntry(compressed, -1216400278);
            // The upper bits pick the group. Example: 196613 >> 16 = 3. The lookup above gets the
            // whole packed value.
            int mode = compressed >> 16;
            CodedEnum.setTextField(def, ParamTypes.groups[mode], state, -980845716);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alk.lq(" + ')');
        }
    }
}
