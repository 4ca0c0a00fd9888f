/*
 * A definition parser subclass whose decode hooks do no work, plus two static routines.
 * lookupWidget finds a ChecksumReader by key in ObjectRegistry2.objects, marks it ready and, if
 * its owner yields a decoder, converts a frame into a Sprite2 drawn through gfx. buildMenu turns
 * the cursor position into context-menu requests: it unprojects the cursor onto the ground for
 * walk or targeted ground entries, then hit-tests each pickable sprite of the scene and adds
 * entries for the entities, ground item piles and locations under it. client.menuTick stamps each
 * entity once per pass so that overlapping picks do not add it twice.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class WidgetMenu extends DefinitionParser {
    public static Archive sharedCache;
    static int instanceCount;

    WidgetMenu(ActionType type, int id) {
        super(type, id);
    }

    @Override
    void handleOpcode(ByteReader buf, int code, int arg) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aaf.f(").append(')').toString());
        }
    }

    @Override
    void decodeFooter(ByteReader b, int i) {

    }

    @Override
    void decodeBody(ByteReader b, int i) {

    }

    public static Sprite2 lookupWidget(GfxContext gfx, int widgetId, int modeArg) {
        try {
            ChecksumReader checksum = (ChecksumReader) ObjectRegistry2.objects.findKeyed(widgetId);
            if (null != checksum) {
                TheoraDecoder decoder = checksum.owner.getDecoder((byte) 3);
                // ready is set even when the owner gives no decoder; null is returned both then
                // and when no reader is stored under widgetId.
                checksum.ready = true;
                if (null != decoder) {
                    // scratchCallback is one shared static object, so its context is reassigned to
                    // gfx right before each conversion it is passed to.
                    ObjectRegistry2.scratchCallback.context = gfx;
                    return (Sprite2) decoder.convertFrameChecked(ObjectRegistry2.scratchCallback, 1565645316);
                }
            }
            return null;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aaf.c(" + ')');
        }
    }

    static void buildMenu(GfxContext ctx, int mouseX, int mouseY, int dummy) {
        try {
            // Nothing is added for a negative coordinate or before a projection matrix exists,
            // since that matrix is needed to unproject the cursor below.
            if (mouseX >= 0 && mouseY >= 0 && null != ClientState.projectionMatrix) {
                // A new pass: entities marked with an older tick may get entries again.
                ++client.menuTick;
                // The region origin in tiles; it turns the local tile of a ground item pick into
                // the world tile used as the pile key.
                Coordinate2 base = client.world.getBase(1877690028);
                // ctx's matrix becomes the inverse of the combined view and projection, so
                // unproject maps normalized device coordinates back to world space.
                Matrix4 matrix = ctx.getMatrix();
                ViewSetup.apply(ctx, (short) 829);
                matrix.copy(ClientState.viewMatrix);
                matrix.multiply(ClientState.projectionMatrix);
                matrix.invert();
                // Cursor position relative to the viewport origin held in the scaled
                // ClientState.viewportX and viewportY fields.
                int viewX = mouseX - -327500295 * ClientState.viewportX;
                int viewY = mouseY - ClientState.viewportY * 2139726479;
                // Without a scene no entries of any kind are added for this pass.
                if (client.world.getScene(-1892289862) != null) {
                    // Ground entries are built outside target mode. In target mode they are built
                    // only when bit 64 of SlotType.lastTick allows the ground as a target.
                    if (!client.actionPending || (1969205847 * SlotType.lastTick & 64) != 0) {
                        // Both stay -1 when the ray misses the ground, which skips the ground
                        // entries below.
                        int groundX = -1;
                        int groundY = -1;
                        // Unproject the cursor on the near and far planes and intersect that ray with the ground
                        float ndcX = 2.0F * (float) viewX / (float) (-2140977165 * ClientState.viewportWidth) - 1.0F;
                        // Maps the cursor to normalized device coordinates on each axis: 0 becomes
                        // -1 and the full viewport size becomes 1, so with a width of 800 the
                        // pixel 400 gives 0.
                        float ndcY = 2.0F * (float) viewY / (float) (1831628193 * ClientState.viewportHeight) - 1.0F;
                        // Unprojecting at depth -1 and then +1, and dividing each result by its w
                        // component, gives the near and far ends of the cursor ray in world space.
                        matrix.unproject(ndcX, ndcY, -1.0F, ClientState.unprojected);
                        float nearX = ClientState.unprojected[0] / ClientState.unprojected[3];
                        float nearY = ClientState.unprojected[1] / ClientState.unprojected[3];
                        float nearZ = ClientState.unprojected[2] / ClientState.unprojected[3];
                        matrix.unproject(ndcX, ndcY, 1.0F, ClientState.unprojected);
                        float farX = ClientState.unprojected[0] / ClientState.unprojected[3];
                        float farY = ClientState.unprojected[1] / ClientState.unprojected[3];
                        float farZ = ClientState.unprojected[2] / ClientState.unprojected[3];
                        // The result is the hit as a fraction of the near-to-far segment; only a
                        // positive value counts, and the hit point is near plus that fraction of
                        // the delta, in x and z only.
                        float distance = GroundPicker.intersect(nearX, nearY, nearZ, farX, farY, farZ, 4, 1436983726);
                        if (distance > 0.0F) {
                            float deltaX = farX - nearX;
                            float deltaZ = farZ - nearZ;
                            int hitX = (int) (nearX + deltaX * distance);
                            int hitZ = (int) (nearZ + deltaZ * distance);
                            // A tile is 512 world units. Subtracting (size - 1) * 256 gives the first
                            // tile of a GameEngine.pool centred on the hit. For example,
                            // hitX 1000 with size 2 gives (1000 - 256) >> 9 = 1.
                            groundX = hitX - (GameEngine.pool.getSize((byte) -43) - 1 << 8) >> 9;
                            // Same footprint offset on the other axis, taken from hitZ.
                            groundY = hitZ - (GameEngine.pool.getSize((byte) -29) - 1 << 8) >> 9;
                            int plane = ((NpcEntity) GameEngine.pool).plane;
                            if (plane < 3 && (client.world.getMapData(-1192430661).tileFlags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                                ++plane;
                            }
                        }
                        if (-1 != groundX && -1 != groundY) {
                            // Target mode with ground targets allowed: the targeted entry with
                            // action 59 is added only while ScriptHelper.getComponent finds the
                            // active item's component; otherwise the pending action is cancelled
                            // instead.
                            if (client.actionPending && 0 != (1969205847 * SlotType.lastTick & 64)) {
                                if (ScriptHelper.getComponent(-1808912425 * ExecutionMode.sequence, client.activeItem * -242779441, 1078499361) != null) {
                                    // (long) groundX << 32 | groundY packs both tiles into one id,
                                    // e.g. tiles 3 and 5 give 0x0000000300000005.
                                    ConsoleCommands.sendRequest(client.targetAction, " " + MarkupTags.arrowSeparator + " ", Bitmap.pendingCount * 1190335577, 59, -1, 0L, groundX, groundY, true, false,
                                            (long) groundX << 32 | groundY, true, 775398642);
                                } else {
                                    ClientTasks.cancelPendingAction((byte) -1);
                                }
                            } else {
                                // Outside target mode the localized entry with action 60 depends
                                // on Helpers.initialized, while the walk entry with action 23 and
                                // the walk cursor is added regardless.
                                if (Helpers.initialized) {
                                    ConsoleCommands.sendRequest(LocalizationTable.current.get(ScriptConstants.language, -1462606122), "", -1, 60, -1, 0L, groundX, groundY, true, false,
                                            (long) groundX << 32 | groundY, true, 540991120);
                                }

                                ConsoleCommands.sendRequest(BufferPool2.lineSeparator, "", -711898713 * client.walkCursor, 23, -1, 0L, groundX, groundY, true, false, (long) groundX << 32 | groundY,
                                        true, -700431846);
                            }
                        }
                    }

                    // Pickables are the scene eventBus entries, scanned in list order; break scan
                    // ends the pass once the iterator is exhausted, and each continue below drops
                    // the rest of the current sprite's handling.
                    ClientPreset pickables = client.world.getScene(-1892289862).eventBus;
                    int pickX = mouseX;
                    int pickY = mouseY;
                    Iterator iterator = ((List) pickables.entries).iterator();
                    scan: while (true) {
                        while (true) {
                            if (!iterator.hasNext()) {
                                break scan;
                            }

                            Sprite sprite = (Sprite) iterator.next();
                            // Sprites on other planes are skipped unless client.allPlanes is set;
                            // the same plane comparison decides the flag passed to each entity
                            // entry builder.
                            if (client.allPlanes || sprite.node.plane == GameEngine.pool.plane) {
                                // Only sprites whose shape contains the cursor, as sprite.contains
                                // decides, produce entries.
                                if (sprite.contains(ctx, pickX, pickY, -1394084576)) {
                                    int originX = 0;
                                    int originY = 0;
                                    int tileX;
                                    int tileY;
                                    // Element nodes give their tile from minX and minY; any other
                                    // node takes it from its transform state in world units
                                    // shifted by 9, since a tile is 512 units, e.g. x 1800 gives
                                    // tile 3.
                                    if (sprite.node instanceof Element) {
                                        tileX = ((Element) sprite.node).minX;
                                        tileY = ((Element) sprite.node).minY;
                                    } else {
                                        Coordinate position = sprite.node.getTransform().state;
                                        tileX = (int) position.x >> 9;
                                        tileY = (int) position.z >> 9;
                                    }

                                    // The NpcEntity, Npc, WorldObject and ItemQueue checks are
                                    // separate if statements, so a node matching several types
                                    // goes through each of them.
                                    if (sprite.node instanceof NpcEntity) {
                                        NpcEntity entity = (NpcEntity) sprite.node;
                                        int size = entity.getSize((byte) -10);
                                        Coordinate position = entity.getTransform().position;
                                        // Entities standing exactly on the picked one's tiles get their entries too
                                        if (0 == (size & 1) && 0 == ((int) position.x & 511) && 0 == ((int) position.z & 511) || 1 == (size & 1) && 256 == ((int) position.x & 511) && ((int) position.z & 511) == 256) {
                                            // minX and minZ are the world-unit corner of the
                                            // picked entity's footprint, e.g. size 3 at x 1792
                                            // gives 1792 - 512 = 1280.
                                            int minX = (int) position.x - (entity.getSize((byte) 47) - 1 << 8);
                                            int minZ = (int) position.z - (entity.getSize((byte) -38) - 1 << 8);
                                            // Each listed npc that is visible and not yet stamped
                                            // this pass is added when its whole footprint lies
                                            // inside the picked entity's footprint.
                                            for (int index = 0; index < client.npcCount * -54196387; ++index) {
                                                ReferenceNode node = (ReferenceNode) client.npcTable.get(client.npcIndices[index]);
                                                if (null != node) {
                                                    Npc npc = (Npc) node.value;
                                                    // In this method lastMenuTick is read with factor
                                                    // 308513165 and written with 86237509 at every check
                                                    // and stamp.
                                                    if (npc.lastMenuTick * 308513165 != client.menuTick && npc.visible) {
                                                        Coordinate npcPosition = npc.getTransform().position;
                                                        int npcX = (int) npcPosition.x - (npc.definition.size * 378896463 - 1 << 8);
                                                        int npcZ = (int) npcPosition.z - (378896463 * npc.definition.size - 1 << 8);
                                                        // Containment per axis: the npc's corner must be at
                                                        // or past minX, and its size must fit in the tiles
                                                        // left after its offset. For an entity of size 3 at
                                                        // minX 1280, a size 1 npc at corner 2304 is 2 tiles
                                                        // in and 1 <= 3 - 2 passes; at 2816 it is 3 tiles in
                                                        // and fails.
                                                        if (npcX >= minX && 378896463 * npc.definition.size <= entity.getSize((byte) -93) - (npcX - minX >> 9)) {
                                                            if (npcZ >= minZ && 378896463 * npc.definition.size <= entity.getSize((byte) 55) - (npcZ - minZ >> 9)) {
                                                                ScoreComparator2.addMenuEntries(npc, sprite.node.plane != GameEngine.pool.plane, 995357176);
                                                                // Stamping with the current tick keeps later picks
                                                                // in this pass from adding the same npc again.
                                                                npc.lastMenuTick = client.menuTick * 86237509;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            int count = -1715388939 * PlayerSync.activeCount;
                                            int[] indices = PlayerSync.activeIndices;

                                            // Players get the same containment test through
                                            // getSize, skipping the picked entity itself, and are
                                            // added with Renderer.drawEntityLabel instead of
                                            // addMenuEntries.
                                            for (int index = 0; index < count; ++index) {
                                                NpcEntity other = client.players[indices[index]];
                                                if (other != null && 308513165 * other.lastMenuTick != client.menuTick && other != entity && other.visible) {
                                                    Coordinate otherPosition = other.getTransform().position;
                                                    int otherX = (int) otherPosition.x - (other.getSize((byte) 62) - 1 << 8);
                                                    int otherZ = (int) otherPosition.z - (other.getSize((byte) 63) - 1 << 8);
                                                    if (otherX >= minX && other.getSize((byte) 9) <= entity.getSize((byte) -66) - (otherX - minX >> 9)) {
                                                        if (otherZ >= minZ && other.getSize((byte) -85) <= entity.getSize((byte) -35) - (otherZ - minZ >> 9)) {
                                                            Renderer.drawEntityLabel(other, sprite.node.plane != GameEngine.pool.plane, (byte) 1);
                                                            other.lastMenuTick = client.menuTick * 86237509;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // If the picked entity was already stamped, for example as
                                        // covered by an earlier pick, continue skips every
                                        // remaining branch for this sprite, including the Npc,
                                        // item and location ones.
                                        if (entity.lastMenuTick * 308513165 == client.menuTick) {
                                            continue;
                                        }
                                        Renderer.drawEntityLabel(entity, sprite.node.plane != GameEngine.pool.plane, (byte) 1);
                                        entity.lastMenuTick = 86237509 * client.menuTick;
                                    }

                                    // An Npc node repeats the scan with definition.size as its
                                    // size; an npc without a definition gets no entries from this
                                    // branch.
                                    if (sprite.node instanceof Npc) {
                                        Npc npc = (Npc) sprite.node;
                                        if (null != npc.definition) {
                                            Coordinate position = npc.getTransform().position;
                                            if (0 == (npc.definition.size * 378896463 & 1) && 0 == ((int) position.x & 511) && 0 == ((int) position.z & 511) || 1 == (npc.definition.size * 378896463 & 1) && 256 == ((int) position.x & 511) && 256 == ((int) position.z & 511)) {
                                                int minX = (int) position.x - (378896463 * npc.definition.size - 1 << 8);
                                                int minZ = (int) position.z - (npc.definition.size * 378896463 - 1 << 8);
                                                for (int index = 0; index < -54196387 * client.npcCount; ++index) {
                                                    ReferenceNode node = (ReferenceNode) client.npcTable.get(client.npcIndices[index]);
                                                    if (null != node) {
                                                        Npc other = (Npc) node.value;
                                                        // This scan excludes the picked npc itself, which is
                                                        // added once after both scans unless already
                                                        // stamped.
                                                        if (308513165 * other.lastMenuTick != client.menuTick && npc != other && other.visible) {
                                                            Coordinate otherPosition = other.getTransform().position;
                                                            int otherX = (int) otherPosition.x - (other.definition.size * 378896463 - 1 << 8);
                                                            int otherZ = (int) otherPosition.z - (378896463 * other.definition.size - 1 << 8);
                                                            if (otherX >= minX && 378896463 * other.definition.size <= 378896463 * npc.definition.size - (otherX - minX >> 9)) {
                                                                if (otherZ >= minZ && 378896463 * other.definition.size <= npc.definition.size * 378896463 - (otherZ - minZ >> 9)) {
                                                                    ScoreComparator2.addMenuEntries(other, sprite.node.plane != GameEngine.pool.plane, 995357176);
                                                                    other.lastMenuTick = 86237509 * client.menuTick;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                int count = PlayerSync.activeCount * -1715388939;
                                                int[] indices = PlayerSync.activeIndices;

                                                for (int index = 0; index < count; ++index) {
                                                    NpcEntity player = client.players[indices[index]];
                                                    if (null != player && client.menuTick != 308513165 * player.lastMenuTick && player.visible) {
                                                        Coordinate playerPosition = player.getTransform().position;
                                                        int playerX = (int) playerPosition.x - (player.getSize((byte) 33) - 1 << 8);
                                                        int playerZ = (int) playerPosition.z - (player.getSize((byte) -22) - 1 << 8);
                                                        if (playerX >= minX && player.getSize((byte) 14) <= 378896463 * npc.definition.size - (playerX - minX >> 9)) {
                                                            if (playerZ >= minZ && player.getSize((byte) -73) <= npc.definition.size * 378896463 - (playerZ - minZ >> 9)) {
                                                                Renderer.drawEntityLabel(player, sprite.node.plane != GameEngine.pool.plane, (byte) 1);
                                                                player.lastMenuTick = client.menuTick * 86237509;
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            if (client.menuTick == npc.lastMenuTick * 308513165) {
                                                continue;
                                            }
                                            ScoreComparator2.addMenuEntries(npc, GameEngine.pool.plane != sprite.node.plane, 995357176);
                                            npc.lastMenuTick = 86237509 * client.menuTick;
                                        }
                                    }

                                    // A WorldObject pick lists the ground item pile on its tile;
                                    // the local tile plus base gives the world tile for the key.
                                    if (sprite.node instanceof WorldObject) {
                                        int worldTileX = -474761043 * base.tileX + tileX;
                                        int worldTileY = tileY + -1616002341 * base.tileY;
                                        // Piles are keyed by plane, then y, then x
                                        int key = sprite.node.plane << 28 | worldTileY << 14 | worldTileX;
                                        // Key example: plane 1, world tile y 3200 and x 3100 give
                                        // (1 << 28) | (3200 << 14) | 3100 = 320867356, so x and y
                                        // each get 14 bits.
                                        StateHolder pile = (StateHolder) client.groundItems.findKeyed(key);
                                        if (pile != null) {
                                            int slot = 0;
                                            // Items are walked from pollLast through pollCursorI
                                            // until null, and slot counts them from 0; slot is
                                            // passed with each request so an entry names its
                                            // item's position within the pile.
                                            for (FriendSync item = (FriendSync) pile.state.pollLast((byte) -10); null != item; item = (FriendSync) pile.state.pollCursorI(-1682343268)) {
                                                // The item's definition is looked up by the item id
                                                // held in worldX.
                                                TextDefinition definition = TileGrid.sharedSprite.get(item.worldX * -583331553, -1696283090);
                                                int colour;
                                                // The name colour comes from the first matching
                                                // flag: hasExtraModels, then isInteractive, then the
                                                // default.
                                                if (definition.hasExtraModels) {
                                                    colour = definition.ambientScale * 181722913;
                                                } else if (definition.isInteractive) {
                                                    colour = SpriteCache.rootLoader.width * 1790092381;
                                                } else {
                                                    colour = -585998023 * SpriteCache.rootLoader.height;
                                                }

                                                // Targeted item entries need the same plane and bit
                                                // 1 of SlotType.lastTick. When a param id is set,
                                                // only items whose value for it differs from the
                                                // param default qualify.
                                                if (client.actionPending && sprite.node.plane == GameEngine.pool.plane) {
                                                    ParamType param = InputState.lastArgument * 440693917 != -1 ? Classes.modelCache.loadModel(InputState.lastArgument * 440693917, 1379925927) : null;
                                                    if (0 != (1969205847 * SlotType.lastTick & 1) && (param == null || definition.getParam(InputState.lastArgument * 440693917, -1977650893 * param.defaultInt, (short) -12027) != param.defaultInt * -1977650893)) {
                                                        // The targeted item entry uses action 17 with the
                                                        // item id, the tile and the slot.
                                                        ConsoleCommands.sendRequest(client.targetAction, client.targetName + " " + MarkupTags.arrowSeparator + " " + ClientOps.colorTag(colour, (byte) -5) + definition.name, Bitmap.pendingCount * 1190335577, 17, -1, item.worldX * -583331553, tileX, tileY, true, false, slot, false, -388415216);
                                                    }
                                                }

                                                // Item options are offered only on the player's
                                                // plane, even when allPlanes let the sprite through
                                                // the earlier check.
                                                if (sprite.node.plane == GameEngine.pool.plane) {
                                                    String[] options = definition.actions;

                                                    // Options are added from the last index down;
                                                    // indices 0 to 5 map to actions 18 to 22 and 1004,
                                                    // and a non-null option past index 5 keeps action 0.
                                                    for (int option = options.length - 1; option >= 0; --option) {
                                                        if (options[option] != null) {
                                                            int action = 0;
                                                            int cursor = 1951509695 * client.defaultCursor;
                                                            if (option == 0) {
                                                                action = 18;
                                                            }

                                                            if (option == 1) {
                                                                action = 19;
                                                            }

                                                            if (option == 2) {
                                                                action = 20;
                                                            }

                                                            if (3 == option) {
                                                                action = 21;
                                                            }

                                                            if (option == 4) {
                                                                action = 22;
                                                            }

                                                            if (option == 5) {
                                                                action = 1004;
                                                            }

                                                            // A definition can give an option its own cursor; -1
                                                            // keeps client.defaultCursor.
                                                            int optionCursor = definition.getOptionCursor(option, (byte) 6);
                                                            if (-1 != optionCursor) {
                                                                cursor = optionCursor;
                                                            }

                                                            ConsoleCommands.sendRequest(options[option], ClientOps.colorTag(colour, (byte) -48) + definition.name, cursor, action, -1, -583331553 * item.worldX, tileX, tileY, true, false, slot, false, -424791203);
                                                        }
                                                    }
                                                }

                                                // slot advances for every item, including ones that
                                                // added no entries, so it stays the item's position
                                                // in the pile.
                                                ++slot;
                                            }
                                        }
                                    }

                                    if (sprite.node instanceof ItemQueue) {
                                        ItemQueue location = (ItemQueue) sprite.node;
                                        // The loc type comes from the id read by decodeByte; when
                                        // it has transforms, transform picks the variant, and a
                                        // null result skips this sprite.
                                        LocType locType = client.world.getLocTypes(1509609849).get(location.decodeByte((byte) 77), (byte) 17);
                                        if (locType.transforms != null) {
                                            locType = locType.transform(Defaults.slotTable, Defaults.slotTable, (byte) 73);
                                        }

                                        if (locType == null) {
                                            continue;
                                        }

                                        if (client.actionPending && sprite.node.plane == GameEngine.pool.plane) {
                                            ParamType param = 440693917 * InputState.lastArgument != -1 ? Classes.modelCache.loadModel(InputState.lastArgument * 440693917, 991544938) : null;
                                            // Targeted location entries need bit 4 of
                                            // SlotType.lastTick and use action 2 with the same
                                            // param filter as items; the id comes from
                                            // MovingEntity2.packKey, and location.hashCode() is
                                            // passed as the extra key.
                                            if (0 != (SlotType.lastTick * 1969205847 & 4) && (param == null || locType.getParam(440693917 * InputState.lastArgument, param.defaultInt * -1977650893, 328608418) != param.defaultInt * -1977650893)) {
                                                ConsoleCommands.sendRequest(client.targetAction, client.targetName + " " + MarkupTags.arrowSeparator + " " + ClientOps.colorTag('\uffff', (byte) -29) + locType.name, Bitmap.pendingCount * 1190335577, 2, -1, MovingEntity2.packKey(location, tileX, tileY, (byte) -75), tileX, tileY, true, false, location.hashCode(), false, -219870632);
                                            }
                                        }

                                        if (GameEngine.pool.plane == sprite.node.plane) {
                                            String[] options = locType.options;
                                            if (options != null) {
                                                // Location options map indices 0 to 5 to actions 3,
                                                // 4, 5, 6, 1001 and 1002, again from the last index
                                                // down; a null options array adds none.
                                                for (int option = options.length - 1; option >= 0; --option) {
                                                    if (options[option] != null) {
                                                        int action = 0;
                                                        int cursor = 1951509695 * client.defaultCursor;
                                                        if (0 == option) {
                                                            action = 3;
                                                        }

                                                        if (option == 1) {
                                                            action = 4;
                                                        }

                                                        if (2 == option) {
                                                            action = 5;
                                                        }

                                                        if (3 == option) {
                                                            action = 6;
                                                        }

                                                        if (4 == option) {
                                                            action = 1001;
                                                        }

                                                        if (option == 5) {
                                                            action = 1002;
                                                        }

                                                        int optionCursor = locType.getOptionCursor(option, 1968573891);
                                                        if (optionCursor != -1) {
                                                            cursor = optionCursor;
                                                        }

                                                        ConsoleCommands.sendRequest(options[option], ClientOps.colorTag('\uffff', (byte) 71) + locType.name, cursor, action, -1, MovingEntity2.packKey(location, tileX, tileY, (byte) -34), tileX, tileY, true, false, location.hashCode(), false, 255746594);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            // The tag names this routine in the wrapped exception so the failure can be traced to
            // it.
            throw ExceptionWrapper.wrapException(exception, "aaf.b(" + ')');
        }
    }
}
