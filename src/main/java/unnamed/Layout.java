/*
 * Six Layout constants hold the scaled codes 0 to 5, and the static methods are separate readers
 * and script handlers. The byte readers decode a spawn record, per-slot widget settings and a
 * flagged model record, each in a fixed field order the data must follow. The script handlers pass
 * stack operands to widget, entity or viewport code. enterGame calls resetClientState, which
 * clears the last session and seeds random camera offsets before the new state is read.
 * updateEffects fills actor filter slots and scaleToShorts fills fixed-point arrays.
 */
package unnamed;

public class Layout {
    static final Layout zero = new Layout(0);
    static final Layout one = new Layout(1);
    static final Layout two = new Layout(2);
    public static final Layout three = new Layout(3);
    public static final Layout four = new Layout(4);
    public static final Layout five = new Layout(5);
    int code;

    Layout(int code) {
        try {
            // Stored multiplied by -224582673.
            this.code = -224582673 * code;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.<init>(" + ')');
        }
    }

    static ObjectType readSpawnInfo(ByteReader reader, int unused) {
        try {
            // Reads nine fields in this order: two unsigned bytes that index the alignment and
            // anchor kind arrays, two short offsets, two shorts, a third short offset, a nullable
            // smart and a signed int. A byte past the end of its kind array throws, and the catch
            // rewraps it.
            Alignment2 alignment = EntityResolver.getKinds(1904804220)[reader.readUnsignedByte((byte) 31)];
            Anchor anchor = ArrayHolder.getKinds((byte) -98)[reader.readUnsignedByte((byte) 61)];
            int offsetOne = reader.readShortOffset((byte) 75);
            int offsetTwo = reader.readShortOffset((byte) 15);
            int shortOne = reader.readShort(362911945);
            int shortTwo = reader.readShort(-504457435);
            int offsetThree = reader.readShortOffset((byte) 68);
            int smartValue = reader.readSmartNullable(-2123123916);
            int intValue = reader.readIntSigned((byte) 0);
            return new ObjectType(alignment, anchor, offsetOne, offsetTwo, shortOne, shortTwo, offsetThree, smartValue, intValue);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.m(" + ')');
        }
    }

    /**
     * Reads one entry for each of the scaled SectionLoader.slotCount slots, each entry a smart
     * slot index followed by a short value.
     */
    static void readWidgetSettings(ByteReader reader, int unused) {
        try {
            int index;
            for (index = 0; index < -1856766607 * SectionLoader.slotCount; ++index) {
                int slot = reader.readSmartUnsigned(-351331511);
                int value = reader.readShort(-1137901407);
                // 65535 marks an unset entry
                if (65535 == value) {
                    value = -1;
                }

                // Both fields are read even when the slot is null, which keeps the reader aligned
                // for the next entry; the value is stored multiplied by -1382100275.
                if (null != SectionLoader.slots[slot]) {
                    SectionLoader.slots[slot].settingId = value * -1382100275;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.k(" + ')');
        }
    }

    static final void dispatchCommand(ScriptState state, int unused) {
        try {
            // The whole id is used for the entry lookup, and its upper 16 bits select the group:
            // 0x00030005 uses group 3.
            int packedId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            EntityState entry = ParamUtil.lookupEntry(packedId, 12941279);
            ScriptContext definition = ParamTypes.groups[packedId >> 16];
            SpriteDecoder.pushFieldBf(entry, definition, state, 1430554231);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.fg(" + ')');
        }
    }

    static final void invokeScript(ScriptState state, int unused) {
        try {
            // useSecondary picks which widget reference supplies the entity and context;
            // invokeTimedScript below makes the same choice.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            EntityList.setPosition(ref.entity, ref.context, state, (byte) 11);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.ic(" + ')');
        }
    }

    static final void invokeTimedScript(ScriptState state, byte unused) {
        try {
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ScriptOpHandler4.setFrameText(ref.entity, ref.context, state, 1111575410);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.nh(" + ')');
        }
    }

    static final void setScrollPosition(ScriptState state, int unused) {
        try {
            // Two ints are read, the first at the lower index, and passed to scrollTo in that
            // order.
            state.intStackSize -= -1458408678;
            int first = state.intStack[state.intStackSize * -1503809211];
            int second = state.intStack[-1503809211 * state.intStackSize + 1];
            WidgetRenderer.widgetTree.scrollTo(first, second, 1313738767);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.um(" + ')');
        }
    }

    static final void popLocalCursor(ScriptState state, int unused) {
        try {
            // One int from the script stack goes unchanged to ResourceIndexLookup.storeViewport.
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            ResourceIndexLookup.storeViewport(value, -378167229);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.ahq(" + ')');
        }
    }

    /**
     * Entering the game after login reply 2: the client state is reset before the initial state
     * is read (resetClientState, same class and signature, has no other caller). The variables go
     * back to 0, as the login's other success paths reset them (LoginController, LoginWidget): the
     * server sends only the new session's. The camera mode gets the default the logout gives it
     * (MessageBuilder.resetGameState), the game state becomes 19 (in game) and the world view,
     * which the logout leaves inactive, is made active again.
     */
    static void enterGame(int guard) {
        resetClientState(guard);
        // The player slots, as the logout resets them: every player's movement type starts at walk, not the array's 0 (crawl).
        ModelDrawer.resetNpcSlots(guard);
        Defaults.slotTable.resolver.resetAll(guard);
        AlignmentMode.resetClientState(PropertyDefinition.getLayoutMode((byte) 0), -1444876790);
        MapIndex.setClientState(19, (byte) 0);
        client.scene.setActive(true, guard);
    }

    /**
     * Clears the previous session in one pass. It resets the outgoing queue and registries,
     * empties the entity tables, queues and lists, and zeroes the tick counters. It closes the
     * root interface and each sub-interface, clears the menu, marks every region dirty and
     * rebuilds the shared tables. The camera and minimap offsets are seeded at random, so each
     * session starts with different values.
     */
    static void resetClientState(int unused) {
        try {
            // The extra game-state reset runs only when the scaled game state reads 9.
            if (462140083 * client.gameState == 9) {
                ModelCache2.resetGameState(-1385685851);
            }

            client.outgoingQueue.reset(992656919);
            SpawnQueueRenderer.resetClientState(1495575367);
            PlayerInfo.dirty = true;
            EntityDefinition.initRegistry((byte) 10);
            int index;
            for (index = 0; index < client.cachedEntries.length; ++index) {
                client.cachedEntries[index] = null;
            }

            client.hasPending = false;
            // Each offset is a random whole number near zero, stored scaled: Math.random() * 100
            // truncates to 0..99, so cameraBaseX falls in -50..49, cameraBaseY in -55..54, offsetZ
            // in -40..39, minimapAngleOffset in -60..59 and minimapZoom in -20..9.
            client.cameraBaseX = -460525073 * ((((int) (Math.random() * (double) 100f))) - 50);
            client.cameraBaseY = -900335991 * ((((int) (Math.random() * (double) 110f))) - 55);
            client.offsetZ = -1044496545 * ((((int) (Math.random() * (double) 80f))) - 40);
            client.minimapAngleOffset = 169142867 * ((((int) (Math.random() * (double) 120f))) - 60);
            client.minimapZoom = 149644365 * ((((int) (Math.random() * (double) 30f))) - 20);
            // offsetAngle is kept unscaled and masked to 14 bits, so a draw of -1 becomes 16383
            // and the range wraps around 0.
            client.offsetAngle = ((((int) (Math.random() * (double) 160f))) - 80) & 16383;
            TileGrid.resetSettings(-885984789);
            // All 2048 entries of client.entities are cleared, so the array must have at least
            // that length.
            for (index = 0; index < 2048; ++index) {
                client.entities[index] = null;
            }

            GameEngine.pool = null;
            client.localPlayer = null;
            client.pendingCount = 0;
            client.processedCount = 0;
            // Each queue and list is emptied in place rather than replaced, so other holders of
            // these objects see the cleared contents.
            client.entityQueue.clear(-1695566023);
            client.eventQueue.removeAll((byte) 105);
            client.objectList.clear(-1541634206);
            client.updateQueue.removeAll((byte) -77);
            client.effectList.clear(-1614700146);
            // The ground-item piles (TextureStore.addGroundItem; none of the lists above): the server sends them again at login.
            client.groundItems.clear();
            // The npcs in view (client.npcTable and its index lists), as the players above: the first npc update would take one
            // of the last session's under the same index as already there (Anchor.updateNpcs: its facing and timer kept).
            client.npcTable.clear();
            client.npcCount = client.npcListCount = 0;
            // The two tile-object lists are replaced with new empty lists, and the counters below
            // restart at 0.
            TileObject.primaryList = new NodeList();
            TileObject.secondaryList = new NodeList();
            Transition.tickCounter = 0;
            EntryTable.tickLimit = 0;
            StateCounter.tickCount = 0;
            PlayerSync.tickGroup = 0;
            Graphics2.speed = 0;
            ObjectType.counter = 0;
            ScriptOpcodes.tickCounter = 0;
            ObjectCache2.lastTick = 0;
            SpriteGroup.instanceCount = 0;
            ScriptOpHandler3.tickCount = 0;
            int noEntry = -1;
            // This test reads rootInterface before it is overwritten after the widget walk below.
            if (noEntry != client.rootInterface * -2038649781) {
                ClientConfig.resetEntryFlag(client.rootInterface * -2038649781, (byte) 40);
            }

            // Each open sub-interface is closed through updateNestedWidgets. When the current node
            // is no longer valid the walk restarts from the table's first node, and it ends when
            // that is null or iteration runs out.
            WidgetBase node = ((WidgetBase) client.subInterfaces.getFirstNode((byte) -103));
            while (node != null) {
                if (!node.isValid((byte) -128)) {
                    node = ((WidgetBase) client.subInterfaces.getFirstNode((byte) -1));
                    if (node == null) {
                        break;
                    }
                }

                UiConstants.updateNestedWidgets(node, true, false, -891147010);
                node = ((WidgetBase) client.subInterfaces.nextFromBuckets(-1862813875));
            }

            // The root id is overwritten and the table replaced only after the walk; spells then
            // refers to the same new table.
            client.rootInterface = 1912423069;
            client.subInterfaces = new NodeHashTable(8);
            client.spells = client.subInterfaces;
            ColorUtil.reset(-962068585);
            client.focusedNode = null;
            // All eight menu action slots are emptied: no name, not deprioritized, cursor -1.
            for (index = 0; index < 8; ++index) {
                client.actionNames[index] = null;
                client.deprioritizedActions[index] = false;
                client.actionCursors[index] = -1;
            }

            Bitmap.clearBuffer(-1772509393);
            client.fullRedraw = true;
            // All 113 dirty-region flags are set along with fullRedraw, so the next frame redraws
            // everything.
            for (index = 0; index < 113; ++index) {
                client.dirtyRegions[index] = true;
            }

            // Six new LocDefinition2 objects replace the old ones.
            for (index = 0; index < 6; ++index) {
                client.locSlots[index] = new LocDefinition2();
            }

            client.slotTable.getLighting((byte) 66).requestReset(-932986977);
            client.needsLayout = true;
            // One zeroed 256-entry array is shared by all four tables, so a write through any of
            // them is seen by the others.
            short[] table = new short[256];
            TextDefinition.sineTable = table;
            ObjectDefinition2.colorTable = table;
            LocType.shadeTable = table;
            FriendPrinter.keyTable = table;
            BufferPool2.lineSeparator = ValueKind.defaultKind.resolve(ScriptConstants.language, -1162204937);
            ObjectDefinition.options.apply(ObjectDefinition.options.textureQuality, ObjectDefinition.options.weatherState.current(-2109910986), (byte) -34);
            client.tickOffset = 0;
            SlotTable2.flushPendingUpdates(1504916440);
            CacheManager.sharedUi = null;
            OverlayRenderer.lastUpdate = 0L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.ah(" + ')');
        }
    }

    static final void setStringField(EntityState entity, ScriptContext context, ScriptState state, byte unused) {
        try {
            // Takes a string from the object stack. When readIntArrayOperand returns non-null for
            // it, the last character is removed before buildArgs turns the text into the entity's
            // argument list, and isLoaded is then set.
            String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            int[] operands = SurfaceCache.readIntArrayOperand(text, state, -1906606081);
            if (operands != null) {
                text = text.substring(0, text.length() - 1);
            }

            entity.extraParamsI = HandlerFactory.buildArgs(text, state, (byte) 3);
            entity.isLoaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.mp(" + ')');
        }
    }

    /**
     * Bits 1, 2, 4 and 8 of the flag byte enable the body-model, head-model, colour and texture
     * sections,
     * which are read in that fixed order.
     */
    public static ModelData5 decodeSprite(TextDefinition definition, ByteReader reader, int unused) {
        try {
            ModelData5 data = new ModelData5(definition);
            int flags = reader.readUnsignedByte((byte) 9);
            // Each section flag becomes 1 or 0 from bit 1, 2, 4 or 8, and higher bits are ignored;
            // a flag byte of 5 reads only the body-model and colour sections.
            int hasOffsets = 0 == (flags & 1) ? 0 : 1;
            int hasIndices = 0 == (flags & 2) ? 0 : 1;
            int hasColors = 0 == (flags & 4) ? 0 : 1;
            int hasTextures = 0 == (flags & 8) ? 0 : 1;
            int slot;
            if (hasOffsets != 0) {
                data.bodyModels[0] = reader.readSmartNullable(232003281);
                data.altBodyModels[0] = reader.readSmartNullable(1345619241);
                // The second and third body-model pairs are present only when these kit slots are not
                // -1, so the definition here must match the one the data was written for.
                if (-1 != definition.animSetXB * -1953341313 || -1 != definition.animSetZB * 242312645) {
                    data.bodyModels[1] = reader.readSmartNullable(-943591875);
                    data.altBodyModels[1] = reader.readSmartNullable(50156162);
                }

                if (-438065135 * definition.animSetZC != -1 || -868387135 * definition.animSetZD != -1) {
                    data.bodyModels[2] = reader.readSmartNullable(180476571);
                    data.altBodyModels[2] = reader.readSmartNullable(-1492896322);
                }
            }

            if (hasIndices != 0) {
                data.headModels[0] = reader.readSmartNullable(-46495485);
                data.altHeadModels[0] = reader.readSmartNullable(-435460881);
                // 174074633 is walkFlagY's read constant (written x 95343417; product 1), as in
                // ModelData5's headModels[1] test.
                if (-1 != 174074633 * definition.walkFlagY || 1026335457 * definition.animSetY != -1) {
                    data.headModels[1] = reader.readSmartNullable(-1507326529);
                    data.altHeadModels[1] = reader.readSmartNullable(-1261857704);
                }
            }

            if (hasColors != 0) {
                // The 16-bit value splits into four 4-bit target indices, and a short follows only
                // for targets other than 15. 0xF2F0 gives targets 0, 15, 2, 15, so two shorts are
                // read, into recolors[0] and [2].
                int packed = reader.readShort(1156908566);
                int[] targets = new int[4];
                targets[0] = packed & 15;
                targets[1] = packed >> 4 & 15;
                targets[2] = packed >> 8 & 15;
                targets[3] = packed >> 12 & 15;
                slot = 0;
                while (slot < 4) {
                    if (targets[slot] != 15) {
                        data.recolors[targets[slot]] = ((short) reader.readShort(-145712637));
                    }

                    ++slot;
                }
            }

            if (hasTextures != 0) {
                // One byte gives two 4-bit texture targets, with 15 again meaning none: 0x3F
                // yields 15 and 3, so one short is read into retextures[3].
                int packedTextures = reader.readUnsignedByte((byte) -104);
                int[] textureTargets = new int[2];
                textureTargets[0] = packedTextures & 15;
                textureTargets[1] = packedTextures >> 4 & 15;
                slot = 0;
                while (slot < 2) {
                    if (textureTargets[slot] != 15) {
                        data.retextures[textureTargets[slot]] = ((short) reader.readShort(1294063249));
                    }

                    ++slot;
                }
            }

            return data;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.m(" + ')');
        }
    }

    /**
     * ids, delays and masks are parallel arrays read up to ids.length. Each mask's bits pick
     * filter slots from slot 0 upward, so a mask of 5 touches slots 0 and 2. The inner loop stops
     * when the remaining mask is 0 or the slots run out.
     */
    public static void updateEffects(Actor2 actor, int[] ids, int[] delays, int[] masks, byte unused) {
        try {
            int index = 0;
            while (index < ids.length) {
                int effectId = ids[index];
                int mask = masks[index];
                int delay = delays[index];
                int slot = 0;
                while (true) {
                    if (mask != 0 && slot < actor.filters.length) {
                        if (0 != (mask & 1)) {
                            // An id of -1 clears every slot its mask selects.
                            if (effectId == -1) {
                                actor.filters[slot] = null;
                            } else {
                                ConfigDefinition3 definition = ScriptOpcodes5.cacheHolder.get(effectId, (byte) 16);
                                int replaceMode = definition.colourD * 72710675;
                                FilterNode current = actor.filters[slot];
                                // For an active filter already running the same effect, the
                                // definition's replace mode decides: 0 drops it so that a new
                                // filter is created below, 1 restarts it with the new delay, and 2
                                // refreshes it; any other value leaves it as it is.
                                if (current != null && current.isActive(154663157)) {
                                    if (effectId == current.getEffectId(-1272892816)) {
                                        if (replaceMode == 0) {
                                            actor.filters[slot] = null;
                                            current = null;
                                        } else if (replaceMode == 1) {
                                            current.restart((byte) 82);
                                            current.delay = -1532931553 * delay;
                                        } else if (2 == replaceMode) {
                                            current.refresh(-1139699103);
                                        }
                                    } else if (530304519 * definition.colourC >= current.getDefinition(1187817147).colourC * 530304519) {
                                        actor.filters[slot] = null;
                                        current = null;
                                    }
                                }

                                // A new filter is created when the slot was empty, inactive or
                                // cleared above, and it takes the effect id and the scaled delay.
                                if (current == null || !current.isActive(282989235)) {
                                    actor.filters[slot] = new FilterNode(actor);
                                    actor.filters[slot].setEffect(effectId, 1162463957);
                                    actor.filters[slot].delay = -1532931553 * delay;
                                }
                            }
                        }

                        ++slot;
                        // The unsigned shift lets a mask with bit 31 set still reach 0, so the
                        // loop ends.
                        mask >>>= 1;
                        continue;
                    }

                    break;
                }

                ++index;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.ha(" + ')');
        }
    }

    /**
     * Writes each source value times 16383 into target in place and returns that same array; the
     * cast truncates toward zero, so 1.0 gives 16383 and 0.5 gives 8191. Rows follow source.length
     * and columns follow target[row].length, so each source row must be at least as long as its
     * target row.
     */
    static short[][] scaleToShorts(float[][] source, short[][] target, int unused) {
        try {
            int row;
            for (row = 0; row < source.length; ++row) {
                int column;
                for (column = 0; column < target[row].length; ++column) {
                    target[row][column] = ((short) (source[row][column] * 16383f));
                }
            }

            return target;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gl.i(" + ')');
        }
    }

    /** Same as readSpawnInfo. */
    static ObjectType readBase(ByteReader reader, int guard) {
        return readSpawnInfo(reader, guard);
    }
}
