/*
 * Extends a spawn definition with a variant read after the base location entry, and reports script
 * opcode KIND_SEVEN from both getVariant and getPrimary. Two static script helpers sit here too:
 * one hands the script state to whichever widget reference is active, the other resolves a shared
 * record to an npc, stores it as the state's target and pushes a found flag.
 */
package unnamed;

public class SceneObjectDef extends SpawnDefinition {

    public final int variant;

    public static SpawnDefinition decodeEntry(ByteReader buffer) {
        // The base entry is read first and the variant straight after it; decodeRecord reads the
        // same two fields in the same order, differing only in the byte and short arguments.
        SpawnDefinition base = LandscapeDecoder.readLocEntry(buffer, (byte) -28);
        int variant = buffer.readSignedMedium((short)13624);
        // Stride, size index and flags are multiplied by fixed constants before being passed on,
        // while kind and anchor go across unchanged.
        return new SceneObjectDef(base.stride * 1425786543, base.kind, base.anchor,
                base.sizeIndex * -184857999, base.flags * -518729135, variant);
    }

    @Override
    public ScriptOpcode getVariant(byte version) {
        try {
            return ScriptOpcode.KIND_SEVEN;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aev.f(" + ')'));
        }
    }

    @Override
    public ScriptOpcode getPrimary() {
        return ScriptOpcode.KIND_SEVEN;
    }

    public static SpawnDefinition decodeRecord(ByteReader buffer) {
        SpawnDefinition base = LandscapeDecoder.readLocEntry(buffer, (byte) -96);
        int variant = buffer.readSignedMedium((short)-3104);
        return new SceneObjectDef(base.stride * 1425786543, base.kind, base.anchor,
                base.sizeIndex * -184857999, base.flags * -518729135, variant);
    }

    SceneObjectDef(int figure, Alignment2 alignment, Anchor anchor,
                          int script, int widgetBits, int variant) {
        super(figure, alignment, anchor, script, widgetBits);
        try {
            this.variant = variant * -1673175073;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "aev.<init>(" + ')');
        }
    }

    /**
     * Applies the script to state.secondaryRef when useSecondary is set, otherwise to
     * state.primaryRef. A null widget throws and is rethrown wrapped.
     */
    static final void forwardToActiveWidget(ScriptState state, int dummy) {
        try {
            WidgetRef widget = (state.useSecondary ? state.secondaryRef : state.primaryRef);
            ProbeRunner.applyToWidget(widget.entity, widget.context, state, 1597672940);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aev.fa(" + ')'));
        }
    }

    /**
     * Pushes exactly one int. It pushes 1, after setting state.target, when the shared record
     * has type 7 and its value indexes a non-null entry of client.npcs. Otherwise it pushes 0 and
     * leaves target unchanged; negative indexes push 0.
     */
    static final void executeLookupCommand(ScriptState state, byte dummy) {
        try {
            FriendUpdate cacheable = Flags.getSharedInstance(1903706321);
            if (CollisionMap.getObjectType(cacheable, 635883891) == 7) {
                // The record's key, cast to int, is the npc slot; that int is range-checked on the
                // next line before it indexes client.npcs.
                int entityIndex = ((int) cacheable.getKey(2127563847));
                if (entityIndex >= 0
                        && entityIndex <= -1715388939 * PlayerSync.activeCount) {
                    NpcEntity npc = client.npcs[entityIndex];
                    if (npc != null) {
                        state.target = npc;
                        // Returning right after this push keeps the fall-through 0 push at the end
                        // from also running.
                        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1]
                                = 1;
                        return;
                    }
                }
            }
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("aev.ww(" + ')'));
        }
    }
}
