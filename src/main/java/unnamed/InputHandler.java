/*
 * Abstract keyboard input source tied to an AWT Component. Both static factories return a new
 * ComponentInputHandler around the given component. Callers then query key state, poll events as
 * MeasuredGlyph values, update and dispose through the abstract methods. The guard-taking key
 * queries all forward to isKeyDownChecked, so a subclass implements that check once and every
 * alias follows it. The class also carries static script handlers that work on a ScriptState's
 * stacks: they turn a string into an entity's extra parameters, send a name request packet, run a
 * script against a target actor, and push an item's base value.
 */
package unnamed;

import java.awt.Component;

public abstract class InputHandler {

    /**
     * Fixed integer codes. Those declared public can be read outside the package; the rest are
     * package-private.
     */
    public static final int CODE_66 = 66;

    static final int CODE_57 = 57;

    static final int CODE_2 = 2;

    static final int CODE_3 = 3;

    static final int CODE_4 = 4;

    static final int CODE_33 = 33;

    static final int CODE_6 = 6;

    static final int CODE_7 = 7;

    static final int CODE_8 = 8;

    static final int CODE_91 = 91;

    static final int CODE_132 = 132;

    static final int CODE_19 = 19;

    static final int CODE_152 = 152;

    static final int CODE_37 = 37;

    static final int CODE_88 = 88;

    static final int CODE_18 = 18;

    public static final int CODE_98 = 98;

    static final int CODE_20 = 20;

    static final int CODE_21 = 21;

    static final int CODE_12 = 12;

    static final int CODE_23 = 23;

    static final int CODE_133 = 133;

    static final int CODE_25 = 25;

    static final int CODE_26 = 26;

    static final int CODE_27 = 27;

    static final int CODE_32 = 32;

    static final int CODE_1 = 1;

    static final int CODE_34 = 34;

    static final int CODE_162 = 162;

    static final int CODE_36 = 36;

    static final int CODE_16 = 16;

    static final int CODE_17 = 17;

    static final int CODE_39 = 39;

    static final int CODE_40 = 40;

    static final int CODE_143 = 143;

    static final int CODE_42 = 42;

    static final int CODE_43 = 43;

    static final int CODE_56 = 56;

    static final int CODE_49 = 49;

    static final int CODE_50 = 50;

    static final int CODE_5 = 5;

    public static final int CODE_84 = 84;

    static final int CODE_53 = 53;

    static final int CODE_54 = 54;

    static final int CODE_55 = 55;

    static final int CODE_35 = 35;

    static final int CODE_51 = 51;

    static final int CODE_58 = 58;

    static final int CODE_64 = 64;

    static final int CODE_65 = 65;

    static final int CODE_90 = 90;

    static final int CODE_13 = 13;

    static final int CODE_68 = 68;

    static final int CODE_135 = 135;

    static final int CODE_70 = 70;

    static final int CODE_71 = 71;

    static final int CODE_72 = 72;

    static final int CODE_73 = 73;

    public static final int CODE_67 = 67;

    public static final int CODE_81 = 81;

    public static final int CODE_82 = 82;

    static final int CODE_83 = 83;

    static final int CODE_22 = 22;

    public static final int CODE_85 = 85;

    static final int CODE_151 = 151;

    static final int CODE_59 = 59;

    static final int CODE_10 = 10;

    public static final int CODE_28 = 28;

    static final int CODE_87 = 87;

    public static final int CODE_97 = 97;

    static final int CODE_89 = 89;

    public static final int CODE_96 = 96;

    static final int CODE_48 = 48;

    public static final int CODE_86 = 86;

    static final int CODE_137 = 137;

    static final int CODE_74 = 74;

    public static final int CODE_99 = 99;

    static final int CODE_100 = 100;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

    public static final int CODE_103 = 103;

    public static final int CODE_104 = 104;

    public static final int CODE_105 = 105;

    static final int CODE_128 = 128;

    static final int CODE_129 = 129;

    static final int CODE_130 = 130;

    static final int CODE_131 = 131;

    static final int CODE_41 = 41;

    static final int CODE_38 = 38;

    static final int CODE_134 = 134;

    static final int CODE_52 = 52;

    static final int CODE_136 = 136;

    static final int CODE_69 = 69;

    static final int CODE_138 = 138;

    static final int CODE_11 = 11;

    static final int CODE_140 = 140;

    static final int CODE_141 = 141;

    static final int CODE_142 = 142;

    public static final int CODE_80 = 80;

    static final int CODE_150 = 150;

    static final int CODE_9 = 9;

    static final int CODE_139 = 139;

    static final int CODE_153 = 153;

    static final int CODE_160 = 160;

    static final int CODE_161 = 161;

    static final int CODE_24 = 24;

    public abstract void dispose();

    public abstract void disposeChecked(byte dummy);

    public abstract boolean isKeyDownChecked(int keyCode, int dummy);

    public abstract MeasuredGlyph pollEventChecked(short dummy);

    /**
     * Each call builds a distinct handler for the component, exactly as createDefault does;
     * nothing is cached or shared between calls.
     */
    public static InputHandler create(Component component) {
        return new ComponentInputHandler(component);
    }

    public abstract MeasuredGlyph pollEvent();

    public abstract MeasuredGlyph pollEventAlt();

    public abstract void update();

    public static InputHandler createDefault(Component component) {
        return new ComponentInputHandler(component);
    }

