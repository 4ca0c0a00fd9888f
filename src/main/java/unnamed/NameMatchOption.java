/*
 * Adapts an Archive and a file name to the ProgressProvider interface. The score is 0 until the
 * archive reports that it has the named file and 100 from then on. Every value lookup yields
 * LoadState.FIRST. The remaining interface methods forward to these, so the score and value logic
 * lives in only four methods. A static script operation that pushes the client's net flag sits
 * alongside.
 */
package unnamed;

public class NameMatchOption implements ProgressProvider {
    final String name;
    final Archive owner;

    @Override
    public int getScore() {
        // The score has no middle value: it goes from 0 to 100 in one step once hasFile turns
        // true.
        if (this.owner.hasFile(this.name, 1770811929)) {
            return 100;
        }
        return 0;
    }

    NameMatchOption(Archive owner, String name) {
        try {
            this.owner = owner;
            this.name = name;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ms.<init>(" + ')');
        }
    }

    @Override
    public LoadState getValueAt(int i) {
        try {
            // The kind of the Huffman module (ModuleArray.HUFFMAN), whatever the index.
            return LoadState.FIRST;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ms.f(" + ')');
        }
    }

    @Override
    public int scoreByName(byte displayIndex) {
        try {
            // displayIndex plays no part, so the result always equals getScore's.
            if (this.owner.hasFile(this.name, 1770811929)) {
                return 100;
            }
            return 0;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ms.m(" + ')');
        }
    }

    @Override
    public LoadState getDefaultValue() {
        return LoadState.FIRST;
    }

    @Override
    public int count() {
        return this.getScore();
    }

    @Override
    public int getKind(byte guard) {
        return this.scoreByName(guard);
    }

    @Override
    public LoadState getDefault() {
        return this.getDefaultValue();
    }

    @Override
    public LoadState getAt(int index) {
        return this.getValueAt(index);
    }

    static final void opPushNetFlag(ScriptState state, short unused) {
        try {
            // Pushes 1 when client.netFlag is set and 0 otherwise. The stack size is kept in
            // scaled form, so it is bumped by a fixed amount and multiplied back before indexing,
            // and the -1 lands on the newly pushed top slot.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.netFlag ? 1 : 0;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ms.vx(" + ')');
        }
    }
}
