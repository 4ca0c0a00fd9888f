package unnamed;

/**
 * The client's variable store: the one every definition asks when it picks its variant by a
 * varp or varbit, and the scripts read and write.
 */
public class Defaults {
    static SlotTable2 slotTable;

    /*
     * The three script ops that read a skill slot through (int, short) names (RenderBenchmark:
     * values.lookup, TwoStateSlot: instance.lookup, VarStoreAdapter: context.decode) and the three
     * (int, short) slot reads of SlotTable2 that no op calls (readPrimarySlot, readSlotF, readScaled):
     * no line pairs them, so they go in file order against declaration order (TwoStateSlot calls
     * slotTable.readSlotF itself). Both names are this one holder, which reads the store slotTable
     * holds when called.
     */
    static final Defaults values = new Defaults();
    static final Defaults context = values;

    /** SlotTable2.readPrimarySlot: the skill's current (boosted) level (RenderBenchmark.lookupDefault). */
    int lookup(int slot, short guard) {
        return slotTable.readPrimarySlot(slot, guard);
    }

    /** SlotTable2.readScaled: the level the skill's experience gives (VarStoreAdapter.pushDecodedValue). */
    int decode(int slot, short guard) {
        return slotTable.readScaled(slot, guard);
    }

    /**
     * The menu entry the target ops read (Flags.getSharedInstance, FriendUpdateHolder.shared), under
     * the name ScriptOps8.dispatchCommand (tag qh.we) reads it: its neighbours Packet.pushLinkedTarget
     * (so.wj), SceneObjectDef.executeLookupCommand (aev.ww) and SlotType.runHook (sh.wr) take the
     * same entry through getSharedInstance.
     */
    static FriendUpdate dispatchKey(byte guard) {
        return Flags.getSharedInstance(guard);
    }
}
