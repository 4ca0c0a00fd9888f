/*
 * Turns script values into display strings and runs a set of script stack operations and per-tick
 * routines against shared client state. The four StringFormatter methods pick a lookup by
 * ScriptValueType. One family resolves a definition entry from args[0] and formats the value with
 * it. The other returns the name of the entry keyed by the value itself. The static methods read
 * and write ScriptState's int stack, drain finished tasks from TaskQueue into a ring of slots, and
 * decode the flag-driven update blocks of listed NPCs from the connection's packet buffer. Most
 * methods rethrow any RuntimeException through ExceptionWrapper with a short tag string.
 */
package unnamed;

import java.awt.Canvas;
import java.util.Iterator;

// Implements StringFormatter
public class ActionTextResolver implements StringFormatter {

    public static Canvas canvas;

    /**
     * Shares its type mapping with format, summarize and label, so a change to one branch set has
     * to be copied to all four to keep them in step. The long value is cast to int in every
     * branch, so only its low 32 bits reach the lookups.
     */
    @Override
    public String describe(ScriptValueType type, int[] args, long value) {
        if (type == ScriptValueType.KIND_0) {
            // For KIND_0 the entry comes from args[0], not from the value, so args must hold at
            // least one element; an empty array throws ArrayIndexOutOfBoundsException before any
            // lookup.
            return Renderer.sharedHelper.getEntry(args[0], (byte) 109).formatValue((int) value, -1403010711);
        } else if (type == ScriptValueType.KIND_1 || ScriptValueType.KIND_10 == type) {
            // KIND_1 and KIND_10 ignore args entirely and look the entry up by the value,
            // returning only its name field.
            String numberString = TileGrid.sharedSprite.getEntry((int) value, -2112493918).name;
            return numberString;
        } else if (ScriptValueType.KIND_6 == type || type == ScriptValueType.KIND_7
                || ScriptValueType.KIND_11 == type) {
            return Renderer.sharedHelper.getEntry(args[0], (byte) 37).formatValue((int) value, -1722014480);
        } else {
            // Every type not listed above yields null rather than a fallback string, so callers
            // must handle a null result.
            return null;
        }
    }

    /**
     * Same three-way mapping as describe: KIND_0 and KIND_6/7/11 format through the args[0] entry,
     * KIND_1/10 return the value's entry name, anything else returns null.
     */
    @Override
    public String format(ScriptValueType type, int[] args, long value) {
        if (type == ScriptValueType.KIND_0) {
            return Renderer.sharedHelper.getEntry(args[0], (byte) 39).formatValue((int) value, -1420207682);
        } else if (type == ScriptValueType.KIND_1 || ScriptValueType.KIND_10 == type) {
            return TileGrid.sharedSprite.getEntry((int) value, -1393845532).name;
        } else if (ScriptValueType.KIND_6 == type || type == ScriptValueType.KIND_7
                || ScriptValueType.KIND_11 == type) {
            return Renderer.sharedHelper.getEntry(args[0], (byte) 110).formatValue((int) value, -1430367925);
        } else {
            return null;
        }
    }

