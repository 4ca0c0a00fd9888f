/*
 * Keeps session-wide static state, such as cache tables, a node list, region coordinates, a
 * pending timer and an active widget value, with routines that end a session, clear that state,
 * read region coordinates from a byte stream, and run script-stack operations. disconnect and
 * disconnectQuiet run one sequence: unless client.cutsceneState reads as 3 or 4, they may tick
 * actors and replace a widget target, then reset game state and queue a one-byte close packet on
 * client.connection. clearCaches and resetCachesFully return the region, seed, timer and widget
 * fields to their starting values and drop the cached arrays. The constructor always throws, so
 * only the statics are used.
 */
package unnamed;

public class SessionState {
    static boolean restoreOnReset;

    /** Same as SessionMonitor.isActive: true while the game connection has an open stream (GameMode.clearState). */
    static boolean isActive(int guard) {
        return SessionMonitor.isActive(guard);
    }

    static LocTable[] sceneSlots;

    public static ModelHolder2[] cacheEntries;

    public static NodeList cacheIndex = new NodeList();

    public static NodeHashTable bufferPool = new NodeHashTable(32);

    static ProgramBlock[] spriteSets;

    /**
     * The start values of seedA, regionX, regionY, pendingTimer and activeWidget are the ones
     * clearCaches and resetCachesFully write back.
     */
    static int seedA = -531002459;

    static int regionX = 0;

    static int regionY = 0;

    static int pendingTimer;

    static short savedSetting;

    static int activeWidget;

    static SpawnState[] modelGroups;

    static CommandHandlers currentTask;

    public static final EventHandler defaultHandler;
    /**
     * The world view under the name the login's accept step (LocShape) makes inactive: WorldView.instance,
     * which nothing reassigns (the reconnect makes it active again, ObjectDefinition4).
     */
    static final WorldView instance = WorldView.instance;

    static {
        // restoreOnReset starts false, so a clear before it is set leaves the client window sizes
        // untouched.
        restoreOnReset = false;
        activeWidget = 692442715;
        pendingTimer = 1681133133;
        defaultHandler = new ResourceIndexLookup();
    }

    /**
     * Does nothing while client.cutsceneState reads as 3 or 4. A false flag first ticks every actor and
     * plays again the music track saved when the cutscene began (RenderSettings.syncClientSettings). A true flag skips both steps. Either way the session is marked
     * inactive, reset, and the flag is sent as one byte.
     */
    public static void disconnect(boolean flag) {
        if (3 != 1449471343 * client.cutsceneState && 4 != 1449471343 * client.cutsceneState) {
            if (!flag) {
                if (null != ModelFactory2.slots) {
                    Actor[] actors = ModelFactory2.slots;
                    for (int i = 0; i < actors.length; i++) {
                        actors[i].onTick(-1962694958);
                    }
                }

                // -1 means no track was playing.
                if (-1 != 593532461 * activeWidget) {
                    WidgetRenderer.widgetTree.replaceTarget(593532461 * activeWidget, 255, 169392065);
                }
            }

            // The cutscene state, handler and session flag are all written before resetGameState
            // runs and before the close packet is built.
            client.cutsceneState = 982938797;
            DistanceComparator.defaultHandler = null;
            client.sessionActive = false;
            // Only a positive product draws the sprite, on LayerKind.MAIN; zero or negative skips
            // it.
            if (379331963 * pendingTimer > 0) {
                ConsoleCommands.drawSprite(LayerKind.MAIN, pendingTimer * 379331963, -1, -1995519552);
            }

            ScriptOps5.resetGameState(-459361841);
            // Tell the server about the disconnect, sending the flag as a single byte
            SpriteBatch batch = Mode2.createScriptBuffer(PacketType.sessionClose, client.connection.listener, (byte) -93);
            batch.buffer.writeByte(flag ? 1 : 0, (byte) -94);
            client.connection.enqueue(batch, 514902777);
        }
    }

