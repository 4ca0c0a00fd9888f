/*
 * Decodes a versioned byte buffer into shared static tables: a list of named counts, a slot array
 * indexed by offset from a start value, a per-slot value, and one trailing int. Each of parse,
 * decode and load requires the version byte 2, reads the full table only when the next byte is 1,
 * and then always applies slot values, so a buffer without the table updates the slots left by an
 * earlier call. All of this state is static, so each table read replaces what came before. The
 * file also holds script operations that strip markup from a string, push the display size, remove
 * a name from the client's ignore list, and set an entity's hover cursor.
 */
package unnamed;

public class SectionLoader {

    static NameCount[] entries;

    static LabeledSpriteEntry[] slots;

    /**
     * Becomes true after the first full table read and is never reset here.
     */
    static boolean loaded = false;

    public static int startIndex;

    public static int endIndex;

    public static int slotCount;

    public static int extraValue;

    static final int VERSION = 2;
    static final int FLAG_SET = 1;
    static final int NO_VALUE = -1;

    static void readTable(ByteReader reader) {
        int namedEntryCount = reader.readSmartUnsigned(-351331511);
        entries = new NameCount[namedEntryCount];

        for (int i = 0; i < namedEntryCount; ++i) {
            entries[i] = new NameCount();
            entries[i].count = reader.readSmartUnsigned(-351331511) * 2015234513;
            entries[i].name = reader.readCStringChecked(-1350468790);
        }

        startIndex = reader.readSmartUnsigned(-351331511) * 111806615;
        endIndex = reader.readSmartUnsigned(-351331511) * 283148079;
        slotCount = reader.readSmartUnsigned(-351331511) * -2001263727;
        // The array holds one slot more than the difference of the end and start values, and each
        // slot index read below is used directly as a position in it.
        slots = new LabeledSpriteEntry[1 + (endIndex * 1815553999 - startIndex * -209062105)];

        for (int i = 0; i < slotCount * -1856766607; ++i) {
            int slotIndex = reader.readSmartUnsigned(-351331511);
            // A slot index outside the array throws; a repeated index replaces the earlier entry.
            LabeledSpriteEntry entry = slots[slotIndex] = new LabeledSpriteEntry();
            entry.pending = reader.readUnsignedByte((byte) 60) * 166040189;
            entry.flags = reader.readIntSigned((byte) 0) * -185850267;
            entry.flagBits = reader.readSmartUnsigned(-351331511) * 1768862149;

            // The fallback string is present in the stream only for a nonzero flag value, so this
            // test keeps the following reads aligned.
            if (0 != entry.flagBits * 124364045) {
                entry.fallbackText = reader.readCStringChecked(-1350468790);
            }

            // Derived from the slot's offset plus the start value, not read from the stream.
            entry.revision = (slotIndex + startIndex * -209062105) * -277330859;
            entry.displayName = reader.readCStringChecked(-1350468790);
            entry.description = reader.readCStringChecked(-1350468790);
        }

        extraValue = reader.readIntSigned((byte) 0) * 2003556507;
        loaded = true;
    }

    public static boolean parse(byte[] data) {
        ByteReader reader = new ByteReader(data);
        if (2 != reader.readUnsignedByte((byte) -37)) {
            // A wrong version byte is rejected before anything is read or changed.
            return false;
        }
        if (reader.readUnsignedByte((byte) -25) == 1) {
            readTable(reader);
        }
        // Runs whether or not a table was read; if no table has ever been read, slotCount is still
        // zero and the loop reads nothing.
        readSlotValues(reader);
        return true;
    }

    public static boolean decode(byte[] data) {
        ByteReader reader = new ByteReader(data);
        if (2 != reader.readUnsignedByte((byte) 76)) {
            return false;
        }
        if (reader.readUnsignedByte((byte) 79) == 1) {
            readTable(reader);
        }
        readSlotValues(reader);
        return true;
    }

    public static boolean load(byte[] data) {
        ByteReader reader = new ByteReader(data);
        if (2 != reader.readUnsignedByte((byte) 77)) {
            return false;
        }
        if (reader.readUnsignedByte((byte) -67) == 1) {
            readTable(reader);
        }
        readSlotValues(reader);
        return true;
    }

    /**
     * Reads exactly the same layout as readTable and replaces the same static fields.
     */
    static void readTableCopy(ByteReader reader) {
        int count = reader.readSmartUnsigned(-351331511);
        entries = new NameCount[count];
        for(int i = 0; i < count; ++i) {
            entries[i] = new NameCount();
            entries[i].count = reader.readSmartUnsigned(-351331511) * 2015234513;
            entries[i].name = reader.readCStringChecked(-1350468790);
        }

        startIndex = reader.readSmartUnsigned(-351331511) * 111806615;
        endIndex = reader.readSmartUnsigned(-351331511) * 283148079;
        slotCount = reader.readSmartUnsigned(-351331511) * -2001263727;
        slots = new LabeledSpriteEntry[1 + (endIndex * 1815553999 - startIndex * -209062105)];

        for(int i = 0; i < slotCount * -1856766607; ++i) {
            int slotIndex = reader.readSmartUnsigned(-351331511);
            LabeledSpriteEntry entry = slots[slotIndex] = new LabeledSpriteEntry();
            entry.pending = reader.readUnsignedByte((byte) 62) * 166040189;
            entry.flags = reader.readIntSigned((byte)0) * -185850267;
            entry.flagBits = reader.readSmartUnsigned(-351331511) * 1768862149;
            if(0 != entry.flagBits * 124364045) {
                entry.fallbackText = reader.readCStringChecked(-1350468790);
            }

            entry.revision = (slotIndex + startIndex * -209062105) * -277330859;
            entry.displayName = reader.readCStringChecked(-1350468790);
            entry.description = reader.readCStringChecked(-1350468790);
        }

        extraValue = reader.readIntSigned((byte)0) * 2003556507;
        loaded = true;
    }