    /**
     * The only formatter of the four that wraps failures, so a bad index or missing entry surfaces
     * here as a tagged wrapped exception instead of the raw RuntimeException.
     */
    @Override
    public String summarize(ScriptValueType type, int[] args, long value) {
        try {
            if (type == ScriptValueType.KIND_0) {
                return Renderer.sharedHelper.getEntry(args[0], (byte) 0).formatValue((int) value, -1684028343);
            } else if (type == ScriptValueType.KIND_1 || ScriptValueType.KIND_10 == type) {
                String strValue = TileGrid.sharedSprite.getEntry((int) value, -1948208573).name;
                return strValue;
            } else if (ScriptValueType.KIND_6 == type || type == ScriptValueType.KIND_7
                    || ScriptValueType.KIND_11 == type) {
                return Renderer.sharedHelper.getEntry(args[0], (byte) 70).formatValue((int) value, -1421775300);
            } else {
                return null;
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.m(" + ')');
        }
    }

    /**
     * Identical branch layout to describe; for example a KIND_10 type with value 5 returns the
     * name of entry 5, and args is never read.
     */
    @Override
    public String label(ScriptValueType type, int[] args, long value) {
        if (type == ScriptValueType.KIND_0) {
            return Renderer.sharedHelper.getEntry(args[0], (byte) 17).formatValue((int) value, -1348194856);
        } else if (type == ScriptValueType.KIND_1 || ScriptValueType.KIND_10 == type) {
            String labeledStr = TileGrid.sharedSprite.getEntry((int) value, -574849602).name;
            return labeledStr;
        } else if (ScriptValueType.KIND_6 == type || type == ScriptValueType.KIND_7
                || ScriptValueType.KIND_11 == type) {
            return Renderer.sharedHelper.getEntry(args[0], (byte) 123).formatValue((int) value, -1762793082);
        } else {
            return null;
        }
    }

    /**
     * Advances every pending task and moves the ones that are done into the
     * slot ring.
     */
    public static void clearPendingActions(GfxContext ctx, long now) {
        try {
            // The count of tasks added since the last pass is saved before the counter is zeroed,
            // so readers of lastAddedCount see the previous pass's total while new additions start
            // from zero.
            TaskQueue.lastAddedCount = TaskQueue.addedCount * -427529169;
            TaskQueue.addedCount = 0;
            MonotonicClock.nextMonotonicTime((byte) 6);
            Iterator<TimedCache> it = TaskQueue.tasks.iterator();
            while (it.hasNext()) {
                TimedCache action = it.next();
                // advance returns false once a task is finished; such tasks leave the list through
                // the iterator itself, because removing from the collection directly during
                // iteration would throw ConcurrentModificationException.
                if (!action.advance(ctx, now)) {
                    it.remove();
                    // The finished task is written at the current ring position, overwriting
                    // whatever task was stored there earlier.
                    TaskQueue.slots[TaskQueue.slotIndex * -1763058891] = action;
                    // The next position is the old position plus one, masked by the entry of
                    // MASKS_SMALL chosen by the current mode, so it wraps instead of running past
                    // the array. For example, with a mask of 7, position 7 advances to 0.
                    TaskQueue.slotIndex = 775151389 * (TaskQueue.slotIndex * -1763058891 + 1
                            & ScriptOps3.MASKS_SMALL[TaskQueue.mode * 938811133]);
                }
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.f(" + ')');
        }
    }

    /**
     * Replaces the top stack value with 1 if its entry matches the default
     * flag, else with 0.
     */
    static void opPutSpriteFlag(ScriptState state, byte dummy) {
        try {
            // Reads the top of the stack without popping, so the stack size is unchanged and the
            // result takes the input's place.
            int val = state.intStack[-1503809211 * state.intStackSize - 1];
            ConfigDefinition entry = WidgetRegistry.descriptorTable.find(val, 279102522);
            // The flag becomes 1 or 0, so the script sees an int boolean; a key with no descriptor
            // makes find's result null and throws here.
            int flagBit = entry.matches(Defaults.slotTable, 948912296) ? 1 : 0;
            state.intStack[-1503809211 * state.intStackSize - 1] = flagBit;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.g(" + ')');
        }
    }

    /**
     * Pops a value from the stack into the entity's tint and refreshes it.
     */
    static final void opSetTargetBonus(EntityState entitySnapshot, ScriptContext scriptContext, ScriptState scriptState, byte dummy) {
        try {
            // The popped value is the only operand; it is stored into the entity's tintRed field
            // (scaled for storage) and then the entity is refreshed.
            int value = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
            entitySnapshot.tintRed = 1060949185 * value;
            // The refresh runs after the field is written, so it sees the new value.
            ItemWarning.markRegionLoaded(entitySnapshot, (byte) 23);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.eq(" + ')');
        }
    }

    /**
     * Pops a key, resolves its entity and passes it to the layer setter.
     */
    static final void opResolveSkillLevel(ScriptState scriptState, int dummy) {
        try {
            // The popped key picks the entity; setLayerShorts then receives the script state too,
            // so it may read or push further stack values.
            int skillId = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
            EntityState def = ParamUtil.lookupEntry(skillId, -2015537212);
            Frame.setLayerShorts(def, scriptState, 1728522440);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.re(" + ')');
        }
    }

    /**
     * Reads the flagged update block of each listed entity from the input
     * buffer and applies the decoded fields to that entity.
     */
    static final void applyPlayerUpdates(int dummy) {
        try {
            BitBuffer input = client.serverConnection.packetBuffer;

            // Only the indices listed for this update are visited, in list order, and each one's
            // block is read from the same buffer, so a misread in one entry shifts every entry
            // after it.
            for (int slot = 0; slot < -6385659 * client.updatedNpcCount; slot++) {
                int index = client.updatedNpcIndices[slot];
                // The index must already be in npcTable; a missing entry makes the cast or field
                // access throw and abort the whole pass through the wrapper.
                Npc player = (Npc) ((ReferenceNode) client.npcTable.findKeyed(index)).value;
                int flags;

                input.readShort(-1731519191);
                // The flag mask is built from up to four bytes. Each extension byte is present
                // only if a bit in the previous byte says so: 32 for the second byte, 8192 for the
                // third and 524288 for the fourth. For example, a first byte of 33 sets bit 32,
                // and a second byte of 32 then gives 33 + 8192 = 8225, which in turn asks for a
                // third byte.
                flags = input.readUnsignedByte((byte) -61);
                // From here the blocks are tested in a fixed order that is not numeric bit order,
                // and each block reads its fields in sequence, so the sender must write them in
                // exactly this order.
                if ((flags & 32) != 0) {
                    flags += input.readUnsignedByte((byte) 71) << 8;
                }
                if (0 != (flags & 8192)) {
                    flags += input.readUnsignedByte((byte) -1) << 16;
                }
                if ((flags & 524288) != 0) {
                    flags += input.readUnsignedByte((byte) -15) << 24;
                }
                if (0 != (flags & 65536)) {
                    player.mapSize = input.readShortUnsigned(-811180200) * -340167551;
                    // A size of 65535 means no override; the definition's widthScale is used
                    // instead.
                    if (-1960129663 * player.mapSize == 65535) {
                        player.mapSize = -822592109 * player.definition.widthScale;
                    }
                }
                if ((flags & 1024) != 0) {
                    // A graphic id of 65535 becomes -1, and the height is read before the packed
                    // byte whatever the id.
                    int gfxId = input.readShortUnsigned(-93525438);
                    int gfxHeight = input.readSmart(95423396);
                    if (65535 == gfxId) {
                        gfxId = -1;
                    }
                    // The packed byte holds the effect type in bits 0-2, the layer in bits 3-6 (15
                    // mapped to -1) and a flag in bit 7. For example, 171 gives type 3, layer 5
                    // and flag true. The same layout is decoded for the other four setEffect
                    // blocks below, each with its own slot argument (0 to 4).
                    int packedFlags = input.readFlagByte((byte) -5);
                    int effectType = packedFlags & 7;
                    int effectLayer = packedFlags >> 3 & 15;
                    if (15 == effectLayer) {
                        effectLayer = -1;
                    }
                    boolean effectFlag = 1 == (packedFlags >> 7 & 1);
                    player.setEffect(gfxId, gfxHeight, effectType, effectLayer, effectFlag, 1, (byte) 39);
                }
                if ((flags & 2048) != 0) {
                    // Three parallel arrays of the same length are filled, one id, one byte
                    // duration and one short argument per entry; a count of 0 passes empty arrays
                    // to updateEffects.
                    int animCount = input.readCount(973881692);
                    int[] animIds = new int[animCount];
                    int[] animDurations = new int[animCount];
                    int[] animArgs = new int[animCount];
                    for (int i = 0; i < animCount; i++) {
                        animIds[i] = input.readSmartNullable(-351173563);
                        animDurations[i] = input.readUnsignedByte((byte) 9);
                        animArgs[i] = input.readShortUnsigned(-132275401);
                    }
                    Layout.updateEffects(player, animIds, animDurations, animArgs, (byte) -63);
                }
                if (0 != (flags & 32768)) {
                    // Each color entry is one 16-bit value, or two when both top bits are set.
                    int colorCount = input.readCount(973881692);
                    int[] colorChannels = new int[colorCount];
                    int[] colorValues = new int[colorCount];
                    for (int i = 0; i < colorCount; i++) {
                        int colorData = input.readFlaggedShort(821511466);
                        // When both top bits (49152) are set, the value is shifted into the high
                        // half and joined with the next short to form a 32-bit channel; otherwise
                        // the 16-bit value is kept as read.
                        if (49152 == (colorData & 49152)) {
                            colorChannels[i] = colorData << 16 | input.readShort(-1327283036);
                        } else {
                            colorChannels[i] = colorData;
                        }
                        colorValues[i] = input.readShortUnsigned(1865910859);
                    }
                    player.setColors(colorChannels, colorValues, 1435162955);
                }
                if ((flags & 4194304) != 0) {
                    player.displayName = input.readString(-26601221);
                    // An empty name, like one equal to the definition's own name, leaves
                    // displayName set to the definition name, so an empty string never reaches the
                    // display field.
                    if ("".equals(player.displayName) || player.displayName.equals(player.definition.name)) {
                        player.displayName = player.definition.name;
                    }
                }
                if ((flags & 16777216) != 0) {
                    // This block uses the same sentinel and packed-byte layout as the 1024 block
                    // but reads its values with different buffer reads and writes effect slot 2.
                    int speechAnim = input.readFlaggedShort(183759798);
                    int speechDuration = input.readSignedSmart((byte) 0);
                    if (speechAnim == 65535) {
                        speechAnim = -1;
                    }
                    int speechByte = input.readCount(973881692);
                    int effectType = speechByte & 7;
                    int effectLayer = speechByte >> 3 & 15;
                    if (effectLayer == 15) {
                        effectLayer = -1;
                    }
                    boolean effectFlag = 1 == (speechByte >> 7 & 1);
                    player.setEffect(speechAnim, speechDuration, effectType, effectLayer, effectFlag, 2, (byte) 26);
                }
                if (0 != (flags & 262144)) {
                    // The hitmark count is taken straight from the buffer's data array and masked
                    // with 255, so it ranges from 0 to 255; each hitmark then reads an offset, an
                    // id and a medium value.
                    int hitmarkCount = input.data[(input.position -= 956111651) * 1474630517 - 1] & 255;
                    for (int i = 0; i < hitmarkCount; i++) {
                        int offset = input.readCount(973881692);
                        int hitmarkId = input.readSmart(-787770698);
                        int hp = input.readMediumAlt(-2029071713);
                        player.addHitmark(offset, hitmarkId, hp, (byte) -103);
                    }
                }
                if ((flags & 2097152) != 0) {
                    // The counts come from the NPC's current definition, with a null recolor or
                    // retexture table counting as zero entries.
                    int modelCount = player.definition.clippingIds.length;
                    int recolorCount = 0;
                    if (player.definition.recolorFrom != null) {
                        recolorCount = player.definition.recolorFrom.length;
                    }
                    int retextureCount = 0;
                    if (null != player.definition.retextureFrom) {
                        retextureCount = player.definition.retextureFrom.length;
                    }
                    // Bit 0 means no override data follows. Bits 2, 4 and 8 select head model ids,
                    // recolors and retextures, each sized from the current definition. The
                    // definition must therefore match the sender's, or the counts go out of step.
                    int mask = input.readUnsignedByte((byte) 49);
                    if (1 != (mask & 1)) {
                        input.position -= 1912223302;
                        int[] modelIds = null;
                        short[] recolors = null;
                        short[] retextures = null;
                        if (2 == (mask & 2)) {
                            modelIds = new int[modelCount];
                            for (int i = 0; i < modelCount; i++) {
                                modelIds[i] = input.readSmartNullable(-755608686);
                            }
                        }
                        if ((mask & 4) == 4) {
                            recolors = new short[recolorCount];
                            for (int i = 0; i < recolorCount; i++) {
                                recolors[i] = (short) input.readUnsignedShortAlt(65280);
                            }
                        }
                        if (8 == (mask & 8)) {
                            retextures = new short[retextureCount];
                            for (int i = 0; i < retextureCount; i++) {
                                retextures[i] = (short) input.readFlaggedShort(-1039428852);
                            }
                        }
                        long id = (Npc.idSalt -= 535412247) * -745101735 - 1;
                        new ModelData4(id, modelIds, null, (int[][]) null, (int[][]) null, recolors, retextures);
                    }
                }
                if ((flags & 1) != 0) {
                    // A raw 65535 is not kept; the field is overwritten with the constant on the
                    // next line instead.
                    player.targetIndex = input.readShort(-1664586474) * 1743779155;
                    if (65535 == -1773398309 * player.targetIndex) {
                        player.targetIndex = -1743779155;
                    }
                }
                if ((flags & 128) != 0) {
                    player.showSpeechTimed(input.readString(-26601221), 0, 0, 1049632528);
                }
                if (0 != (flags & 67108864)) {
                    int extGfxId = input.readFlaggedShort(729456511);
                    int extGfxHeight = input.readSmart(1615738249);
                    if (65535 == extGfxId) {
                        extGfxId = -1;
                    }
                    int extPackedFlags = input.readUnsignedByte((byte) 45);
                    int effectType = extPackedFlags & 7;
                    int effectLayer = extPackedFlags >> 3 & 15;
                    if (effectLayer == 15) {
                        effectLayer = -1;
                    }
                    boolean effectFlag = 1 == (extPackedFlags >> 7 & 1);
                    player.setEffect(extGfxId, extGfxHeight, effectType, effectLayer, effectFlag, 3, (byte) 55);
                }
                if ((flags & 16) != 0) {
                    // The old definition, if loaded, is released before the new one replaces it.
                    if (player.definition.isLoaded((byte) 52)) {
                        ObjectDefinition3.releaseWidget(player, (byte) -26);
                    }
                    int definitionId = input.readSmartNullable(-2111955239);
                    // The two booleans are true when this update did not carry the name block
                    // (4194304) or the size block (65536), both of which are decoded earlier in
                    // this pass, so applyDefinition learns whether those fields were just set.
                    player.applyDefinition(XpTable.xpService.lookupDefinition(definitionId, 1478073670), 0 == (flags & 4194304),
                            (flags & 65536) == 0, true, (byte) 3);
                    player.setFootprint(player.definition.size * 378896463, 137991297);
                    // Turn rate shifted left by 3, i.e. times 8, as the NPC update does.
                    player.turnSpeed = (player.definition.turnRate * -318318239 << 3) * 455448335;
                    // The spawn is registered from the first path entry using the new definition,
                    // after size and turn speed have been updated for it.
                    if (player.definition.isLoaded((byte) 24)) {
                        ObjectCache2.addSpawn(player.plane, player.pathX[0], player.pathY[0], 0, null, player, null, (byte) -37);
                    }
                }
                if (0 != (flags & 131072)) {
                    // Eight equipment-style slots are covered by one mask byte. A set bit means an
                    // id and a short follow, and a clear bit gives -1 for both. For example, a
                    // mask of 5 reads slots 0 and 2 and fills the other six with -1.
                    int slotMask = input.readFlagByte((byte) 39);
                    int[] slotIds = new int[8];
                    short[] slotValues = new short[8];
                    for (int i = 0; i < 8; i++) {
                        if (0 != (slotMask & 1 << i)) {
                            slotIds[i] = input.readSmartNullable(-2139489394);
                            slotValues[i] = (short) input.readShortOffsetB(-1078495406);
                        } else {
                            slotIds[i] = -1;
                            slotValues[i] = -1;
                        }
                    }
                    player.activeSequence = new Classes(slotIds, slotValues);
                }
                if ((flags & 8) != 0) {
                    // Unlike the other effect blocks, the duration here is read with an offset
                    // short read, and the effect goes to slot 0.
                    int dialogueAnim = input.readShort(-304340646);
                    int dialogueDuration = input.readShortOffsetAlt((byte) 1);
                    if (65535 == dialogueAnim) {
                        dialogueAnim = -1;
                    }
                    int dialoguePackedFlags = input.readFlagByte((byte) 76);
                    int effectType = dialoguePackedFlags & 7;
                    int effectLayer = dialoguePackedFlags >> 3 & 15;
                    if (effectLayer == 15) {
                        effectLayer = -1;
                    }
                    boolean effectFlag = 1 == (dialoguePackedFlags >> 7 & 1);
                    player.setEffect(dialogueAnim, dialogueDuration, effectType, effectLayer, effectFlag, 0, (byte) 66);
                }
                if (0 != (flags & 512)) {
                    // Start and end positions arrive as offsets and are made absolute by adding
                    // the first path entry below. The start and end cycles are offsets from
                    // client.timeBase.
                    player.forceMoveStartX = input.readShortSigned(322591845) * 1291378123;
                    player.forceMoveStartY = input.readShortSigned(-486805820) * 1672580509;
                    player.forceMoveEndX = input.readSignedOffsetByte((byte) -14) * 1952741175;
                    player.forceMoveEndY = input.readSignedOffsetByte((byte) 41) * 2031798353;
                    player.forceMoveStartCycle = (input.readShort(1434817466) + client.timeBase) * -1751103165;
                    player.forceMoveEndCycle = (input.readShort(-57275419) + client.timeBase) * 1514077301;
                    player.forceMoveDirection = input.readShortUnsigned(625665249) * 916909029;
                    // The offsets are added only after all seven fields are read, so every
                    // position is relative to the NPC's current first path entry.
                    player.forceMoveStartX += 1291378123 * player.pathX[0];
                    player.forceMoveStartY += player.pathY[0] * 1672580509;
                    player.forceMoveEndX += player.pathX[0] * 1952741175;
                    player.forceMoveEndY += 2031798353 * player.pathY[0];
                    // Resetting the path length and moveIndex drops any queued walking, so the
                    // forced move starts from a clean path.
                    player.pathLength = 650390931;
                    player.moveIndex = 0;
                }
                if ((flags & 134217728) != 0) {
                    int effectId = input.readShort(1836420409);
                    int effectParam = input.readSmart(149708073);
                    if (65535 == effectId) {
                        effectId = -1;
                    }
                    int packedFlags = input.readUnsignedByte((byte) -32);
                    int effectType = packedFlags & 7;
                    int effectLayer = packedFlags >> 3 & 15;
                    if (effectLayer == 15) {
                        effectLayer = -1;
                    }
                    boolean effectFlag = 1 == (packedFlags >> 7 & 1);
                    player.setEffect(effectId, effectParam, effectType, effectLayer, effectFlag, 4, (byte) 116);
                }
                if (0 != (flags & 4096)) {
                    // This block sizes its model list from the definition's modelIds, not from
                    // clippingIds as in the 2097152 block, and stores the result in spriteSet.
                    int modelCount = player.definition.modelIds.length;
                    int recolorCount = 0;
                    if (null != player.definition.recolorFrom) {
                        recolorCount = player.definition.recolorFrom.length;
                    }
                    int retextureCount = 0;
                    if (player.definition.retextureFrom != null) {
                        retextureCount = player.definition.retextureFrom.length;
                    }
                    // Mask bit 1 clears any override. Otherwise bits 2, 4 and 8 select model ids,
                    // recolors and retextures, and bit 16 adds per-model transform data.
                    int mask = input.readFlagByte((byte) -8);
                    if (1 == (mask & 1)) {
                        player.spriteSet = null;
                    } else {
                        input.position -= 1912223302;
                        int[] modelIds = null;
                        float[] modelFactors = null;
                        int[][] signedValues = (int[][]) null;
                        int[][] offsetValues = (int[][]) null;
                        short[] recolors = null;
                        short[] retextures = null;
                        if ((mask & 2) == 2) {
                            modelIds = new int[modelCount];
                            // The transform arrays exist only when both bits 2 and 16 are set; bit
                            // 16 on its own reads nothing.
                            if ((mask & 16) == 16) {
                                modelFactors = new float[modelCount];
                                signedValues = new int[modelCount][3];
                                offsetValues = new int[modelCount][3];
                            }
                            for (int i = 0; i < modelCount; i++) {
                                modelIds[i] = input.readSmartNullable(853839421);
                                // Transform data follows only ids that are not -1, so empty model
                                // slots keep zeros. For example, a mask of 18 with ids 7 and -1
                                // reads a float and six shorts after id 7 only.
                                if (16 == (mask & 16) && modelIds[i] != -1) {
                                    modelFactors[i] = input.readFloat((byte) 1);
                                    for (int j = 0; j < 3; j++) {
                                        signedValues[i][j] = input.readSignedShortAlt(714179538);
                                    }
                                    for (int j = 0; j < 3; j++) {
                                        offsetValues[i][j] = input.readShortOffset((byte) 96);
                                    }
                                }
                            }
                        }
                        // Here recolors use the flagged short read and retextures the unsigned
                        // short read, which is the reverse of the pairing in the 2097152 block.
                        if (4 == (mask & 4)) {
                            recolors = new short[recolorCount];
                            for (int i = 0; i < recolorCount; i++) {
                                recolors[i] = (short) input.readFlaggedShort(-723404317);
                            }
                        }
                        if ((mask & 8) == 8) {
                            retextures = new short[retextureCount];
                            for (int i = 0; i < retextureCount; i++) {
                                retextures[i] = (short) input.readShortUnsigned(305361284);
                            }
                        }
                        long id = (Npc.seedSalt -= 1955604997) * 799927603 - 1;
                        player.spriteSet = new ModelData4(id, modelIds, modelFactors, signedValues, offsetValues, recolors, retextures);
                    }
                }
                // Four path entries are read first, then one unsigned byte passed alongside them,
                // in that order.
                if (0 != (flags & 4)) {
                    int[] targetPath = new int[4];
                    for (int i = 0; i < 4; i++) {
                        targetPath[i] = input.readSmartNullable(-1560576540);
                    }
                    Transform.updateTargetPath(player, targetPath, input.readUnsignedByte((byte) -52), true, -638908149);
                }
                if ((flags & 64) != 0) {
                    // Hitmarks arrive in two lists, first the count of primary hits and then the
                    // count of splat updates.
                    int hitmarkGroupCount = input.readUnsignedByte((byte) 59);
                    int hitIndex;
                    if (hitmarkGroupCount > 0) {
                        for (hitIndex = 0; hitIndex < hitmarkGroupCount; hitIndex++) {
                            int unused = -1;
                            int secondaryType = -1;
                            int secondaryValue = -1;
                            int hitType = input.readSmartUnsigned(-351331511);
                            int hitValue;
                            // 32767 is an escape: the real type, value and a secondary type and
                            // value follow. 32766 means no type, with an offset-read value. Any
                            // other number is the type, followed by its value.
                            if (hitType == 32767) {
                                hitType = input.readSmartUnsigned(-351331511);
                                hitValue = input.readSmartUnsigned(-351331511);
                                secondaryType = input.readSmartUnsigned(-351331511);
                                secondaryValue = input.readSmartUnsigned(-351331511);
                            } else if (32766 == hitType) {
                                hitType = -1;
                                hitValue = input.readOffsetUnsigned((byte) 118);
                            } else {
                                hitValue = input.readSmartUnsigned(-351331511);
                            }
                            // Every hit, whatever its form, ends with a delay, and is timed
                            // against client.timeBase.
                            int hitDelay = input.readSmartUnsigned(-351331511);
                            player.addHitmarkAt(hitType, hitValue, secondaryType, secondaryValue, client.timeBase, hitDelay, 1124522797);
                        }
                    }
                    // The second list's count is read with the same count read used by the other
                    // blocks.
                    hitmarkGroupCount = input.readCount(973881692);
                    if (hitmarkGroupCount > 0) {
                        for (hitIndex = 0; hitIndex < hitmarkGroupCount; hitIndex++) {
                            int hitmarkIdx = input.readSmartUnsigned(-351331511);
                            int splatValue = input.readSmartUnsigned(-351331511);
                            // A splat value of 32767 removes the hitmark at that index instead of
                            // adding one.
                            if (splatValue != 32767) {
                                int splatDuration = input.readSmartUnsigned(-351331511);
                                int splatStart = input.readOffsetUnsigned((byte) 108);
                                // The end value is read only for a positive splat value; a value
                                // of 0 or less reuses the start, so no extra byte is consumed.
                                int splatEnd = splatValue > 0 ? input.readFlagByte((byte) 43) : splatStart;
                                player.addSplat(hitmarkIdx, client.timeBase, splatValue, splatDuration, splatStart, splatEnd, -2002127931);
                            } else {
                                player.removeHitmark(hitmarkIdx, 1760181469);
                            }
                        }
                    }
                }
                if ((flags & 33554432) != 0) {
                    // Three tint offsets and a flag byte are read, then a start and end cycle,
                    // both offset from client.timeBase.
                    player.tintOffsetA = input.readShortReordered(-1572859875);
                    player.tintOffsetB = input.readShortReordered(-712413549);
                    player.tintOffsetC = input.readShortSigned(460110844);
                    player.spawnFlags = (byte) input.readOffsetUnsigned((byte) 91);
                    player.spawnWindowStart = (client.timeBase + input.readShort(-1272848516)) * -1055458937;
                    player.spawnWindowEnd = (client.timeBase + input.readShortUnsigned(1498782195)) * 560680929;
                }
                if (0 != (flags & 16384)) {
                    // A raw 65535 is replaced by the constant on the next line rather than kept.
                    player.overrideAnim = input.readFlaggedShort(53482663) * 1995303755;
                    if (-960051613 * player.overrideAnim == 65535) {
                        player.overrideAnim = -1995303755;
                    }
                }
                // This block adds or overwrites params without clearing them. It runs before the
                // 1048576 block, so if both bits are set the entries added here are wiped by that
                // block's clear.
                if (0 != (flags & 8388608)) {
                    input.position -= 1912223302;
                    input.position -= 956111651;
                    // The param count is taken directly from the data array, masked to 0 to 255,
                    // after the two position adjustments above.
                    int paramCount = input.data[input.position * 1474630517 - 1] & 255;
                    for (int i = 0; i < paramCount; i++) {
                        int typeIndex = input.readCount(973881692);
                        // Each param's type index selects a ValueType, and readValue uses it to
                        // decode the key and value, so an unknown index leaves valueType
                        // unresolved for readValue.
                        ValueType valueType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1197891770), typeIndex, -878352547);
                        KeyedEntry entry = ViewportSync.displayCanvas.readValue(input, valueType, -573424587);
                        player.params.put(-1163415457 * entry.key, entry.value, -2129955755);
                    }
                }
                if ((flags & 1048576) != 0) {
                    // Clearing first makes this block a full replacement of the param map rather
                    // than a merge.
                    player.params.clear((byte) 0);
                    input.position -= 1912223302;
                    input.position -= 956111651;
                    int paramCount = input.data[input.position * 1474630517 - 1] & 255;
                    for (int i = 0; i < paramCount; i++) {
                        int typeIndex = input.readUnsignedByte((byte) -63);
                        ValueType valueType = (ValueType) Dispatcher.findByKey(ValueType.valuesByIndex(-1919812662), typeIndex, -1204666098);
                        KeyedEntry entry = ViewportSync.displayCanvas.readValue(input, valueType, -573424587);
                        player.params.put(-1163415457 * entry.key, entry.value, -2122278417);
                    }
                }
                // Read last of all blocks, so the animation frame and light level are the final
                // fields of each entry's update.
                if ((flags & 2) != 0) {
                    player.animFrame = input.readShort(1154515252) * 1768255561;
                    player.lightLevel = input.readUnsignedShortAlt(65280) * -249454797;
                }
            }
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.jz(" + ')');
        }
    }

    /**
     * Returns the boot-sprite archive's checksum that GameLoader keeps (ArchiveRevisions.bootRevision).
     */
    public static int getCurrentWorldId(byte dummy) {
        try {
            // Returns the stored value after its storage scaling is undone; dummy is not read.
            return -811970139 * ArchiveRevisions.bootRevision;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.p(" + ')');
        }
    }

    /**
     * Replaces the popped entity key with the entity's animation index when
     * its model type is 1, else with -1.
     */
    static final void opGetItemDefinitionValue(ScriptState scriptState, byte dummy) {
        try {
            // The stack is popped and then pushed at the same level, so its size ends where it
            // started and the key is replaced in place.
            int key = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
            EntityState info = ParamUtil.lookupEntry(key, -1719363161);
            // Only entities whose model type is 1 expose their animation index; all others give
            // -1.
            scriptState.intStack[(scriptState.intStackSize += 1418279309) * -1503809211 - 1] = 1 == -590067947 *
                    info.modelType ? -1723742819 * info.animIndex : -1;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.so(" + ')');
        }
    }

    /**
     * Pops a packed key, resolves its entity and the type table entry for its
     * high 16 bits, and hands both to the script string loader.
     */
    static final void opDispatchInterfaceAction(ScriptState scriptState, byte dummy) {
        try {
            int packedAction = scriptState.intStack[(scriptState.intStackSize -= 1418279309) * -1503809211];
            // The full key selects the entity, and its high 16 bits (arithmetic shift) index
            // groups. For example, 0x00030005 uses groups[3]; a negative key gives a
            // negative index and throws.
            ResourceLoader2.loadScriptString(ParamUtil.lookupEntry(packedAction, 1451489871), ParamTypes.groups[packedAction >> 16], scriptState, -964715539);
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.ll(" + ')');
        }
    }

    /**
     * Sets the flag whose key matches the given value. Returns true if one
     * of the three keys matched, false otherwise.
     */
    public static boolean setChatOptionFlag(int threshold, boolean enabled, int dummy) {
        try {
            // The keys are checked in order A, B, then C, and the first match wins, so if two keys
            // are equal only the earlier flag changes.
            if (CollisionCache.keyA * 1370807905 == threshold) {
                CollisionCache.flagAEnabled = enabled;
            } else if (CollisionCache.keyB * -473037655 == threshold) {
                CollisionCache.flagBEnabled = enabled;
            } else {
                // No match leaves all three flags untouched and reports false.
                if (threshold != CollisionCache.keyC * -235949355) {
                    return false;
                }
                CollisionCache.flagCEnabled = enabled;
            }
            return true;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "kb.eg(" + ')');
        }
    }

}
