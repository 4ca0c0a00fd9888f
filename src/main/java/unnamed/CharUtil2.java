/*
 * Seven fixed CharUtil2 instances are built during class initialisation, each pairing a stored id
 * with a boolean flag, and three identical linear scans look them up by id. The class also holds
 * static client helpers that share no state with those instances. refreshWidgetSelection drives
 * one interface drawing pass, and isValidChar filters bytes against Shared.HIGH_CHARS.
 * readNpcMovement decodes one bit-packed npc update against PlayerSync's pending spawn table, and
 * pushWorldStats is a script operation that pops one int and pushes two. Each helper rethrows a
 * RuntimeException through ExceptionWrapper.wrapException, tagged with its own label.
 */
package unnamed;

public class CharUtil2 {

    static final CharUtil2 FIVE;
    public static final CharUtil2 ONE;
    static final CharUtil2 SIX;
    public static final CharUtil2 THREE;
    static final CharUtil2 FOUR;
    public final int id;
    /**
     * ZERO is built at its declaration, which comes before the static block, because static
     * initialisers run in textual order. The alias fields further down rely on the same order:
     * they are declared after the block, so they read already-built instances rather than null.
     */
    public static final CharUtil2 ZERO = new CharUtil2(0, false);
    final boolean flag;
    static final CharUtil2 TWO;
    static int counter;

    static {
        // Only TWO, FOUR, FIVE and SIX are built with flag true; ZERO, ONE and THREE carry false.
        ONE = new CharUtil2(1, false);
        TWO = new CharUtil2(2, true);
        THREE = new CharUtil2(3, false);
        FOUR = new CharUtil2(4, true);
        FIVE = new CharUtil2(5, true);
        SIX = new CharUtil2(6, true);
    }

    /**
     * The move renderer kinds of a SceneNode. flag is set exactly for the kinds whose renderer is a
     * GameEngine (the camera op casts it so after isAvailable), so MODEL_LINK (no GameEngine) is
     * THREE, the one unflagged id past RENDER_CONTEXT; the others follow id order.
     */
    static final CharUtil2 WIDGET_MODEL = ZERO;
    static final CharUtil2 RENDER_CONTEXT = ONE;
    static final CharUtil2 MODEL_RENDERER = TWO;
    static final CharUtil2 SPRING_CURVE = FOUR;
    static final CharUtil2 KEYFRAME_CURVE = FIVE;
    static final CharUtil2 MODEL_LINK = THREE;
    static final CharUtil2 FLOAT_TRACK = SIX;
    /** Names other classes use for the kinds above. */
    static final CharUtil2 first = WIDGET_MODEL;
    /** The look-at kind the facing op needs beside a SceneCamera (ScriptOpcodes3 casts the renderer to WidgetModel). */
    static final CharUtil2 MODE_A = WIDGET_MODEL;
    static final CharUtil2 secondaryMode = WIDGET_MODEL;
    static final CharUtil2 kind = RENDER_CONTEXT;
    /**
     * The node mode OptionDecoder.submitPendingAction requires of the scripted camera: it compares it with
     * the node's getMode, a ToggleState. No line of the code names which; the first ToggleState constant
     * in declaration order (DISABLED, the LOCAL mode).
     */
    static final ToggleState primaryMode = ToggleState.DISABLED;

    /**
     * Compares value with each instance's stored id multiplied by 667995145, from ZERO to SIX, and
     * returns the first match. A value that matches none gives null, so callers must handle a null
     * kind. forIdAlt and forIdSecond run the same comparisons in the same order.
     */
    public static CharUtil2 forId(int value) {
        if (value == 667995145 * ZERO.id) {
            return ZERO;
        }
        if (value == ONE.id * 667995145) {
            return ONE;
        }
        if (value == 667995145 * TWO.id) {
            return TWO;
        }
        if (667995145 * THREE.id == value) {
            return THREE;
        }
        if (FOUR.id * 667995145 == value) {
            return FOUR;
        }
        if (FIVE.id * 667995145 == value) {
            return FIVE;
        }
        if (667995145 * SIX.id == value) {
            return SIX;
        }
        return null;
    }

    /**
     * isFlagged, getFlag, checkFlag, hasFlag and isAvailable (through hasFlag) all return the same
     * final field, so they always agree for a given instance.
     */
    public boolean isFlagged() {
        return (flag);
    }