    static void readRegion(ByteReader reader) {
        // Opcode 0 carries the region, 255 ends the block
        while (true) {
            // Any opcode other than 0 and 255 is passed over without reading a payload, so the
            // loop stays in step only if such opcodes carry none. A repeated opcode 0 overwrites
            // the earlier region, so the last one wins.
            switch (reader.readUnsignedByte((byte) 48)) {
            case 0:
                regionX = reader.readShort(243984291) * 714385011;
                regionY = reader.readShort(-239927184) * 1224617229;
                continue;
            case 255:
                return;
            default:
                continue;
            }
        }
    }

    /** The toolkit switch's step (SessionUtil.clearSession) that PacketWriter.applyLayout calls as MinimapState.reset; it keeps a running cutscene. */
    static void reset(int guard) {
        MinimapState.reset(guard);
    }

    /**
     * Empties bufferPool and cacheIndex, nulls the cached arrays including ModelFactory2.slots,
     * and puts seed, region, task, timer and widget back to their start values.
     */
    public static void clearCaches() {
        bufferPool.clearAll(-1206940335);
        cacheIndex.drainNodes((byte) 103);
        sceneSlots = null;
        cacheEntries = null;
        modelGroups = null;
        spriteSets = null;
        ModelFactory2.slots = null;
        seedA = -531002459;
        regionX = 0;
        regionY = 0;
        currentTask = null;
        pendingTimer = 1681133133;
        activeWidget = 692442715;
        // The saved sizes are written back only once, since the flag is cleared right after; a
        // later clear leaves the current sizes alone.
        if (restoreOnReset) {
            client.presetCanvasWidth = ItemKey.lastOpcode;
            client.presetCanvasHeight = ClientPreset.presetValue;
            client.windowWidth = NamedModule.sleepTime;
            client.windowHeight = savedSetting;
            restoreOnReset = false;
        }
    }

    /**
     * Runs the same steps as clearCaches in the same order, differing only in the int passed to
     * clearAll, so the two stay equal only if edited together.
     */
    public static void resetCachesFully() {
        bufferPool.clearAll(-1738017738);
        cacheIndex.drainNodes((byte) 103);
        sceneSlots = null;
        cacheEntries = null;
        modelGroups = null;
        spriteSets = null;
        ModelFactory2.slots = null;
        seedA = -531002459;
        regionX = 0;
        regionY = 0;
        currentTask = null;
        pendingTimer = 1681133133;
        activeWidget = 692442715;
        if (restoreOnReset) {
            client.presetCanvasWidth = ItemKey.lastOpcode;
            client.presetCanvasHeight = ClientPreset.presetValue;
            client.windowWidth = NamedModule.sleepTime;
            client.windowHeight = savedSetting;
            restoreOnReset = false;
        }
    }

    /**
     * Same sequence as disconnect, step for step; only the trailing int and byte arguments of the
     * calls differ.
     */
    public static void disconnectQuiet(boolean flag) {
        if (3 != 1449471343 * client.cutsceneState && 4 != 1449471343 * client.cutsceneState) {
            if (!flag) {
                if (null != ModelFactory2.slots) {
                    Actor[] actors = ModelFactory2.slots;
                    for (int i = 0; i < actors.length; i++) {
                        actors[i].onTick(-49294302);
                    }
                }

                if (-1 != 593532461 * activeWidget) {
                    WidgetRenderer.widgetTree.replaceTarget(593532461 * activeWidget, 255, -1968147904);
                }
            }

            client.cutsceneState = 982938797;
            DistanceComparator.defaultHandler = null;
            client.sessionActive = false;
            if (379331963 * pendingTimer > 0) {
                ConsoleCommands.drawSprite(LayerKind.MAIN, pendingTimer * 379331963, -1, 503312626);
            }

            ScriptOps5.resetGameState(-676432277);
            SpriteBatch batch = Mode2.createScriptBuffer(PacketType.sessionClose, client.connection.listener, (byte) -62);
            batch.buffer.writeByte(flag ? 1 : 0, (byte) -128);
            client.connection.enqueue(batch, 514902777);
        }
    }