    static void readSlotValues(ByteReader reader) {
        for(int i = 0; i < -1856766607 * slotCount; ++i) {
            int slotIndex = reader.readSmartUnsigned(-351331511);
            int value = reader.readShort(731912121);
            // The unsigned 16-bit value 65535 stands for no value and becomes -1, which matches
            // NO_VALUE.
            if(65535 == value) {
                value = -1;
            }

            // The index and value are still consumed for an empty slot, so later pairs stay
            // aligned; only the store is skipped.
            if(null != slots[slotIndex]) {
                slots[slotIndex].settingId = value * -1382100275;
            }
        }

    }

    /**
     * Same pair layout and handling as readSlotValues.
     */
    static void readSlotValuesAlt(ByteReader reader) {
        for(int i = 0; i < -1856766607 * slotCount; ++i) {
            int slotIndex = reader.readSmartUnsigned(-351331511);
            int value = reader.readShort(683820208);
            if(65535 == value) {
                value = -1;
            }

            if(null != slots[slotIndex]) {
                slots[slotIndex].settingId = value * -1382100275;
            }
        }

    }

    // Removes every <...> tag from the popped string and pushes the result
    static final void stripAngleBrackets(ScriptState stack, short unused) {
        try {
            String source = (String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
            StringBuilder builder = new StringBuilder(source.length());
            boolean insideBrackets = false;

            // Example: "a<b>c" gives "ac". An unclosed '<' drops everything after it, and a stray
            // '>' is dropped without hiding anything.
            for (int i = 0; i < source.length(); ++i) {
                char ch = source.charAt(i);
                if (ch == '<') {
                    insideBrackets = true;
                } else if ('>' == ch) {
                    insideBrackets = false;
                } else if (!insideBrackets) {
                    builder.append(ch);
                }
            }

            // The result is pushed into the slot the source string was popped from.
            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = builder.toString();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tq.ach(").append(')').toString());
        }
    }

    SectionLoader() throws Throwable {
        try {
            // Error is not a RuntimeException, so it escapes the catch; every construction attempt
            // fails.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tq.<init>(").append(')').toString());
        }
    }

    static final void pushClientSizes(ScriptState stack, byte unused) {
        try {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -1462898011 * client.displayWidth;
            // Height is pushed last, so it sits above width on the int stack.
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = client.displayHeight * 1092121533;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tq.amu(").append(')').toString());
        }
    }

    public static final void removeFriend(String name, int unused) {
        try {
            if(name != null) {
                // A null name, or one that normalizes to null, leaves the list unchanged and sends
                // nothing.
                String normalized = TextUtil2.normalizeName(name, ModelHolder.nameFormat, -1099441094);
                if(normalized != null) {
                    for(int i = 0; i < client.entryCount * -1199824493; ++i) {
                        // The ignore list: entryCount (read through -1199824493) counts client.ignores.
                        String entryName = client.ignores[i].label;
                        String normalizedEntry = TextUtil2.normalizeName(entryName, ModelHolder.nameFormat, -1334120204);
                        // Names starting with '#' match as given, others by their normalized
                        // forms; only the first match is removed.
                        if(MarkupTags.matchesOption(name, normalized, entryName, normalizedEntry, (byte)85)) {
                            client.entryCount -= 918889627;

                            // Shifts later entries down by one to close the gap.
                            for(int j = i; j < client.entryCount * -1199824493; ++j) {
                                // After the count is decremented, the highest j read is the old
                                // last slot, so this stays in bounds; the old last slot keeps its
                                // reference but lies outside the count.
                                client.ignores[j] = client.ignores[1 + j];
                            }

                            client.friendListChangeCycle = client.cycle * 1708853391;
                            PacketWriter session = SceneRegion.getClientSettings(-929179997);
                            SpriteBatch packet = Mode2.createScriptBuffer(PacketType.friendRemove, session.listener, (byte)-127);
                            // The packet carries the name as the caller gave it, not its
                            // normalized form: first its encoded length as a byte, then the
                            // string.
                            packet.buffer.writeByte(StringHelper.encodedLength(name, (byte)87), (byte)-127);
                            packet.buffer.writeString(name, (byte)0);
                            session.enqueue(packet, 514902777);
                            break;
                        }
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tq.me(").append(')').toString());
        }
    }

    /** The component op of setMenuOrderBFromStack (hover cursor from the stack); its frame argument is unused. */
    static final void setBcFromStack(EntityState entity, ScriptContext context, ScriptState state, int unused) {
        setMenuOrderBFromStack(entity, null, state, unused);
    }

    static final void setMenuOrderBFromStack(EntityState scene_entity, ScriptFrame script_state, ScriptState script_runner,
                                     int unused) {
        try {
            // Pops one int and stores it in scaled form; the frame argument is never read.
            scene_entity.hoverCursor = script_runner.intStack[(script_runner.intStackSize -= 1418279309) * -1503809211] * 661546997;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("tq.le(").append(')').toString());
        }
    }
}
