/*
 * Holds one index read from the stream, and each of its five lifecycle hooks triggers the model
 * group at that index in SessionState.modelGroups, passing each hook its own constant.
 */
package unnamed;

public class IndexedCommand extends Slot {
    final int index;
    static int accumulator;

    @Override
    public void start() {
        SessionState.modelGroups[index * 1557005969]
                .trigger(2119115442);
    }

    @Override
    public void execute(int i) {
        try {
            // Only execute wraps a failure, such as an index past the end of modelGroups; the
            // other hooks let the same exception propagate unwrapped.
            SessionState.modelGroups[index * 1557005969].trigger(2129549198);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acn.f(" + ')');
        }
    }

    @Override
    public void stop() {
        SessionState.modelGroups[index * 1557005969]
                .trigger(2111988325);
    }

    @Override
    public void init() {
        SessionState.modelGroups[index * 1557005969].trigger(2142142516);
    }

    IndexedCommand(ByteReader byteBuffer) {
        super(byteBuffer);
        try {
            index = byteBuffer.readShort(-1466579201) * -1643218319;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acn.<init>(" + ')');
        }
    }

    @Override
    public void render() {
        SessionState.modelGroups[index * 1557005969].trigger(2140997833);
    }
}