    public abstract void disposeAlt();

    public abstract boolean isKeyDown(int keyCode);

    /** Whether the key is down; isHeld, isPressed, contains and isFlagSet ask the same. */
    public boolean isKeyDown(int keyCode, int guard) {
        return this.isKeyDownChecked(keyCode, guard);
    }

    public boolean isHeld(int keyCode, int guard) {
        return this.isKeyDownChecked(keyCode, guard);
    }

    public boolean isPressed(int keyCode, int guard) {
        return this.isKeyDownChecked(keyCode, guard);
    }

    public boolean contains(int keyCode, int guard) {
        return this.isKeyDownChecked(keyCode, guard);
    }

    public boolean isFlagSet(int keyCode, int guard) {
        return this.isKeyDownChecked(keyCode, guard);
    }

    /**
     * Package-private, so only subclasses in this package can extend the class. The try body just
     * returns, and any RuntimeException would be rethrown wrapped with this constructor's tag.
     */
    InputHandler() {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qm.<init>(" + ')');
        }
    }

    public abstract void updateAlt();

    public abstract void updateChecked(byte dummy);

    /**
     * The key recorder's flush before the input events are sent (PacketQueue.sendClientState): the tick's events were
     * published and read at its start (client.logicTick), so nothing is published here.
     */
    public void flush(byte guard) {
    }

    public abstract boolean isKeyDownAlt(int keyCode);

    /**
     * Pops one string from parent's object stack. If SurfaceCache.matchSuffix returns non-null for
     * it, the final character is dropped before HandlerFactory.buildArgs turns the text into the
     * entity's extra parameters. isLoaded is set only after extraParamsA has been assigned, so a
     * failure in buildArgs leaves the flag untouched.
     */
    static final void applyTextInput(EntityState entity, ScriptContext root, ScriptState parent, byte dummy) {
        try {
            // The size is lowered before the read, so the read takes the old top slot and the
            // string is removed from the stack.
            String text = (String) parent.objectStack[(parent.objectStackSize -= -1990730347) * -1254652483];
            if (SurfaceCache.matchSuffix(text, parent, -156754081) != null) {
                text = text.substring(0, text.length() - 1);
            }
            entity.extraParamsA = HandlerFactory.buildArgs(text, parent, (byte) 3);
            entity.isLoaded = true;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "qm.mo(" + ')');
        }
    }

    /**
     * The packet holds a length byte, the name, the request's entry id (ScriptState.request) as a
     * big-endian short (putShortLE writes the high byte first), and then the encoded arguments.
     */
    static final void sendNameRequest(ScriptState script, int dummy) {
        try {
            String name = (String) script.objectStack[(script.objectStackSize -= -1990730347) * -1254652483];
            // The same writer supplies the listener for the new buffer and the queue the finished
            // packet joins.
            PacketWriter writer = SceneRegion.getClientSettings(-823926899);
            SpriteBatch packet = Mode2.createScriptBuffer(PacketType.NAME_REQUEST, writer.listener, (byte) -117);
            // Placeholder for the payload length, filled in once the payload is written.
            packet.buffer.putByte(0, (byte) -6);
            // start is the position just after the length byte, so the later difference counts
            // only the name, the id and the arguments.
            int start = packet.buffer.position * 1474630517;
            packet.buffer.putCString(name, (byte) 0);
            packet.buffer.putShortLE(script.request.id * 1128221371, 1127310403);
            // The request's widget writes its own encoding of the request's indices straight after
            // the id.
            script.request.widget.encode(packet.buffer, script.request.indices, -1032114401);
            // The length byte is back-filled only after every payload write has finished. For
            // example, a name taking 3 bytes, the 2-byte id and 4 bytes of arguments give 9.
            packet.buffer.putByteRelative(packet.buffer.position * 1474630517 - start, 2127364811);
            writer.enqueue(packet, 514902777);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "qm.aew(" + ')');
        }
    }

    /**
     * Borrows a stack frame and sets its target and targetSlot only for the duration of
     * MenuHandler3.execute. Afterwards it clears target and writes a fixed slot value, so the
     * frame does not keep the actor. Those reset lines run only when execute returns normally.
     */
    public static void runScriptWithTarget(GraphicsMode dataBufferIn, int slot, int listener, Actor2 root, int script, int dummy) {
        try {
            ScriptState frame = ScriptOps7.obtainStackFrame((byte) -54);
            frame.target = root;
            frame.targetSlot = -151388825 * script;
            MenuHandler3.execute(dataBufferIn, slot, listener, frame, 301572639);
            frame.target = null;
            frame.targetSlot = 151388825;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "qm.n(" + ')');
        }
    }

    /**
     * Pops an id and pushes the provider's baseValue for it into the same slot, so the int stack
     * size ends where it started. Inventories.provider.get must return an object for the id;
     * otherwise the field read throws and the error is wrapped with this method's tag.
     */
    static final void pushItemCount(ScriptState stackFrame, int dummy) {
        try {
            int id = stackFrame.intStack[(stackFrame.intStackSize -= 1418279309) * -1503809211];
            stackFrame.intStack[(stackFrame.intStackSize += 1418279309) * -1503809211 - 1] = Inventories.provider.get(id, 1137270999).baseValue * -2032547975;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "qm.ul(" + ')');
        }
    }
}
