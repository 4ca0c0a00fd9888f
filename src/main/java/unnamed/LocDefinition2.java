/*
 * Holds one record decoded from a ByteReader: a flags byte and five scaled integer fields. The low
 * three flag bits and bit 3 are exposed as small ints. Static decode routines read sections of
 * typed parameters into an IntValueStore. Each section starts with an opcode that picks a
 * ValueType and is followed by entries up to a 255 byte; a 255 opcode ends the whole read. The
 * remaining static methods are script handlers that pop from and push to a ScriptState's stacks
 * and pass the values on to other client components.
 */
package unnamed;

public class LocDefinition2 {
    /** Written through -658699581, read through 142898667 by RasterizerFactory.pushClientId (product 1 mod 2^32). */
    public int height;
    public int width;
    /** Written through 95195321, read through -2020444791 by PacketCodec.pushPlayerKey (product 1 mod 2^32). */
    public int offsetZ;
    public int offsetX;
    public int offsetY;
    /**
     * Bits 0-2 give the type value (0 to 7) and bit 3 a yes/no flag. With flags 13 (binary 1101),
     * getType returns 5 and hasFlagSet returns 1.
     */
    byte flags;

    public LocDefinition2() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.<init>(" + ')');
        }
    }

    /**
     * Each inner pass peeks one byte: 255 closes the section, and any other byte is stepped back
     * over so readTypedValue starts at it. Entries the loader returns as null are dropped. Others
     * go to setObject under their scaled key, so a repeated key is simply passed to setObject
     * again.
     */
    static IntValueStore decodeTypedSection(ByteReader paramReader, ModelFactory2 modelLoader) {
        IntValueStore store = new IntValueStore(modelLoader);
        while (true) {
            int opcode = paramReader.readUnsignedByte((byte) 36);
            if (opcode == 255) {
                return store;
            }
            ValueType paramType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), opcode, -184605824);
            while (255 != paramReader.readUnsignedByte((byte) 28)) {
                // Step back so the entry reader sees the byte just peeked.
                paramReader.position -= -956111651;
                KeyedEntry entry = modelLoader.readTypedValue(paramReader, paramType, -573424587);
                if (null != entry) {
                    store.setObject(entry.key * -1163415457, entry.value, -2143237855);
                }
            }
        }
    }

    /**
     * Same loop as decodeTypedSection.
     */
    static IntValueStore decodeOtherSection(ByteReader paramReader, ModelFactory2 modelLoader) {
        IntValueStore store = new IntValueStore(modelLoader);
        while (true) {
            int opcode = paramReader.readUnsignedByte((byte) -1);
            if (opcode == 255) {
                return store;
            }
            ValueType paramType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), opcode, -766645538);
            while (255 != paramReader.readUnsignedByte((byte) 77)) {
                paramReader.position -= -956111651;
                KeyedEntry entry = modelLoader.readTypedValue(paramReader, paramType, -573424587);
                if (null != entry) {
                    store.setObject(entry.key * -1163415457, entry.value, -2124364284);
                }
            }
        }
    }

    /**
     * getShapeType, getType and getOrientation all return flags & 7.
     */
    public int getShapeType() {
        return this.flags & 7;
    }

    public int getType(byte dummy) {
        try {
            return this.flags & 7;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.f(" + ')');
        }
    }

    /**
     * Same as getType: the slot's type as the script ops test it (ClientPreset.checkState,
     * IntMath.pushStateEquals).
     */
    public int getState(byte dummy) {
        return this.getType(dummy);
    }

    public int getOrientation() {
        return this.flags & 7;
    }

    /**
     * Returns 1 when bit 3 of flags is set, else 0. A negative byte does not change the result:
     * flags -8 still gives 1.
     */
    public int isFlagged() {
        return 8 == (this.flags & 8) ? 1 : 0;
    }

    public int hasFlagSet(int dummy) {
        try {
            return 8 == (this.flags & 8) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.d(" + ')');
        }
    }

    /**
     * The slot op of ClipboardHelper.getSlotCount: hasFlagSet, the one int-guarded int getter of
     * this record (chosen by shape; getType takes a byte guard).
     */
    public int getCount(int guard) {
        return hasFlagSet(guard);
    }

    /**
     * Reads the fields in stream order: one signed byte, one short, then four signed ints, each
     * stored multiplied by its own constant. The parameter block after them is decoded only when
     * modelLoader is non-null.
     */
    public LocDefinition2(ByteReader reader, ModelFactory2 modelLoader) {
        try {
            this.flags = reader.readSignedByte(-415295039);
            this.offsetX = reader.readShort(-881495270) * 793816167;
            this.offsetY = reader.readIntSigned((byte) 0) * -454488251;
            this.offsetZ = reader.readIntSigned((byte) 0) * 95195321;
            this.width = reader.readIntSigned((byte) 0) * -495446359;
            this.height = reader.readIntSigned((byte) 0) * -658699581;
            if (modelLoader != null) {
                WidgetHandlerB.decode(reader, modelLoader, -253926010);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.<init>(" + ')');
        }
    }

    /**
     * Same loop as decodeTypedSection.
     */
    static IntValueStore decodeSection(ByteReader paramReader, ModelFactory2 modelLoader) {
        IntValueStore store = new IntValueStore(modelLoader);
        while (true) {
            int opcode = paramReader.readUnsignedByte((byte) 7);
            if (opcode == 255) {
                return store;
            }
            ValueType paramType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), opcode, -796110135);
            while (255 != paramReader.readUnsignedByte((byte) 2)) {
                paramReader.position -= -956111651;
                KeyedEntry entry = modelLoader.readTypedValue(paramReader, paramType, -573424587);
                if (null != entry) {
                    store.setObject(entry.key * -1163415457, entry.value, -2141182810);
                }
            }
        }
    }

    /**
     * useSecondary picks which widget reference the call targets.
     */
    static final void pushScriptFrame(ScriptState state, byte paramByte) {
        try {
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            TimedValueTable.setWidgetTarget(ref.entity, ref.context, state, 1418350509);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.du(" + ')');
        }
    }

    /**
     * Pops one int. Its full value picks the entry and its high 16 bits pick the group, so
     * 0x00030005 uses groups[3]. A negative value gives a negative group index and fails with a
     * wrapped exception.
     */
    static final void executeTextOp(ScriptState state, int dummy) {
        try {
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            TaskQueue.setSpriteState(ParamUtil.lookupEntry(value, 846956786), ParamTypes.groups[value >> 16], state, 1439836265);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.dw(" + ')');
        }
    }

    /**
     * Decodes the value the same way as executeTextOp, but hands the entry and group to
     * applyMenuState.
     */
    static final void executeSoundOp(ScriptState state, int dummy) {
        try {
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            EntityState widget = ParamUtil.lookupEntry(value, 407407680);
            ClientStateAction.applyMenuState(widget, ParamTypes.groups[value >> 16], state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.gs(" + ')');
        }
    }

    /**
     * Pops an object that must be a ScreenPoint, otherwise the cast fails, and pushes its plane.
     */
    static final void pushPointPlane(ScriptState state, int dummy) {
        try {
            ScreenPoint point = (ScreenPoint) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = point.plane * 1210359825;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.vn(" + ')');
        }
    }

    /**
     * The worker is started on the first call whether or not enabled is set; wake is sent only
     * when enabled is true.
     */
    public static void setPlaying(boolean enabled, int val) {
        try {
            if (null == LoadingScreen.worker) {
                RequestState.startNetworkThread(2111007586);
            }
            if (enabled) {
                LoadingScreen.worker.wake((byte) 99);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ot.x(" + ')');
        }
    }
}
