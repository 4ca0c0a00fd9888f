/*
 * Reads a cache entry index, a sprite set index and a sub-index, and each lifecycle hook assigns
 * the entry from SessionState.cacheEntries into the sprite set from SessionState.spriteSets at
 * that sub-index. Its static helpers act on the widget reference a ScriptState selects, setting
 * its label or pushing its x onto the int stack.
 */
package unnamed;

public class LayerCommand extends Slot {
    final int fileId;
    final int tableId;
    final int subId;

    @Override
    public void render() {
        // The entry is fetched before the sprite set, so an out-of-range fileId throws before any
        // assignment; repeated hook calls assign the same entry again.
        ModelHolder2 entry = SessionState.cacheEntries[fileId * 2130584459];
        SessionState.spriteSets[tableId * 1092147399]
                .assign(entry, subId * -667447761, -1170820504);
    }

    @Override
    public void init() {
        ModelHolder2 entry = SessionState.cacheEntries[fileId * 2130584459];
        SessionState.spriteSets[tableId * 1092147399]
                .assign(entry, subId * -667447761, -1170820504);
    }

    @Override
    public void start() {
        ModelHolder2 entry = SessionState.cacheEntries[fileId * 2130584459];
        SessionState.spriteSets[1092147399 * tableId]
                .assign(entry, subId * -667447761, -1170820504);
    }

    @Override
    public void execute(int i) {
        try {
            // Unlike the other hooks, execute wraps any failure tagged with this method.
            ModelHolder2 entry = SessionState.cacheEntries[2130584459 * fileId];
            SessionState.spriteSets[1092147399 * tableId].assign(entry, (-667447761 * subId),
                    -1170820504);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aco.f(" + ')');
        }
    }

    LayerCommand(ByteReader byteBuffer) {
        super(byteBuffer);
        try {
            fileId = byteBuffer.readShort(-1750226778) * -1692931037;
            tableId = byteBuffer.readShort(-1892276246) * 89811191;
            // subId alone is read with readShortOffset; the order fileId, tableId, subId fixes
            // where each value sits in the record.
            subId = byteBuffer.readShortOffset((byte) 66) * -923633457;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aco.<init>(" + ')');
        }
    }

    @Override
    public void stop() {
        ModelHolder2 entry = SessionState.cacheEntries[fileId * 2130584459];
        SessionState.spriteSets[tableId * 1092147399]
                .assign(entry, subId * -667447761, -1170820504);
    }

    static final void processMovement(ScriptState stack, int i) {
        try {
            // useSecondary chooses which component reference receives the label.
            WidgetRef ref = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
            VelocityCalculator.setLabelFromString(ref.entity, ref.context, stack, 1746008112);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aco.mi(" + ')');
        }
    }

    static final void pushValue(ScriptState stack, byte i) {
        try {
            WidgetRef ref = (stack.useSecondary ? stack.secondaryRef : stack.primaryRef);
            EntityState widget = ref.entity;
            // intStackSize is raised before it is used as an index, and the slot written is the
            // new size minus one, so x lands in the slot just pushed.
            stack.intStack[(stack.intStackSize += 1418279309)
                    * -1503809211 - 1] = widget.x * 615508011;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aco.pr(" + ')');
        }
    }
}
