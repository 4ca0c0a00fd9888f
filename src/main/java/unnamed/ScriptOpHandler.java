package unnamed;

/**
 * Pairs a value with a tag stored in scaled form.
 */
public final class ScriptOpHandler {

    public static DefinitionTable2 defaultProfile;

    final Object value;

    int tag;

    ScriptOpHandler(Object v, int effect) {
        try {
            value = v;
            // The tag is kept multiplied, so readers must scale it back before use.
            tag = -44057769 * effect;
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "ka.<init>(" + ')');
        }
    }

    /**
     * Only the two known protocol kinds are accepted; any other kind fails and leaves the current
     * protocol unchanged.
     */
    public static void selectProtocol(ProtocolSource src, byte fillByte) {
        try {
            if (src.kind == ProtocolKind.KIND_A)
                ProtocolHolder.protocol = new ProtocolOne(src);
            else if (ProtocolKind.KIND_B == src.kind)
                ProtocolHolder.protocol = new ProtocolTwo(src);
            else
                throw new RuntimeException();
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "ka.m(" + ')');
        }
    }

    static final void pushStructField(ScriptState stack, byte fillByte) {
        try {
            // Pops an entity id and pushes that entity's width in its place.
            EntityState e =
                ParamUtil.lookup(stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], 245677121);
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 175886675 * e.width;
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "ka.rb(" + ')');
        }
    }

    /**
     * Pops a value, then a one-based slot, and writes the value as that slot's model id in the
     * component's model override (shader).
     */
    static final void storeArrayElement(EntityState e, ScriptState stack, int fillByte) {
        try {
            int val = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
            // Script slots are one-based, so slot one maps to index zero.
            int slot = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] - 1;
            // Only entities of kind 2 accept slot writes; the tracker is created lazily on the
            // first write.
            if (2 != e.modelType * -590067947)
                throw new RuntimeException("");
            SceneObjectDefinition2 d =
                XpTable.xpService.lookup(-1723742819 * e.animIndex,
                    2085881343);
            if (null == e.shader)
                e.shader = new ModelData4(d, false);

            // The hash is reseeded even when the slot check below fails.
            e.shader.hash =
                ExecutionMode.nextSeed(-1799714972) * -3844107680740549099L;
            // The slot must fall within the definition's clippingIds (the models the override copied),
            // e.g. four ids allow script slots 1 to 4.
            if (slot >= 0 && slot < d.clippingIds.length) {
                e.shader.vertexIds[slot] = val;
                ItemWarning.markRegionLoaded(e, (byte) 69);
            } else
                throw new RuntimeException("");
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "ka.rn(" + ')');
        }
    }

    /**
     * Pops a dialog title and opens a file chooser as stack.pendingFileDialog; any earlier one is dropped.
     */
    static final void createStringObject(ScriptState stack, byte fillByte) {
        try {
            String raw = (String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
            stack.pendingFileDialog = new FileChooserTask(raw, true);
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "ka.aik(" + ')');
        }
    }

    static boolean initialized = false;

    /** Base tile x of the zone the spawn packets address (set by the zone packet of SpawnQueueRenderer.handleServerPacket); stored as value * 1376324251, read as counter * 1469238163. */
    static int counter;

}