    /**
     * Identical to forId, including the null result for an unmatched value.
     */
    public static CharUtil2 forIdAlt(int value) {
        if (value == 667995145 * ZERO.id) {
            return ZERO;
        }
        if (value == ONE.id * 667995145) {
            return ONE;
        }
        if (value == 667995145 * TWO.id) {
            return TWO;
        }
        if (667995145 * THREE.id == value) {
            return THREE;
        }
        if (FOUR.id * 667995145 == value) {
            return FOUR;
        }
        if (FIVE.id * 667995145 == value) {
            return FIVE;
        }
        if (667995145 * SIX.id == value) {
            return SIX;
        }
        return null;
    }

    /** Same as hasFlag: the renderer kinds whose renderer is a GameEngine (the camera ops cast it so). */
    public boolean isAvailable(int dummy) {
        return this.hasFlag(dummy);
    }

    public boolean hasFlag(int dummy) {
        try {
            return (flag);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gb.f(" + ')'));
        }
    }

    /**
     * The id argument is stored multiplied by -919174599, and every reader in this class
     * multiplies the stored field by 667995145 before comparing. Any new reader has to apply that
     * same factor rather than compare the field directly.
     */
    CharUtil2(int id, boolean flag) {
        try {
            this.id = id * -919174599;
            this.flag = flag;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gb.<init>(" + ')'));
        }
    }

    public boolean getFlag() {
        return (flag);
    }

    public boolean checkFlag() {
        return (flag);
    }

    /**
     * Same scan and same null result as forId and forIdAlt.
     */
    public static CharUtil2 forIdSecond(int value) {
        if (value == 667995145 * ZERO.id) {
            return ZERO;
        }
        if (value == ONE.id * 667995145) {
            return ONE;
        }
        if (value == 667995145 * TWO.id) {
            return TWO;
        }
        if (667995145 * THREE.id == value) {
            return THREE;
        }
        if (FOUR.id * 667995145 == value) {
            return FOUR;
        }
        if (FIVE.id * 667995145 == value) {
            return FIVE;
        }
        if (667995145 * SIX.id == value) {
            return SIX;
        }
        return null;
    }

    /**
     * Same as refreshWidgetSelection: the frame's interface pass (ModelHolder calls it, and
     * ClientOps.resetFrameState its twin resetDirtyRects, once the dirty rectangles are reset).
     */
    static final void resetFlags(int dummy) {
        refreshWidgetSelection(dummy);
    }

    /** Same as refreshWidgetSelection. */
    static final void resetDirtyRects(int dummy) {
        refreshWidgetSelection(dummy);
    }

    /**
     * cachedFrames is cleared first, so a non-null value after drawInterface can only come from
     * that call. It is cleared again after drawing so the next refresh starts from null. The bounds
     * slot argument is -1 while no drag container is set (ScriptState.rootComponent, which nothing
     * assigns, stands for none, as in LandscapeDecoder's drag code), otherwise the container's
     * boundsIndex (read through the same constant as in ItemWarning).
     */
    static final void refreshWidgetSelection(int dummy) {
        try {
            WidgetFrameCache.cachedFrames = null;
            SpawnQueueRenderer.renderQueued(ArrayFormatter.toolkit);
            // Draws the root interface from 0,0 across the full view width and height, the same
            // rectangle later handed to drawWidgetTree.
            ScriptOpcode2.drawInterface(-2038649781 * client.rootInterface, 0, 0, UiConstants.viewWidth * 1924549259, ClientState.viewHeight * 1638701253, 0, 0, -1, (byte) 1);
            if (null != WidgetFrameCache.cachedFrames) {
                // The tree pass reuses that view rectangle and adds SceneStats.instanceCount and
                // SequenceCounter.sequence, each read through its multiplier.
                WidgetRenderer.drawWidgetTree(WidgetFrameCache.cachedFrames, -1412584499, 0, 0, UiConstants.viewWidth * 1924549259, 1638701253 * ClientState.viewHeight, -1681468121 * SceneStats.instanceCount, -1520456021 * SequenceCounter.sequence, ScriptState.rootComponent == client.dragContainer ? -1 : 1801549651 * client.dragContainer.boundsIndex, true, 554319368);
                WidgetFrameCache.cachedFrames = null;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gb.kh(" + ')'));
        }
    }

    /**
     * Masking with 255 maps negative bytes to 128..255; for example, byte -128 becomes 128 and
     * checks HIGH_CHARS[0]. Zero is always rejected. Codes 128..159 are rejected only where
     * HIGH_CHARS holds '\0'. Every other code is accepted.
     */
    public static boolean isValidChar(byte charByte, int dummy) {
        try {
            int codePoint = charByte & 255;
            if (codePoint == 0) {
                return false;
            }
            // codePoint - 128 lies in 0..31 here, so Shared.HIGH_CHARS must hold at least 32
            // entries; codes 160..255 never consult the table.
            if (codePoint >= 128 && codePoint < 160 && '\0' == Shared.HIGH_CHARS[codePoint - 128]) {
                return false;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gb.d(" + ')'));
        }
    }

    // Packed position layout: plane in bits 28+, region x in bits 14..21, region z in bits 0..7.
    /** The player-update reader's spelling of readNpcMovement (same guard). */
    static boolean readIdleUpdate(BitBuffer buf, int index, int dummy) {
        return readNpcMovement(buf, index, dummy);
    }

    static boolean readNpcMovement(BitBuffer buf, int index, int dummy) {
        try {
            // The 2-bit update type picks one of four cases. Type 0 spawns the npc from its
            // pending spawn entry and returns true; types 1, 2 and 3 only rewrite that entry's
            // packed location and return false. Every case reads PlayerSync.pendingSpawns[index],
            // so a null entry there surfaces as a wrapped NullPointerException.
            int updateType = buf.readBits(2, 1320732830);
            if (updateType == 0) {
                // When this bit is set, a whole further update for the same index is read first
                // through recursion, before this update's own coordinates. The stream order is
                // therefore: flag, nested update, 6-bit x, 6-bit z.
                boolean existing = buf.readBits(1, -240341346) != 0;
                if (existing) {
                    readNpcMovement(buf, index, -702335560);
                }
                int curX = buf.readBits(6, 835184988);
                int curZ = buf.readBits(6, 731486392);
                int hasPosition = buf.readBits(1, -156213353);
                boolean hasRotation = hasPosition == 1;
                if (hasRotation) {
                    // pendingCount is adjusted through its multiplier, and the index is written
                    // one slot below the adjusted count. This queues the npc only when the 1-bit
                    // field is 1.
                    PlayerSync.pendingIndices[(PlayerSync.pendingCount -= 662114059) * -1730659491 - 1] = index;
                }
                if (null != client.npcs[index]) {
                    // An index that already holds an npc is rejected with an exception, which the
                    // catch below wraps.
                    throw new RuntimeException();
                } else {
                    NpcSpawnInfo pending = PlayerSync.pendingSpawns[index];
                    NpcEntity npc = client.npcs[index] = new NpcEntity(client.scene.getNpcDefinition(-1892289862));
                    npc.index = index * 1145929613;
                    if (null != PlayerSync.appearanceBlocks[index]) {
                        npc.readFullUpdate(PlayerSync.appearanceBlocks[index], (byte) -94);
                    }
                    if (PlayerSync.extendedBlocks[index] != null) {
                        npc.readHeadIconData(PlayerSync.extendedBlocks[index], -1340826348);
                    }
                    npc.initPosition(-357960617 * pending.direction, true, (byte) 106);
                    npc.targetIndex = pending.targetIndex * -481109659;
                    int speedCode = pending.packedLocation * -1775989863;
                    int rotation = speedCode >> 28;
                    int sourceX = 255 & speedCode >> 14;
                    int sourceZ = speedCode & 255;
                    Coordinate2 coord = client.scene.getCoordinate(1877690028);
                    // The world tile is the 6-bit local offset plus the region coordinate times
                    // 64, minus the scene base. With curX 10, region x 50 and a base tileX read as
                    // 3136, the result is 10 + 3200 - 3136 = 74.
                    curX = (curX + (sourceX << 6) - coord.tileX * -474761043);
                    curZ = (curZ + (sourceZ << 6) - coord.tileY * -1616002341);
                    npc.isTargeted = pending.active;
                    npc.skipUpdate = pending.flagged;
                    npc.pathMovementTypes[0] = PlayerSync.appearanceIds[index];
                    npc.plane = (byte) rotation;
                    npc.subLevel = (byte) rotation;
                    // subLevel starts equal to plane and goes up by one when isBlocked returns
                    // true for the new tile. Positioning follows, so it sees the final level.
                    boolean hasMovement = client.scene.getCollision(1522060755).isBlocked(curX, curZ, (short) 827);
                    if (hasMovement) {
                        npc.subLevel++;
                    }
                    npc.setPositionImmediate(curX, curZ, -95265691);
                    // Once cleared, a later type 1, 2 or 3 update for this index meets a null
                    // entry until a new spawn entry is stored.
                    PlayerSync.pendingSpawns[index] = null;
                    return true;
                }
            } else if (1 == updateType) {
                int targetX = buf.readBits(2, -1790196183);
                int packedSpeed = PlayerSync.pendingSpawns[index].packedLocation * -1775989863;
                // Adds the 2-bit value to the plane modulo 4 and keeps the low 28 bits (region x
                // and z) unchanged; plane 3 plus 2 gives 5 & 3 = 1.
                PlayerSync.pendingSpawns[index].packedLocation = 1023776937 * ((((packedSpeed >> 28) + targetX & 3) << 28) + (packedSpeed & 268435455));
                return false;
            } else if (2 == updateType) {
                int orientationBits = buf.readBits(5, -1637594667);
                // The 5-bit field splits into a 2-bit plane delta (bits 3..4) and a 3-bit
                // direction (bits 0..2). For example, 14 = 0b01110 gives delta 1 and direction 6,
                // which raises region z by one.
                int rotationDelta = 3 & orientationBits >> 3;
                int eventType = orientationBits & 7;
                int speedCode = PlayerSync.pendingSpawns[index].packedLocation * -1775989863;
                // With assertions enabled, appearanceIds[index] must already lie in 0..3 before
                // the packed location is rewritten.
                if (!PlayerSync.assertionsDisabled && (PlayerSync.appearanceIds[index] < 0 || PlayerSync.appearanceIds[index] > 3)) {
                    throw new AssertionError();
                } else {
                    int updatedRotation = (speedCode >> 28) + rotationDelta & 3;
                    int updatedX = 255 & speedCode >> 14;
                    int updatedZ = speedCode & 255;
                    // Directions map to (x, z) steps as 0 (-1,-1), 1 (0,-1), 2 (+1,-1), 3 (-1,0),
                    // 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1). The eight tests exclude one
                    // another, so exactly one step applies.
                    if (eventType == 0) {
                        --updatedX;
                        --updatedZ;
                    }
                    if (eventType == 1) {
                        --updatedZ;
                    }
                    if (2 == eventType) {
                        ++updatedX;
                        --updatedZ;
                    }
                    if (eventType == 3) {
                        --updatedX;
                    }
                    if (4 == eventType) {
                        ++updatedX;
                    }
                    if (5 == eventType) {
                        --updatedX;
                        ++updatedZ;
                    }
                    if (6 == eventType) {
                        ++updatedZ;
                    }
                    if (7 == eventType) {
                        ++updatedX;
                        ++updatedZ;
                    }
                    Dispatcher.findByKey(NodeCache.valuesArray((byte) 70), PlayerSync.appearanceIds[index], -140593616);
                    PlayerSync.pendingSpawns[index].packedLocation = 1023776937 * ((updatedX << 14) + (updatedRotation << 28) + updatedZ);
                    return false;
                }
            } else {
                int jumpBits = buf.readBits(20, 629738850);
                // The 20-bit field holds a 2-bit value at bits 18..19, a 2-bit plane delta at bits
                // 16..17, an x delta at bits 8..15 and a z delta at bits 0..7. The x and z deltas
                // are added modulo 256, so region x 250 plus delta 10 becomes 4.
                int targetRotation = 3 & jumpBits >> 18;
                int eventArg = 3 & jumpBits >> 16;
                int targetX = 255 & jumpBits >> 8;
                int targetZ = jumpBits & 255;
                int speedCode = -1775989863 * PlayerSync.pendingSpawns[index].packedLocation;
                // appearanceIds receives the top 2-bit value minus one, so only field values 1..3
                // pass the range check below when assertions are enabled.
                PlayerSync.appearanceIds[index] = (byte) (targetRotation - 1);
                if (!PlayerSync.assertionsDisabled && (PlayerSync.appearanceIds[index] < 0 || PlayerSync.appearanceIds[index] > 3)) {
                    throw new AssertionError();
                } else {
                    int finalRotation = (speedCode >> 28) + eventArg & 3;
                    int finalX = (speedCode >> 14) + targetX & 255;
                    int finalZ = targetZ + speedCode & 255;
                    Dispatcher.findByKey(NodeCache.valuesArray((byte) 14), targetRotation - 1, 1493109593);
                    PlayerSync.pendingSpawns[index].packedLocation = 1023776937 * ((finalRotation << 28) + (finalX << 14) + finalZ);
                    return false;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gb.c(" + ')'));
        }
    }

    static final void pushWorldStats(ScriptState state, int dummy) {
        try {
            // Pops a display mode index. When fullscreen is available, the index selects an entry
            // from Alignment2.getDisplayModes, and an out-of-range index throws; otherwise the
            // index is dropped. Both branches push exactly two ints, width then height, so the
            // stack grows by one overall.
            int baseValue = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            if (ArchiveHelper.fullscreenAvailable) {
                WorldEntry[] worlds = Alignment2.getDisplayModes((byte) -88);
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 956593953 * worlds[baseValue].width;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 787645427 * worlds[baseValue].height;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, ("gb.ahl(" + ')'));
        }
    }
}
