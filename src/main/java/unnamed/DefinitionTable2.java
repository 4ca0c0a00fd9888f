/*
 * Loads a table of XpTable entries from one archive file and serves them by index, alongside
 * static script and entity helpers. The constructor fetches the raw bytes and hands them to
 * loadEntries, which fills the entries array. Every getter and both iterators read that same
 * array. decodeEntries and parseEntries decode the same stream format but are not called from the
 * constructor. The static methods share no state with the table: they write into a ScriptState int
 * stack, pick an NPC stat, read a file or clear two marker collections.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DefinitionTable2 implements Iterable {
    public DefinitionTable2(Archive archive) {
        // A null result means the file is absent, and the table is then left empty instead of
        // failing.
        byte[] data = archive.getFileBytesSingle(EntityUpdateMode.MODE_9.typeCode * 229144657, 2106367275);
        if (null == data) {
            entries = new XpTable[0];
        } else {
            // Reading is synchronous: the whole stream is consumed up to its zero opcode before
            // the constructor returns.
            loadEntries(new ByteReader(data), 1031922547);
        }
    }
    public int getCount(int dummy) {
        return entries.length;
    }
    /** Same as getCount; the loader sizes SlotTable2 by it, one slot per entry. */
    public int getDefaultEntry(int dummy) {
        return getCount(dummy);
    }
    /**
     * The only bounds check is the array's own. An index at or past getCount throws
     * ArrayIndexOutOfBoundsException, and an index with no record returns null.
     */
    public XpTable getEntry(int index, byte dummy) {
        return entries[index];
    }
    /**
     * Sized maxId + 1 by the last opcode-1 block. Ids never read stay null, so the array can hold
     * gaps.
     */
    XpTable[] entries;
    @Override
    public Iterator iterator() {
        return new ArrayIterator(entries);
    }
    /**
     * Same stream format and record layout as loadEntries.
     */
    void decodeEntries(ByteReader reader) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte)-46);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                int count = reader.readUnsignedByte((byte)19);
                int maxId = 0;
                List list = new LinkedList();
                for (int idx = 0; idx < count; idx++) {
                    int id = reader.readUnsignedByte((byte)-20);
                    int v = reader.readShort(-312792325);
                    int flags = reader.readUnsignedByte((byte)-30);
                    boolean firstFlag = (flags & 1) != 0;
                    int extra = 0;
                    if ((flags & 2) != 0) {
                        extra = reader.readUnsignedByte((byte)90);
                    }
                    boolean enabled = reader.readUnsignedByte((byte)-57) == 1;
                    list.add(new XpTable(id, v, firstFlag, enabled, extra));
                    if (id > maxId) {
                        maxId = id;
                    }
                }
                entries = new XpTable[maxId + 1];
                for (XpTable entry : (List<XpTable>) list) {
                    entries[entry.getBaseXp(426530033)] = entry;
                }
            }
        }
    }
    public Iterator newIterator() {
        return new ArrayIterator(entries);
    }
    /**
     * Same decoding as loadEntries, record for record.
     */
    void parseEntries(ByteReader reader) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte)-16);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                int count = reader.readUnsignedByte((byte)34);
                int maxId = 0;
                List list = new LinkedList();
                for (int idx = 0; idx < count; idx++) {
                    int id = reader.readUnsignedByte((byte)22);
                    int v = reader.readShort(-1934705947);
                    int flags = reader.readUnsignedByte((byte)52);
                    boolean firstFlag = (flags & 1) != 0;
                    int extra = 0;
                    if ((flags & 2) != 0) {
                        extra = reader.readUnsignedByte((byte)65);
                    }
                    boolean enabled = reader.readUnsignedByte((byte)-44) == 1;
                    list.add(new XpTable(id, v, firstFlag, enabled, extra));
                    if (id > maxId) {
                        maxId = id;
                    }
                }
                entries = new XpTable[maxId + 1];
                for (XpTable entry : (List<XpTable>) list) {
                    entries[entry.getBaseXp(629245996)] = entry;
                }
            }
        }
    }
    /**
     * Each opcode-1 block starts with a count byte, then count records. Each record is an id byte,
     * a short value, a flags byte, an extra byte only when flags bit 2 is set, and an enabled byte
     * that counts as true only when it equals 1.
     */
    void loadEntries(ByteReader reader, int dummy) {
        while (true) {
            // The stream is a run of one-byte opcodes ending at 0. An opcode other than 0 or 1
            // carries no payload here, so reading moves on to the next byte.
            int opcode = reader.readUnsignedByte((byte)-2);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                int count = reader.readUnsignedByte((byte)10);
                // maxId starts at 0, so a block with count 0 still yields a one-slot array holding
                // null.
                int maxId = 0;
                List list = new LinkedList();
                for (int idx = 0; idx < count; idx++) {
                    int id = reader.readUnsignedByte((byte)95);
                    int v = reader.readShort(-1080488718);
                    int flags = reader.readUnsignedByte((byte)-16);
                    // Bit 1 of flags is the first boolean, and bit 2 only says whether an extra
                    // byte follows. For example, flags 3 sets firstFlag and reads one extra byte,
                    // while flags 1 sets firstFlag and leaves extra at 0.
                    boolean firstFlag = (flags & 1) != 0;
                    int extra = 0;
                    if ((flags & 2) != 0) {
                        extra = reader.readUnsignedByte((byte)90);
                    }
                    boolean enabled = reader.readUnsignedByte((byte)-92) == 1;
                    // Records are buffered first because the array size depends on the largest id,
                    // which is known only once the whole block has been read.
                    list.add(new XpTable(id, v, firstFlag, enabled, extra));
                    if (id > maxId) {
                        maxId = id;
                    }
                }
                // A later opcode-1 block discards the array built by an earlier one. Because ids
                // come from single unsigned bytes, the array never exceeds 256 slots.
                entries = new XpTable[maxId + 1];
                for (XpTable entry : (List<XpTable>) list) {
                    // Each entry goes to the index that getBaseXp returns. When two entries share
                    // an index, the later one read wins, because the list keeps read order.
                    entries[entry.getBaseXp(712122839)] = entry;
                }
            }
        }
    }
    public int getLength() {
        return entries.length;
    }
    public XpTable getEntryAt(int index) {
        return entries[index];
    }
    public XpTable getEntryByIndex(int index) {
        return entries[index];
    }
    static final void pushCounter(ScriptState state, int dummy) {
        // Writes the active script's secondaryCount into the int stack slot just below the updated
        // intStackSize.
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 322262337 * state.activeScript.secondaryCount;
    }
    static final void pushLookup(ScriptState state, int dummy) {
        // The size is restored before the write, so this slot is then overwritten by the lookup
        // result.
        int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.bankState.lookup(index, 1348798346);
    }
    public static byte[] readFile(File file, byte dummy) {
        // The file's current length, cast to int, is passed along as the byte count.
        return AlphaFalloff.readFileBytes(file, (int) file.length(), -1503809211);
    }
    /**
     * Starts from stat3. Then the first matching case wins: no movement sequence or an idle one gives stat1,
     * any of the first four definition ids gives stat4, and any of the other four gives stat2.
     */
    static int computeSlotValue(NpcEntity npc, byte dummy) {
        int start = npc.stat3 * 703799893;
        // def is fetched before the branches, but only the id comparisons in the second and third
        // cases read it.
        ObjectDefinition4 def = npc.getDefinition((short)719);
        int slot = npc.renderer.getAnimationId(-1207695960);
        if (slot == -1 || npc.renderer.requireCondition) {
            start = npc.stat1 * -1777812283;
        } else if (slot == def.minimapId * -1695215951 || slot == def.mapIconId * 1890187753 || def.shadow * 1651720049 == slot || slot == def.textureId * -120909917) {
            start = npc.stat4 * 947320327;
        } else if (slot == def.overlayId * -2096879667 || -896178035 * def.roofId == slot || -579486283 * def.cursorId == slot || def.rotation * -915024123 == slot) {
            start = npc.stat2 * -1793770143;
        }
        return start;
    }
    static final void pushSetting(ScriptState state, int dummy) {
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -742015537 * Widget2.opCount;
    }
    public static void clearCaches(int dummy) {
        CollisionCache.entityMarkers.clear();
        CollisionCache.objectMarkers.clear();
    }
}
