/*
 * Holds script-stack helpers and a loader that resumes across calls. The loader decodes one
 * definition block into SessionState and ModelFactory2, then polls the decoded objects until they
 * report ready. loadDefinitions moves SessionState.currentTask from CommandHandlers.low to high to
 * standard, so a caller repeats it until it returns true, and a new id restarts the sequence. The
 * other helpers push or pop values on ScriptState.intStack. Every method rethrows a
 * RuntimeException through ExceptionWrapper.wrapException with its own label.
 */
package unnamed;

public class DefinitionLoader2 {
    /**
     * CATEGORY_n holds n for each n from 0 to 19, declared out of numeric order.
     */
    public static final int CATEGORY_0 = 0;
    public static final int CATEGORY_5 = 5;
    public static final int CATEGORY_6 = 6;
    public static final int CATEGORY_14 = 14;
    public static final int CATEGORY_8 = 8;
    public static final int CATEGORY_11 = 11;
    public static final int CATEGORY_10 = 10;
    public static final int CATEGORY_16 = 16;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_13 = 13;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_19 = 19;
    public static final int CATEGORY_12 = 12;
    public static final int CATEGORY_7 = 7;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_9 = 9;
    public static final int CATEGORY_18 = 18;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_15 = 15;
    public static final int CATEGORY_17 = 17;
    public static RecordStore sharedLoader;

    /**
     * Construction throws an Error, which the RuntimeException catch does not handle, so no
     * instance is created and the class is used only through its static members.
     */
    DefinitionLoader2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.<init>(" + ')');
        }
    }

    /**
     * Pushes two ints, X first: the Widget2.count term plus SceneRenderer2.cameraX, then the
     * ViewState.originY term plus SceneRenderer2.cameraY. The Y value is left on top for the next
     * pop.
     */
    static final void pushOrigin(ScriptState state, byte dummy) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Widget2.count * -78053819 + SceneRenderer2.cameraX;
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ViewState.originY * -294083739 + SceneRenderer2.cameraY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.agu(" + ')');
        }
    }

    /**
     * Pushes the id term of EntryRegistry.activeRequest. When activeRequest is null, the
     * NullPointerException leaves through the wrapping catch.
     */
    static final void pushSeed(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = EntryRegistry.activeRequest.id * -1799374575;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.vv(" + ')');
        }
    }

    public static boolean loadDefinitions(int id, byte dummy) {
        try {
            // A different id, or no task at all, discards earlier progress. The sequence then
            // restarts at the low phase, with pendingTimer set from the new id for the next
            // comparison.
            if(id != SessionState.pendingTimer * 379331963 || SessionState.currentTask == null) {
                ScriptOps5.resetGameState(751361838);
                SessionState.currentTask = CommandHandlers.low;
                SessionState.pendingTimer = -1681133133 * id;
            }

            // decode the definitions once, then wait until all of them are ready
            byte[] data;
            if(SessionState.currentTask == CommandHandlers.low) {
                // A null result means the data is not yet available. Returning false leaves the
                // phase at low, so the next call retries the fetch.
                data = ModelCache2.sharedStore.getData(id, 2112988656);
                if(data == null) {
                    return false;
                }

                ByteReader buffer = new ByteReader(data);
                // The header block (opcode 0: the two values the cutscene start sizes the view by; 255 ends it) goes to SessionState.
                SessionState.readRegion(buffer);

                // Sections are read one after another from one buffer, so their order must follow
                // the data's layout; a reordered read would misparse every later section. This
                // first count is a single unsigned byte, 0 to 255, and its entries are appended to
                // SessionState.cacheIndex rather than stored in an array.
                int count = buffer.readUnsignedByte((byte) 22);

                int index;
                for(index = 0; index < count; ++index) {
                    SessionState.cacheIndex.linkLast(new GameConstants(buffer), (byte) 3);
                }

                // Each of the remaining five sections starts with a smart-encoded count and fills
                // a freshly sized array, replacing whatever the previous id left there. A zero
                // count gives an empty array.
                count = buffer.readSmartUnsigned(-351331511);
                SessionState.sceneSlots = new LocTable[count];

                for(index = 0; index < count; ++index) {
                    SessionState.sceneSlots[index] = new LocTable(buffer);
                }

                count = buffer.readSmartUnsigned(-351331511);
                SessionState.cacheEntries = new ModelHolder2[count];

                for(index = 0; index < count; ++index) {
                    // ModelHolder2 is also given its position in the array.
                    SessionState.cacheEntries[index] = new ModelHolder2(buffer, index);
                }

                count = buffer.readSmartUnsigned(-351331511);
                SessionState.modelGroups = new SpawnState[count];

                for(index = 0; index < count; ++index) {
                    SessionState.modelGroups[index] = new SpawnState(buffer);
                }

                count = buffer.readSmartUnsigned(-351331511);
                SessionState.spriteSets = new ProgramBlock[count];

                for(index = 0; index < count; ++index) {
                    SessionState.spriteSets[index] = new ProgramBlock(buffer);
                }

                count = buffer.readSmartUnsigned(-351331511);
                ModelFactory2.slots = new Actor[count];

                for(index = 0; index < count; ++index) {
                    ModelFactory2.slots[index] = ScaledViewport.decodeEffect(buffer, -2056661749);
                }

                // Switching to high here means the block is decoded only once per id, even when
                // the readiness checks below need many calls to pass. The high phase also runs in
                // this same call.
                SessionState.currentTask = CommandHandlers.high;
            }

            if(SessionState.currentTask == CommandHandlers.high) {
                // Each loop visits every element instead of stopping at the first one that is not
                // ready, so every object gets its check call on each pass. Example: if two of
                // three cache entries are ready and all slots and groups are ready, complete ends
                // false and the call returns false, to be retried later.
                boolean complete = true;

                int index;
                for(index = 0; index < SessionState.cacheEntries.length; ++index) {
                    if(!SessionState.cacheEntries[index].isReady((short) 25799)) {
                        complete = false;
                    }
                }

                for(index = 0; index < ModelFactory2.slots.length; ++index) {
                    if(!ModelFactory2.slots[index].canRun((byte) 81)) {
                        complete = false;
                    }
                }

                for(index = 0; index < SessionState.modelGroups.length; ++index) {
                    if(!SessionState.modelGroups[index].checkAllowed(742472239)) {
                        complete = false;
                    }
                }

                if(!complete) {
                    return false;
                }

                // Once the phase is standard, later calls with the same id skip both phases and
                // return true at once.
                SessionState.currentTask = CommandHandlers.standard;
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.m(" + ')');
        }
    }

    static final void closeDialog(ScriptState state, int dummy) {
        try {
            // Pops the top int and passes it to ObjectDefinition.options.update together with the
            // options' current textureQuality, then calls FlagSettings.sendRequest.
            ObjectDefinition.options.update(ObjectDefinition.options.textureQuality, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], (byte) -106);
            FlagSettings.sendRequest(1323386435);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.ann(" + ')');
        }
    }
}
