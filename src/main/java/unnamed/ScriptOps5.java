/*
 * Implements StoreLookup by sending every lookup to shared tables. The three BitFieldSet getters
 * pass their id to InventoryProvider.compositeProvider.getEntry and differ only in the byte
 * constant they pass. The three DefinitionParser finders get the ModelFactory2 registered in
 * CacheFile.handles for the group and ask it for the definition. Static helpers reset session
 * caches, parse radix integers, and read and write the int and object stacks of a ScriptState.
 */
package unnamed;

final class ScriptOps5 implements StoreLookup {

    /**
     * Passes the id straight through; same lookup as getPart and getByIndex apart from the byte
     * constant.
     */
    @Override
    public BitFieldSet getById(int varcInt) {
        return InventoryProvider.compositeProvider.getEntry(varcInt, (byte) -97);
    }

    /**
     * Same lookup as findRecord and findAlternate, but runtime exceptions are wrapped with a tag;
     * b is not read.
     */
    @Override
    public DefinitionParser findRecordOrDefault(ActionType definitionGroupId, int definitionId, byte b) {
        try {
            return ((ModelFactory2) CacheFile.handles.get(definitionGroupId)).getDefinition(definitionId, -1868390312);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.c(").append(')').toString());
        }
    }

    @Override
    public BitFieldSet getPart(int varp_Int_1, byte b) {
        try {
            return InventoryProvider.compositeProvider.getEntry(varp_Int_1, (byte) -47);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.n(").append(')').toString());
        }
    }

    /**
     * Same body as findRecord, without exception wrapping.
     */
    @Override
    public DefinitionParser findAlternate(ActionType definitionGroupId, int definitionId) {
        return ((ModelFactory2) CacheFile.handles.get(definitionGroupId)).getDefinition(definitionId, -1868390312);
    }

    @Override
    public DefinitionParser findRecord(ActionType definitionGroupId, int definitionId) {
        return ((ModelFactory2) CacheFile.handles.get(definitionGroupId)).getDefinition(definitionId, -1868390312);
    }

    @Override
    public BitFieldSet getByIndex(int varbitId) {
        return InventoryProvider.compositeProvider.getEntry(varbitId, (byte) 9);
    }

    /**
     * Clears ScriptState.active and marks every scene row dirty; the argument is not read.
     */
    static void resetFlags(int i) {
        try {
            ScriptState.active = false;
            SceneUtil.markAllRowsDirty(1528419887);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.k(").append(')').toString());
        }
    }

    static final void loadArrayValue(ScriptState stack, int i) {
        try {
            // Replaces the top of the int stack in place with the table's entry index at that
            // sorted position (DefinitionTable.getSortedIndices),
            // leaving the stack size unchanged. An out-of-range index throws, and the exception is
            // wrapped.
            stack.intStack[-1503809211 * stack.intStackSize - 1] = stack.sharedStore.getSortedIndices((byte) -65)[stack.intStack[stack.intStackSize * -1503809211 - 1]];
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.aaq(").append(')').toString());
        }
    }

    /**
     * Returns the integer parsed from text in the given radix by RenderSettings.parseRadixInt,
     * with its boolean argument set to true; sign is not read.
     */
    public static int indexOfChars(CharSequence text, int radix, int sign) {
        try {
            return RenderSettings.parseRadixInt(text, radix, true, (short) 4856);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.c(").append(')').toString());
        }
    }

    /**
     * Releases pooled buffers and cached nodes, nulls the cached arrays, and sets the region
     * coordinates, timer and widget fields back to fixed starting values.
     */
    public static void resetGameState(int i) {
        try {
            SessionState.bufferPool.clearAll(-1394239131);
            SessionState.cacheIndex.drainNodes((byte) 103);
            SessionState.sceneSlots = null;
            SessionState.cacheEntries = null;
            SessionState.modelGroups = null;
            SessionState.spriteSets = null;
            ModelFactory2.slots = null;
            SessionState.seedA = -531002459;
            SessionState.regionX = 0;
            SessionState.regionY = 0;
            SessionState.currentTask = null;
            SessionState.pendingTimer = 1681133133;
            SessionState.activeWidget = 692442715;
            // Copies the saved sizes into the client's canvas and window fields once, then clears
            // the flag so later resets skip this branch.
            if (SessionState.restoreOnReset) {
                client.presetCanvasWidth = ItemKey.lastOpcode;
                client.presetCanvasHeight = ClientPreset.presetValue;
                client.windowWidth = NamedModule.sleepTime;
                client.windowHeight = SessionState.savedSetting;
                SessionState.restoreOnReset = false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.d(").append(')').toString());
        }
    }

    static final void callTsScript(ScriptState stack, int i) {
        try {
            // The top int is the flag and the one below it is the value, so a script must push the
            // value before the flag.
            boolean clearStopOnWidget = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] != 0;
            int widgetId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
            // The popped int is formatted with no decimals, in groups of three when the flag is set (the only method of this signature).
            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = ModelBuilder2.formatLong(widgetId, 0, clearStopOnWidget, ScriptConstants.language, -1375950534);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hr.acn(").append(')').toString());
        }
    }

}
