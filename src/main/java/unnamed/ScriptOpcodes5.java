/*
 * Carries out a few script-interpreter operations on a ScriptState and turns a chosen menu entry
 * into an outgoing packet. enterScript and returnFromScript work as a pair through state.frames:
 * the first saves the caller's script, program counter and locals in an ArrayHolder and switches
 * to the callee, and the second pops that holder and restores those fields. The other stack
 * operations read their inputs from the int stack of the ScriptState they are given and write
 * results back to it. handleMenuAction reads many client globals, builds packets through
 * Mode2.createScriptBuffer, sends them on client.connection and usually records a destination with
 * ConfigKey.setPendingState.
 */
package unnamed;

import java.io.File;

/**
 * Holds script opcode numbers and static handlers for script operations and menu clicks. Each
 * handler rethrows any RuntimeException through ExceptionWrapper.wrapException with its own tag, so a failure
 * can be traced to the method that raised it.
 */
public class ScriptOpcodes5 {

    /**
     * The opcode constants have no initializers here; the static block at the end of the class
     * assigns each one exactly once, with the number its name spells out.
     */
    public static final int opcodeNine;

    public static final int opcodeSeven;

    public static final int opcodeTwentyFive;

    public static final int opcodeTwentyOne;

    public static final int opcodeThree;

    public static final int opcodeTwentyNine;

    public static final int opcodeTwentySix;

    public static final int opcodeNineteen;

    public static final int opcodeTen;

    public static final int opcodeSixteen;

    public static final int opcodeSeventeen;

    public static final int opcodeTwenty;

    public static final int opcodeTwo;

    public static final int opcodeTwentySeven;

    public static final int opcodeFifteen;

    public static final int opcodeEight;

    public static final int opcodeOne;

    public static final int opcodeFourteen;

    public static final int opcodeSix;

    public static final int opcodeTwentyEight;

    public static final int opcodeTwentyThree;

    public static final int opcodeTwentyTwo;

    public static final int opcodeFive;

    public static final int opcodeTwentyFour;

    public static final int opcodeEleven;

    public static final int opcodeThirteen;

    public static LocCache cacheHolder;

