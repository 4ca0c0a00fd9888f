/*
 * Answers reads by skill slot and lookups of definitions and bit-field entries for requirement
 * checks. Three sources back it: a SkillStat array, a CacheBackedStore whose entries are returned
 * only when their target's handler is ActionType.USE, and a fallback SlotSource consulted only for
 * USE. Counter-style reads go through one TimedValueTable. Many slot readers differ only in which
 * SkillStat getter they call. Those using getCurrentBoosted or getDisplayValue choose ALTERNATE or
 * STANDARD from client.alternateStats on each call, so a toggle takes effect at once. The static
 * helpers flush friend update state and serve script commands.
 */
package unnamed;

public class SlotTable2 implements EventHandler, StoreLookup, ValueReader, SkillSource {
    static String statusText;
    final CacheBackedStore entryStore;
    final SlotSource fallbackSource;
    /**
     * Length is fixed by slotCount and every element starts null, so a slot read throws until that
     * slot is set; the try-wrapped readers rethrow through ExceptionWrapper.
     */
    final SkillStat[] slots;
    public final TimedValueTable resolver;
    static int pendingCount;

    /**
     * Boosted current value in the mode chosen at call time; readSlotJ, readSlotV and readSlotR do
     * the same without the wrapper.
     */
    public int readPrimarySlot(int var1, short var2) {
        try {
            return this.slots[var1].getCurrentBoosted(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)1);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "u.m(" + ')');
        }
    }

    @Override
    public BitFieldSet getPart(int id, byte var2) {
        try {
            BitFieldSet entry = this.entryStore.getEntry(id, (byte)-26);
            return entry.target.handler != ActionType.USE ? null : entry;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "u.n(" + ')');
        }
    }

    public SlotTable2(SlotSource fallback, CacheBackedStore store, int slotCount) {
        try {
            this.slots = new SkillStat[slotCount];
            this.resolver = new TimedValueTable();
            this.fallbackSource = fallback;
            this.entryStore = store;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "u.<init>(" + ')');
        }
    }

    /**
     * Builds a new array of twelve commands in this fixed order on each call.
     */
    static ScriptCommand[] allScriptCommands(byte var0) {
        try {
            return new ScriptCommand[]{ScriptCommand.OPCODE_31, ScriptCommand.OPCODE_14, ScriptCommand.OPCODE_23, ScriptCommand.OPCODE_16, ScriptCommand.OPCODE_29, ScriptCommand.OPCODE_27, ScriptCommand.OPCODE_24, ScriptCommand.OPCODE_30, ScriptCommand.OPCODE_19, ScriptCommand.OPCODE_15, ScriptCommand.OPCODE_26, ScriptCommand.OPCODE_28};
        } catch (RuntimeException var2) {
            throw ExceptionWrapper.wrapException(var2, "u.m(" + ')');
        }
    }

    public int readSlotF(int var1, short var2) {
        try {
            return this.slots[var1].getBaseIndexed(-2083576442);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "u.f(" + ')');
        }
    }

    /**
     * Requeues qualifying friends, then clears the counts, the block and ignore lists, the friend
     * list itself and the dirty flag; after this a requeued friend remains reachable only through
     * friendQueue.
     */
    public static void flushPendingUpdates(int var0) {
        try {
            Friend var1 = (Friend)ClientState.friendList.first((short)805);

            while(var1 != null) {
                // Only friends with more than one pending update are requeued. They are keyed by
                // their first entry's hash and their entries are emptied, so a reused row starts
                // with none.
                if (var1.size * 623671231 > 1) {
                    var1.size = 0;
                    ClientState.friendQueue.put(var1, -6750960701538814411L * ((FriendUpdate)var1.entries.sentinel.next).hash);
                    var1.entries.drain((byte)2);
                }

                var1 = (Friend)ClientState.friendList.next(-1245037270);
            }

            ClientState.groupCount = 0;
            ClientState.entryCount = 0;
            ClientState.blockList.drainNodes((byte)123);
            ClientState.ignoreList.clearAll(-1437857434);
            ClientState.friendList.drain((byte)2);
            ClientState.dirty = false;
        } catch (RuntimeException var2) {
            throw ExceptionWrapper.wrapException(var2, "u.aa(" + ')');
        }
    }

    /**
     * Pushes the current dialog's text, or an empty string when there is no dialog or it returns
     * null, so the object stack never gets null here.
     */
    static final void pushDisplayName(ScriptState stack, int arg) {
        try {
            String var2 = null;
            if (null != ScriptOps6.currentDialog) {
                var2 = ScriptOps6.currentDialog.getText((byte)7);
            }

            if (var2 == null) {
                var2 = "";
            }

            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = var2;
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "u.aib(" + ')');
        }
    }

    public int readTertiarySlot(int var1, byte var2) {
        try {
            return this.slots[var1].getRealValue(1668657512);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "u.x(" + ')');
        }
    }

    @Override
    public DefinitionParser findRecordOrDefault(ActionType category, int id, byte var3) {
        try {
            return category != ActionType.USE ? null : this.fallbackSource.find(id, -1868390312);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "u.c(" + ')');
        }
    }

    public int readSlotQ(int var1) {
        return this.slots[var1].getCurrent(1816396197);
    }

    @Override
    public int resolveVarpIndex(final DefinitionParser var1, final int var2) {
        try {
            return this.resolver.readInt(var1, -607989040);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "u.o(" + ')');
        }
    }

    /**
     * Pops one int; its high 16 bits pick the group in ParamTypes.groups for the text setting.
     */
    static final void runTextSettingCommand(final ScriptState stack, int var1) {
        try {
            int var2 = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
            ScriptFrame.applyTextSetting(ParamUtil.lookupEntry(var2, -1680953166), ParamTypes.groups[var2 >> 16], stack, (byte)8);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrapException(var4, "u.nb(" + ')');
        }
    }

        /**
         * Same readValue as measureEntry and resolveIndex; only the constant argument differs.
         */
        public int countEntries(BitFieldSet entry) {
        return this.resolver.readValue(entry, (short)-23822);
    }

        public int measureEntry(BitFieldSet entry) {
        return this.resolver.readValue(entry, (short)-24865);
    }

    public int readSlotJ(int var1) {
        return this.slots[var1].getCurrentBoosted(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)1);
    }

    public int readSlotV(int var1) {
        return this.slots[var1].getCurrentBoosted(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)1);
    }

    @Override
    public int readFirst(int var1) {
        return this.slots[var1].getDisplayValue(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)-46);
    }

    @Override
    public int readScaled(int var1, short var2) {
        try {
            return this.slots[var1].getDisplayValue(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)-85);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "u.d(" + ')');
        }
    }

    public int readSlotR(int var1) {
        return this.slots[var1].getCurrentBoosted(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)1);
    }

        public int measureSize(DefinitionParser var1) {
        return this.resolver.readInt(var1, -607989040);
    }

    @Override
    public int readSecond(int var1) {
        return this.slots[var1].getDisplayValue(client.alternateStats ? StatMode.ALTERNATE : StatMode.STANDARD, (byte)-109);
    }

    @Override
    public BitFieldSet getByIndex(int index) {
        BitFieldSet entry = this.entryStore.getEntry(index, (byte)-120);
        return entry.target.handler != ActionType.USE ? null : entry;
    }

    @Override
    public int resolveIndex(final BitFieldSet var1, final short var2) {
        try {
            return this.resolver.readValue(var1, (short)-15416);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "u.w(" + ')');
        }
    }

    /**
     * Base value; readSlotF and readSlotI call the same getter with other constants.
     */
    public int readBaseSlot(int var1) {
        return this.slots[var1].getBaseIndexed(889208094);
    }

    public int readSlotI(int var1) {
        return this.slots[var1].getBaseIndexed(-1155513933);
    }

    public int readSlotH(int var1) {
        // Real value; readSlotE, readSlotB and readTertiarySlot call the same getter.
        return this.slots[var1].getRealValue(1668657512);
    }

    public int readSlotE(int var1) {
        return this.slots[var1].getRealValue(1668657512);
    }

    @Override
    public DefinitionParser findAlternate(ActionType category, int id) {
        return category != ActionType.USE ? null : this.fallbackSource.find(id, -1868390312);
    }

    @Override
    public DefinitionParser findRecord(ActionType category, int id) {
        return category != ActionType.USE ? null : this.fallbackSource.find(id, -1868390312);
    }

        public int sizeOf(DefinitionParser var1) {
        return this.resolver.readInt(var1, -607989040);
    }

        public int lengthOf(DefinitionParser var1) {
        return this.resolver.readInt(var1, -607989040);
    }

        public int weightOf(DefinitionParser var1) {
        return this.resolver.readInt(var1, -607989040);
    }

    @Override
    public BitFieldSet getById(int var1) {
        BitFieldSet var2 = this.entryStore.getEntry(var1, (byte)-119);
        return var2.target.handler != ActionType.USE ? null : var2;
    }

    public int readSlotT(int var1) {
        return this.slots[var1].getCurrent(1668271863);
    }

    public int readSlotB(int var1) {
        return this.slots[var1].getRealValue(1668657512);
    }

    /**
     * Unboosted current value; readSlotQ and readSlotT call the same getter, and var2 is not read.
     */
    public int readSecondarySlot(int var1, int var2) {
        try {
            return this.slots[var1].getCurrent(2108091017);
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrapException(var5, "u.k(" + ')');
        }
    }

    /** The level of a skill slot as requirements compare it (one byte in the definition): readScaled, the level from experience. */
    @Override
    public int getLevel(int skill, short unused) {
        return this.readScaled(skill, unused);
    }
}