    /**
     * Always ends in an Error, which the RuntimeException catch does not cover, so the wrapper
     * call never runs and no instance is ever made.
     */
    SessionState() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.<init>(" + ')');
        }
    }

    /**
     * Same loop as readRegion, opcode 0 setting regionX and regionY and 255 returning; only the
     * byte passed to readUnsignedByte differs.
     */
    static void readSpan(ByteReader reader) {
        while (true) {
            switch (reader.readUnsignedByte((byte) 49)) {
            case 0:
                regionX = reader.readShort(2022810234) * 714385011;
                regionY = reader.readShort(846702388) * 1224617229;
                continue;
            case 255:
                return;
            default:
                continue;
            }
        }
    }

    /**
     * Overwrites the top stack slot in place, so the stack size does not change: the id there is
     * looked up in WidgetRegistry.descriptorTable and replaced by the result's minTotal times a
     * constant. If lookup returns null, the field read throws and is rethrown wrapped.
     */
    static void opLookupSetting(ScriptState state, int i) {
        try {
            state.intStack[-1503809211 * state.intStackSize - 1] = 1492526825 * WidgetRegistry.descriptorTable.lookup(state.intStack[state.intStackSize * -1503809211 - 1], -1019859957).minTotal;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.v(" + ')');
        }
    }

    static final void opFireEvent(ScriptState state, byte b) {
        try {
            // useSecondary selects which widget the event is fired for.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            // The stack is neither read nor changed here; the whole state goes to the dispatcher
            // along with the chosen widget's entity and context.
            EventDispatcher.dispatch(ref.entity, ref.context, state, 1999241355);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.fp(" + ')');
        }
    }

    /**
     * Picks the widget the same way opFireEvent does and pushes its scrollHeight times a constant.
     */
    static final void opPushVarp(ScriptState state, int i) {
        try {
            EntityState entity = ((state.useSecondary ? state.secondaryRef : state.primaryRef).entity);
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 2084723033 * entity.scrollHeight;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.pv(" + ')');
        }
    }

    static final void opPackColor(ScriptState state, byte b) {
        try {
            // Pops four values and combines them: the second shifted by 14, the third by 28
            state.intStackSize -= 1378149940;
            // The parts are added, not ORed, so overlapping bits carry, and a shift by 28 keeps
            // only the low 4 bits of the third value. Example: 1, 2, 3 and 4 give 1 + 32768 +
            // 805306368 + 4 = 805339141.
            int argb = state.intStack[-1503809211 * state.intStackSize] +
                       (state.intStack[1 + state.intStackSize * -1503809211] << 14) +
                       (state.intStack[-1503809211 * state.intStackSize + 2] << 28) +
                       state.intStack[state.intStackSize * -1503809211 + 3];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = argb;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.wb(" + ')');
        }
    }

    /**
     * Scans LocTable.getTypes in order and returns the first slot whose value, times a constant,
     * equals matchValue; null when none match, including an empty array.
     */
    static SlotType findSceneSlot(int matchValue, int i) {
        try {
            SlotType[] types = LocTable.getTypes(-1340715136);
            for (int index = 0; index < types.length; index++) {
                SlotType slot = types[index];
                if (matchValue == -339486179 * slot.value) {
                    return slot;
                }
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.f(" + ')');
        }
    }

    /**
     * Any value below 1, including 0 and negatives, falls back to CollisionCache.defaultZoom; 1
     * and up is stored from the value given.
     */
    public static void setCameraZoom(int zoomOrNone, int i) {
        try {
            if (zoomOrNone < 1) {
                CollisionCache.zoomLevel = -888227171 * CollisionCache.defaultZoom;
            } else {
                CollisionCache.zoomLevel = zoomOrNone * 1646102271;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dk.em(" + ')');
        }
    }
}
