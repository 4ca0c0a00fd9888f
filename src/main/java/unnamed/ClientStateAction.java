/*
 * Assigns a slot to a widget group when checked and clears that group when run, using a group id
 * and slot read from a record; both checks always report true. Three static helpers serve scripts
 * and networking. One pops an int into a field of the selected widget reference, one queues a
 * request packet carrying a name and a byte value, and one sets an entity's lit flag from the
 * script stack.
 */
package unnamed;

public class ClientStateAction extends Actor {
   
    final int slot;
    final int groupId;

    /**
     * Checking has a side effect: each call assigns the slot to the group again. The result is
     * always true, so a caller never waits on this action.
     */
    @Override
    boolean canRun(byte dummy) {
        try {
            WidgetRenderer.widgetTree.assignSlot(this.groupId * -494578831, this.slot * -191212129, 1521419804);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acr.k(" + ')');
        }
    }

    /**
     * Clears the group that canRun and isReady assign the slot to.
     */
    @Override
    public void advance(int dummy) {
        try {
            WidgetRenderer.widgetTree.clearGroup(this.groupId * -494578831, 1848322105);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acr.f(" + ')');
        }
    }

    /**
     * Reads the group id as a short, then the slot as an unsigned byte, so the slot read is in 0
     * to 255.
     */
    ClientStateAction(ByteReader reader) {
        super(reader);

        try {
            this.groupId = reader.readShort(1628792269) * -1817244271;
            this.slot = reader.readUnsignedByte((byte)-14) * 997688927;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acr.<init>(" + ')');
        }
    }

    /**
     * Same clear as advance, but exceptions propagate unwrapped; draw, reset and start do
     * likewise.
     */
    @Override
    public void stop() {
        WidgetRenderer.widgetTree.clearGroup(this.groupId * -494578831, 1711672235);
    }

    @Override
    public void draw() {
        WidgetRenderer.widgetTree.clearGroup(this.groupId * -494578831, 1935192701);
    }

    @Override
    public void reset() {
        WidgetRenderer.widgetTree.clearGroup(this.groupId * -494578831, 1670417033);
    }

    @Override
    public void start() {
        WidgetRenderer.widgetTree.clearGroup(this.groupId * -494578831, 1627462608);
    }

    @Override
    boolean isReady() {
        WidgetRenderer.widgetTree.assignSlot(this.groupId * -494578831, this.slot * -191212129, 1901376834);
        return true;
    }

    /**
     * Uses secondaryRef when useSecondary is set, otherwise primaryRef, and hands its entity and
     * context with the state to popIntToField.
     */
    static final void runScriptAction(ScriptState state, int dummy) {
        try {
            WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
            SurfaceCache.popIntToField(ref.entity, ref.context, state, (byte)23);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acr.jc(" + ')');
        }
    }

    public static final void sendNamedRequest(String name, int value, int dummy) {
        try {
            PacketWriter writer = SceneRegion.getClientSettings(-1344144883);
            SpriteBatch packet = Mode2.createScriptBuffer(PacketType.namedRequest, writer.listener, (byte)-101);
            // The size byte is the encoded length of the name plus one: the value goes out as one
            // negated byte (340771808 is writeByteC's guard), then the name.
            packet.buffer.writeByte(StringHelper.encodedLength(name, (byte)71) + 1, (byte)-52);
            packet.buffer.writeByteC(value, 340771808);
            packet.buffer.writeString(name, (byte)0);
            // enqueue runs only after all three writes succeed. An exception before it leaves
            // nothing queued and is rethrown with the acr.li label.
            writer.enqueue(packet, 514902777);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acr.li(" + ')');
        }
    }

    static final void applyMenuState(EntityState entity, ScriptContext context, ScriptState state, byte dummy) {
        try {
            // Pops one int. Only exactly 1 sets isLit; any other value clears it.
            entity.isLit = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
            ItemWarning.markRegionLoaded(entity, (byte)126);
            // markRegionLoaded always runs first. A kind-21 change still queued is taken off only when
            // childIndex reads as -1 and the context is not dirty.
            if(-1 == entity.childIndex * -1110741519 && !context.isDirty) {
                CircularListIterator.sendEvent(entity.id * -1261100363, 2068679827);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acr.gf(" + ')');
        }
    }
}