    /**
     * Every path through the constructor throws, so it never produces an instance. The Error is
     * not a RuntimeException, so it leaves unwrapped instead of going through ExceptionWrapper.
     */
    ScriptOpcodes5() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.<init>(" + ')');
        }
    }

    /**
     * Looks up a ConfigDefinition in WidgetRegistry.descriptorTable by an id taken from the int
     * stack, then writes the length of its varIds array back to the int stack, or 0 when varIds is
     * null.
     */
    static void arrayLength(ScriptState state, byte flag) {
        try {
            // The -= lowers the size before the id is read. The += on the next line reverses that
            // change, so the count is stored in the slot just below the restored size.
            final ConfigDefinition def = WidgetRegistry.descriptorTable.getDefinition(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -1025529384);
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = def.varIds == null ? 0 : def.varIds.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.h(" + ')');
        }
    }

    // Saves the current frame and switches execution to the called script, moving its arguments off the stacks.
    static final void enterScript(ScriptState state, int id) {
        try {
            // The callee is chosen by the operand at the current program counter. A null loader
            // throws, and the catch below wraps it with the lw.av tag.
            final ScriptLoader loader = ItemWarning.loadModel(state.intOperands[state.programCounter * -1351014445]);
            if (loader == null) {
                throw new RuntimeException();
            }

            // Each local array takes its size from the callee's own fields, which can be larger
            // than the argument counts copied below. Slots past the arguments keep their defaults
            // of 0, null or 0L.
            final int[] counts = new int[loader.rowCount * -908476335];
            final Object[] values = new Object[loader.length * 504436245];
            final long[] timestamps = new long[1810124581 * loader.limit];
            // Arguments are copied off the top of each stack in push order, so the one pushed
            // first lands in local 0. For example, if the callee takes three int arguments and the
            // top of the int stack is 5, 6, 7, then counts becomes [5, 6, 7, …].
            for (int i = 0; i < loader.stride * -1758552485; i++) {
                counts[i] = state.intStack[state.intStackSize * -1503809211 - loader.stride * -1758552485 + i];
            }
            for (int i = 0; i < loader.baseOffset * -621880555; i++) {
                values[i] = state.objectStack[state.objectStackSize * -1254652483 - -621880555 * loader.baseOffset + i];
            }
            for (int i = 0; i < -551250261 * loader.flags; i++) {
                timestamps[i] = state.longStack[i + (state.longStackSize * -1740536521 - loader.flags * -551250261)];
            }

            // The stacks shrink only after all three copy loops, because those loops index from
            // the current sizes.
            state.intStackSize -= loader.stride * 1084390175;
            state.objectStackSize -= loader.baseOffset * 1363780665;
            state.longStackSize -= 544683053 * loader.flags;

            // The caller's state is saved before any ScriptState field is overwritten.
            // returnFromScript restores exactly these five fields.
            final ArrayHolder holder = new ArrayHolder();
            holder.source = state.script;
            holder.offset = -1588655025 * state.programCounter;
            holder.counts = state.intLocals;
            holder.values = state.objectLocals;
            holder.timestamps = state.longLocals;

            // A full frames array raises an exception instead of growing. At that point the
            // argument values have already been taken off the stacks.
            if (state.frameDepth * -1587701443 >= state.frames.length)
            {
                throw new RuntimeException();
            } else
            {
                // frameDepth is raised first and the holder goes into the slot just below the new
                // depth. returnFromScript reads that same slot after lowering the depth.
                state.frames[(state.frameDepth += 1448543765) * -1587701443 - 1] = holder;
                state.script = loader;
                // The instruction and operand arrays are cached from the new script, so the
                // interpreter reads the callee's code from here on.
                state.instructions = state.script.types;
                state.intOperands = state.script.intValues;
                // programCounter is reset to a fixed value for the callee. The callee's locals become
                // the freshly filled argument arrays.
                state.programCounter = 2102998949;
                state.intLocals = counts;
                state.objectLocals = values;
                state.longLocals = timestamps;
                return;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.av(" + ')');
        }
    }

    /**
     * Returns from a called script: the frame enterScript saved last gives back the caller's
     * script, its instruction index and its three local arrays. A RETURN with no saved frame never
     * gets here, Opcodes.executeScript ends the run instead.
     */
    static final void returnFromScript(ScriptState state, int id) {
        try {
            // The depth is lowered before the read, so this reads the frame most recently stored
            // by enterScript. The slot is not cleared; the next enterScript at this depth
            // overwrites it.
            final ArrayHolder holder = state.frames[(state.frameDepth -= 1448543765) * -1587701443];
            state.script = holder.source;
            state.instructions = state.script.types;
            state.intOperands = state.script.intValues;
            // holder.offset holds the encoded index times -1588655025; 57445039 undoes that factor.
            state.programCounter = holder.offset * 57445039;
            state.intLocals = holder.counts;
            state.objectLocals = holder.values;
            state.longLocals = holder.timestamps;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.ret(" + ')');
        }
    }

    /**
     * Pushes 1 onto the int stack and copies EntryTable.sharedStore into state.sharedStore when it
     * exists. Otherwise it pushes 0 and leaves state.sharedStore as it was, so the script can test
     * the flag before using the store.
     */
    static final void pushOptionalHandle(ScriptState state, short id) {
        try {
            if (EntryTable.sharedStore != null) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
                state.sharedStore = EntryTable.sharedStore;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.zb(" + ')');
        }
    }

    /**
     * Takes three ints from the script's stack (button, entity id, menu index) and passes them to
     * PingQueue.storeComponentValues. The button is stored one-based: stored values 1 to 10 become
     * 0 to 9. A stored 0 or 11 gives -1 or 10 and throws.
     */
    static final void dispatchOp(EntityState state, ScriptState script, int interfaceIndex) {
        try {
            // The size is lowered once for all three reads, which then index upward from the new
            // size, so the three values are taken off together. For example, stored values 3,
            // 1234, 5 give buttonName 2, entityId 1234 and menuIndex 5.
            script.intStackSize -= -40129369;
            final int buttonName = script.intStack[script.intStackSize * -1503809211] - 1;
            final int entityId = script.intStack[-1503809211 * script.intStackSize + 1];
            final int menuIndex = script.intStack[-1503809211 * script.intStackSize + 2];

            if (buttonName < 0 || buttonName > 9) {
                throw new RuntimeException();
            } else {
                PingQueue.storeComponentValues(state, buttonName, entityId, menuIndex, script, (byte) 70);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.kl(" + ')');
        }
    }

    static void setCacheFile(File cache, int something) {
        try {
            // baseDirectory is assigned before the existence check. A missing directory therefore leaves
            // baseDirectory pointing at it, throws, and does not set initialized.
            ScriptOpHandler3.baseDirectory = cache;
            if (!ScriptOpHandler3.baseDirectory.exists()) {
                throw new RuntimeException("");
            } else {
                ScriptOpHandler3.initialized = true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.m(" + ')');
        }
    }

    /**
     * Turns a clicked menu entry into client actions. The entry's action code selects a block,
     * most blocks record the click position and send a packet, and the destination is then set for
     * walking. A few common steps run at the end.
     */
    static void handleMenuAction(FriendUpdate info, int clickX, int clickY, int verify) {
        try {
            // A null entry, or the cancel entry (ClientState.pendingUpdate), is ignored completely.
            if (info != null && ClientState.pendingUpdate != info) {
                // Each field of the entry is read through its own multiplier before use.
                final int worldX = info.childIndex * 1971388257;
                final int worldY = -1969095045 * info.targetId;
                int action = -1269690691 * info.opcode;
                // entityId is the low 32 bits of the product, and flags keeps all 64 bits. Actions
                // 2, 3 to 6, 1001 and 1002 send the high 32 bits of flags with the sign bit
                // cleared. For example, a product of 0x0000000500000012 gives entityId 18 and a
                // high part of 5.
                final int entityId = (int) (-4201177492957050323L * info.targetKey);
                final long flags = info.targetKey * -4201177492957050323L;

                // An action of 2000 or more is handled like the action 2000 lower, so 2044 takes
                // the same path as 44. Actions 1001 to 1012 are below the limit and are kept as
                // they are.
                if (action >= 2000) {
                    action -= 2000;
                }

                // The tile is read once. The blocks that send absolute coordinates add its tileX
                // and tileY, through their multipliers, to worldX and worldY.
                final Coordinate2 coord = client.localTile.getTile(1877690028);

                // Actions 44 to 53 each map to their own packet type, and all of them share the
                // NPC body below.
                PacketType packetType = null;
                if (action == 44) {
                    packetType = PacketType.PACKET_44;
                } else if (action == 45) {
                    packetType = PacketType.PACKET_45;
                } else if (46 == action) {
                    packetType = PacketType.PACKET_46;
                } else if (action == 47) {
                    packetType = PacketType.PACKET_47;
                } else if (action == 48) {
                    packetType = PacketType.PACKET_48;
                } else if (action == 49) {
                    packetType = PacketType.PACKET_49;
                } else if (50 == action) {
                    packetType = PacketType.PACKET_50;
                } else if (action == 51) {
                    packetType = PacketType.PACKET_51;
                } else if (action == 52) {
                    packetType = PacketType.PACKET_52;
                } else if (53 == action) {
                    packetType = PacketType.PACKET_53;
                }

                // Nothing is sent if client.npcs has no entry at entityId. Otherwise the click is
                // recorded, the id and overlay flag are written, and the destination becomes the
                // NPC's first stored tile.
                if (packetType != null) {
                    final NpcEntity npc = client.npcs[entityId];
                    if (null != npc) {
                        client.clickX = -1392526053 * clickX;
                        client.clickY = clickY * 1966059021;
                        client.clickType = 930561618;
                        client.clickState = 0;

                        final SpriteBatch sprites = Mode2.createScriptBuffer(packetType, client.connection.cipher, (byte) -45);
                        sprites.buffer.writeInt(entityId, 1779064694);
                        sprites.buffer.writeBool(InteractiveRegion.isOverlayEnabled(-2092881421) ? 1 : 0, 1022882814);
                        client.connection.send(sprites, 514902777);
                        ConfigKey.setPendingState(npc.tilesX[0], npc.tilesY[0], (byte) 47);
                    }
                }

                // The blocks below are separate ifs, but their action values do not overlap, so at
                // most one of them runs for an entry. Action 30 runs only while
                // client.pendingEntity is null. It marks the region only when getComponent finds
                // an entity.
                if (30 == action && null == client.pendingEntity) {
                    ClientOps.sendMessage(worldY, worldX, (byte) 18);
                    client.pendingEntity = ScriptHelper.getComponent(worldY, worldX, 1858263015);
                    if (null != client.pendingEntity) {
                        ItemWarning.markRegionLoaded(client.pendingEntity, (byte) 59);
                    }
                }

                // Action 17 sends slot, absolute y, entity id, sequence, item, absolute x and the
                // overlay flag, in that order, each written by its own method. The destination is
                // set to the local tile, not the absolute one.
                if (action == 17) {
                    client.clickX = -1392526053 * clickX;
                    client.clickY = clickY * 1966059021;
                    client.clickType = 930561618;
                    client.clickState = 0;
                    final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_17, client.connection.cipher, (byte) -71);
                    sprites.buffer.writeShort(315557313 * client.activeSlot, (short) 622);
                    sprites.buffer.writeShort(worldY + -1616002341 * coord.tileY, (short) 622);
                    sprites.buffer.writeValueA(entityId, -361732706);
                    sprites.buffer.writeValueB(-1808912425 * ExecutionMode.sequence, 2115183573);
                    sprites.buffer.writeValueA(-242779441 * client.activeItem, -1032241261);
                    sprites.buffer.writeShort(worldX + coord.tileX * -474761043, (short) 622);
                    sprites.buffer.writeByte(InteractiveRegion.isOverlayEnabled(-1949936348) ? 1 : 0, (byte) -29);
                    client.connection.send(sprites, 514902777);
                    ConfigKey.setPendingState(worldX, worldY, (byte) 94);
                }

                // Action 2 sends item, slot, overlay flag, the high part of flags, absolute x,
                // sequence and absolute y, in that order.
                if (2 == action) {
                    client.clickX = -1392526053 * clickX;
                    client.clickY = 1966059021 * clickY;
                    client.clickType = 930561618;
                    client.clickState = 0;
                    final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_2, client.connection.cipher, (byte) -30);
                    sprites.buffer.writeInt(client.activeItem * -242779441, -1610489864);
                    sprites.buffer.writeInt(315557313 * client.activeSlot, -269519022);
                    sprites.buffer.writeByte(InteractiveRegion.isOverlayEnabled(-2081786794) ? 1 : 0, (byte) -103);
                    sprites.buffer.writeValueB((int) (flags >>> 32) & 0x7fffffff, 2084937704);
                    sprites.buffer.writeInt(-474761043 * coord.tileX + worldX, -500508748);
                    sprites.buffer.writeValueC(ExecutionMode.sequence * -1808912425, -857566214);
                    sprites.buffer.writeInt(worldY + -1616002341 * coord.tileY, -1647341812);
                    client.connection.send(sprites, 514902777);
                    ConfigKey.setPendingState(worldX, worldY, (byte) 108);
                }

                // Actions 59, 60 and the non-1 branch of 23 use this second clickType value. The
                // other packet actions use the first one.
                if (59 == action) {
                    client.clickX = -1392526053 * clickX;
                    client.clickY = clickY * 1966059021;
                    client.clickType = 465280809;
                    client.clickState = 0;
                    final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_59, client.connection.cipher, (byte) -120);
                    sprites.buffer.writeInt(client.activeSlot * 315557313, 1955029205);
                    sprites.buffer.writeInt(-242779441 * client.activeItem, -1169998908);
                    sprites.buffer.writeValueA(coord.tileX * -474761043 + worldX, -1588612445);
                    sprites.buffer.writeInt(-1616002341 * coord.tileY + worldY, -194984748);
                    sprites.buffer.writeValueD(ExecutionMode.sequence * -1808912425, -773768168);
                    client.connection.send(sprites, 514902777);
                    ConfigKey.setPendingState(worldX, worldY, (byte) 16);
                }

                // Actions 57 and 1007 are passed to SceneBuilder.handleObjectAction together with
                // the entry's detail. No click state is recorded here.
                if (action == 57 || action == 1007) {
                    SceneBuilder.handleObjectAction(entityId, worldY, worldX, info.detail, -987375356);
                }

                // Action 8 looks up entityId in client.nodeTable. When no node is found, nothing
                // is recorded or sent.
                if (action == 8) {
                    final ReferenceNode wrapper = (ReferenceNode) client.nodeTable.findKeyed(entityId);
                    if (wrapper != null) {
                        final Npc n = (Npc) wrapper.value;
                        client.clickX = -1392526053 * clickX;
                        client.clickY = clickY * 1966059021;
                        client.clickType = 930561618;
                        client.clickState = 0;
                        final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_8, client.connection.cipher, (byte) -83);
                        sprites.buffer.writeValueC(-1808912425 * ExecutionMode.sequence, -976727051);
                        sprites.buffer.writeValueA(315557313 * client.activeSlot, -1775651111);
                        sprites.buffer.writeByteC(InteractiveRegion.isOverlayEnabled(-2005390314) ? 1 : 0, 340771808);
                        sprites.buffer.writeShort(entityId, (short) 622);
                        sprites.buffer.writeShortLEAdd(-242779441 * client.activeItem, (byte) 0);
                        client.connection.send(sprites, 514902777);
                        ConfigKey.setPendingState(n.tilesX[0], n.tilesY[0], (byte) 3);
                    }
                }

                if (16 == action) {
                    client.clickX = -1392526053 * clickX;
                    client.clickY = clickY * 1966059021;
                    client.clickType = 930561618;
                    client.clickState = 0;
                    final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_16, client.connection.cipher, (byte) -125);
                    sprites.buffer.writeValueB(-1808912425 * ExecutionMode.sequence, 2133900605);
                    sprites.buffer.writeShort(1539038021 * GameEngine.pool.index, (short) 622);
                    sprites.buffer.writeBool(InteractiveRegion.isOverlayEnabled(-1955058990) ? 1 : 0, -704240234);
                    sprites.buffer.writeShort(-242779441 * client.activeItem, (short) 622);
                    sprites.buffer.writeValueA(315557313 * client.activeSlot, -387228369);
                    client.connection.send(sprites, 514902777);
                }

                // Actions 9 to 13 and 1003 each choose a packet type. The shared body sends it
                // only if entityId is found in client.nodeTable.
                PacketType npcPacket = null;
                if (action == 9) {
                    npcPacket = PacketType.PACKET_9;
                } else if (action == 10) {
                    npcPacket = PacketType.PACKET_10;
                } else if (11 == action) {
                    npcPacket = PacketType.PACKET_11;
                } else if (12 == action) {
                    npcPacket = PacketType.PACKET_12;
                } else if (action == 13) {
                    npcPacket = PacketType.PACKET_13;
                } else if (action == 1003) {
                    npcPacket = PacketType.PACKET_1003;
                }

                if (null != npcPacket) {
                    final ReferenceNode wrapper = (ReferenceNode) client.nodeTable.findKeyed(entityId);
                    if (null != wrapper) {
                        final Npc n = (Npc) wrapper.value;
                        client.clickX = clickX * -1392526053;
                        client.clickY = clickY * 1966059021;
                        client.clickType = 930561618;
                        client.clickState = 0;
                        final SpriteBatch sprites = Mode2.createScriptBuffer(npcPacket, client.connection.cipher, (byte) -99);
                        sprites.buffer.writeShortLEAdd(entityId, (byte) 0);
                        sprites.buffer.writeByteC(InteractiveRegion.isOverlayEnabled(-1543125706) ? 1 : 0, 340771808);
                        client.connection.send(sprites, 514902777);
                        ConfigKey.setPendingState(n.tilesX[0], n.tilesY[0], (byte) 63);
                    }
                }

                // Actions 18 to 22 and 1004 send without first checking that any entity exists,
                // and they use the clicked tile as the destination.
                PacketType playerPacket = null;
                if (18 == action) {
                    playerPacket = PacketType.PACKET_18;
                } else if (action == 19) {
                    playerPacket = PacketType.PACKET_19;
                } else if (action == 20) {
                    playerPacket = PacketType.PACKET_20;
                } else if (action == 21) {
                    playerPacket = PacketType.PACKET_21;
                } else if (action == 22) {
                    playerPacket = PacketType.PACKET_22;
                } else if (1004 == action) {
                    playerPacket = PacketType.PACKET_1004;
                }

                if (null != playerPacket) {
                    client.clickX = -1392526053 * clickX;
                    client.clickY = clickY * 1966059021;
                    client.clickType = 930561618;
                    client.clickState = 0;
                    final SpriteBatch sprites = Mode2.createScriptBuffer(playerPacket, client.connection.cipher, (byte) -101);
                    sprites.buffer.writeValueA(-1616002341 * coord.tileY + worldY, -1069868603);
                    sprites.buffer.writeByteC(InteractiveRegion.isOverlayEnabled(-2059098431) ? 1 : 0, 340771808);
                    sprites.buffer.writeShort(entityId, (short) 622);
                    sprites.buffer.writeShortLEAdd(-474761043 * coord.tileX + worldX, (byte) 0);
                    client.connection.send(sprites, 514902777);
                    ConfigKey.setPendingState(worldX, worldY, (byte) 88);
                }

                // Action 58 passes the entity found at the clicked position to
                // FileChooserTask.sendObjectUpdate. It does nothing if none is found.
                if (action == 58) {
                    final EntityState state = ScriptHelper.getComponent(worldY, worldX, -187695879);
                    if (state != null) {
                        FileChooserTask.sendObjectUpdate(state, -682471278);
                    }
                }

                // Action 25 sends no packet; it enters a use or selection mode on the entity found
                // at the clicked position. It returns early, so the pending-action cancel and
                // region marking at the end are skipped.
                if (action == 25) {
                    final EntityState state = ScriptHelper.getComponent(worldY, worldX, 924431604);
                    if (state != null) {
                        ClientTasks.cancelPendingAction((byte) -1);
                        final ModeFlags modeFlags = client.getModeFlags(state);
                        AnimationTrack.applyPlayerState(state, modeFlags.getBitCount(-659938735), -2053315517 * modeFlags.level, -299486575);
                        // A null label is replaced with the text "Null", so the label fields
                        // assigned below are never null.
                        client.useLabel = SceneCamera.getUseLabel(state, -1254652483);
                        if (null == client.useLabel) {
                            client.useLabel = "Null";
                        }

                        // The target text is the entity name followed by the tag returned from
                        // colorTag.
                        client.useTargetText = state.name + ScriptOps7.colorTag(16777215, (byte) 11);
                        // The menu, hover-text and target code read the verb and the name under these names.
                        client.targetAction = client.targetVerb = client.selectionAction = client.selectedAction = client.useLabel;
                        client.targetName = client.selectionName = client.selectedName = client.useTargetText;
                    }
                    return;
                }

                if (action == 23) {
                    // When the player's rights (client.rights) are above 0 and checkFlag holds, action 23
                    // teleports in place of sending the minimap packet.
                    if (617399681 * client.rights > 0 && ShuffleTables.checkFlag((byte) -66)) {
                        Opcodes.sendTeleport(GameEngine.pool.plane, worldX + -474761043 * coord.tileX, -1616002341 * coord.tileY + worldY, 1593903915);
                    } else {
                        // When entityId is 1, extra bytes and camera, minimap and player-position
                        // fields are appended after the widget data, and the click is not
                        // recorded. Any other id records the click instead. Both cases send the
                        // packet and set the destination.
                        SpriteBatch sprites = DisplayMode.buildMinimapWidget(worldX, worldY, entityId, 117066138);
                        if (1 == entityId) {
                            sprites.buffer.writeByte(-1, (byte) -114);
                            sprites.buffer.writeByte(-1, (byte) -76);
                            sprites.buffer.writeInt((int) client.cameraYaw, 1612692888);
                            sprites.buffer.writeByte(57, (byte) 0);
                            sprites.buffer.writeByte(client.minimapAngleOffset * 252897755, (byte) -100);
                            sprites.buffer.writeByte(-1907723131 * client.minimapZoom, (byte) -25);
                            sprites.buffer.writeByte(89, (byte) -93);
                            final Coordinate path = GameEngine.pool.onSegmentAdvance().position;
                            // The player's map position (x, then z: y is the height), truncated to int.
                            sprites.buffer.writeInt((int) path.x, 1218715407);
                            sprites.buffer.writeInt((int) path.z, -208800650);
                            sprites.buffer.writeByte(63, (byte) -85);
                        } else {
                            client.clickX = clickX * -1392526053;
                            client.clickY = 1966059021 * clickY;
                            client.clickType = 465280809;
                            client.clickState = 0;
                        }

                        client.connection.send(sprites, 514902777);
                        ConfigKey.setPendingState(worldX, worldY, (byte) 57);
                    }
                }

                // Action 15 checks client.npcs and uses PacketType.PACKET_16 with the same field
                // order as the action 16 block. Here the second field is entityId, and the
                // destination is also set to the NPC's first tile.
                if (action == 15) {
                    final NpcEntity npc2 = client.npcs[entityId];
                    if (npc2 != null) {
                        client.clickX = clickX * -1392526053;
                        client.clickY = clickY * 1966059021;
                        client.clickType = 930561618;
                        client.clickState = 0;
                        final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_16, client.connection.cipher, (byte) -101);
                        sprites.buffer.writeValueB(ExecutionMode.sequence * -1808912425, 2136024404);
                        sprites.buffer.writeShort(entityId, (short) 622);
                        sprites.buffer.writeBool(InteractiveRegion.isOverlayEnabled(-2085973880) ? 1 : 0, 11912862);
                        sprites.buffer.writeShort(-242779441 * client.activeItem, (short) 622);
                        sprites.buffer.writeValueA(client.activeSlot * 315557313, -1968800534);
                        client.connection.send(sprites, 514902777);
                        ConfigKey.setPendingState(npc2.tilesX[0], npc2.tilesY[0], (byte) 31);
                    }
                }

                // Action 60 uses the same rights and flag test as action 23. Neither the teleport
                // branch nor the packet branch calls setPendingState.
                if (60 == action) {
                    if (617399681 * client.rights > 0 && ShuffleTables.checkFlag((byte) -11)) {
                        Opcodes.sendTeleport(GameEngine.pool.plane, coord.tileX * -474761043 + worldX, worldY + coord.tileY * -1616002341, 922877796);
                    } else {
                        client.clickX = clickX * -1392526053;
                        client.clickY = 1966059021 * clickY;
                        client.clickType = 465280809;
                        client.clickState = 0;
                        final SpriteBatch sprites = Mode2.createScriptBuffer(PacketType.PACKET_60, client.connection.cipher, (byte) -124);
                        sprites.buffer.writeInt(worldX + -474761043 * coord.tileX, -1064867800);
                        sprites.buffer.writeInt(-1616002341 * coord.tileY + worldY, 33516014);
                        client.connection.send(sprites, 514902777);
                    }
                }

                // Actions 1008 to 1012 are passed, together with entityId and worldX, to
                // SceneLayer.dispatchSlot.
                if (action == 1008 || action == 1009 || 1010 == action || 1011 == action || 1012 == action) {
                    SceneLayer.dispatchSlot(action, entityId, worldX, -1764973360);
                }

                // Actions 3 to 6, 1001 and 1002 share one layout: absolute x, overlay flag,
                // absolute y, and the high part of flags.
                PacketType slotPacket = null;
                if (3 == action) {
                    slotPacket = PacketType.PACKET_3;
                } else if (4 == action) {
                    slotPacket = PacketType.PACKET_4;
                } else if (5 == action) {
                    slotPacket = PacketType.PACKET_5;
                } else if (6 == action) {
                    slotPacket = PacketType.PACKET_6;
                } else if (1001 == action) {
                    slotPacket = PacketType.PACKET_1001;
                } else if (action == 1002) {
                    slotPacket = PacketType.PACKET_1002;
                }

                if (slotPacket != null) {
                    client.clickX = clickX * -1392526053;
                    client.clickY = clickY * 1966059021;
                    client.clickType = 930561618;
                    client.clickState = 0;
                    SpriteBatch sprites = Mode2.createScriptBuffer(slotPacket, client.connection.cipher, (byte) -94);
                    sprites.buffer.writeInt(worldX + coord.tileX * -474761043, 2080919549);
                    sprites.buffer.writeByte(InteractiveRegion.isOverlayEnabled(-1661946831) ? 1 : 0, (byte) -58);
                    sprites.buffer.writeShort(coord.tileY * -1616002341 + worldY, (short) 622);
                    sprites.buffer.writeValueE((int) (flags >>> 32) & 0x7fffffff, -1682123874);
                    client.connection.send(sprites, 514902777);
                    ConfigKey.setPendingState(worldX, worldY, (byte) 23);
                }

                // This and the next step run after any action except 25. A pending action is
                // cancelled whenever client.actionPending is set.
                if (client.actionPending) {
                    ClientTasks.cancelPendingAction((byte) -1);
                }

                // The session region is marked only while textureDelay is zero.
                if (ObjectDefinition4.sessionState != null && client.textureDelay * -395920225 == 0) {
                    ItemWarning.markRegionLoaded(ObjectDefinition4.sessionState, (byte) 92);
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lw.bz(" + ')');
        }
    }

    static {
        // Each constant is assigned once here, as Java requires for a static final field without
        // an initializer.
        opcodeNine = 9;
        opcodeSeven = 7;
        opcodeTwentyFive = 25;
        opcodeTwentyOne = 21;
        opcodeThree = 3;
        opcodeTwentyNine = 29;
        opcodeTwentySix = 26;
        opcodeNineteen = 19;
        opcodeTen = 10;
        opcodeSixteen = 16;
        opcodeSeventeen = 17;
        opcodeTwenty = 20;
        opcodeTwo = 2;
        opcodeTwentySeven = 27;
        opcodeFifteen = 15;
        opcodeEight = 8;
        opcodeOne = 1;
        opcodeFourteen = 14;
        opcodeSix = 6;
        opcodeTwentyEight = 28;
        opcodeTwentyThree = 23;
        opcodeTwentyTwo = 22;
        opcodeFive = 5;
        opcodeTwentyFour = 24;
        opcodeEleven = 11;
        opcodeThirteen = 13;
    }
}
