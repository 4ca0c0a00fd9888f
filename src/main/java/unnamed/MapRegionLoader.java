package unnamed;

/**
 * Loads map regions for the job queue into the queue's own view (JobQueue.sink), set from each
 * server message, loaded square by square and then reset (see JobQueue.processMessage); the
 * client's tick hands each built region on to its view (handOver). Also holds the client-count fade value read as
 * clientCount * 1514960313.
 */
public class MapRegionLoader extends WorldView {
    static int clientCount;

    /** Tiles drawn on each side of the camera tile (the scene region's border). */
    static final int DRAW_DISTANCE = 25;

    /**
     * The curve the scripted camera's two append ops (Mode2.sendSceneUpdate, Renderer.requestLogout) add as
     * a segment with no id and no wait. No code of the client sets it, so it stays null.
     */
    static ModelData3 clientRef;

    /** The cursor set last (setCursor); -1 for none. */
    static int cursor = -1;

    /**
     * Sets the mouse cursor of the frame end (ClientOps.resetFrameState, ModelHolder, the login reset):
     * the override, else the interface cursor, else the default, -1 for none. The code holds no
     * cursor images, so the choice is only kept.
     */
    static void setCursor(int id, byte guard) {
        try {
            cursor = id;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "MapRegionLoader.setCursor(" + ')');
        }
    }

    public MapRegionLoader(boolean background) {
    }

    /**
     * A lobby message leaves no region. A game message sets up the region its payload names, in
     * this loader's own layout: plane (byte), base tile x and y, size x and y (shorts). The view's
     * mode is the message's tag, which handOver passes on.
     */
    public void setStateFrom(ServerMessage message, byte guard) {
        try {
            this.mode = message.type;
            if (message.type == InputMode.lobby || message.payload == null) {
                this.release(guard);
                this.squaresDone = null;
                return;
            }
            BitBuffer payload = message.payload;
            int plane = payload.readUnsignedByte((byte) 0);
            int baseX = payload.readShort(0);
            int baseY = payload.readShort(0);
            int sizeX = payload.readShort(0);
            int sizeY = payload.readShort(0);
            this.loadRegion(ArrayFormatter.toolkit, new Coordinate2(plane, baseX, baseY), sizeX, sizeY, DRAW_DISTANCE, guard);
            this.squaresDone = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "MapRegionLoader.setStateFrom(" + ')');
        }
    }

    /**
     * The job queue's resync (a noneIdle message; WorldView.rebuild queues one): the region this loader holds and has
     * not handed over, or else the one the client's view stands on, set up anew with the current toolkit, for
     * tryLoadSceneAlt1 to decode. On the client's own view it only requests an update.
     */
    @Override
    public void syncFromClient(int guard) {
        try {
            super.syncFromClient(guard);
            WorldView from = this.sizeX > 0 ? this : client.worldView;
            if (this != client.worldView && from.sizeX > 0) {
                this.mode = from.mode;
                this.loadRegion(ArrayFormatter.toolkit, from.base, from.sizeX, from.sizeY, DRAW_DISTANCE, guard);
                this.squaresDone = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "MapRegionLoader.syncFromClient(" + ')');
        }
    }

    /** Map squares of the region already decoded, by square index (see tryLoadSceneAlt1). */
    boolean[] squaresDone;

    /**
     * Decodes the map squares of 64 by 64 tiles the region covers from MapArchive.archive, each
     * once. Own numbering: a square's archive group is squareX << 8 | squareZ, file 0 its terrain
     * and file 1 its locs. A square the archive has no entry for stays empty, as do squares past z 255
     * (whose group number would name a square at z 0); one whose data, or a model of its locs
     * (LandscapeDecoder.countVisibleLocs), is not in memory yet makes this return false, so the job
     * queue asks again. True once every square is done, or when no region is set up.
     */
    public boolean tryLoadSceneAlt1(byte guard) {
        try {
            if (this.scene == null || this.mapData == null) {
                return true;
            }
            Archive archive = MapArchive.archive;
            int baseX = this.base.tileX * -474761043;
            int baseZ = this.base.tileY * -1616002341;
            int firstX = baseX >> 6;
            int firstZ = baseZ >> 6;
            int countX = (baseX + this.sizeX - 1 >> 6) - firstX + 1;
            int countZ = (baseZ + this.sizeY - 1 >> 6) - firstZ + 1;
            if (this.squaresDone == null || this.squaresDone.length != countX * countZ) {
                this.squaresDone = new boolean[countX * countZ];
                // The chunk flags (terrain opcode 130) start clear for each region, as the session reset leaves them
                // (Widget2.resetVisibility): a square with no file sets none.
                Flags.regionFlags = new boolean[this.sizeX >> 3][this.sizeY >> 3];
            }
            boolean loaded = true;
            for (int i = 0; i < countX; i++) {
                for (int j = 0; j < countZ; j++) {
                    if (this.squaresDone[i * countZ + j]) {
                        continue;
                    }
                    int group = firstX + i << 8 | firstZ + j;
                    if (archive == null || firstZ + j > 255 || !archive.hasFile(group, 0, 0)) {
                        this.squaresDone[i * countZ + j] = true;
                        continue;
                    }
                    if (!archive.isFileReady(group, 0) || archive.hasFile(group, 1, 0) && !archive.isFileReady(group, 1)) {
                        loaded = false;
                        continue;
                    }
                    int offsetX = (firstX + i << 6) - baseX;
                    int offsetZ = (firstZ + j << 6) - baseZ;
                    byte[] locs = archive.hasFile(group, 1, 0) ? archive.getFileData(group, 1, 0) : null;
                    // The square waits until the models of the locs it places are loaded (asking fetches them).
                    ScriptCommands missing = new ScriptCommands(0);
                    if (locs != null && LandscapeDecoder.countVisibleLocs(this.textureStore, locs, offsetX, offsetZ, this.sizeX, this.sizeY, missing, missing) > 0) {
                        loaded = false;
                        continue;
                    }
                    byte[] terrain = archive.getFileData(group, 0, 0);
                    if (terrain != null) {
                        this.mapData.decodeMapSquare(ArrayFormatter.toolkit, new ByteReader(terrain), offsetX, offsetZ, (byte) 0);
                    }
                    if (locs != null) {
                        this.mapData.decodeLocs(ArrayFormatter.toolkit, locs, offsetX, offsetZ);
                    }
                    this.squaresDone[i * countZ + j] = true;
                }
            }
            return loaded;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "MapRegionLoader.tryLoadSceneAlt1(" + ')');
        }
    }

    /**
     * Hands the region built here to the view the game draws (client.worldView) and lets go of it,
     * so the next message builds anew. The actors, the sounds played at tiles and the camera follow
     * the change of base into the new scene, the minimap is built again, the destination flag (tiles
     * of the old base) is cleared, and the loc changes are marked to go into the new scene.
     */
    void handOver(WorldView view) {
        int dx = view.base.tileX * -474761043 - this.base.tileX * -474761043;
        int dz = view.base.tileY * -1616002341 - this.base.tileY * -1616002341;
        for (NpcEntity player : client.entities)
            if (player != null)
                this.rebase(player, dx, dz);
        for (int i = 0; i < -54196387 * client.npcCount; i++) {
            ReferenceNode npc = (ReferenceNode) client.npcTable.findKeyed(client.npcIndices[i]);
            if (npc != null)
                this.rebase((Actor2) npc.value, dx, dz);
        }
        // The sounds played at a tile (zone sounds, other actors' frame sounds) hold it in local units, as the listener
        // does: both move, as the client's thread reads them (range tests, a starting sound's gains), not the mixer threads.
        EffectManager sounds = WidgetRenderer.widgetTree;
        if (sounds.origin != null) {
            sounds.origin.x += dx << 9;
            sounds.origin.z += dz << 9;
        }
        for (Object entity : sounds.getEntityView()) {
            Coordinate point = ((MoveController) entity).getAnchor(0);
            if (point != null) {
                point.x += dx << 9;
                point.z += dz << 9;
            }
        }
        // The camera's script-set look-at tile and free-camera target (Packet.moveToTile, CacheUpdater.setCameraFromPosition take
        // the world tile less the base), its place, its eased focus and the place a camera reset eases from stand in local units too: they move with the base.
        ObjectType.counter += 1485446651 * dx;
        ScriptOpcodes.tickCounter += -1473926463 * dz;
        client.freeCameraX += 1489834939 * (dx << 9);
        client.freeCameraZ += -1631615705 * (dz << 9);
        Transition.cycleCounter += 1565832009 * (dx << 9);
        CameraPosZ.cameraZ += 1906820629 * (dz << 9);
        IndexedCommand.accumulator += 1516451081 * (dx << 9);
        TextLabel.fontTag += 1114889575 * (dz << 9);
        SceneObjectDefinition.loadDepth += 568202295 * (dx << 9);
        ActionType2.sequenceNumber += 1534875091 * (dz << 9);
        view.base = this.base;
        view.sizeX = this.sizeX;
        view.sizeY = this.sizeY;
        view.scene = this.scene;
        view.collisionMap = this.collisionMap;
        view.tileFlags = this.tileFlags;
        view.mapElements = this.mapElements;
        view.mapData = this.mapData;
        // The region's environments go with it.
        view.lighting = this.lighting;
        // On the client's thread the decoder uses the view's own loc types.
        view.mapData.locCache = view.textureStore;
        view.mode = this.mode;
        MapRenderer.resetMarkerAndRegion();
        IntMath.tickDeferredNodes(0);
        this.release((byte) 0);
        this.squaresDone = null;
    }

    /**
     * Moves an actor by dx, dz tiles into this view's scene: its path, forced-move tiles and position, and its draw
     * level tested again on the new collision map (plane 1 above a bridge, as readLocalPlayers sets it).
     */
    void rebase(Actor2 actor, int dx, int dz) {
        actor.sceneData = this.scene;
        for (int i = 0; i < actor.pathX.length; i++) {
            actor.pathX[i] += dx;
            actor.pathY[i] += dz;
        }
        actor.forceMoveStartX += 1291378123 * dx;
        actor.forceMoveStartY += 1672580509 * dz;
        actor.forceMoveEndX += 1952741175 * dx;
        actor.forceMoveEndY += 2031798353 * dz;
        Coordinate position = actor.getTransform().state;
        actor.setPosition(position.x + (dx << 9), position.y, position.z + (dz << 9));
        actor.subLevel = actor.plane;
        if (this.collisionMap.isElevated(actor.pathX[0], actor.pathY[0], (short) 827))
            ++actor.subLevel;
    }

    /** The game login with a username and password, set up as the token one (ObjectDefinition5.checkStatus); SpriteCache.login is the lobby's. */
    static boolean tryLogin(String username, String password, byte guard) {
        try {
            ResourceModule.instanceCount = -1745386569;
            Dispatcher.renderer = client.renderer;
            return LocShape.initLogin(false, false, username, password, -1L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "MapRegionLoader.tryLogin(" + ')');
        }
    }

    /** Width of the region in tiles. */
    public int getSizeXValue(int guard) {
        return this.sizeX;
    }

    /** Depth of the region in tiles. */
    public int getSizeYValue(int guard) {
        return this.sizeY;
    }
}
