package unnamed;

/**
 * The client's variable store: the one every definition asks when it picks its variant by a
 * varp or varbit, and the scripts read and write.
 */
public class Defaults {
    static SlotTable2 slotTable;
}
