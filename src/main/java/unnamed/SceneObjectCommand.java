/*
 * Decodes a projectile record and, through five identical hooks, turns it into a MovingEntity on
 * client.entityQueue. canRun and isReady gate the hooks on the definition for tileId having its
 * model ready and the cache entry named by the definition's scaleX being loaded. The constructor's
 * start and end modes decide which fields come from the stream and which get fixed values; the
 * hooks tell the cases apart by testing startX and endX for a negative value. Each hook resolves
 * both ends to world x and y, times the projectile from client.gameCycle, aims it with moveTo and
 * queues it.
 */
package unnamed;

/**
 * Spawns a MovingEntity between a start and an end point. Each point is given either as packed
 * tile coordinates or as an index into SessionState.cacheEntries. All five lifecycle hooks build
 * and queue the same projectile, so each call adds another one.
 */
public class SceneObjectCommand extends Slot {
    /**
     * Passed to MovingEntity as is, after the start and end cycles.
     */
    final int sizeZ;
    /**
     * Tile x of the end point, read only in end mode 0; its sign selects the end branch in the
     * hooks.
     */
    final int endX;
    /**
     * Start height for a tile start; present in the stream only when both modes are 0.
     */
    final int heightOffset;
    /**
     * cacheEntries index of the start entity, read only for a non-zero start mode; passed to
     * MovingEntity plus one.
     */
    final int planeIndex;
    /**
     * Definition id, looked up in client.configCache by canRun and isReady and given to
     * MovingEntity.
     */
    final int tileId;
    final int startY;
    /**
     * Shifted left by 2 before it reaches MovingEntity.
     */
    final int sizeX;
    /**
     * cacheEntries index of the end entity, read only for a non-zero end mode; passed to
     * MovingEntity plus one.
     */
    final int endPlane;
    /**
     * Becomes the projectile width after a left shift by 2.
     */
    final int widthShift;
    final int endY;
    /**
     * Shifted left by 2 and passed both to MovingEntity and to moveTo.
     */
    final int sizeY;
    /**
     * Read as an unsigned byte and added to client.gameCycle to give the projectile's end cycle.
     */
    final int localOffset;
    static final int MODE_NONE = 0;
    static final int MODE_ONE = 1;
    /**
     * Tile x of the start point; the hooks take the tile branch when it is non-negative.
     */
    final int startX;

    @Override
    boolean canRun(byte b) {
        try {
            SceneObjectDefinition player =
                    client.configCache.getDefinition(tileId * 2089904075
                            , -1828559362);
            // The single & evaluates both sides, so the cache entry is fetched even when the model
            // is not ready; a null definition or entry throws and is wrapped here.
            return (player.isModelReady(-1394221827)
                    & (ScriptOpcodes5.cacheHolder.getEntry(player.scaleX * -1638392729, (byte) 16)
                    .isLoaded(-1637910162)));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acp.k(" + ')');
        }
    }

    SceneObjectCommand(ByteReader byteBuffer, int startMode, int endMode) {
        super(byteBuffer);
        try {
            // Mode 0 reads packed coordinates, any other mode an entity index.
            if (MODE_NONE == startMode) {
                // The int packs x in its high 16 bits and y in its low 16; for example 0x00320040
                // splits into 50 and 64, and >>> keeps the x part non-negative.
                int value = byteBuffer.readIntSigned((byte) 0);
                startX = -1828577763 * (value >>> 16);
                startY = 390276469 * (value & 0xffff);
                planeIndex = -731314933;
            } else {
                // An entity start reads only its index; the start hooks reach this case when
                // startX tests negative.
                startX = 1828577763;
                startY = -390276469;
                planeIndex = byteBuffer.readShort(172515668) * 731314933;
            }
            if (MODE_NONE == endMode) {
                int value = byteBuffer.readIntSigned((byte) 0);
                endX = 1673753315 * (value >>> 16);
                endY = -1167302593 * (value & 0xffff);
                // The end mirrors the start, reading either a packed tile or an entity index, in
                // that order after the start data.
                endPlane = -2017981745;
            } else {
                endX = -1673753315;
                endY = 1167302593;
                endPlane = byteBuffer.readShort(-1325256895) * 2017981745;
            }
            // Any entity endpoint takes its height from the entity, so the height short is absent
            // from the stream and a constant is stored instead.
            if (0 == startMode && endMode == 0) {
                heightOffset = byteBuffer.readShortOffset((byte) -90) * 604324285;
            } else {
                heightOffset = -604324285;
            }

            // These six values follow in the same order for every mode; the read methods differ
            // per field and must match the encoding.
            this.tileId = byteBuffer.readShort(-1733458783) * -690092573;
            this.sizeX = byteBuffer.readShortOffset((byte) -22) * 2086077069;
            this.sizeY = byteBuffer.readShortOffset((byte) -27) * -847327953;
            this.localOffset = byteBuffer.readUnsignedByte(-234443152) * -1343263257;
            this.sizeZ = byteBuffer.readShort(1074845831) * 1127813079;
            this.widthShift = byteBuffer.readShortOffset((byte) 27) * 1546871655;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acp.<init>(" + ')');
        }
    }

    @Override
    boolean isReady() {
        SceneObjectDefinition player =
                client.configCache.getDefinition(tileId * 2089904075
                        , -1870856794);
        // Same test as canRun without the exception wrapping; the two must stay in step.
        return (player.isModelReady(-1026634694)
                & (ScriptOpcodes5.cacheHolder.getEntry(player.scaleX * -1638392729, (byte) 16)
                .isLoaded(-285005232)));
    }

    @Override
    public void start() {
        int startWorldX;
        int startWorldY;
        int startHeight;
        // A tile start is converted to world units with 256 added, and its height comes from
        // heightOffset.
        if (startX * -1760324555 >= 0) {
            startWorldX = startX * 656960000 + 256;
            startWorldY = -1652180480 * startY + 256;
            startHeight = heightOffset * -740621931;
        } else {
            // An entity start uses the entity's transform: position x becomes world x, position z
            // becomes world y, and the entity's plane becomes the start height.
            Actor2 entity =
                    SessionState.cacheEntries[planeIndex * 382755165]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            // The int casts drop any fractional part of the position.
            startWorldX = (int) position.x;
            startWorldY = (int) position.z;
            startHeight = entity.plane;
        }
        int endWorldX;
        int endWorldY;
        // The end is a tile when its coordinates were read (end mode 0); otherwise endX is -1 and
        // the entity at endPlane supplies it.
        if (endX * -1088199989 >= 0) {
            // A tile end is converted like a tile start; only the start height can come from the
            // stream.
            endWorldX = endX * 1187354112 + 256;
            endWorldY = endY * -1088455168 + 256;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[endPlane * 136659921]
                            .getModel(489558355);
            // The end entity's position supplies x and z the same way as for an entity start.
            Coordinate position = entity.getTransform().state;
            endWorldX = (int) position.x;
            endWorldY = (int) position.z;
            // The start height takes the end entity's plane only when still negative; a tile end
            // leaves it as it is.
            if (startHeight < 0) {
                startHeight = entity.plane;
            }
        }
        // Shifting left by 2 multiplies by 4, so a width value of 5 becomes 20; sizeX and sizeY
        // are scaled the same way below.
        int width = widthShift * -1369307049 << 2;
        // startHeight is passed twice. The start cycle is client.gameCycle and the end cycle adds
        // localOffset, so an offset of 30 at cycle 1000 ends at 1030. Both entity indices are
        // passed plus one.
        MovingEntity projectile =
                new MovingEntity(client.scene.getLevel(-1892289862)
                        , tileId * 2089904075
                        , startHeight, startHeight, startWorldX
                        , startWorldY, (sizeX * -825126843 << 2)
                        , client.gameCycle
                        , client.gameCycle + localOffset * 512447959
                        , sizeZ * 2006995943, width
                        , planeIndex * 382755165 + 1, endPlane
                        * 136659921 + 1
                        , -1344693809 * sizeY << 2, false
                        , 0, 0);
        // moveTo receives the current cycle (the start cycle), as the packet spawners pass theirs:
        // it counts the ticks left to the end cycle from it.
        projectile.moveTo(endWorldX, endWorldY, sizeY * -1344693809 << 2
                , client.gameCycle, 507476705);
        // Wrapping in an ObjectHolder lets the queue link the projectile; the hook keeps no
        // reference to it afterwards.
        client.entityQueue.linkLast(new ObjectHolder(projectile), (byte) 3);
    }

    static int getLocOverlay(EntityState widget, int value, int b) {
        // The settings check and the onOp check are joined by ||, so onOp is looked at only when
        // the settings bit is clear; when either passes and actionCursors has 4 entries, value 2
        // returns actionCursors[2] and value 4 returns -1.
        try {
            // Returns -1 unless the widget's settings enable value or the widget has an onOp
            // handler, and actionCursors also has an entry at value. value must be non-negative: a
            // negative value passes the length check, then throws and is wrapped.
            return (client.getWidgetSettings(widget)
                    .isOffsetBitSet(value, (byte) -16)
                    || (null != widget.onOp)) ?
                    (null != widget.actionCursors
                            && (widget.actionCursors.length > value)) ?
                            widget.actionCursors[value] :
                            -1 : -1;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acp.mw(" + ')');
        }
    }

    @Override
    public void execute(int i) {
        // The same steps as start, but inside a try, so a failure such as a null cacheEntries slot
        // comes back wrapped and tagged with this method.
        try {
            int startWorldX;
            int startWorldY;
            int startHeight;
            if (startX * -1760324555 >= 0) {
                startWorldX = startX * 656960000 + 256;
                startWorldY = -1652180480 * startY + 256;
                startHeight = heightOffset * -740621931;
            } else {
                Actor2 entity =
                        SessionState.cacheEntries[planeIndex
                                * 382755165]
                                .getModel(489558355);
                Coordinate position = entity.getTransform().state;
                startWorldX = (int) position.x;
                startWorldY = (int) position.z;
                startHeight = entity.plane;
            }
            int endWorldX;
            int endWorldY;
            // The tile test and conversion here must match start, stop, init and render exactly.
            if (endX * -1088199989 >= 0) {
                endWorldX = endX * 1187354112 + 256;
                endWorldY = endY * -1088455168 + 256;
            } else {
                Actor2 entity =
                        SessionState.cacheEntries[endPlane
                                * 136659921]
                                .getModel(489558355);
                Coordinate position = entity.getTransform().state;
                endWorldX = (int) position.x;
                endWorldY = (int) position.z;
                if (startHeight < 0) {
                    startHeight = entity.plane;
                }
            }
            int width = widthShift * -1369307049 << 2;
            MovingEntity projectile =
                    new MovingEntity(client.scene.getLevel(-1892289862)
                            , tileId * 2089904075
                            , startHeight, startHeight, startWorldX
                            , startWorldY, (sizeX * -825126843 << 2)
                            , client.gameCycle
                            , client.gameCycle + (localOffset * 512447959)
                            , sizeZ * 2006995943, width
                            , planeIndex * 382755165 + 1, endPlane
                            * 136659921 + 1
                            , -1344693809 * sizeY << 2, false
                            , 0, 0);
            projectile.moveTo(endWorldX, endWorldY, sizeY * -1344693809 << 2
                    , client.gameCycle, 507476705);
            client.entityQueue.linkLast(new ObjectHolder(projectile), (byte) 3);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "acp.f(" + ')');
        }
    }

    @Override
    public void stop() {
        // stop repeats start step for step; a change to one hook body must be copied to all five.
        int startWorldX;
        int startWorldY;
        int startHeight;
        if (startX * -1760324555 >= 0) {
            startWorldX = startX * 656960000 + 256;
            startWorldY = -1652180480 * startY + 256;
            startHeight = heightOffset * -740621931;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[planeIndex * 382755165]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            startWorldX = (int) position.x;
            startWorldY = (int) position.z;
            startHeight = entity.plane;
        }
        int endWorldX;
        int endWorldY;
        if (endX * -1088199989 >= 0) {
            endWorldX = endX * 1187354112 + 256;
            endWorldY = endY * -1088455168 + 256;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[endPlane * 136659921]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            endWorldX = (int) position.x;
            endWorldY = (int) position.z;
            if (startHeight < 0) {
                startHeight = entity.plane;
            }
        }
        int width = widthShift * -1369307049 << 2;
        MovingEntity projectile =
                new MovingEntity(client.scene.getLevel(-1892289862)
                        , tileId * 2089904075
                        , startHeight, startHeight, startWorldX
                        , startWorldY, (sizeX * -825126843 << 2)
                        , client.gameCycle
                        , client.gameCycle + (localOffset * 512447959)
                        , sizeZ * 2006995943, width
                        , planeIndex * 382755165 + 1, endPlane
                        * 136659921 + 1
                        , -1344693809 * sizeY << 2, false
                        , 0, 0);
        projectile.moveTo(endWorldX, endWorldY, sizeY * -1344693809 << 2
                , client.gameCycle, 507476705);
        client.entityQueue.linkLast(new ObjectHolder(projectile), (byte) 3);
    }

    @Override
    public void init() {
        // init builds and queues the same projectile as start.
        int startWorldX;
        int startWorldY;
        int startHeight;
        if (startX * -1760324555 >= 0) {
            startWorldX = startX * 656960000 + 256;
            startWorldY = -1652180480 * startY + 256;
            startHeight = heightOffset * -740621931;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[planeIndex * 382755165]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            startWorldX = (int) position.x;
            startWorldY = (int) position.z;
            startHeight = entity.plane;
        }
        int endWorldX;
        int endWorldY;
        if (endX * -1088199989 >= 0) {
            endWorldX = endX * 1187354112 + 256;
            endWorldY = endY * -1088455168 + 256;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[endPlane * 136659921]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            endWorldX = (int) position.x;
            endWorldY = (int) position.z;
            if (startHeight < 0) {
                startHeight = entity.plane;
            }
        }
        int width = widthShift * -1369307049 << 2;
        MovingEntity projectile =
                new MovingEntity(client.scene.getLevel(-1892289862)
                        , tileId * 2089904075
                        , startHeight, startHeight, startWorldX
                        , startWorldY, (sizeX * -825126843 << 2)
                        , client.gameCycle
                        , client.gameCycle + (localOffset * 512447959)
                        , sizeZ * 2006995943, width
                        , planeIndex * 382755165 + 1, endPlane
                        * 136659921 + 1
                        , -1344693809 * sizeY << 2, false
                        , 0, 0);
        projectile.moveTo(endWorldX, endWorldY, sizeY * -1344693809 << 2
                , client.gameCycle, 507476705);
        client.entityQueue.linkLast(new ObjectHolder(projectile), (byte) 3);
    }

    @Override
    public void render() {
        // render is one more copy of start, so a projectile is queued every time it runs.
        int startWorldX;
        int startWorldY;
        int startHeight;
        if (startX * -1760324555 >= 0) {
            startWorldX = startX * 656960000 + 256;
            startWorldY = -1652180480 * startY + 256;
            startHeight = heightOffset * -740621931;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[planeIndex * 382755165]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            startWorldX = (int) position.x;
            startWorldY = (int) position.z;
            startHeight = entity.plane;
        }
        int endWorldX;
        int endWorldY;
        if (endX * -1088199989 >= 0) {
            endWorldX = endX * 1187354112 + 256;
            endWorldY = endY * -1088455168 + 256;
        } else {
            Actor2 entity =
                    SessionState.cacheEntries[endPlane * 136659921]
                            .getModel(489558355);
            Coordinate position = entity.getTransform().state;
            endWorldX = (int) position.x;
            endWorldY = (int) position.z;
            if (startHeight < 0) {
                startHeight = entity.plane;
            }
        }
        int width = widthShift * -1369307049 << 2;
        MovingEntity projectile =
                new MovingEntity(client.scene.getLevel(-1892289862)
                        , tileId * 2089904075
                        , startHeight, startHeight, startWorldX
                        , startWorldY, (sizeX * -825126843 << 2)
                        , client.gameCycle
                        , client.gameCycle + (localOffset * 512447959)
                        , sizeZ * 2006995943, width
                        , planeIndex * 382755165 + 1, endPlane
                        * 136659921 + 1
                        , -1344693809 * sizeY << 2, false
                        , 0, 0);
        projectile.moveTo(endWorldX, endWorldY, sizeY * -1344693809 << 2
                , client.gameCycle, 507476705);
        client.entityQueue.linkLast(new ObjectHolder(projectile), (byte) 3);
    }
}
