/*
 * Builds a scene region from map data. The map-square and chunk decoders run opcode streams into
 * one AnimationFrame2 environment per chunk, into SoundTone lights registered with sceneData, and
 * into per-plane tileShading bytes. The loc decoders unpack id and position deltas and hand each
 * loc to placeLoc or addLoc. Those pick a ground-decor, wall, wall-decor or scenery entity and add
 * shadows, lights and occluders. removeLoc and deleteLoc undo a placement by kind. Placement marks
 * roof tiles in tileFlags, so locs must be placed before finalizeRegion, which merges those tiles
 * into occluder boxes and then drops tileFlags.
 */
package unnamed;

public class LandscapeDecoder extends MapLoader {

    /**
     * X step for each rotation 0 to 3, filled in by the static block below and paired index by
     * index with DIR_DY. The offset wall-decor branches multiply both by the decor offset, so
     * rotation 0 with offset 65 shifts the decor by (65, 0) and rotation 2 by (-65, 0).
     */
    static final int[] DIR_DX;
    /**
     * Z step per rotation for the same shift; only rotations 1 and 3 move along this axis, by
     * minus and plus the offset, so rotation 1 with offset 65 shifts by (0, -65).
     */
    static final int[] DIR_DY = new int[]{0, -1, 0, 1};
    /**
     * Diagonal shift per rotation, paired with DIAG_DY: rotation 0 gives (1, -1), 1 gives (-1,
     * -1), 2 gives (-1, 1) and 3 gives (1, 1). The diagonal decor branches scale both by their
     * offset, so offset 33 at rotation 2 moves the decor by (-33, 33).
     */
    static final int[] DIAG_DX = new int[]{1, -1, -1, 1};
    static final int[] DIAG_DY = new int[]{-1, -1, 1, 1};
    /**
     * These kind numbers match the kind argument of getLoc, removeLoc and their twins, where 0
     * picks the wall slot, 1 the wall-decor slot, 2 the scenery on client.sceneryLayer and 3 the
     * ground-decor slot.
     */
    static final int KIND_WALL = 0;
    static final int KIND_WALL_DECOR = 1;
    static final int KIND_DOOR = 2;
    static final int KIND_FLOOR_DECOR = 3;
    /**
     * When set, walls whose clipType is -1 are handled as clipType 1 for occluders. The
     * straight-wall branch swaps its local copy and the corner branch tests for -1 directly; the
     * other shapes do not read it.
     */
    static boolean debugOverlay;
    /**
     * When true, placeLoc and addLoc return before building any entity for wall shapes whose
     * clipType is not 1 and for roof shapes whose clipType is 0. The ambient-sound registration
     * that comes earlier still happens for them.
     */
    static boolean roofsHidden = false;

    static {
        // Assigned here rather than inline; the values line up with DIR_DY so that index r gives
        // the single step for rotation r.
        DIR_DX = new int[]{1, 0, -1, 0};
    }

    /**
     * Looked up by loc id in every placement, removal and preload count. The wall-decor branches
     * also use it to fetch the definition of the wall already on the tile and read its
     * wallDecorOffset.
     */
    TextureStore locCache;
    /**
     * The view's environments by 8x8-tile chunk (Scene, which picks the one at the player's chunk
     * and blends toward it): the square and chunk decoders build each with AnimationFrame2 and put
     * it there (setTileAt).
     */
    Scene sceneryObject;
    /**
     * Lowest level a placed loc has used. placeLoc and addLoc lower it before any other check, so
     * even locs then skipped for detail, roof or ground-decor rules still lower it.
     */
    int minLevel;

    /**
     * Size, memory-mode, texture and collision settings all go to MapLoader; this class keeps
     * only the loc cache and the environment grid.
     */
    public LandscapeDecoder(SceneRegion sceneData,
                            TextureStore locCache,
                            int tileCountX,
                            int tileCountY,
                            int tileOriginX,
                            boolean highMemory,
                            CollisionMap collisionMap,
                            Scene sceneryObject) {
        // Floors.provider and RegionData.sharedLoader are always passed on to MapLoader; callers
        // choose only the region, sizes, memory mode, texture store and collision map.
        super(sceneData, tileCountX, tileCountY, tileOriginX, highMemory, Floors.provider, RegionData.sharedLoader, collisionMap);
        try {
            this.minLevel = 716588685;
            this.locCache = locCache;
            this.sceneryObject = sceneryObject;
        } catch (RuntimeException e) {
            // A failure is rethrown through ExceptionWrapper.wrapException with a method tag added, as in
            // every guarded method of this class.
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.<init>(").append(')').toString());
        }
    }

    /**
     * Tells whether the loc type has the given placement shape. Type 11 is tested as 10 and types
     * 5 to 8 as 4, so a type 7 asks hasShape for 4; any other type, 9 and 10 included, is passed
     * through unchanged.
     */
    static final boolean testLocFlag(TextureStore locLoader, int locId, int type) {
        LocType definition = locLoader.get(locId, (byte) 96);
        if (11 == type) {
            type = 10;
        }

        if (type >= 5 && type <= 8) {
            type = 4;
        }

        return definition.hasShape(type, -584756076);
    }

    /**
     * The same test as testLocFlag, differing only in the argument handed to the loader's get.
     * Kind 11 folds to 10 and kinds 5 to 8 fold to 4 before hasShape is asked.
     */
    static final boolean testLocKind(TextureStore loader, int id, int kind) {
        LocType def = loader.get(id, (byte) 10);
        if (11 == kind) {
            kind = 10;
        }

        if (kind >= 5 && kind <= 8) {
            kind = 4;
        }

        return def.hasShape(kind, -45864782);
    }

    /**
     * Decodes one 64 by 64 tile square whose first tile is baseX, baseZ. Opcodes run until the
     * data ends: 0, 2, 3 and 128 build or extend one environment, 1 adds lights, 129 sets shading
     * for the four planes and 130 sets the chunk flag. The environment and flag then go to each
     * in-bounds 8 by 8 chunk of the square. When no opcode 129 came, shading already held for the
     * square is zeroed.
     */
    public final void decodeMapSquare(GfxContext scene, ByteReader buffer, int baseX, int baseZ, byte unused) {
        try {
            // A frozen loader reads nothing from the buffer and changes no environment, light,
            // chunk flag or shading.
            if (frozen) {
                return;
            }
            buffer.position += 941041384;
            // Stays 0 unless an opcode 129 appears; the clearing pass after the loop runs only
            // while it is 0.
            int shadingRead = 0;
            // Created lazily by whichever of opcodes 0, 2, 3 or 128 comes first. If none comes it
            // stays null and no chunk environment is set.
            AnimationFrame2 environment = null;
            // Only opcode 130 ever sets it. It stays false for a square without that opcode and is
            // passed to the chunks either way.
            boolean chunkFlag = false;
            while (buffer.position * 1474630517 < buffer.data.length) {
                int opcode = buffer.readUnsignedByte((byte) -68);
                // The first opcode 0 builds the config from the stream and later ones read into it
                // again (readFields: unflagged fields back to their defaults; 2, 3 and 128 stay).
                if (0 == opcode) {
                    // If opcode 2, 3 or 128 came first, the environment already exists, so even
                    // the first opcode 0 then goes through readFields instead of this constructor.
                    if (null == environment) {
                        environment = new AnimationFrame2(buffer, sceneryObject);
                        continue;
                    }
                    environment.readFields(buffer, sceneryObject, 1281871579);
                    continue;
                }
                if (opcode == 1) {
                    // One unsigned byte, so one opcode 1 carries 0 to 255 lights; a count of 0
                    // reads nothing more.
                    int lightCount = buffer.readUnsignedByte((byte) -41);
                    if (lightCount > 0) {
                        for (int index = 0; index < lightCount; index++) {
                            // Each light is built from the buffer with the scene's tileShift. This
                            // happens for every light, whether or not it is later kept.
                            SoundTone light = new SoundTone(scene, -1755287871 * sceneData.tileShift, buffer, 2);
                            // Type 31 lights carry an extra pulse index. It is read here, before
                            // the light-detail check, so the stream stays aligned even when the
                            // light is then discarded.
                            if (31 == 992846137 * light.presetIndex) {
                                // The short indexes Caches.lightColours. That entry's red, green,
                                // blue and alpha values are handed to configure.
                                WidgetLayout colour = Caches.lightColours.lookup(buffer.readShort(645418147), 471711250);
                                light.configure(colour.red * -2125914571, colour.green * -576925187, colour.blue * -1105846249, colour.alpha * 1287147281,
                                        (byte) 1);
                            }
                            // With light detail 0 the light is built and then dropped: the stream
                            // still moves past it, but nothing is registered.
                            if (scene.getLightDetail() > 0) {
                                Bounds position = light.output;
                                // The light's position is relative to the square, and adding the
                                // base shifted left by 9 turns it into scene fine units of 512 per
                                // tile. With baseX 64 and a local X of 1300, fineX is 1300 + 32768
                                // = 34068, which lies in tile 66.
                                int fineX = position.getX((byte) -103) + (baseX << 9);
                                int fineZ = position.getZ(1922967657) + (baseZ << 9);
                                int tileX = fineX >> 9;
                                int tileZ = fineZ >> 9;
                                // A light whose tile falls outside the scene on either axis is
                                // dropped rather than clamped.
                                if (tileX >= 0 && tileZ >= 0 && tileX < tileCountX * -1158005075 && tileZ < 2075331567 * tileCountZ) {
                                    // The vertical coordinate becomes the ground height of the
                                    // light's tile, on the plane given by light.flags, less the
                                    // value of getXC, so the light follows the terrain under it.
                                    position.setPosition(fineX, tileHeights[-791101981 * light.flags][tileX][tileZ] - position.getXC(1524013861), fineZ, -1889357356);
                                    // Only lights that passed both the detail test and the bounds
                                    // test reach sceneData.
                                    sceneData.registerSpan(light, -1459779528);
                                }
                            }
                        }
                    }
                    continue;
                }
                if (2 == opcode) {
                    if (environment == null) {
                        environment = new AnimationFrame2();
                    }
                    environment.readIntensities(buffer, 223745224);
                    continue;
                }
                if (3 == opcode) {
                    if (null == environment) {
                        environment = new AnimationFrame2();
                    }
                    environment.readDefaultBone(buffer, 1905511878);
                    continue;
                }
                if (128 == opcode) {
                    if (null == environment) {
                        environment = new AnimationFrame2();
                    }
                    environment.readParticle(buffer, sceneryObject, 1479181913);
                    continue;
                }
                if (opcode == 129) {
                    if (tileShading == null) {
                        // The outer array holds four planes. Each plane is allocated only when a
                        // mode 1 or mode 2 byte needs it, so a plane that never got shading stays
                        // null.
                        tileShading = new byte[4][][];
                    }
                    // Every opcode 129 carries one mode byte for each of the four planes, read in
                    // order 0 to 3, and any payload follows its mode byte. Modes other than 0, 1
                    // and 2 read nothing more and leave the plane as it was.
                    for (int level = 0; level < 4; level++) {
                        byte mode = buffer.readSignedByte(2020988808);
                        // Mode 0 zeroes the square on a plane that already exists; on a plane not
                        // yet allocated there is nothing to clear and nothing is read.
                        if (0 == mode && null != tileShading[level]) {
                            int startX = baseX;
                            int endX = 64 + baseX;
                            int startZ = baseZ;
                            int endZ = 64 + baseZ;
                            // Each edge is clamped into 0 to the X or Z limit so the loops stay
                            // inside the plane. With baseX -8 the X range becomes 0 up to 56.
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= -1158005075 * tileCountX) {
                                startX = -1158005075 * tileCountX;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= tileCountX * -1158005075) {
                                endX = tileCountX * -1158005075;
                            }
                            if (startZ < 0) {
                                startZ = 0;
                            } else if (startZ >= tileCountZ * 2075331567) {
                                startZ = tileCountZ * 2075331567;
                            }
                            if (endZ < 0) {
                                endZ = 0;
                            } else if (endZ >= tileCountZ * 2075331567) {
                                endZ = 2075331567 * tileCountZ;
                            }
                            // startX itself serves as the loop counter, so its clamped value is
                            // used up here.
                            for (; startX < endX; startX++) {
                                for (int z = startZ; z < endZ; z++) {
                                    tileShading[level][startX][z] = 0;
                                }
                            }
                        } else if (mode == 1) {
                            if (null == tileShading[level]) {
                                // A plane is one tile larger than the X and Z limits, the same
                                // size the mode 2 branch allocates.
                                tileShading[level] = new byte[1 + -1158005075 * tileCountX][2075331567 * tileCountZ + 1];
                            }
                            // Mode 1 stores one byte per 4 by 4 block across 16 by 16 blocks, so
                            // it always reads 256 bytes for the plane. In a square at 0, 0 the
                            // block at blockX 8, blockZ 4 fills tiles X 8 to 11, Z 4 to 7.
                            for (int blockX = 0; blockX < 64; blockX += 4) {
                                for (int blockZ = 0; blockZ < 64; blockZ += 4) {
                                    byte value = buffer.readSignedByte(931802117);
                                    for (int x = baseX + blockX; x < blockX + baseX + 4; x++) {
                                        for (int z = blockZ + baseZ; z < baseZ + blockZ + 4; z++) {
                                            // Tiles outside the scene are skipped, but the block's
                                            // byte was already read, so the stream stays aligned
                                            // for squares that overhang the scene edge.
                                            if (x >= 0 && x < -1158005075 * tileCountX && z >= 0 && z < tileCountZ * 2075331567) {
                                                tileShading[level][x][z] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (2 == mode) {
                            // Mode 2 reads no bytes. It allocates the plane if needed and, above
                            // plane 0, copies the square from the plane beneath.
                            if (tileShading[level] == null) {
                                tileShading[level] = new byte[tileCountX * -1158005075 + 1][1 + 2075331567 * tileCountZ];
                            }
                            // Plane 0 has nothing beneath it, so mode 2 there only allocates.
                            // Above 0 the lower plane is read directly, so it must already exist,
                            // for example from a mode 1 or mode 2 byte earlier in the same opcode.
                            if (level > 0) {
                                int startX = baseX;
                                int endX = baseX + 64;
                                int startZ = baseZ;
                                int endZ = baseZ + 64;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= -1158005075 * tileCountX) {
                                    startX = -1158005075 * tileCountX;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= -1158005075 * tileCountX) {
                                    endX = -1158005075 * tileCountX;
                                }
                                if (startZ < 0) {
                                    startZ = 0;
                                } else if (startZ >= tileCountZ * 2075331567) {
                                    startZ = 2075331567 * tileCountZ;
                                }
                                if (endZ < 0) {
                                    endZ = 0;
                                } else if (endZ >= tileCountZ * 2075331567) {
                                    endZ = 2075331567 * tileCountZ;
                                }
                                for (; startX < endX; startX++) {
                                    for (int z = startZ; z < endZ; z++) {
                                        // The copy covers only the clamped square; the rest of the
                                        // plane keeps its values.
                                        tileShading[level][startX][z] = tileShading[level - 1][startX][z];
                                    }
                                }
                            }
                        }
                    }
                    // Set after any opcode 129, even one whose modes changed nothing, which
                    // switches off the clearing pass below.
                    shadingRead = 1;
                    continue;
                }
                // An opcode other than 0 to 3, 128, 129 and 130 ends decoding with an
                // IllegalStateException that the catch wraps. The chunk environments, flags and
                // clearing after the loop are then not applied.
                if (opcode != 130) {
                    throw new IllegalStateException("");
                }
                // Opcode 130 has no payload.
                chunkFlag = true;
            }
            // The square spans 8 by 8 chunks of 8 tiles, and baseX shifted right by 3 is its first
            // chunk column, so baseX 128 covers chunk columns 16 to 23.
            for (int chunkDX = 0; chunkDX < 8; chunkDX++) {
                for (int chunkDZ = 0; chunkDZ < 8; chunkDZ++) {
                    int chunkX = chunkDX + (baseX >> 3);
                    int chunkZ = (baseZ >> 3) + chunkDZ;
                    // Chunks beyond either scene edge, the limit shifted right by 3, are skipped,
                    // so a square that overhangs the edge updates only its in-bounds chunks.
                    if (chunkX >= 0 && chunkX < -1158005075 * tileCountX >> 3 && chunkZ >= 0 && chunkZ < tileCountZ * 2075331567 >> 3) {
                        if (null != environment) {
                            // The one environment decoded for the square is passed for every
                            // in-bounds chunk. Without any environment opcode, setTileAt is not
                            // called and those chunks keep what they held.
                            sceneryObject.setTileAt(chunkX, chunkZ, environment, (byte) 120);
                        }
                        // The flag goes to each in-bounds chunk whether it is true or false.
                        DynamicWallDecor.setChunkFlag(chunkX, chunkZ, chunkFlag, 1340178037);
                    }
                }
            }
            // Without opcode 129 the square carries no shading, so each allocated plane is zeroed
            // over the square's 64 by 64 tiles, clipped to the scene, which drops values left from
            // earlier decoding. Planes that are still null stay null.
            if (shadingRead == 0 && null != tileShading) {
                for (int level = 0; level < 4; level++) {
                    if (null != tileShading[level]) {
                        for (int dx = 0; dx < 64; dx++) {
                            for (int dz = 0; dz < 64; dz++) {
                                int x = dx + baseX;
                                int z = baseZ + dz;
                                if (x >= 0 && x < -1158005075 * tileCountX && z >= 0 && z < tileCountZ * 2075331567) {
                                    tileShading[level][x][z] = 0;
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            // Any runtime failure, the unknown-opcode exception included, is rethrown with this
            // method's tag.
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.bv(").append(')').toString());
        }
    }

    /**
     * Decodes a full 64 by 64 square stream but keeps only one 8 by 8 chunk of it: the chunk
     * picked by chunkX and chunkZ masked to 0 to 7, on sourceLevel, rotated by rotation and
     * written at tileX, tileZ on targetLevel. The opcodes match decodeMapSquare, except that
     * opcode 129 has no mode 2 branch and writes only to targetLevel. The environment and flag go
     * to the single chunk that holds tileX, tileZ.
     */
    public final void decodeMapChunk(GfxContext scene, ByteReader buffer, int targetLevel, int tileX, int tileZ, int sourceLevel, int chunkX, int chunkZ, int rotation, int unused) {
        try {
            if (frozen) {
                return;
            }
            buffer.position += 941041384;
            // Becomes 1 only when a shading value lands on a tile, not merely when opcode 129 is
            // read, unlike the flag in the square decoder.
            int shadingWritten = 0;
            AnimationFrame2 environment = null;
            boolean chunkFlag = false;
            // Tile offset of the picked chunk inside the source square: chunkX 13 gives 13 & 7 =
            // 5, so columns 40 to 47 are kept.
            int sourceOffsetX = 8 * (chunkX & 7);
            int sourceOffsetZ = (chunkZ & 7) * 8;
            while (1474630517 * buffer.position < buffer.data.length) {
                int opcode = buffer.readUnsignedByte((byte) -67);
                if (opcode == 0) {
                    if (null == environment) {
                        environment = new AnimationFrame2(buffer, sceneryObject);
                        continue;
                    }
                    environment.readFields(buffer, sceneryObject, -444766035);
                    continue;
                }
                if (1 == opcode) {
                    int lightCount = buffer.readUnsignedByte((byte) 10);
                    if (lightCount > 0) {
                        for (int index = 0; index < lightCount; index++) {
                            SoundTone light = new SoundTone(scene, sceneData.tileShift * -1755287871, buffer, 2);
                            if (31 == light.presetIndex * 992846137) {
                                WidgetLayout colour = Caches.lightColours.lookup(buffer.readShort(75807997), 471711250);
                                light.configure(colour.red * -2125914571, colour.green * -576925187, -1105846249 * colour.blue, colour.alpha * 1287147281,
                                        (byte) 1);
                            }
                            if (scene.getLightDetail() > 0) {
                                Bounds position = light.output;
                                // No base is added here; the position stays relative to the source
                                // square so it can be tested against the chunk window.
                                int localX = position.getX((byte) -41) >> 9;
                                int localZ = position.getZ(306510164) >> 9;
                                // Only lights on sourceLevel whose tile lies inside the picked
                                // chunk are kept; all others are read and dropped.
                                if (-791101981 * light.flags == sourceLevel && localX >= sourceOffsetX && localX < sourceOffsetX + 8 && localZ >= sourceOffsetZ
                                        && localZ < 8 + sourceOffsetZ) {
                                    // Masking with 0xfff keeps the fine position within 4096
                                    // units, that is 8 tiles of 512, which is the position inside
                                    // the chunk because chunks start on multiples of 8 tiles. A
                                    // local X of 20780 gives 300, which RotationX.rotateFine turns
                                    // by rotation before tileX shifted left by 9 is added.
                                    int fineX = (tileX << 9)
                                            + RotationX.rotateFine(position.getX((byte) -63) & 0xfff, position.getZ(698226495) & 0xfff, rotation, -1404330416);
                                    // The Z coordinate is computed from the same masked pair
                                    // through RotationZ.rotateFine, so both axes turn together.
                                    int fineZ = (tileZ << 9)
                                            + RotationZ.rotateFine(position.getX((byte) -125) & 0xfff, position.getZ(1117630861) & 0xfff, rotation, -106491115);
                                    int destX = fineX >> 9;
                                    int destZ = fineZ >> 9;
                                    // A rotated light whose destination tile leaves the scene is
                                    // dropped.
                                    if (destX >= 0 && destZ >= 0 && destX < -1158005075 * tileCountX && destZ < tileCountZ * 2075331567) {
                                        // The height comes from the sourceLevel plane at the
                                        // destination tile, and the light is registered only after
                                        // this move.
                                        position.setPosition(fineX, tileHeights[sourceLevel][destX][destZ] - position.getXC(273294905), fineZ, 504402292);
                                        sceneData.registerSpan(light, -87236777);
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (2 == opcode) {
                    if (null == environment) {
                        environment = new AnimationFrame2();
                    }
                    environment.readIntensities(buffer, 223745224);
                    continue;
                }
                if (3 == opcode) {
                    if (environment == null) {
                        environment = new AnimationFrame2();
                    }
                    environment.readDefaultBone(buffer, 1905511878);
                    continue;
                }
                if (128 == opcode) {
                    if (null == environment) {
                        environment = new AnimationFrame2();
                    }
                    environment.readParticle(buffer, sceneryObject, 965436380);
                    continue;
                }
                if (opcode == 129) {
                    // This is the same four-plane array the square decoders use, allocated on
                    // first use.
                    if (null == tileShading) {
                        tileShading = new byte[4][][];
                    }
                    // Four mode bytes are read as in the square decoder, but writes go only to
                    // targetLevel and only planes up to sourceLevel take effect; later planes are
                    // still read so the stream stays aligned. A mode 2 byte has no branch here and
                    // changes nothing.
                    for (int level = 0; level < 4; level++) {
                        byte mode = buffer.readSignedByte(-161695449);
                        // This mode 0 test reads the targetLevel plane. When it applies, it zeroes
                        // tiles from tileX, tileZ up to but not including tileX + 7, tileZ + 7,
                        // clamped to the scene, so tileX 16 clears columns 16 to 22.
                        if (0 == mode && tileShading[targetLevel] != null) {
                            if (level <= sourceLevel) {
                                int startX = tileX;
                                int endX = tileX + 7;
                                int startZ = tileZ;
                                int endZ = 7 + tileZ;
                                if (startX < 0) {
                                    startX = 0;
                                } else if (startX >= tileCountX * -1158005075) {
                                    startX = -1158005075 * tileCountX;
                                }
                                if (endX < 0) {
                                    endX = 0;
                                } else if (endX >= tileCountX * -1158005075) {
                                    endX = tileCountX * -1158005075;
                                }
                                if (startZ < 0) {
                                    startZ = 0;
                                } else if (startZ >= tileCountZ * 2075331567) {
                                    startZ = 2075331567 * tileCountZ;
                                }
                                if (endZ < 0) {
                                    endZ = 0;
                                } else if (endZ >= 2075331567 * tileCountZ) {
                                    endZ = tileCountZ * 2075331567;
                                }
                                for (; startX < endX; startX++) {
                                    for (int z = startZ; z < endZ; z++) {
                                        tileShading[targetLevel][startX][z] = 0;
                                    }
                                }
                            }
                        } else if (1 == mode) {
                            // Mode 1 allocates the targetLevel plane on demand and always reads
                            // its 256 block bytes.
                            if (tileShading[targetLevel] == null) {
                                tileShading[targetLevel] = new byte[1 + -1158005075 * tileCountX][2075331567 * tileCountZ + 1];
                            }
                            for (int blockX = 0; blockX < 64; blockX += 4) {
                                for (int blockZ = 0; blockZ < 64; blockZ += 4) {
                                    // The byte is read even for planes above sourceLevel and for
                                    // blocks outside the chunk, so the next plane's mode byte is
                                    // found where expected.
                                    byte value = buffer.readSignedByte(-1317499452);
                                    if (level <= sourceLevel) {
                                        for (int x = blockX; x < 4 + blockX; x++) {
                                            for (int z = blockZ; z < 4 + blockZ; z++) {
                                                // Of each 4 by 4 block only tiles inside the picked
                                                // chunk are used; with sourceOffsetX 40, the blocks
                                                // starting at 40 and 44 cover the chunk's columns.
                                                if (x >= sourceOffsetX && x < sourceOffsetX + 8 && z >= sourceOffsetZ && z < sourceOffsetZ + 8) {
                                                    // The low three bits of x and z give the tile inside
                                                    // the chunk. Placement.rotateCoordinate and
                                                    // CameraUtil.rotateTileIndex turn it by rotation
                                                    // before tileX and tileZ are added.
                                                    int destX = tileX + Placement.rotateCoordinate(x & 7, z & 7, rotation, -1316183775);
                                                    int destZ = tileZ + CameraUtil.rotateTileIndex(x & 7, z & 7, rotation, 174234169);
                                                    if (destX >= 0 && destX < tileCountX * -1158005075 && destZ >= 0
                                                            && destZ < 2075331567 * tileCountZ) {
                                                        tileShading[targetLevel][destX][destZ] = value;
                                                        // Records that at least one tile got a value, which
                                                        // suppresses the clearing pass after the loop.
                                                        shadingWritten = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                // Any other opcode throws, and the catch wraps it; the environment, flag and
                // clearing after the loop are then skipped.
                if (opcode != 130) {
                    throw new IllegalStateException("");
                }
                chunkFlag = true;
            }
            // The destination chunk is the one holding tileX, tileZ, so tileX 40 gives chunk
            // column 5.
            if (null != environment) {
                sceneryObject.setTileAt(tileX >> 3, tileZ >> 3, environment, (byte) 88);
            }
            // Passed whether or not opcode 130 was seen.
            DynamicWallDecor.setChunkFlag(tileX >> 3, tileZ >> 3, chunkFlag, -1226382480);
            // If no shading value was written, an existing targetLevel plane is zeroed over the 7
            // by 7 tiles from tileX, tileZ. These indexes are not clamped, so tileX + 6 and tileZ
            // + 6 must lie inside the plane.
            if (shadingWritten == 0 && null != tileShading && null != tileShading[targetLevel]) {
                int endX = 7 + tileX;
                int endZ = tileZ + 7;
                for (int x = tileX; x < endX; x++) {
                    for (int z = tileZ; z < endZ; z++) {
                        tileShading[targetLevel][x][z] = 0;
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.bm(").append(')').toString());
        }
    }

    /**
     * Decodes a loc stream for the square at baseX, baseZ and places each loc on the level packed
     * into its position. Each group starts with a loc id delta, a big smart added to a running id
     * that begins at -1, so a first delta of 1 means id 0; a delta of 0 ends the stream. Inside a
     * group, smart position deltas follow, each followed by one info byte, until a 0 ends the
     * group.
     */
    public final void decodeLocsLayered(GfxContext scene, byte[] data, int baseX, int baseZ, int unused) {
        try {
            ByteReader buffer = new ByteReader(data);
            int locId = -1;
            while (true) {
                int delta = buffer.readBigSmart((byte) 0);
                if (delta == 0) {
                    return;
                }
                locId += delta;
                // Position restarts at 0 for each id, so position deltas run only within one id's
                // group.
                int position = 0;
                while (true) {
                    int step = buffer.readSmartUnsigned(-351331511);
                    if (step == 0) {
                        break;
                    }
                    // Each step adds one less than its value, so a step of 1 repeats the previous
                    // position and lets one id sit at the same packed position more than once, for
                    // example with different shapes.
                    position += step - 1;
                    // The packed position holds Z in bits 0 to 5, X in bits 6 to 11 and the level
                    // above them; 4161 = 4096 + 64 + 1 gives level 1, X 1, Z 1.
                    int localZ = position & 0x3f;
                    int localX = position >> 6 & 0x3f;
                    int locLevel = position >> 12;
                    int info = buffer.readUnsignedByte((byte) 99);
                    // The info byte holds the shape above bit 2 and the rotation in the low two
                    // bits; info 42 gives shape 10 and rotation 2.
                    int shape = info >> 2;
                    int rotation = info & 3;
                    int tileX = localX + baseX;
                    int tileZ = localZ + baseZ;
                    LocType definition = locCache.get(locId, (byte) 90);
                    int sizeX;
                    int sizeZ;
                    // Odd rotations swap the footprint's axes, so a 2 by 3 loc at rotation 1
                    // covers 3 tiles in X and 2 in Z.
                    if (0 == (rotation & 1)) {
                        sizeX = 83282381 * definition.sizeX;
                        sizeZ = definition.sizeY * -1977136591;
                    } else {
                        sizeX = definition.sizeY * -1977136591;
                        sizeZ = 83282381 * definition.sizeX;
                    }
                    // A loc is placed only if it starts before the far X and Z limits and its
                    // footprint reaches past 0 on both axes. Centrepieces may then sit on border
                    // tiles, while every other shape must start from 1 up to the limit minus 2.
                    // With a limit of 104, a wall at X 103 is skipped while a centrepiece there is
                    // placed.
                    if (tileX < -1158005075 * tileCountX && tileZ < tileCountZ * 2075331567 && sizeX + tileX > 0 && tileZ + sizeZ > 0 && (shape
                            == ComponentType.CENTREPIECE.id * -155525869 || shape == -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id
                            || tileX > 0 && tileZ > 0 && tileX < -1158005075 * tileCountX - 1 && tileZ < 2075331567 * tileCountZ - 1)) {
                        // The packed level serves as both the height level and the placement
                        // level; -1 and 0 mean no animation and frame 0.
                        placeLoc(scene, locLevel, locLevel, tileX, tileZ, locId, rotation, shape, -1, 0, (short) 13998);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.ci(").append(')').toString());
        }
    }

    /**
     * Returns the entity in one of the tile's four slots: kind 0 the wall, 1 the wall decor, 2 the
     * scenery on client.sceneryLayer and 3 the ground decor. Any other kind returns null. The
     * result is cast to ItemQueue.
     */
    ItemQueue lookupLocByKind(int level, int kind, int tileX, int tileZ) {
        ItemQueue loc = null;
        if (kind == 0) {
            loc = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -8);
        }
        if (1 == kind) {
            loc = (ItemQueue) sceneData.getWallDecor(level, tileX, tileZ, -2104798903);
        }
        if (kind == 2) {
            loc = (ItemQueue) sceneData.getScenery(level, tileX, tileZ, client.sceneryLayer, 1980240694);
        }
        if (3 == kind) {
            loc = (ItemQueue) sceneData.getGroundDecor(level, tileX, tileZ, (byte) -79);
        }
        return loc;
    }

    /**
     * Places one loc of the given id, shape and rotation at tileX, tileZ on level, taking ground
     * heights from heightLevel. It works out the footprint, an averaged height and the fine
     * centre, then takes one of four paths: ground decor, walls and wall decor through addWall and
     * placeWallDecorLoc, roofs as scenery, or centrepieces as scenery with shadows. Each path
     * builds a still entity when isStatic holds and an animated one otherwise.
     */
    final void placeLoc(GfxContext scene, int heightLevel, int level, int tileX, int tileZ, int locId, int rotation, int shape, int animation, int frame, short unused) {
        try {
            // minLevel is lowered before any check that might return.
            if (level < 1693867695 * this.minLevel) {
                this.minLevel = 1569044559 * level;
            }
            LocType definition = this.locCache.get(locId, (byte) 5);
            // With the npcStateCopy option at 0, locs with hiddenOnLowDetail set are dropped here,
            // before any entity, sound or flag is touched.
            if (ObjectDefinition.options.npcStateCopy.getValue(-1981945354) == 0 && definition.hiddenOnLowDetail) {
                return;
            }
            int sizeX;
            int sizeZ;
            // Rotations 1 and 3 swap the footprint's axes; 0 and 2 keep them.
            if (1 != rotation && rotation != 3) {
                sizeX = 83282381 * definition.sizeX;
                sizeZ = -1977136591 * definition.sizeY;
            } else {
                sizeX = definition.sizeY * -1977136591;
                sizeZ = definition.sizeX * 83282381;
            }
            int sampleX0;
            int sampleX1;
            // Heights are sampled around the footprint's middle: sizeX 3 at tileX 10 samples X 11
            // and 12, and sizeX 2 samples 11 twice. If the footprint runs past the X limit, the
            // samples fall back to tileX and tileX + 1.
            if (tileX + sizeX <= -1158005075 * tileCountX) {
                sampleX0 = (sizeX >> 1) + tileX;
                sampleX1 = (1 + sizeX >> 1) + tileX;
            } else {
                sampleX0 = tileX;
                sampleX1 = 1 + tileX;
            }
            int sampleZ0;
            int sampleZ1;
            // The Z samples follow the same rule with sizeZ and the Z limit.
            if (sizeZ + tileZ <= tileCountZ * 2075331567) {
                sampleZ0 = tileZ + (sizeZ >> 1);
                sampleZ1 = (sizeZ + 1 >> 1) + tileZ;
            } else {
                sampleZ0 = tileZ;
                sampleZ1 = 1 + tileZ;
            }
            SampledGrid heights = this.sceneData.heightMaps[heightLevel];
            int height;
            // Most shapes average four tile heights, while the two centrepiece shapes average four
            // corner heights. The sum is shifted right by 2, so samples of 100, 104, 96 and 100
            // give 400 >> 2 = 100.
            if (shape != -155525869 * ComponentType.CENTREPIECE.id && -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id != shape) {
                height = heights.getTileHeight(sampleX0, sampleZ0, 92906822) + heights.getTileHeight(sampleX1, sampleZ0, 93249895) + heights.getTileHeight(sampleX0, sampleZ1, -533346122)
                        + heights.getTileHeight(sampleX1, sampleZ1, 401059912) >> 2;
            } else {
                height = heights.getCornerHeight(sampleX0, sampleZ0, -276577514) + heights.getCornerHeight(sampleX1, sampleZ0, -1681406113) + heights.getCornerHeight(sampleX0, sampleZ1, 516195801)
                        + heights.getCornerHeight(sampleX1, sampleZ1, -205227296) >> 2;
            }
            // The fine centre is the tile's origin plus half the footprint, at 512 units per tile:
            // tileX 10 with sizeX 3 gives 5120 + 768 = 5888.
            int fineX = (tileX << 9) + (sizeX << 8);
            int fineZ = (sizeZ << 8) + (tileZ << 9);
            // Light sharing needs high detail, an unfrozen loader and the definition's sharesLight
            // flag together.
            boolean shareLight = highDetail && !frozen && definition.sharesLight;
            // Locs with an ambient sound are registered with ObjectCache2 before the roof and
            // ground-decor filters, so they stay registered even if a filter then skips the model;
            // removeLoc unregisters them through SceneObject2.
            if (definition.hasAmbientSound((short) 14737)) {
                ObjectCache2.addSpawn(level, tileX, tileZ, rotation, definition, null, null, (byte) -10);
            }
            // A loc counts as static only when no animation was passed, and the definition either
            // has no animation or has an optional one while the weatherState option is 0, and it
            // has no transforms and neither forceAnimated nor keepAnimated. Static locs get the
            // still entity classes, which may attach lights; the others get animated classes built
            // with animation and frame.
            boolean isStatic = -1 == animation && (!definition.hasAnimation(-896140586) || definition.animationOptional && ObjectDefinition.options.weatherState.getValue(-595839449) == 0) && null == definition.transforms
                    && !definition.forceAnimated && !definition.keepAnimated;
            // With roofsHidden set, walls not of clipType 1 and roofs of clipType 0 are skipped
            // here.
            if (roofsHidden && (UiUtil.isWall(shape, (short) -29813) && definition.clipType * -1634846299 != 1
                    || LocTypes.isRoof(shape, 360827640) && 0 == -1634846299 * definition.clipType)) {
                return;
            }
            // While the lootState option is 0, ground decor is dropped unless it is interactive,
            // has solidType 1 or is alwaysShown; the preload count methods apply the same test.
            if (-155525869 * ComponentType.GROUND_DECOR.id == shape) {
                if (ObjectDefinition.options.lootState.getValue(249312) == 0 && 0 == definition.interactType * 1804667035 && 1 != 1167333927 * definition.solidType && !definition.alwaysShown) {
                    return;
                }
                MultiModelEntity groundDecor;
                if (isStatic) {
                    ModelTile staticDecor = new ModelTile(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, rotation, shareLight);
                    // Only the still ModelTile can attach lights; the animated ActorRenderable is
                    // added without them.
                    if (staticDecor.hasLights(2146459304)) {
                        staticDecor.attachLights(scene, 653975773);
                    }
                    groundDecor = staticDecor;
                } else {
                    groundDecor = new ActorRenderable(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, rotation, animation, frame);
                }
                // Ground decor goes into the tile's ground-decor slot, which getLoc reads back as
                // kind 3.
                this.sceneData.addGroundDecor(level, tileX, tileZ, groundDecor, -1385159285);
                return;
            }
            // Shapes that are neither centrepieces, roofs nor roof edges are tried as walls and
            // then as wall decor. A shape that neither accepts is dropped without placing
            // anything.
            if (shape != -155525869 * ComponentType.CENTREPIECE.id && -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id != shape) {
                if (!LocTypes.isRoof(shape, 186624795) && !LocShapes.isRoofEdge(shape, (byte) -48)) {
                    if (this.addWall(scene, shape, rotation, isStatic, definition, animation, frame, level, heightLevel, fineX, height, fineZ, tileX, tileZ, shareLight, heights, sizeX, sizeZ, -23131300)) {
                        return;
                    }
                    if (this.placeWallDecorLoc(scene, shape, rotation, isStatic, definition, animation, frame, level, heightLevel, fineX, height, fineZ, tileX, tileZ, -1263930180)) {
                        return;
                    }
                    return;
                }
                // Roofs and roof edges become scenery spanning the whole footprint, from tileX to
                // tileX + sizeX - 1 and likewise in Z.
                Element scenery;
                if (isStatic) {
                    SceneObject5 staticScenery = new SceneObject5(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, sizeX + tileX - 1, tileZ, sizeZ + tileZ - 1,
                            shape, rotation, shareLight, true);
                    if (staticScenery.hasLights(2144395797)) {
                        staticScenery.attachLights(scene, 653975773);
                    }
                    scenery = staticScenery;
                } else {
                    scenery = new SceneObject3(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, tileX + sizeX - 1, tileZ, tileZ + sizeZ - 1, shape,
                            rotation, animation, frame, true);
                }
                // The roof flag below does not depend on the result of placeTileEntity.
                this.sceneData.placeTileEntity(scenery, false, 16711935);
                // Roof shapes other than ROOF_FLAT, above level 0 and with a non-zero clipType,
                // mark their tile with bit 4 of tileFlags, only in high detail on an unfrozen
                // loader. finalizeRegion merges these marks into occluder boxes, so this placement
                // has to come before it.
                if (this.highDetail && !this.frozen && LocTypes.isRoof(shape, 618241212) && ComponentType.ROOF_FLAT.id * -155525869 != shape && level > 0 && 0 != -1634846299 * definition.clipType) {
                    this.tileFlags[level][tileX][tileZ] |= 4;
                }
                return;
            }
            // Centrepieces: placed stays null for animated entities, so only a still entity can
            // attach lights afterwards.
            ItemQueue placed = null;
            int shadowStrength;
            Element scenery;
            if (isStatic) {
                // The last argument is true unless the definition's offsetMode is
                // ModelOffsets.NONE.
                SceneObject5 staticScenery = new SceneObject5(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, sizeX + tileX - 1, tileZ, sizeZ + tileZ - 1, shape,
                        rotation, shareLight, definition.offsetMode != ModelOffsets.NONE);
                // A still entity supplies its own shadow strength; an animated one uses a fixed
                // 15.
                shadowStrength = staticScenery.getShadowStrength((byte) 73);
                scenery = staticScenery;
                placed = staticScenery;
            } else {
                scenery = new SceneObject3(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, sizeX + tileX - 1, tileZ, tileZ + sizeZ - 1, shape, rotation,
                        animation, frame, definition.offsetMode != ModelOffsets.NONE);
                shadowStrength = 15;
            }
            // Lights and shadows follow only when placeTileEntity reports success.
            if (this.sceneData.placeTileEntity(scenery, false, 16711935)) {
                if (null != placed && placed.hasLights(2133858415)) {
                    placed.attachLights(scene, 653975773);
                }
                if (definition.castsShadow && this.highDetail) {
                    // The strength is capped at 30 before it is written.
                    if (shadowStrength > 30) {
                        shadowStrength = 30;
                    }
                    // The loops are inclusive, so shadow goes on the footprint's corner grid: a 2
                    // by 2 loc marks 3 by 3 = 9 points.
                    for (int dx = 0; dx <= sizeX; dx++) {
                        for (int dz = 0; dz <= sizeZ; dz++) {
                            heights.setShadow(tileX + dx, tileZ + dz, shadowStrength);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.ce(").append(')').toString());
        }
    }

    /**
     * Performs the same wall placement as addWall, with the heightmap passed as sceneCell. Returns
     * false for non-wall shapes so the caller can try wall decor.
     * As in addWall, a corner's north and east occluders negate the offset, as for the straight
     * walls on those edges.
     */
    boolean addWallLoc(GfxContext scene, int shape, int rotation, boolean isStatic, LocType sceneEntity, int animation, int frame, int level, int heightLevel, int fineX, int height, int fineZ,
            int tileX, int tileY, boolean shareLight, SampledGrid sceneCell, int sizeX, int sizeY) {
        // A straight wall gets one entity on the tile. Shadows go on the two grid points of the
        // edge its rotation picks, and clipType 1 adds one occluder on that edge.
        if (shape == ComponentType.WALL_STRAIGHT.id * -155525869) {//Wall straight
            int clipType = sceneEntity.clipType * -1634846299;
            // debugOverlay changes only this local copy, which drives the occluder tests below.
            if (debugOverlay && -1 == sceneEntity.clipType * -1634846299) {
                clipType = 1;
            }

            Decal wall;
            // Still walls use SceneLocation and may attach lights; animated ones use
            // DirectionTable with the animation and frame.
            if (isStatic) {
                SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, shareLight);
                if (staticWall.hasLights(2132516753)) {
                    staticWall.attachLights(scene, 653975773);
                }

                wall = staticWall;
            } else {
                wall = new DirectionTable(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, animation, frame);
            }

            // The single wall fills the first wall slot and the second is null.
            sceneData.addWall(level, tileX, tileY, wall, null, 295005710);
            // Rotation 0 uses the edge at X = tileX: shadow points (tileX, tileY) and (tileX,
            // tileY + 1), and a type 1 occluder at tileX, tileY with the offset as given.
            if (0 == rotation) {
                if (highDetail && sceneEntity.castsShadow) {
                    sceneCell.setShadow(tileX, tileY, 50);
                    sceneCell.setShadow(tileX, 1 + tileY, 50);
                }

                // Occluders are never added on a frozen loader.
                if (clipType == 1 && !frozen) {
                    sceneData.occluders.addOccluder(1, level, tileX, tileY, sceneEntity.occluderHeight * 1482194649, sceneEntity.occluderOffset * 851729763);
                }
            } else if (1 == rotation) {
                // Rotation 1 uses the edge at Y = tileY + 1, with a type 2 occluder there and the
                // offset negated.
                if (highDetail && sceneEntity.castsShadow) {
                    sceneCell.setShadow(tileX, 1 + tileY, 50);
                    sceneCell.setShadow(tileX + 1, 1 + tileY, 50);
                }

                if (1 == clipType && !frozen) {
                    sceneData.occluders.addOccluder(2, level, tileX, tileY + 1, 1482194649 * sceneEntity.occluderHeight, -(sceneEntity.occluderOffset * 851729763));
                }
            } else if (2 == rotation) {
                // Rotation 2 uses the edge at X = tileX + 1, with a type 1 occluder there and the
                // offset negated.
                if (highDetail && sceneEntity.castsShadow) {
                    sceneCell.setShadow(1 + tileX, tileY, 50);
                    sceneCell.setShadow(tileX + 1, 1 + tileY, 50);
                }

                if (clipType == 1 && !frozen) {
                    sceneData.occluders.addOccluder(1, level, tileX + 1, tileY, sceneEntity.occluderHeight * 1482194649, -(851729763 * sceneEntity.occluderOffset));
                }
            } else if (3 == rotation) {
                // Rotation 3 uses the edge at Y = tileY, with a type 2 occluder and the offset as
                // given.
                if (highDetail && sceneEntity.castsShadow) {
                    sceneCell.setShadow(tileX, tileY, 50);
                    sceneCell.setShadow(1 + tileX, tileY, 50);
                }

                if (clipType == 1 && !frozen) {
                    sceneData.occluders.addOccluder(2, level, tileX, tileY, sceneEntity.occluderHeight * 1482194649, 851729763 * sceneEntity.occluderOffset);
                }
            }

            // An offset of 64 is not recorded; any other value is stored for the tile with
            // setWallDecorOffset.
            if (sceneEntity.wallDecorOffset * -200725535 != 64) {
                sceneData.setWallDecorOffset(level, tileX, tileY, sceneEntity.wallDecorOffset * -200725535, (byte) 118);
            }

            return true;
        }
        // A diagonal corner wall gets one entity and at most one shadow point, at the tile corner
        // its rotation picks, and no occluder.
        if (shape == -155525869 * ComponentType.WALL_DIAGONAL_CORNER.id) {//Wall diagonal
            Decal wall;
            if (isStatic) {
                SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, shareLight);
                if (staticWall.hasLights(2136056632)) {
                    staticWall.attachLights(scene, 653975773);
                }

                wall = staticWall;
            } else {
                wall = new DirectionTable(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, animation, frame);
            }

            sceneData.addWall(level, tileX, tileY, wall, null, 1443701741);
            if (sceneEntity.castsShadow && highDetail) {
                if (rotation == 0) {
                    sceneCell.setShadow(tileX, tileY + 1, 50);
                } else if (rotation == 1) {
                    sceneCell.setShadow(tileX + 1, 1 + tileY, 50);
                } else if (2 == rotation) {
                    sceneCell.setShadow(tileX + 1, tileY, 50);
                } else if (rotation == 3) {
                    sceneCell.setShadow(tileX, tileY, 50);
                }
            }

            return true;
        }
        // A corner is two wall pieces: the first uses rotation + 4 and the second the next
        // rotation, so rotation 3 gives pieces at 7 and 0.
        if (shape == -155525869 * ComponentType.WALL_CORNER.id) {
            int nextRotation = 1 + rotation & 3;
            Decal wall;
            Decal secondWall;
            if (isStatic) {
                SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation + 4, shareLight);
                SceneLocation staticSecondWall = new SceneLocation(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, nextRotation, shareLight);
                if (staticWall.hasLights(2142758364)) {
                    staticWall.attachLights(scene, 653975773);
                }
                if (staticSecondWall.hasLights(2141541492)) {
                    staticSecondWall.attachLights(scene, 653975773);
                }
                wall = staticWall;
                secondWall = staticSecondWall;
            } else {
                wall = new DirectionTable(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation + 4, animation, frame);
                secondWall = new DirectionTable(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, nextRotation, animation, frame);
            }
            // Both pieces go into the tile's two wall slots together.
            sceneData.addWall(level, tileX, tileY, wall, secondWall, 346270838);
            // This test reads clipType directly, with debugOverlay letting -1 count as 1. Each
            // rotation adds one type 1 and one type 2 occluder.
            if ((sceneEntity.clipType * -1634846299 == 1 || debugOverlay && -1 == -1634846299 * sceneEntity.clipType) && !frozen) {
                if (rotation == 0) {
                    sceneData.occluders.addOccluder(1, level, tileX, tileY, 1482194649 * sceneEntity.occluderHeight, 851729763 * sceneEntity.occluderOffset);
                    sceneData.occluders.addOccluder(2, level, tileX, 1 + tileY, 1482194649 * sceneEntity.occluderHeight, -(sceneEntity.occluderOffset * 851729763));
                } else if (1 == rotation) {
                    sceneData.occluders.addOccluder(1, level, 1 + tileX, tileY, sceneEntity.occluderHeight * 1482194649, -(851729763 * sceneEntity.occluderOffset));
                    sceneData.occluders.addOccluder(2, level, tileX, 1 + tileY, 1482194649 * sceneEntity.occluderHeight, -(sceneEntity.occluderOffset * 851729763));
                } else if (2 == rotation) {
                    sceneData.occluders.addOccluder(1, level, tileX + 1, tileY, sceneEntity.occluderHeight * 1482194649, -(851729763 * sceneEntity.occluderOffset));
                    sceneData.occluders.addOccluder(2, level, tileX, tileY, 1482194649 * sceneEntity.occluderHeight, sceneEntity.occluderOffset * 851729763);
                } else if (rotation == 3) {
                    // Rotation 3 puts both occluders at tileX, tileY with the offset as given.
                    sceneData.occluders.addOccluder(1, level, tileX, tileY, sceneEntity.occluderHeight * 1482194649, sceneEntity.occluderOffset * 851729763);
                    sceneData.occluders.addOccluder(2, level, tileX, tileY, 1482194649 * sceneEntity.occluderHeight, 851729763 * sceneEntity.occluderOffset);
                }
            }
            if (64 != -200725535 * sceneEntity.wallDecorOffset) {
                sceneData.setWallDecorOffset(level, tileX, tileY, -200725535 * sceneEntity.wallDecorOffset, (byte) 11);
            }
            return true;
        }
        // A square corner is a single piece with one shadow point and no occluder or decor offset.
        if (shape == -155525869 * ComponentType.WALL_SQUARE_CORNER.id) {
            Decal wall;
            if (isStatic) {
                SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, shareLight);
                if (staticWall.hasLights(2136317922)) {
                    staticWall.attachLights(scene, 653975773);
                }
                wall = staticWall;
            } else {
                wall = new DirectionTable(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, animation, frame);
            }
            sceneData.addWall(level, tileX, tileY, wall, null, 466765109);
            if (sceneEntity.castsShadow && highDetail) {
                if (rotation == 0) {
                    sceneCell.setShadow(tileX, tileY + 1, 50);
                } else if (1 == rotation) {
                    sceneCell.setShadow(1 + tileX, tileY + 1, 50);
                } else if (2 == rotation) {
                    sceneCell.setShadow(tileX + 1, tileY, 50);
                } else if (3 == rotation) {
                    sceneCell.setShadow(tileX, tileY, 50);
                }
            }
            return true;
        }
        // Diagonal walls are placed as scenery: the still entity covers only its own tile, while
        // the animated one spans the footprint.
        if (shape == -155525869 * ComponentType.WALL_DIAGONAL.id) {
            Element scenery;
            if (isStatic) {
                SceneObject5 staticScenery = new SceneObject5(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, tileX, tileX, tileY, tileY, shape, rotation, shareLight, true);
                if (staticScenery.hasLights(2140794989)) {
                    staticScenery.attachLights(scene, 653975773);
                }
                scenery = staticScenery;
            } else {
                scenery = new SceneObject3(sceneData, scene, locCache, sceneEntity, level, heightLevel, fineX, height, fineZ, frozen, tileX, tileX + sizeX - 1, tileY, sizeY + tileY - 1, shape, rotation,
                        animation, frame, true);
            }
            sceneData.placeTileEntity(scenery, false, 16711935);
            if (1 == -1634846299 * sceneEntity.clipType && !frozen) {
                int occluderType;
                // Even rotations use occluder type 8 and odd ones type 16, with a zero offset;
                // removeLoc picks the same type by the same parity.
                if (0 == (rotation & 1)) {
                    occluderType = 8;
                } else {
                    occluderType = 16;
                }
                sceneData.occluders.addOccluder(occluderType, level, tileX, tileY, 1482194649 * sceneEntity.occluderHeight, 0);
            }
            if (-200725535 * sceneEntity.wallDecorOffset != 64) {
                sceneData.setWallDecorOffset(level, tileX, tileY, -200725535 * sceneEntity.wallDecorOffset, (byte) 117);
            }
            return true;
        }
        // Shapes that are not walls return false, so the caller goes on to try wall decor.
        return false;
    }

    /**
     * Builds wall decoration for the five decor shapes and returns true; other shapes return
     * false, after which placeLoc places nothing. The shifted shapes take their offset from the
     * wall already in the tile's wall slot, so a wall placed later than its decor does not affect
     * that decor's shift.
     */
    boolean placeWallDecorLoc(GfxContext scene, int shape, int rotation, boolean isStatic, LocType definition, int animation, int frame, int level, int heightLevel, int fineX, int height, int fineZ,
            int tileX, int tileZ, int unused) {
        try {
            // Straight decor sits on the wall line with no shift.
            if (-155525869 * ComponentType.WALL_DECOR_STRAIGHT.id == shape) {
                SceneEntity decor;
                if (isStatic) {
                    SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, rotation);
                    if (staticDecor.hasLights(2131332525)) {
                        staticDecor.attachLights(scene, 653975773);
                    }
                    decor = staticDecor;
                } else {
                    decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, rotation, animation, frame);
                }
                sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
                return true;
            }
            if (shape == ComponentType.WALL_DECOR_OFFSET.id * -155525869) {
                // Without a wall the shift is 65. With one, it is the wall's wallDecorOffset plus
                // 1, the wall's definition found through the id from decodeByte; a wall offset of
                // 16 at rotation 2 shifts the decor by (-17, 0).
                int offset = 65;
                ItemQueue wall = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -47);
                if (null != wall) {
                    offset = locCache.get(wall.decodeByte((byte) 72), (byte) 47).wallDecorOffset * -200725535 + 1;
                }
                SceneEntity decor;
                if (isStatic) {
                    SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, DIR_DX[rotation] * offset, offset * DIR_DY[rotation], shape, rotation);
                    if (staticDecor.hasLights(2133358270)) {
                        staticDecor.attachLights(scene, 653975773);
                    }
                    decor = staticDecor;
                } else {
                    decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, offset * DIR_DX[rotation], offset * DIR_DY[rotation], shape, rotation, animation, frame);
                }
                sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
                return true;
            }
            if (shape == ComponentType.WALL_DECOR_DIAGONAL_OFFSET.id * -155525869) {
                // Diagonal offset decor uses half the wall's offset plus 1, or 33 without a wall.
                // An offset of 16 gives 9, so rotation 0 shifts by (9, -9); the entity is given
                // rotation + 4.
                int offset = 33;
                ItemQueue wall = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -97);
                if (null != wall) {
                    offset = locCache.get(wall.decodeByte((byte) 23), (byte) 64).wallDecorOffset * -200725535 / 2 + 1;
                }
                SceneEntity decor;
                if (isStatic) {
                    SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, offset * DIAG_DX[rotation], DIAG_DY[rotation] * offset, shape, rotation + 4);
                    if (staticDecor.hasLights(2135587398)) {
                        staticDecor.attachLights(scene, 653975773);
                    }
                    decor = staticDecor;
                } else {
                    decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, DIAG_DX[rotation] * offset, DIAG_DY[rotation] * offset, shape, 4 + rotation, animation,
                            frame);
                }
                sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
                return true;
            }
            if (ComponentType.WALL_DECOR_DIAGONAL_INSIDE.id * -155525869 == shape) {
                // Inside diagonal decor faces the opposite way, (rotation + 2) & 3, plus 4, with
                // no shift; rotation 1 gives 7.
                int oppositeRotation = 2 + rotation & 3;
                SceneEntity decor;
                if (isStatic) {
                    SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, 4 + oppositeRotation);
                    if (staticDecor.hasLights(2135587943)) {
                        staticDecor.attachLights(scene, 653975773);
                    }
                    decor = staticDecor;
                } else {
                    decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, 4 + oppositeRotation, animation, frame);
                }
                sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
                return true;
            }
            if (ComponentType.WALL_DECOR_DIAGONAL_DOUBLE.id * -155525869 == shape) {
                // Double diagonal decor places a shifted piece at rotation + 4 and an unshifted
                // piece at the opposite rotation + 4, both into the tile's two decor slots.
                int oppositeRotation = 2 + rotation & 3;
                int offset = 33;
                ItemQueue wall = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -115);
                if (wall != null) {
                    offset = locCache.get(wall.decodeByte((byte) 116), (byte) 16).wallDecorOffset * -200725535 / 2 + 1;
                }
                SceneEntity decor;
                SceneEntity secondDecor;
                if (isStatic) {
                    SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, DIAG_DX[rotation] * offset, DIAG_DY[rotation] * offset, shape, 4 + rotation);
                    SceneObject4 staticSecondDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, oppositeRotation + 4);
                    if (staticDecor.hasLights(2144136303)) {
                        staticDecor.attachLights(scene, 653975773);
                    }
                    if (staticSecondDecor.hasLights(2138358292)) {
                        staticSecondDecor.attachLights(scene, 653975773);
                    }
                    decor = staticDecor;
                    secondDecor = staticSecondDecor;
                } else {
                    SceneObject dynamicDecor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, offset * DIAG_DX[rotation], offset * DIAG_DY[rotation], shape, rotation + 4,
                            animation, frame);
                    SceneObject dynamicSecondDecor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, 4 + oppositeRotation, animation, frame);
                    decor = dynamicDecor;
                    secondDecor = dynamicSecondDecor;
                }
                sceneData.addWallDecor(level, tileX, tileZ, decor, secondDecor, -1106210783);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.cg(").append(')').toString());
        }
    }

    /** Same as placeLoc: places the changed loc once its slot is cleared (see TileObject.placeObject). */
    public void placeItemAlt(GfxContext scene, int heightLevel, int level, int tileX, int tileZ, int locId, int rotation, int shape, int animation, int frame, short unused) {
        this.placeLoc(scene, heightLevel, level, tileX, tileZ, locId, rotation, shape, animation, frame, unused);
    }

    /** Same as removeLoc: clears the slot of the given kind before a loc change (see TileObject). */
    public void placeItem(GfxContext scene, int level, int kind, int tileX, int tileZ, byte unused) {
        this.removeLoc(scene, level, kind, tileX, tileZ, unused);
    }

    /**
     * Undoes a placement in one of the tile's four slots. It reads the loc's id, shape and
     * rotation back from the entity, unregisters an ambient sound, detaches lights, clears the
     * slot and removes the occluders placement added.
     */
    void removeLoc(GfxContext scene, int level, int kind, int tileX, int tileZ, byte unused) {
        try {
            ItemQueue placed = getLoc(level, kind, tileX, tileZ, 1179502810);
            // Nothing happens for an empty slot or for a kind outside 0 to 3, since getLoc returns
            // null for both.
            if (null != placed) {
                LocType definition = locCache.get(placed.decodeByte((byte) 103), (byte) 30);
                int shape = placed.mapValue(-245389295);
                // For walls the stored rotation may carry the + 4 that corner pieces get, so it is
                // masked to 0 to 3 below; a corner placed at rotation 1 is stored as 5.
                int locRotation = placed.countOf((byte) 0);
                if (definition.hasAmbientSound((short) 13371)) {
                    SceneObject2.removeLoc(level, tileX, tileZ, definition);
                }
                if (placed.hasLights(2146953739)) {
                    placed.detachLights(scene, (byte) 19);
                }
                if (kind == 0) {
                    sceneData.removeWall(level, tileX, tileZ, 1879454263);
                    sceneData.removeWallExtras(level, tileX, tileZ, 1019138455);
                    // Only clipType 1 walls remove occluders here.
                    if (1 == -1634846299 * definition.clipType) {
                        // A corner is stored with rotation + 4 and owns the edges of its rotation and of the next one (addWall).
                        locRotation &= 3;
                        // A corner removes two edges starting at its masked rotation, other walls
                        // one. A corner stored at 5 removes edge 1, a type 2 at tileZ + 1, then
                        // edge 2, a type 1 at tileX + 1, the same pair addWall added for rotation
                        // 1.
                        for (int edges = shape == ComponentType.WALL_CORNER.id * -155525869 ? 2 : 1; edges > 0; edges--, locRotation = locRotation + 1 & 3)
                        if (0 == locRotation) {
                            sceneData.occluders.removeOccluder(1, level, tileX, tileZ);
                        } else if (locRotation == 1) {
                            sceneData.occluders.removeOccluder(2, level, tileX, tileZ + 1);
                        } else if (locRotation == 2) {
                            sceneData.occluders.removeOccluder(1, level, tileX + 1, tileZ);
                        } else if (locRotation == 3) {
                            sceneData.occluders.removeOccluder(2, level, tileX, tileZ);
                        }
                    }
                } else if (kind == 1) {
                    sceneData.removeWallDecor(level, tileX, tileZ, (byte) 90);
                    sceneData.removeWallDecorExtras(level, tileX, tileZ, 1744104886);
                } else if (kind == 2) {
                    // Scenery is cleared from client.sceneryLayer. Diagonal walls live in this
                    // slot and lose their type 8 or type 16 occluder by rotation parity.
                    sceneData.removeScenery(level, tileX, tileZ, client.sceneryLayer, (byte) 106);
                    if (ComponentType.WALL_DIAGONAL.id * -155525869 == shape) {
                        if (0 == (locRotation & 1)) {
                            sceneData.occluders.removeOccluder(8, level, tileX, tileZ);
                        } else {
                            sceneData.occluders.removeOccluder(16, level, tileX, tileZ);
                        }
                    }
                } else if (3 == kind) {
                    sceneData.removeGroundDecor(level, tileX, tileZ, 1693235368);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.co(").append(')').toString());
        }
    }

    /**
     * Finishes a region after its locs are placed. Tiles are committed; then, unless skipOccluders
     * is set, bridge tiles are marked and flagged roof tiles are merged into occluder boxes.
     * tileFlags is set to null at the end in both cases, so it must not be used after this call.
     */
    public final void finalizeRegion(GfxContext scene, boolean skipOccluders, byte unused) {
        try {
            // Tiles are committed first, even when occluders are skipped.
            this.sceneData.commitTiles();
            if (!skipOccluders) {
                // Bridges need more than one level; each tile whose level 1 flags have bit 2 set
                // is marked with sceneData.markBridge.
                if (levelCount * -1211540401 > 1) {
                    for (int x = 0; x < tileCountX * -1158005075; ++x) {
                        for (int z = 0; z < 2075331567 * tileCountZ; ++z) {
                            if ((this.tileFlags[1][x][z] & 2) == 2) {
                                this.sceneData.markBridge(x, z, 1970492519);
                            }
                        }
                    }
                }

                // Merge flagged roof tiles into occluder boxes
                for (int floorLevel = 0; floorLevel < levelCount * -1211540401; ++floorLevel) {
                    // Each plane is scanned with Z outer and X inner, both up to and including the
                    // limit. A tile still holding bit 4 seeds a box; tiles already absorbed into a
                    // box have lost the flag and seed nothing.
                    for (int z = 0; z <= tileCountZ * 2075331567; ++z) {
                        for (int x = 0; x <= -1158005075 * tileCountX; ++x) {
                            if ((this.tileFlags[floorLevel][x][z] & 4) != 0) {
                                int startX = x;
                                int endX = x;
                                int startZ = z;

                                // The Z scan first moves startZ down while the row below is
                                // flagged, and stops once the span reaches 10, so a box has at
                                // most 11 rows.
                                int endZ;
                                //Extent scan to adjacent tiles
                                for (endZ = z; startZ > 0 && 0 != (this.tileFlags[floorLevel][x][startZ - 1] & 4); --startZ) {
                                    // 10 tiles max size
                                    if (endZ - startZ >= 10) {
                                        break;
                                    }
                                }

                                // Then endZ moves up while the next row is flagged, stopping at
                                // the same span of 10, so both Z scans together give at most 11
                                // rows.
                                for (; endZ < 2075331567 * tileCountZ && (this.tileFlags[floorLevel][x][endZ + 1] & 4) != 0; ++endZ) {
                                    // 10 tiles max size
                                    if (endZ - startZ >= 10) {
                                        break;
                                    }
                                }

                                // X then grows by whole columns: a column toward lower X is taken
                                // only if every row from startZ to endZ is flagged, up to 11
                                // columns.
                                label120:
                                while (startX > 0 && endX - startX < 10) {
                                    for (int scanZ = startZ; scanZ <= endZ; ++scanZ) {
                                        // Stop scanning when we hit a tile without flag
                                        if (0 == (this.tileFlags[floorLevel][startX - 1][scanZ] & 4)) {
                                            break label120;
                                        }
                                    }

                                    --startX;
                                }

                                // The same whole-column test toward higher X, sharing the same
                                // 11-column cap.
                                label102:
                                while (endX < -1158005075 * tileCountX && endX - startX < 10) {
                                    for (int scanZ = startZ; scanZ <= endZ; ++scanZ) {
                                        // Stop scanning when we hit a tile without flag
                                        if (0 == (this.tileFlags[floorLevel][endX + 1][scanZ] & 4)) {
                                            break label102;
                                        }
                                    }
                                    ++endX;
                                }

                                // Boxes smaller than 4 tiles are not added and their tiles keep
                                // the flag. A 2 by 1 run gives area 2 and is skipped; a single
                                // column flagged from Z 0 to 20 yields a box for rows 0 to 10,
                                // area 11, and a second for rows 11 to 20.
                                int area = (endZ - startZ + 1) * (1 + (endX - startX));
                                if (area >= 4) {
                                    // The box takes the ground height at its first tile as both
                                    // its heights.
                                    int height = this.tileHeights[floorLevel][startX][startZ];
                                    // The box is given in fine units of 512 per tile, from startX
                                    // shifted left by 9 to endX shifted left by 9 plus 512, so
                                    // tiles 2 to 4 become 1024 to 2560.
                                    this.sceneData.occluders.addOccluderBox(4, floorLevel, startX << 9, (endX << 9) + 512, startZ << 9, 512 + (endZ << 9), height, height);
                                    // Here avgZ walks the box's X range and tileX its Z range;
                                    // clearing bit 4 keeps later rows from seeding a box inside
                                    // this one.
                                    for (int avgZ = startX; avgZ <= endX; ++avgZ) {
                                        for (int tileX = startZ; tileX <= endZ; ++tileX) {
                                            this.tileFlags[floorLevel][avgZ][tileX] &= ~4;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Occluders added during placement and the boxes added here are flushed together.
                this.sceneData.occluders.flush();
            }

            // Runs even when occluders were skipped.
            this.tileFlags = (byte[][][]) null;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.cp(").append(')').toString());
        }
    }

    /**
     * Performs the loc decoding of decodeLocsLayered without the error wrapping: the same id
     * groups, packed positions, bounds rule and placement through placeLoc.
     */
    public final void decodeLocs(GfxContext scene, byte[] data, int baseX, int baseZ) {
        ByteReader buffer = new ByteReader(data);
        int locId = -1;
        while (true) {
            // The outer loop ends only on a zero id delta, so the data must end with one.
            int delta = buffer.readBigSmart((byte) 0);
            if (delta == 0) {
                return;
            }
            locId += delta;
            int position = 0;
            while (true) {
                int step = buffer.readSmartUnsigned(-351331511);
                if (step == 0) {
                    break;
                }
                // Position deltas of 65 then 2 give positions 64 and 65, that is X 1, Z 0 and then
                // X 1, Z 1.
                position += step - 1;
                int localZ = position & 0x3f;
                int localX = position >> 6 & 0x3f;
                int locLevel = position >> 12;
                int info = buffer.readUnsignedByte((byte) 21);
                int shape = info >> 2;
                // The rotation is always 0 to 3, since it comes from the info byte's low two bits.
                int rotation = info & 3;
                int tileX = localX + baseX;
                int tileZ = localZ + baseZ;
                LocType definition = locCache.get(locId, (byte) 76);
                int sizeX;
                int sizeZ;
                if (0 == (rotation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = definition.sizeY * -1977136591;
                    sizeZ = 83282381 * definition.sizeX;
                }
                // A 2 by 2 loc starting at X -1 still reaches tile 0, so it passes the first
                // tests, but as a non-centrepiece it fails the border rule and is skipped.
                if (tileX < -1158005075 * tileCountX && tileZ < tileCountZ * 2075331567 && sizeX + tileX > 0 && tileZ + sizeZ > 0 && (shape
                        == ComponentType.CENTREPIECE.id * -155525869 || shape == -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id
                        || tileX > 0 && tileZ > 0 && tileX < -1158005075 * tileCountX - 1 && tileZ < 2075331567 * tileCountZ - 1)) {
                    placeLoc(scene, locLevel, locLevel, tileX, tileZ, locId, rotation, shape, -1, 0, (short) 2535);
                }
            }
        }
    }

    /**
     * Reads the same stream as decodeMapSquare, without the error wrapping; its opcode 129 mode 2
     * copies the square from the plane below, as decodeMapSquare does.
     * Its clearing pass without opcode 129 covers the square's tiles.
     */
    public final void loadMapSquare(GfxContext scene, ByteReader buffer, int baseX, int baseZ) {
        if (frozen) {
            return;
        }
        buffer.position += 941041384;
        int shadingRead = 0;
        AnimationFrame2 environment = null;
        boolean chunkFlag = false;
        // The loop ends when the read position reaches the data length, so each opcode's payload
        // must be complete by then.
        while (buffer.position * 1474630517 < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((byte) -32);
            // As in decodeMapSquare, the first opcode 0 builds the environment from the stream
            // unless an opcode 2, 3 or 128 already created it.
            if (0 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2(buffer, sceneryObject);
                    continue;
                }
                environment.readFields(buffer, sceneryObject, -1823086342);
                continue;
            }
            if (opcode == 1) {
                int lightCount = buffer.readUnsignedByte((byte) -21);
                if (lightCount > 0) {
                    for (int index = 0; index < lightCount; index++) {
                        SoundTone light = new SoundTone(scene, -1755287871 * sceneData.tileShift, buffer, 2);
                        // The type 31 pulse index is read before the detail check to keep the
                        // stream aligned.
                        if (31 == 992846137 * light.presetIndex) {
                            WidgetLayout colour = Caches.lightColours.lookup(buffer.readShort(1607887724), 471711250);
                            light.configure(colour.red * -2125914571, colour.green * -576925187, colour.blue * -1105846249, colour.alpha * 1287147281,
                                    (byte) 1);
                        }
                        // Light detail 0 drops every light after reading it, type 31 colour
                        // lookups included.
                        if (scene.getLightDetail() > 0) {
                            Bounds position = light.output;
                            int fineX = position.getX((byte) -30) + (baseX << 9);
                            int fineZ = position.getZ(501004370) + (baseZ << 9);
                            int tileX = fineX >> 9;
                            int tileZ = fineZ >> 9;
                            // With baseX 0 and a local X of -100, the tile is -100 >> 9 = -1 and
                            // the light is dropped.
                            if (tileX >= 0 && tileZ >= 0 && tileX < tileCountX * -1158005075 && tileZ < 2075331567 * tileCountZ) {
                                position.setPosition(fineX, tileHeights[-791101981 * light.flags][tileX][tileZ] - position.getXC(1865097619), fineZ, 1562595954);
                                sceneData.registerSpan(light, -124066731);
                            }
                        }
                    }
                }
                continue;
            }
            if (2 == opcode) {
                if (environment == null) {
                    environment = new AnimationFrame2();
                }
                environment.readIntensities(buffer, 223745224);
                continue;
            }
            if (3 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readDefaultBone(buffer, 1905511878);
                continue;
            }
            if (128 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readParticle(buffer, sceneryObject, -225305340);
                continue;
            }
            if (opcode == 129) {
                if (tileShading == null) {
                    tileShading = new byte[4][][];
                }
                // Each plane in turn: mode 0 clears, mode 1 reads 256 block bytes, mode 2 copies
                // from below and any other mode is ignored.
                for (int level = 0; level < 4; level++) {
                    byte mode = buffer.readSignedByte(-1578054716);
                    if (0 == mode && null != tileShading[level]) {
                        int startX = baseX;
                        int endX = 64 + baseX;
                        int startZ = baseZ;
                        int endZ = 64 + baseZ;
                        if (startX < 0) {
                            startX = 0;
                        } else if (startX >= -1158005075 * tileCountX) {
                            startX = -1158005075 * tileCountX;
                        }
                        if (endX < 0) {
                            endX = 0;
                        } else if (endX >= tileCountX * -1158005075) {
                            endX = tileCountX * -1158005075;
                        }
                        if (startZ < 0) {
                            startZ = 0;
                        } else if (startZ >= tileCountZ * 2075331567) {
                            startZ = tileCountZ * 2075331567;
                        }
                        if (endZ < 0) {
                            endZ = 0;
                        } else if (endZ >= tileCountZ * 2075331567) {
                            endZ = 2075331567 * tileCountZ;
                        }
                        for (; startX < endX; startX++) {
                            for (int z = startZ; z < endZ; z++) {
                                tileShading[level][startX][z] = 0;
                            }
                        }
                    } else if (mode == 1) {
                        if (null == tileShading[level]) {
                            tileShading[level] = new byte[1 + -1158005075 * tileCountX][2075331567 * tileCountZ + 1];
                        }
                        // Blocks are read with blockZ running fastest, so the second byte covers
                        // blockX 0, blockZ 4.
                        for (int blockX = 0; blockX < 64; blockX += 4) {
                            for (int blockZ = 0; blockZ < 64; blockZ += 4) {
                                byte value = buffer.readSignedByte(1992114313);
                                for (int x = baseX + blockX; x < blockX + baseX + 4; x++) {
                                    for (int z = blockZ + baseZ; z < baseZ + blockZ + 4; z++) {
                                        if (x >= 0 && x < -1158005075 * tileCountX && z >= 0 && z < tileCountZ * 2075331567) {
                                            tileShading[level][x][z] = value;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (2 == mode) {
                        if (tileShading[level] == null) {
                            tileShading[level] = new byte[tileCountX * -1158005075 + 1][1 + 2075331567 * tileCountZ];
                        }
                        // Plane 0 in mode 2 is allocated but left zero.
                        if (level > 0) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startZ = baseZ;
                            int endZ = baseZ + 64;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= -1158005075 * tileCountX) {
                                startX = -1158005075 * tileCountX;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1158005075 * tileCountX) {
                                endX = -1158005075 * tileCountX;
                            }
                            if (startZ < 0) {
                                startZ = 0;
                            } else if (startZ >= tileCountZ * 2075331567) {
                                startZ = 2075331567 * tileCountZ;
                            }
                            if (endZ < 0) {
                                endZ = 0;
                            } else if (endZ >= tileCountZ * 2075331567) {
                                endZ = 2075331567 * tileCountZ;
                            }
                            for (; startX < endX; startX++) {
                                for (int z = startZ; z < endZ; z++) {
                                    tileShading[level][startX][z] = tileShading[level - 1][startX][z];
                                }
                            }
                        }
                    }
                }
                // Any opcode 129 switches off the clearing pass after the loop.
                shadingRead = 1;
                continue;
            }
            // An unknown opcode throws IllegalStateException, which this method does not wrap.
            if (opcode != 130) {
                throw new IllegalStateException("");
            }
            chunkFlag = true;
        }
        // A square at baseZ -16 starts at chunk row -2; rows -2 and -1 are skipped, so only six
        // rows are set.
        for (int chunkDX = 0; chunkDX < 8; chunkDX++) {
            for (int chunkDZ = 0; chunkDZ < 8; chunkDZ++) {
                int chunkX = chunkDX + (baseX >> 3);
                int chunkZ = (baseZ >> 3) + chunkDZ;
                if (chunkX >= 0 && chunkX < -1158005075 * tileCountX >> 3 && chunkZ >= 0 && chunkZ < tileCountZ * 2075331567 >> 3) {
                    if (null != environment) {
                        sceneryObject.setTileAt(chunkX, chunkZ, environment, (byte) 12);
                    }
                    DynamicWallDecor.setChunkFlag(chunkX, chunkZ, chunkFlag, -781866334);
                }
            }
        }
        // Zeroing covers the whole 64 by 64 square on each allocated plane, clipped to the scene.
        if (shadingRead == 0 && null != tileShading) {
            for (int level = 0; level < 4; level++) {
                if (null != tileShading[level]) {
                    for (int dx = 0; dx < 64; dx++) {
                        for (int dz = 0; dz < 64; dz++) {
                            int x = dx + baseX;
                            int z = baseZ + dz;
                            if (x >= 0 && x < -1158005075 * tileCountX && z >= 0 && z < tileCountZ * 2075331567) {
                                tileShading[level][x][z] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the same stream as decodeMapSquare, without the error wrapping; its opcode 129 mode 2
     * copies the square from the plane below, as decodeMapSquare does.
     * Its clearing pass without opcode 129 covers the square's tiles.
     */
    public final void readMapSquare(GfxContext scene, ByteReader buffer, int baseX, int baseZ) {
        if (frozen) {
            return;
        }
        buffer.position += 941041384;
        int shadingRead = 0;
        AnimationFrame2 environment = null;
        boolean chunkFlag = false;
        while (buffer.position * 1474630517 < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((byte) -80);
            // Opcodes 0, 2, 3 and 128 all feed one AnimationFrame2, so their order only decides
            // whether opcode 0 constructs it or reads into it again.
            if (0 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2(buffer, sceneryObject);
                    continue;
                }
                environment.readFields(buffer, sceneryObject, -1511254771);
                continue;
            }
            if (opcode == 1) {
                int lightCount = buffer.readUnsignedByte((byte) -43);
                if (lightCount > 0) {
                    for (int index = 0; index < lightCount; index++) {
                        // Each light is constructed from the stream whatever the detail setting,
                        // so the read position always moves past it.
                        SoundTone light = new SoundTone(scene, -1755287871 * sceneData.tileShift, buffer, 2);
                        // The extra pulse index is read even when lights are dropped.
                        if (31 == 992846137 * light.presetIndex) {
                            WidgetLayout colour = Caches.lightColours.lookup(buffer.readShort(137651648), 471711250);
                            light.configure(colour.red * -2125914571, colour.green * -576925187, colour.blue * -1105846249, colour.alpha * 1287147281,
                                    (byte) 1);
                        }
                        if (scene.getLightDetail() > 0) {
                            Bounds position = light.output;
                            // fineX is the light's square-relative X plus baseX shifted left by 9;
                            // baseX 128 adds 65536.
                            int fineX = position.getX((byte) -64) + (baseX << 9);
                            int fineZ = position.getZ(-399230843) + (baseZ << 9);
                            int tileX = fineX >> 9;
                            int tileZ = fineZ >> 9;
                            if (tileX >= 0 && tileZ >= 0 && tileX < tileCountX * -1158005075 && tileZ < 2075331567 * tileCountZ) {
                                position.setPosition(fineX, tileHeights[-791101981 * light.flags][tileX][tileZ] - position.getXC(855305946), fineZ, 889115082);
                                sceneData.registerSpan(light, -266578034);
                            }
                        }
                    }
                }
                continue;
            }
            if (2 == opcode) {
                if (environment == null) {
                    environment = new AnimationFrame2();
                }
                environment.readIntensities(buffer, 223745224);
                continue;
            }
            if (3 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readDefaultBone(buffer, 1905511878);
                continue;
            }
            if (128 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readParticle(buffer, sceneryObject, -585858597);
                continue;
            }
            if (opcode == 129) {
                if (tileShading == null) {
                    tileShading = new byte[4][][];
                }
                for (int level = 0; level < 4; level++) {
                    byte mode = buffer.readSignedByte(-526860714);
                    // Mode 0 acts only on planes already allocated, zeroing the square within the
                    // scene.
                    if (0 == mode && null != tileShading[level]) {
                        int startX = baseX;
                        int endX = 64 + baseX;
                        int startZ = baseZ;
                        int endZ = 64 + baseZ;
                        if (startX < 0) {
                            startX = 0;
                        } else if (startX >= -1158005075 * tileCountX) {
                            startX = -1158005075 * tileCountX;
                        }
                        if (endX < 0) {
                            endX = 0;
                        } else if (endX >= tileCountX * -1158005075) {
                            endX = tileCountX * -1158005075;
                        }
                        if (startZ < 0) {
                            startZ = 0;
                        } else if (startZ >= tileCountZ * 2075331567) {
                            startZ = tileCountZ * 2075331567;
                        }
                        if (endZ < 0) {
                            endZ = 0;
                        } else if (endZ >= tileCountZ * 2075331567) {
                            endZ = 2075331567 * tileCountZ;
                        }
                        for (; startX < endX; startX++) {
                            for (int z = startZ; z < endZ; z++) {
                                tileShading[level][startX][z] = 0;
                            }
                        }
                    } else if (mode == 1) {
                        // Planes are sized one tile past the X and Z limits.
                        if (null == tileShading[level]) {
                            tileShading[level] = new byte[1 + -1158005075 * tileCountX][2075331567 * tileCountZ + 1];
                        }
                        for (int blockX = 0; blockX < 64; blockX += 4) {
                            for (int blockZ = 0; blockZ < 64; blockZ += 4) {
                                byte value = buffer.readSignedByte(941738066);
                                for (int x = baseX + blockX; x < blockX + baseX + 4; x++) {
                                    for (int z = blockZ + baseZ; z < baseZ + blockZ + 4; z++) {
                                        if (x >= 0 && x < -1158005075 * tileCountX && z >= 0 && z < tileCountZ * 2075331567) {
                                            tileShading[level][x][z] = value;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (2 == mode) {
                        if (tileShading[level] == null) {
                            tileShading[level] = new byte[tileCountX * -1158005075 + 1][1 + 2075331567 * tileCountZ];
                        }
                        // Plane 0 in mode 2 is allocated but left zero; higher planes copy the
                        // square from the plane beneath.
                        if (level > 0) {
                            int startX = baseX;
                            int endX = baseX + 64;
                            int startZ = baseZ;
                            int endZ = baseZ + 64;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= -1158005075 * tileCountX) {
                                startX = -1158005075 * tileCountX;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= -1158005075 * tileCountX) {
                                endX = -1158005075 * tileCountX;
                            }
                            if (startZ < 0) {
                                startZ = 0;
                            } else if (startZ >= tileCountZ * 2075331567) {
                                startZ = 2075331567 * tileCountZ;
                            }
                            if (endZ < 0) {
                                endZ = 0;
                            } else if (endZ >= tileCountZ * 2075331567) {
                                endZ = 2075331567 * tileCountZ;
                            }
                            for (; startX < endX; startX++) {
                                for (int z = startZ; z < endZ; z++) {
                                    tileShading[level][startX][z] = tileShading[level - 1][startX][z];
                                }
                            }
                        }
                    }
                }
                shadingRead = 1;
                continue;
            }
            // Any opcode outside the handled set throws before the chunk environments and flags
            // are applied.
            if (opcode != 130) {
                throw new IllegalStateException("");
            }
            chunkFlag = true;
        }
        // The environment and flag go to each in-bounds chunk of the square's 8 by 8 chunks.
        for (int chunkDX = 0; chunkDX < 8; chunkDX++) {
            for (int chunkDZ = 0; chunkDZ < 8; chunkDZ++) {
                int chunkX = chunkDX + (baseX >> 3);
                int chunkZ = (baseZ >> 3) + chunkDZ;
                if (chunkX >= 0 && chunkX < -1158005075 * tileCountX >> 3 && chunkZ >= 0 && chunkZ < tileCountZ * 2075331567 >> 3) {
                    if (null != environment) {
                        sceneryObject.setTileAt(chunkX, chunkZ, environment, (byte) 23);
                    }
                    DynamicWallDecor.setChunkFlag(chunkX, chunkZ, chunkFlag, 588927053);
                }
            }
        }
        // Without opcode 129, allocated planes are zeroed over this square only.
        if (shadingRead == 0 && null != tileShading) {
            for (int level = 0; level < 4; level++) {
                if (null != tileShading[level]) {
                    for (int dx = 0; dx < 64; dx++) {
                        for (int dz = 0; dz < 64; dz++) {
                            int x = dx + baseX;
                            int z = baseZ + dz;
                            if (x >= 0 && x < -1158005075 * tileCountX && z >= 0 && z < tileCountZ * 2075331567) {
                                tileShading[level][x][z] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the chunk decoding of decodeMapChunk without the error wrapping: a 64 by 64 square
     * stream is read in full, but only the chunk at chunkX and chunkZ masked to 0 to 7, on
     * sourceLevel, is rotated into tileX, tileZ on targetLevel.
     */
    public final void loadMapChunk(GfxContext scene, ByteReader buffer, int targetLevel, int tileX, int tileZ, int sourceLevel, int chunkX, int chunkZ, int rotation) {
        if (frozen) {
            return;
        }
        buffer.position += 941041384;
        int shadingWritten = 0;
        AnimationFrame2 environment = null;
        boolean chunkFlag = false;
        // chunkZ 10 gives 10 & 7 = 2, so the Z window is tiles 16 to 23 of the source square.
        int sourceOffsetX = 8 * (chunkX & 7);
        int sourceOffsetZ = (chunkZ & 7) * 8;
        while (1474630517 * buffer.position < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((byte) -97);
            if (opcode == 0) {
                if (null == environment) {
                    environment = new AnimationFrame2(buffer, sceneryObject);
                    continue;
                }
                environment.readFields(buffer, sceneryObject, 1027837664);
                continue;
            }
            if (1 == opcode) {
                int lightCount = buffer.readUnsignedByte((byte) -42);
                if (lightCount > 0) {
                    for (int index = 0; index < lightCount; index++) {
                        SoundTone light = new SoundTone(scene, sceneData.tileShift * -1755287871, buffer, 2);
                        if (31 == light.presetIndex * 992846137) {
                            WidgetLayout colour = Caches.lightColours.lookup(buffer.readShort(-1516103572), 471711250);
                            light.configure(colour.red * -2125914571, colour.green * -576925187, -1105846249 * colour.blue, colour.alpha * 1287147281,
                                    (byte) 1);
                        }
                        if (scene.getLightDetail() > 0) {
                            Bounds position = light.output;
                            int localX = position.getX((byte) -86) >> 9;
                            int localZ = position.getZ(-1937769448) >> 9;
                            // Lights are kept only from sourceLevel and the picked chunk; with
                            // offset 40, a light on local tile 47 passes and one on tile 48 does
                            // not.
                            if (-791101981 * light.flags == sourceLevel && localX >= sourceOffsetX && localX < sourceOffsetX + 8 && localZ >= sourceOffsetZ && localZ < 8 + sourceOffsetZ) {
                                // The masked fine position inside the chunk is turned by rotation,
                                // then placed relative to tileX shifted left by 9.
                                int fineX = (tileX << 9)
                                        + RotationX.rotateFine(position.getX((byte) -120) & 0xfff, position.getZ(-542971260) & 0xfff, rotation, -1101218349);
                                int fineZ = (tileZ << 9)
                                        + RotationZ.rotateFine(position.getX((byte) -14) & 0xfff, position.getZ(-460814451) & 0xfff, rotation, -385168360);
                                int destX = fineX >> 9;
                                int destZ = fineZ >> 9;
                                if (destX >= 0 && destZ >= 0 && destX < -1158005075 * tileCountX && destZ < tileCountZ * 2075331567) {
                                    position.setPosition(fineX, tileHeights[sourceLevel][destX][destZ] - position.getXC(1875396105), fineZ, -1426263803);
                                    sceneData.registerSpan(light, -1036836478);
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (2 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readIntensities(buffer, 223745224);
                continue;
            }
            if (3 == opcode) {
                if (environment == null) {
                    environment = new AnimationFrame2();
                }
                environment.readDefaultBone(buffer, 1905511878);
                continue;
            }
            if (128 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readParticle(buffer, sceneryObject, 912604188);
                continue;
            }
            if (opcode == 129) {
                if (null == tileShading) {
                    tileShading = new byte[4][][];
                }
                for (int level = 0; level < 4; level++) {
                    byte mode = buffer.readSignedByte(-840332320);
                    // The mode 0 test reads the targetLevel plane, and the clear happens only for
                    // planes up to sourceLevel.
                    if (0 == mode && tileShading[targetLevel] != null) {
                        if (level <= sourceLevel) {
                            int startX = tileX;
                            int endX = tileX + 7;
                            int startZ = tileZ;
                            int endZ = 7 + tileZ;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= tileCountX * -1158005075) {
                                startX = -1158005075 * tileCountX;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= tileCountX * -1158005075) {
                                endX = tileCountX * -1158005075;
                            }
                            if (startZ < 0) {
                                startZ = 0;
                            } else if (startZ >= tileCountZ * 2075331567) {
                                startZ = 2075331567 * tileCountZ;
                            }
                            if (endZ < 0) {
                                endZ = 0;
                            } else if (endZ >= 2075331567 * tileCountZ) {
                                endZ = tileCountZ * 2075331567;
                            }
                            for (; startX < endX; startX++) {
                                for (int z = startZ; z < endZ; z++) {
                                    tileShading[targetLevel][startX][z] = 0;
                                }
                            }
                        }
                    } else if (1 == mode) {
                        if (tileShading[targetLevel] == null) {
                            tileShading[targetLevel] = new byte[1 + -1158005075 * tileCountX][2075331567 * tileCountZ + 1];
                        }
                        // All 256 bytes are read for each mode 1 plane, though only the 4 blocks
                        // inside the 8 by 8 chunk can be used.
                        for (int blockX = 0; blockX < 64; blockX += 4) {
                            for (int blockZ = 0; blockZ < 64; blockZ += 4) {
                                byte value = buffer.readSignedByte(96809674);
                                // Planes above sourceLevel contribute nothing, but their bytes are
                                // still read.
                                if (level <= sourceLevel) {
                                    for (int x = blockX; x < 4 + blockX; x++) {
                                        for (int z = blockZ; z < 4 + blockZ; z++) {
                                            if (x >= sourceOffsetX && x < sourceOffsetX + 8 && z >= sourceOffsetZ && z < sourceOffsetZ + 8) {
                                                int destX = tileX + Placement.rotateCoordinate(x & 7, z & 7, rotation, -89033100);
                                                int destZ = tileZ + CameraUtil.rotateTileIndex(x & 7, z & 7, rotation, 174234169);
                                                if (destX >= 0 && destX < tileCountX * -1158005075 && destZ >= 0
                                                        && destZ < 2075331567 * tileCountZ) {
                                                    tileShading[targetLevel][destX][destZ] = value;
                                                    shadingWritten = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (opcode != 130) {
                throw new IllegalStateException("");
            }
            chunkFlag = true;
        }
        // The environment, if any, goes to the single chunk holding tileX, tileZ.
        if (null != environment) {
            sceneryObject.setTileAt(tileX >> 3, tileZ >> 3, environment, (byte) 55);
        }
        DynamicWallDecor.setChunkFlag(tileX >> 3, tileZ >> 3, chunkFlag, -1895878191);
        // With nothing written, the 7 by 7 tiles from tileX, tileZ on targetLevel are zeroed
        // without clamping.
        if (shadingWritten == 0 && null != tileShading && null != tileShading[targetLevel]) {
            int endX = 7 + tileX;
            int endZ = tileZ + 7;
            for (int x = tileX; x < endX; x++) {
                for (int z = tileZ; z < endZ; z++) {
                    tileShading[targetLevel][x][z] = 0;
                }
            }
        }
    }

    /**
     * Performs the same chunk decoding as decodeMapChunk and loadMapChunk, also without the error
     * wrapping.
     */
    public final void readMapChunk(GfxContext scene, ByteReader buffer, int targetLevel, int tileX, int tileZ, int sourceLevel, int chunkX, int chunkZ, int rotation) {
        if (frozen) {
            return;
        }
        buffer.position += 941041384;
        int shadingWritten = 0;
        AnimationFrame2 environment = null;
        boolean chunkFlag = false;
        // Offset of the picked chunk inside the source square in tiles; chunkX 7 gives 56, the
        // last chunk column.
        int sourceOffsetX = 8 * (chunkX & 7);
        int sourceOffsetZ = (chunkZ & 7) * 8;
        while (1474630517 * buffer.position < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((byte) 32);
            if (opcode == 0) {
                if (null == environment) {
                    environment = new AnimationFrame2(buffer, sceneryObject);
                    continue;
                }
                environment.readFields(buffer, sceneryObject, 1244088435);
                continue;
            }
            if (1 == opcode) {
                int lightCount = buffer.readUnsignedByte((byte) 20);
                if (lightCount > 0) {
                    for (int index = 0; index < lightCount; index++) {
                        SoundTone light = new SoundTone(scene, sceneData.tileShift * -1755287871, buffer, 2);
                        if (31 == light.presetIndex * 992846137) {
                            WidgetLayout colour = Caches.lightColours.lookup(buffer.readShort(-762944080), 471711250);
                            light.configure(colour.red * -2125914571, colour.green * -576925187, -1105846249 * colour.blue, colour.alpha * 1287147281,
                                    (byte) 1);
                        }
                        if (scene.getLightDetail() > 0) {
                            Bounds position = light.output;
                            int localX = position.getX((byte) -122) >> 9;
                            int localZ = position.getZ(1738880698) >> 9;
                            // A light passes only if it is on sourceLevel and its tile, position
                            // shifted right by 9, lies inside the 8-tile window on both axes.
                            if (-791101981 * light.flags == sourceLevel && localX >= sourceOffsetX && localX < sourceOffsetX + 8 && localZ >= sourceOffsetZ && localZ < 8 + sourceOffsetZ) {
                                int fineX = (tileX << 9)
                                        + RotationX.rotateFine(position.getX((byte) -93) & 0xfff, position.getZ(178576188) & 0xfff, rotation, -1395513724);
                                // X and Z are both rotated from the same masked pair, so a light
                                // keeps its place inside the chunk after turning.
                                int fineZ = (tileZ << 9)
                                        + RotationZ.rotateFine(position.getX((byte) -101) & 0xfff, position.getZ(406406352) & 0xfff, rotation, -1441999694);
                                int destX = fineX >> 9;
                                int destZ = fineZ >> 9;
                                if (destX >= 0 && destZ >= 0 && destX < -1158005075 * tileCountX && destZ < tileCountZ * 2075331567) {
                                    position.setPosition(fineX, tileHeights[sourceLevel][destX][destZ] - position.getXC(858845133), fineZ, -1243462237);
                                    sceneData.registerSpan(light, -724859999);
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (2 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readIntensities(buffer, 223745224);
                continue;
            }
            if (3 == opcode) {
                if (environment == null) {
                    environment = new AnimationFrame2();
                }
                environment.readDefaultBone(buffer, 1905511878);
                continue;
            }
            if (128 == opcode) {
                if (null == environment) {
                    environment = new AnimationFrame2();
                }
                environment.readParticle(buffer, sceneryObject, 2022764323);
                continue;
            }
            if (opcode == 129) {
                if (null == tileShading) {
                    tileShading = new byte[4][][];
                }
                for (int level = 0; level < 4; level++) {
                    byte mode = buffer.readSignedByte(223253247);
                    // Mode 0 depends on the targetLevel plane existing and on the plane index not
                    // exceeding sourceLevel.
                    if (0 == mode && tileShading[targetLevel] != null) {
                        if (level <= sourceLevel) {
                            int startX = tileX;
                            int endX = tileX + 7;
                            int startZ = tileZ;
                            int endZ = 7 + tileZ;
                            if (startX < 0) {
                                startX = 0;
                            } else if (startX >= tileCountX * -1158005075) {
                                startX = -1158005075 * tileCountX;
                            }
                            if (endX < 0) {
                                endX = 0;
                            } else if (endX >= tileCountX * -1158005075) {
                                endX = tileCountX * -1158005075;
                            }
                            if (startZ < 0) {
                                startZ = 0;
                            } else if (startZ >= tileCountZ * 2075331567) {
                                startZ = 2075331567 * tileCountZ;
                            }
                            if (endZ < 0) {
                                endZ = 0;
                            } else if (endZ >= 2075331567 * tileCountZ) {
                                endZ = tileCountZ * 2075331567;
                            }
                            for (; startX < endX; startX++) {
                                for (int z = startZ; z < endZ; z++) {
                                    tileShading[targetLevel][startX][z] = 0;
                                }
                            }
                        }
                    } else if (1 == mode) {
                        if (tileShading[targetLevel] == null) {
                            tileShading[targetLevel] = new byte[1 + -1158005075 * tileCountX][2075331567 * tileCountZ + 1];
                        }
                        for (int blockX = 0; blockX < 64; blockX += 4) {
                            for (int blockZ = 0; blockZ < 64; blockZ += 4) {
                                // One byte per 4 by 4 block; its value lands only on tiles inside
                                // the picked chunk.
                                byte value = buffer.readSignedByte(-201760414);
                                if (level <= sourceLevel) {
                                    for (int x = blockX; x < 4 + blockX; x++) {
                                        for (int z = blockZ; z < 4 + blockZ; z++) {
                                            if (x >= sourceOffsetX && x < sourceOffsetX + 8 && z >= sourceOffsetZ && z < sourceOffsetZ + 8) {
                                                int destX = tileX + Placement.rotateCoordinate(x & 7, z & 7, rotation, -496489850);
                                                int destZ = tileZ + CameraUtil.rotateTileIndex(x & 7, z & 7, rotation, 174234169);
                                                if (destX >= 0 && destX < tileCountX * -1158005075 && destZ >= 0
                                                        && destZ < 2075331567 * tileCountZ) {
                                                    tileShading[targetLevel][destX][destZ] = value;
                                                    // Setting this keeps the clearing pass below from
                                                    // erasing what was just written.
                                                    shadingWritten = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                continue;
            }
            if (opcode != 130) {
                throw new IllegalStateException("");
            }
            chunkFlag = true;
        }
        // No environment opcode means the destination chunk's environment is left as it was.
        if (null != environment) {
            sceneryObject.setTileAt(tileX >> 3, tileZ >> 3, environment, (byte) 89);
        }
        DynamicWallDecor.setChunkFlag(tileX >> 3, tileZ >> 3, chunkFlag, -1215755092);
        // The clear needs both an allocated shading array and a targetLevel plane.
        if (shadingWritten == 0 && null != tileShading && null != tileShading[targetLevel]) {
            int endX = 7 + tileX;
            int endZ = tileZ + 7;
            for (int x = tileX; x < endX; x++) {
                for (int z = tileZ; z < endZ; z++) {
                    tileShading[targetLevel][x][z] = 0;
                }
            }
        }
    }

    /**
     * Counts loc ids in a square's loc stream whose definitions are not loaded yet. For each id,
     * the first placement in range is checked with isLoaded against tracker; each one not loaded
     * adds 1 and is recorded in missing.lastId. The rest of that id's group is then skipped, so
     * each id counts at most once and the result never exceeds the number of ids.
     */
    static final int countVisibleLocs(TextureStore locLoader, byte[] data, int baseX, int baseZ, int limitX, int limitZ, ScriptCommands missing, ScriptCommands tracker) {
        int count = 0;
        ByteReader buffer = new ByteReader(data);
        int definitionIndex = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (0 == delta) {
                return count;
            }
            definitionIndex += delta;
            int posDelta = 0;
            int skip = 0;
            while (true) {
                // Skip mode reads each remaining step and its info byte without decoding them,
                // until the group's terminating 0.
                if (skip != 0) {
                    if (buffer.readSmartUnsigned(-351331511) == 0) {
                        break;
                    }
                    buffer.readUnsignedByte((byte) 34);
                    continue;
                }
                int deltaValue = buffer.readSmartUnsigned(-351331511);
                if (deltaValue == 0) {
                    break;
                }
                // Placements out of range leave skip at 0, so the next placement of the same id is
                // tried.
                posDelta += deltaValue - 1;
                int posZ = posDelta & 0x3f;
                int posX = posDelta >> 6 & 0x3f;
                int info = buffer.readUnsignedByte((byte) -13);
                int orientation = info & 3;
                int type = info >> 2;
                int startX = baseX + posX;
                int startZ = posZ + baseZ;
                LocType definition = locLoader.get(definitionIndex, (byte) 64);
                int sizeX;
                int sizeZ;
                if (0 == (orientation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = -1977136591 * definition.sizeY;
                    sizeZ = definition.sizeX * 83282381;
                }
                // The range here is wider than placement's: the footprint may end exactly at 0 and
                // there is no border rule. Ground decor counts only when placeLoc would show it.
                if (startX < limitX && startZ < limitZ && startX + sizeX >= 0 && startZ + sizeZ >= 0 && (type != -155525869 * ComponentType.GROUND_DECOR.id
                        || ObjectDefinition.options.lootState.getValue(249312) != 0 || 0 != 1804667035 * definition.interactType || 1167333927 * definition.solidType == 1 || definition.alwaysShown)) {
                    if (!definition.isLoaded(tracker, -1790267622)) {
                        // With several ids missing, lastId ends up holding the last one found.
                        missing.lastId = 215917385 * definitionIndex;
                        count++;
                    }
                    // skip is set whether or not the definition was loaded, so only the first
                    // in-range placement of an id is ever checked.
                    skip = 1;
                }
            }
        }
    }

    /**
     * Places the locs of one 8 by 8 window of a square's loc stream, taken from sourceLevel at
     * tile offsets sourceX, sourceZ, onto level at tileX, tileZ turned by rotation. Positions
     * decode as in decodeLocs. Each loc in the window gets a destination that accounts for its
     * size and its own rotation, and its final rotation is the sum of both modulo 4.
     */
    public final void decodeChunkLocs(GfxContext scene, byte[] data, int level, int tileX, int tileZ, int sourceLevel, int sourceX, int sourceZ, int rotation) {
        ByteReader buffer = new ByteReader(data);
        int locId = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (delta == 0) {
                return;
            }
            locId += delta;
            int position = 0;
            while (true) {
                int step = buffer.readSmartUnsigned(-351331511);
                if (step == 0) {
                    break;
                }
                position += step - 1;
                int localZ = position & 0x3f;
                int localX = position >> 6 & 0x3f;
                int locLevel = position >> 12;
                int info = buffer.readUnsignedByte((byte) -112);
                int shape = info >> 2;
                int locRotation = info & 3;
                // sourceX and sourceZ are tile offsets inside the source square, compared directly
                // with the loc's local X and Z; the window runs 8 tiles from each.
                if (locLevel == sourceLevel && localX >= sourceX && localX < 8 + sourceX && localZ >= sourceZ && localZ < 8 + sourceZ) {
                    LocType definition = locCache.get(locId, (byte) 66);
                    int sizeX;
                    int sizeZ;
                    if ((locRotation & 1) == 0) {
                        sizeX = 83282381 * definition.sizeX;
                        sizeZ = definition.sizeY * -1977136591;
                    } else {
                        sizeX = definition.sizeY * -1977136591;
                        sizeZ = definition.sizeX * 83282381;
                    }
                    // Flags.rotatedCoordinate gets the loc's unrotated size and own rotation, so a
                    // multi-tile loc's origin lands on the right tile after the chunk turns.
                    int destX = tileX + Flags.rotatedCoordinate(localX & 7, localZ & 7, rotation, 83282381 * definition.sizeX, -1977136591 * definition.sizeY, locRotation, -696406805);
                    int destZ = tileZ + PlayerSyncHandler.rotateTileIndex(localX & 7, localZ & 7, rotation, definition.sizeX * 83282381, -1977136591 * definition.sizeY, locRotation, 1569074003);
                    // The same bounds and border rule as decodeLocs, applied to the destination
                    // tile.
                    if (destX < -1158005075 * tileCountX && destZ < tileCountZ * 2075331567 && destX + sizeX > 0 && destZ + sizeZ > 0 && (shape
                            == -155525869 * ComponentType.CENTREPIECE.id || ComponentType.DIAGONAL_CENTREPIECE.id * -155525869 == shape
                            || destX > 0 && destZ > 0 && destX < -1158005075 * tileCountX - 1 && destZ < tileCountZ * 2075331567 - 1)) {
                        // Rotation 3 with a loc rotation of 2 gives (3 + 2) & 3 = 1. level serves
                        // as both height level and placement level, replacing the packed one.
                        placeLoc(scene, level, level, destX, destZ, locId, rotation + locRotation & 3, shape, -1, 0, (short) 10704);
                    }
                }
            }
        }
    }

    /**
     * The same count as countVisibleLocs; the only difference is the extra argument passed to
     * isLoaded.
     */
    public static final int countMissingLocs(TextureStore locLoader, byte[] data, int baseX, int baseZ, int limitX, int limitZ, ScriptCommands missing, ScriptCommands tracker) {
        int count = 0;
        ByteReader buffer = new ByteReader(data);
        int definitionIndex = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (0 == delta) {
                // Returns only on a zero id delta; data that starts with 0 gives a count of 0.
                return count;
            }
            definitionIndex += delta;
            int posDelta = 0;
            int skip = 0;
            while (true) {
                if (skip != 0) {
                    if (buffer.readSmartUnsigned(-351331511) == 0) {
                        break;
                    }
                    buffer.readUnsignedByte((byte) 53);
                    continue;
                }
                int deltaValue = buffer.readSmartUnsigned(-351331511);
                if (deltaValue == 0) {
                    break;
                }
                posDelta += deltaValue - 1;
                int posZ = posDelta & 0x3f;
                int posX = posDelta >> 6 & 0x3f;
                int info = buffer.readUnsignedByte((byte) -4);
                int orientation = info & 3;
                int type = info >> 2;
                int startX = baseX + posX;
                int startZ = posZ + baseZ;
                LocType definition = locLoader.get(definitionIndex, (byte) 121);
                int sizeX;
                int sizeZ;
                if (0 == (orientation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = -1977136591 * definition.sizeY;
                    sizeZ = definition.sizeX * 83282381;
                }
                // A 1 by 1 loc at startX -1 passes here, since -1 + 1 >= 0, though placement would
                // reject it.
                if (startX < limitX && startZ < limitZ && startX + sizeX >= 0 && startZ + sizeZ >= 0 && (type != -155525869 * ComponentType.GROUND_DECOR.id
                        || ObjectDefinition.options.lootState.getValue(249312) != 0 || 0 != 1804667035 * definition.interactType || 1167333927 * definition.solidType == 1 || definition.alwaysShown)) {
                    if (!definition.isLoaded(tracker, 1270130613)) {
                        // The id is recorded before counting, so lastId always names one of the
                        // counted ids.
                        missing.lastId = 215917385 * definitionIndex;
                        count++;
                    }
                    skip = 1;
                }
            }
        }
    }

    /**
     * The same count as countVisibleLocs, differing only in the extra argument passed to isLoaded.
     */
    public static final int countUnloadedLocs(TextureStore locLoader, byte[] data, int baseX, int baseZ, int limitX, int limitZ, ScriptCommands missing, ScriptCommands tracker) {
        int count = 0;
        ByteReader buffer = new ByteReader(data);
        int definitionIndex = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (0 == delta) {
                return count;
            }
            definitionIndex += delta;
            int posDelta = 0;
            int skip = 0;
            while (true) {
                // Once an id has been checked, its remaining positions are read and thrown away.
                if (skip != 0) {
                    if (buffer.readSmartUnsigned(-351331511) == 0) {
                        break;
                    }
                    buffer.readUnsignedByte((byte) -68);
                    continue;
                }
                int deltaValue = buffer.readSmartUnsigned(-351331511);
                if (deltaValue == 0) {
                    break;
                }
                posDelta += deltaValue - 1;
                int posZ = posDelta & 0x3f;
                int posX = posDelta >> 6 & 0x3f;
                int info = buffer.readUnsignedByte((byte) 38);
                int orientation = info & 3;
                int type = info >> 2;
                int startX = baseX + posX;
                int startZ = posZ + baseZ;
                LocType definition = locLoader.get(definitionIndex, (byte) 82);
                int sizeX;
                int sizeZ;
                if (0 == (orientation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = -1977136591 * definition.sizeY;
                    sizeZ = definition.sizeX * 83282381;
                }
                // limitX and limitZ bound the start tile here, independent of the scene's own
                // limits.
                if (startX < limitX && startZ < limitZ && startX + sizeX >= 0 && startZ + sizeZ >= 0 && (type != -155525869 * ComponentType.GROUND_DECOR.id
                        || ObjectDefinition.options.lootState.getValue(249312) != 0 || 0 != 1804667035 * definition.interactType || 1167333927 * definition.solidType == 1 || definition.alwaysShown)) {
                    if (!definition.isLoaded(tracker, 1736884426)) {
                        missing.lastId = 215917385 * definitionIndex;
                        count++;
                    }
                    skip = 1;
                }
            }
        }
    }

    /**
     * The same count as countVisibleLocs, differing only in the extra argument passed to isLoaded.
     */
    public static final int countPendingLocs(TextureStore locLoader, byte[] data, int baseX, int baseZ, int limitX, int limitZ, ScriptCommands missing, ScriptCommands tracker) {
        int count = 0;
        ByteReader buffer = new ByteReader(data);
        int definitionIndex = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (0 == delta) {
                return count;
            }
            definitionIndex += delta;
            int posDelta = 0;
            int skip = 0;
            while (true) {
                if (skip != 0) {
                    if (buffer.readSmartUnsigned(-351331511) == 0) {
                        break;
                    }
                    buffer.readUnsignedByte((byte) 67);
                    continue;
                }
                int deltaValue = buffer.readSmartUnsigned(-351331511);
                if (deltaValue == 0) {
                    break;
                }
                // Position deltas accumulate within each id's group exactly as in the placement
                // decoders.
                posDelta += deltaValue - 1;
                int posZ = posDelta & 0x3f;
                int posX = posDelta >> 6 & 0x3f;
                int info = buffer.readUnsignedByte((byte) -48);
                int orientation = info & 3;
                int type = info >> 2;
                int startX = baseX + posX;
                int startZ = posZ + baseZ;
                LocType definition = locLoader.get(definitionIndex, (byte) 116);
                int sizeX;
                int sizeZ;
                if (0 == (orientation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = -1977136591 * definition.sizeY;
                    sizeZ = definition.sizeX * 83282381;
                }
                // Hidden ground decor is neither counted nor does it set skip, so a later visible
                // placement of the same id can still be checked.
                if (startX < limitX && startZ < limitZ && startX + sizeX >= 0 && startZ + sizeZ >= 0 && (type != -155525869 * ComponentType.GROUND_DECOR.id
                        || ObjectDefinition.options.lootState.getValue(249312) != 0 || 0 != 1804667035 * definition.interactType || 1167333927 * definition.solidType == 1 || definition.alwaysShown)) {
                    if (!definition.isLoaded(tracker, 790047955)) {
                        missing.lastId = 215917385 * definitionIndex;
                        count++;
                    }
                    skip = 1;
                }
            }
        }
    }

    /**
     * The same count as countVisibleLocs, differing only in the extra argument passed to isLoaded.
     */
    public static final int countLocsToLoad(TextureStore locLoader, byte[] data, int baseX, int baseZ, int limitX, int limitZ, ScriptCommands missing, ScriptCommands tracker) {
        int count = 0;
        ByteReader buffer = new ByteReader(data);
        int definitionIndex = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (0 == delta) {
                return count;
            }
            definitionIndex += delta;
            int posDelta = 0;
            // skip starts at 0 for every id, so each group gets its own first check.
            int skip = 0;
            while (true) {
                if (skip != 0) {
                    if (buffer.readSmartUnsigned(-351331511) == 0) {
                        break;
                    }
                    buffer.readUnsignedByte((byte) 39);
                    continue;
                }
                int deltaValue = buffer.readSmartUnsigned(-351331511);
                if (deltaValue == 0) {
                    break;
                }
                posDelta += deltaValue - 1;
                int posZ = posDelta & 0x3f;
                int posX = posDelta >> 6 & 0x3f;
                int info = buffer.readUnsignedByte((byte) 53);
                int orientation = info & 3;
                int type = info >> 2;
                int startX = baseX + posX;
                int startZ = posZ + baseZ;
                LocType definition = locLoader.get(definitionIndex, (byte) 90);
                int sizeX;
                int sizeZ;
                if (0 == (orientation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = -1977136591 * definition.sizeY;
                    sizeZ = definition.sizeX * 83282381;
                }
                // The footprint test uses >= 0, so a loc may end exactly at tile 0 and still
                // count.
                if (startX < limitX && startZ < limitZ && startX + sizeX >= 0 && startZ + sizeZ >= 0 && (type != -155525869 * ComponentType.GROUND_DECOR.id
                        || ObjectDefinition.options.lootState.getValue(249312) != 0 || 0 != 1804667035 * definition.interactType || 1167333927 * definition.solidType == 1 || definition.alwaysShown)) {
                    if (!definition.isLoaded(tracker, -224295870)) {
                        // Each id not yet loaded adds exactly 1, however many placements it has.
                        missing.lastId = 215917385 * definitionIndex;
                        count++;
                    }
                    skip = 1;
                }
            }
        }
    }

    /**
     * Performs the placement of placeLoc without the error wrapping: the same footprint, height,
     * static test, filters and four placement paths.
     */
    final void addLoc(GfxContext scene, int heightLevel, int level, int tileX, int tileZ, int locId, int rotation, int shape, int animation, int frame) {
        // minLevel is updated first, before the detail check can return.
        if (level < 1693867695 * this.minLevel) {
            this.minLevel = 1569044559 * level;
        }
        LocType definition = this.locCache.get(locId, (byte) 32);
        if (ObjectDefinition.options.npcStateCopy.getValue(-2059546842) == 0 && definition.hiddenOnLowDetail) {
            return;
        }
        int sizeX;
        int sizeZ;
        // A 2 by 3 definition at rotation 3 becomes 3 tiles in X and 2 in Z.
        if (1 != rotation && rotation != 3) {
            sizeX = 83282381 * definition.sizeX;
            sizeZ = -1977136591 * definition.sizeY;
        } else {
            sizeX = definition.sizeY * -1977136591;
            sizeZ = definition.sizeX * 83282381;
        }
        int sampleX0;
        int sampleX1;
        // When the footprint overruns the limit the samples fall back: tileX 100, sizeX 3, limit
        // 102 gives 103 > 102, so X 100 and 101 are sampled.
        if (tileX + sizeX <= -1158005075 * tileCountX) {
            sampleX0 = (sizeX >> 1) + tileX;
            sampleX1 = (1 + sizeX >> 1) + tileX;
        } else {
            sampleX0 = tileX;
            sampleX1 = 1 + tileX;
        }
        int sampleZ0;
        int sampleZ1;
        // Z sampling follows the same rule with sizeZ.
        if (sizeZ + tileZ <= tileCountZ * 2075331567) {
            sampleZ0 = tileZ + (sizeZ >> 1);
            sampleZ1 = (sizeZ + 1 >> 1) + tileZ;
        } else {
            sampleZ0 = tileZ;
            sampleZ1 = 1 + tileZ;
        }
        SampledGrid heights = this.sceneData.heightMaps[heightLevel];
        int height;
        // Corner heights are used only for the two centrepiece shapes.
        if (shape != -155525869 * ComponentType.CENTREPIECE.id && -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id != shape) {
            height = heights.getTileHeight(sampleX0, sampleZ0, -1011349171) + heights.getTileHeight(sampleX1, sampleZ0, -1303977346) + heights.getTileHeight(sampleX0, sampleZ1, 1684421275)
                    + heights.getTileHeight(sampleX1, sampleZ1, -1705911259) >> 2;
        } else {
            height = heights.getCornerHeight(sampleX0, sampleZ0, -200995845) + heights.getCornerHeight(sampleX1, sampleZ0, -730930440) + heights.getCornerHeight(sampleX0, sampleZ1, 510814618)
                    + heights.getCornerHeight(sampleX1, sampleZ1, 1534814721) >> 2;
        }
        // fineX and fineZ mark the footprint's centre in units of 512 per tile.
        int fineX = (tileX << 9) + (sizeX << 8);
        int fineZ = (sizeZ << 8) + (tileZ << 9);
        // Light sharing needs high detail, an unfrozen loader and the definition's flag.
        boolean shareLight = highDetail && !frozen && definition.sharesLight;
        // Ambient sounds are registered before any filter can return.
        if (definition.hasAmbientSound((short) 18157)) {
            ObjectCache2.addSpawn(level, tileX, tileZ, rotation, definition, null, null, (byte) -67);
        }
        // Any passed animation, definition transform or forced animation makes the loc animated.
        boolean isStatic = -1 == animation && (!definition.hasAnimation(1834104029) || definition.animationOptional && ObjectDefinition.options.weatherState.getValue(1084383179) == 0) && null == definition.transforms
                && !definition.forceAnimated && !definition.keepAnimated;
        // roofsHidden skips non-blocking walls and clipType 0 roofs.
        if (roofsHidden && (UiUtil.isWall(shape, (short) 753) && definition.clipType * -1634846299 != 1 || LocTypes.isRoof(shape, -325981997) && 0 == -1634846299 * definition.clipType)) {
            return;
        }
        if (-155525869 * ComponentType.GROUND_DECOR.id == shape) {
            // Ground decor must be interactive, solid, alwaysShown or allowed by lootState to be
            // shown.
            if (ObjectDefinition.options.lootState.getValue(249312) == 0 && 0 == definition.interactType * 1804667035 && 1 != 1167333927 * definition.solidType && !definition.alwaysShown) {
                return;
            }
            MultiModelEntity groundDecor;
            // Still ground decor may attach lights; animated ground decor does not.
            if (isStatic) {
                ModelTile staticDecor = new ModelTile(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, rotation, shareLight);
                if (staticDecor.hasLights(2132649029)) {
                    staticDecor.attachLights(scene, 653975773);
                }
                groundDecor = staticDecor;
            } else {
                groundDecor = new ActorRenderable(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, rotation, animation, frame);
            }
            this.sceneData.addGroundDecor(level, tileX, tileZ, groundDecor, 810326956);
            return;
        }
        if (shape != -155525869 * ComponentType.CENTREPIECE.id && -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id != shape) {
            // Non-roof shapes go to the wall and decor builders in that order.
            if (!LocTypes.isRoof(shape, -1483327467) && !LocShapes.isRoofEdge(shape, (byte) -46)) {
                // addWall returns true once a wall shape is placed, so wall decor is tried only
                // for shapes addWall rejects.
                if (this.addWall(scene, shape, rotation, isStatic, definition, animation, frame, level, heightLevel, fineX, height, fineZ, tileX, tileZ, shareLight, heights, sizeX, sizeZ, 1096818914)) {
                    return;
                }
                // Shapes rejected by both builders end here with nothing placed.
                if (this.placeWallDecorLoc(scene, shape, rotation, isStatic, definition, animation, frame, level, heightLevel, fineX, height, fineZ, tileX, tileZ, -948474864)) {
                    return;
                }
                return;
            }
            Element scenery;
            if (isStatic) {
                SceneObject5 staticScenery = new SceneObject5(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, sizeX + tileX - 1, tileZ, sizeZ + tileZ - 1, shape,
                        rotation, shareLight, true);
                if (staticScenery.hasLights(2136734800)) {
                    staticScenery.attachLights(scene, 653975773);
                }
                scenery = staticScenery;
            } else {
                scenery = new SceneObject3(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, tileX + sizeX - 1, tileZ, tileZ + sizeZ - 1, shape, rotation,
                        animation, frame, true);
            }
            this.sceneData.placeTileEntity(scenery, false, 16711935);
            // The roof mark needs high detail, an unfrozen loader, a roof shape other than
            // ROOF_FLAT, a level above 0 and a non-zero clipType.
            if (this.highDetail && !this.frozen && LocTypes.isRoof(shape, -331542392) && ComponentType.ROOF_FLAT.id * -155525869 != shape && level > 0 && 0 != -1634846299 * definition.clipType) {
                this.tileFlags[level][tileX][tileZ] |= 4;
            }
            return;
        }
        ItemQueue placed = null;
        int shadowStrength;
        Element scenery;
        // Only a still centrepiece provides its own shadow strength and lights.
        if (isStatic) {
            SceneObject5 staticScenery = new SceneObject5(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, sizeX + tileX - 1, tileZ, sizeZ + tileZ - 1, shape, rotation,
                    shareLight, definition.offsetMode != ModelOffsets.NONE);
            shadowStrength = staticScenery.getShadowStrength((byte) 62);
            scenery = staticScenery;
            placed = staticScenery;
        } else {
            scenery = new SceneObject3(this.sceneData, scene, this.locCache, definition, level, heightLevel, fineX, height, fineZ, this.frozen, tileX, sizeX + tileX - 1, tileZ, tileZ + sizeZ - 1, shape, rotation, animation,
                    frame, definition.offsetMode != ModelOffsets.NONE);
            shadowStrength = 15;
        }
        // placeTileEntity must succeed for lights or shadows to be added.
        if (this.sceneData.placeTileEntity(scenery, false, 16711935)) {
            if (null != placed && placed.hasLights(2131747890)) {
                placed.attachLights(scene, 653975773);
            }
            if (definition.castsShadow && this.highDetail) {
                // The shadow strength never exceeds 30.
                if (shadowStrength > 30) {
                    shadowStrength = 30;
                }
                // Shadows cover footprint corners inclusively, so a 1 by 1 loc marks 4 points.
                for (int dx = 0; dx <= sizeX; dx++) {
                    for (int dz = 0; dz <= sizeZ; dz++) {
                        heights.setShadow(tileX + dx, tileZ + dz, shadowStrength);
                    }
                }
            }
        }
    }

    /**
     * Performs the loc decoding of decodeLocs and decodeLocsLayered, without error wrapping.
     */
    public final void loadLocs(GfxContext scene, byte[] data, int baseX, int baseZ) {
        ByteReader buffer = new ByteReader(data);
        int locId = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (delta == 0) {
                return;
            }
            locId += delta;
            int position = 0;
            while (true) {
                int step = buffer.readSmartUnsigned(-351331511);
                if (step == 0) {
                    break;
                }
                // Each step adds one less than its value to the running position.
                position += step - 1;
                int localZ = position & 0x3f;
                int localX = position >> 6 & 0x3f;
                // The level sits above bit 12 of the packed position, so position 8192 is level 2,
                // X 0, Z 0.
                int locLevel = position >> 12;
                int info = buffer.readUnsignedByte((byte) -4);
                int shape = info >> 2;
                int rotation = info & 3;
                int tileX = localX + baseX;
                int tileZ = localZ + baseZ;
                LocType definition = locCache.get(locId, (byte) 12);
                int sizeX;
                int sizeZ;
                if (0 == (rotation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = definition.sizeY * -1977136591;
                    sizeZ = 83282381 * definition.sizeX;
                }
                // Locs must overlap the scene, and non-centrepieces must stay off the border
                // tiles.
                if (tileX < -1158005075 * tileCountX && tileZ < tileCountZ * 2075331567 && sizeX + tileX > 0 && tileZ + sizeZ > 0 && (shape
                        == ComponentType.CENTREPIECE.id * -155525869 || shape == -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id
                        || tileX > 0 && tileZ > 0 && tileX < -1158005075 * tileCountX - 1 && tileZ < 2075331567 * tileCountZ - 1)) {
                    // Placement runs with no animation and frame 0.
                    placeLoc(scene, locLevel, locLevel, tileX, tileZ, locId, rotation, shape, -1, 0, (short) 22787);
                }
            }
        }
    }

    /**
     * Performs the same loc decoding as decodeLocs, also without the error wrapping.
     */
    public final void readLocs(GfxContext scene, byte[] data, int baseX, int baseZ) {
        ByteReader buffer = new ByteReader(data);
        int locId = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (delta == 0) {
                return;
            }
            locId += delta;
            int position = 0;
            while (true) {
                int step = buffer.readSmartUnsigned(-351331511);
                if (step == 0) {
                    break;
                }
                // Positions are deltas inside the current id's group only.
                position += step - 1;
                int localZ = position & 0x3f;
                int localX = position >> 6 & 0x3f;
                int locLevel = position >> 12;
                int info = buffer.readUnsignedByte((byte) 6);
                // The shape uses the info byte's upper six bits and the rotation its low two.
                int shape = info >> 2;
                int rotation = info & 3;
                int tileX = localX + baseX;
                int tileZ = localZ + baseZ;
                LocType definition = locCache.get(locId, (byte) 41);
                int sizeX;
                int sizeZ;
                if (0 == (rotation & 1)) {
                    sizeX = 83282381 * definition.sizeX;
                    sizeZ = definition.sizeY * -1977136591;
                } else {
                    sizeX = definition.sizeY * -1977136591;
                    sizeZ = 83282381 * definition.sizeX;
                }
                // A footprint ending exactly at 0 does not count as overlapping here.
                if (tileX < -1158005075 * tileCountX && tileZ < tileCountZ * 2075331567 && sizeX + tileX > 0 && tileZ + sizeZ > 0 && (shape
                        == ComponentType.CENTREPIECE.id * -155525869 || shape == -155525869 * ComponentType.DIAGONAL_CENTREPIECE.id
                        || tileX > 0 && tileZ > 0 && tileX < -1158005075 * tileCountX - 1 && tileZ < 2075331567 * tileCountZ - 1)) {
                    placeLoc(scene, locLevel, locLevel, tileX, tileZ, locId, rotation, shape, -1, 0, (short) 14261);
                }
            }
        }
    }

    /**
     * Performs the chunk loc placement of decodeChunkLocs without the error wrapping.
     */
    public final void loadChunkLocs(GfxContext scene, byte[] data, int level, int tileX, int tileZ, int sourceLevel, int sourceX, int sourceZ, int rotation) {
        ByteReader buffer = new ByteReader(data);
        int locId = -1;
        while (true) {
            int delta = buffer.readBigSmart((byte) 0);
            if (delta == 0) {
                return;
            }
            locId += delta;
            int position = 0;
            while (true) {
                int step = buffer.readSmartUnsigned(-351331511);
                if (step == 0) {
                    break;
                }
                position += step - 1;
                int localZ = position & 0x3f;
                int localX = position >> 6 & 0x3f;
                int locLevel = position >> 12;
                int info = buffer.readUnsignedByte((byte) 49);
                int shape = info >> 2;
                int locRotation = info & 3;
                // Only locs on sourceLevel and inside the 8 by 8 window are considered.
                if (locLevel == sourceLevel && localX >= sourceX && localX < 8 + sourceX && localZ >= sourceZ && localZ < 8 + sourceZ) {
                    LocType definition = locCache.get(locId, (byte) 122);
                    int sizeX;
                    int sizeZ;
                    if ((locRotation & 1) == 0) {
                        sizeX = 83282381 * definition.sizeX;
                        sizeZ = definition.sizeY * -1977136591;
                    } else {
                        sizeX = definition.sizeY * -1977136591;
                        sizeZ = definition.sizeX * 83282381;
                    }
                    // The destination X accounts for the chunk's turn, the loc's size and its own
                    // rotation.
                    int destX = tileX + Flags.rotatedCoordinate(localX & 7, localZ & 7, rotation, 83282381 * definition.sizeX, -1977136591 * definition.sizeY, locRotation, -425170442);
                    // The destination Z uses PlayerSyncHandler.rotateTileIndex with the same
                    // inputs.
                    int destZ = tileZ + PlayerSyncHandler.rotateTileIndex(localX & 7, localZ & 7, rotation, definition.sizeX * 83282381, -1977136591 * definition.sizeY, locRotation, 514563893);
                    if (destX < -1158005075 * tileCountX && destZ < tileCountZ * 2075331567 && destX + sizeX > 0 && destZ + sizeZ > 0 && (shape
                            == -155525869 * ComponentType.CENTREPIECE.id || ComponentType.DIAGONAL_CENTREPIECE.id * -155525869 == shape
                            || destX > 0 && destZ > 0 && destX < -1158005075 * tileCountX - 1 && destZ < tileCountZ * 2075331567 - 1)) {
                        // The combined rotation is reduced to 0 to 3 before placement.
                        placeLoc(scene, level, level, destX, destZ, locId, rotation + locRotation & 3, shape, -1, 0, (short) 12512);
                    }
                }
            }
        }
    }

    /**
     * Places the five wall shapes that placeLoc and addLoc pass in and returns true; for any other
     * shape it returns false and does nothing. Straight walls, corners and diagonal walls may add
     * occluders and decor offsets, while diagonal and square corners add only shadows.
     */
    boolean addWall(GfxContext scene, int shape, int rotation, boolean isStatic, LocType definition, int animation, int frame, int level, int heightLevel, int fineX, int height, int fineZ,
            int tileX, int tileZ, boolean shareLight, SampledGrid heights, int sizeX, int sizeZ, int unused) {
        try {
            // A straight wall's occluder edge and shadow points follow its rotation.
            if (shape == ComponentType.WALL_STRAIGHT.id * -155525869) {
                int clipType = definition.clipType * -1634846299;
                // Only a clipType of -1 is overridden, and only while debugOverlay is set.
                if (debugOverlay && -1 == definition.clipType * -1634846299) {
                    clipType = 1;
                }
                Decal wall;
                // The still variant may attach lights; the animated DirectionTable variant never
                // does.
                if (isStatic) {
                    SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, shareLight);
                    if (staticWall.hasLights(2142299268)) {
                        staticWall.attachLights(scene, 653975773);
                    }
                    wall = staticWall;
                } else {
                    wall = new DirectionTable(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, animation, frame);
                }
                // Stored in the first wall slot so getLoc and removeLoc find it as kind 0.
                sceneData.addWall(level, tileX, tileZ, wall, null, -342011572);
                // Rotation 0: edge at X = tileX, type 1 occluder at tileX, tileZ.
                if (0 == rotation) {
                    if (highDetail && definition.castsShadow) {
                        heights.setShadow(tileX, tileZ, 50);
                        heights.setShadow(tileX, 1 + tileZ, 50);
                    }
                    // Frozen loaders never add occluders.
                    if (clipType == 1 && !frozen) {
                        sceneData.occluders.addOccluder(1, level, tileX, tileZ, definition.occluderHeight * 1482194649, definition.occluderOffset * 851729763);
                    }
                } else if (1 == rotation) {
                    // Rotation 1: shadows at the two points with Z = tileZ + 1.
                    if (highDetail && definition.castsShadow) {
                        heights.setShadow(tileX, 1 + tileZ, 50);
                        heights.setShadow(tileX + 1, 1 + tileZ, 50);
                    }
                    if (1 == clipType && !frozen) {
                        // The offset is negated for this edge.
                        sceneData.occluders.addOccluder(2, level, tileX, tileZ + 1, 1482194649 * definition.occluderHeight, -(definition.occluderOffset * 851729763));
                    }
                } else if (2 == rotation) {
                    // Rotation 2: shadows at the two points with X = tileX + 1.
                    if (highDetail && definition.castsShadow) {
                        heights.setShadow(1 + tileX, tileZ, 50);
                        heights.setShadow(tileX + 1, 1 + tileZ, 50);
                    }
                    if (clipType == 1 && !frozen) {
                        sceneData.occluders.addOccluder(1, level, tileX + 1, tileZ, definition.occluderHeight * 1482194649, -(851729763 * definition.occluderOffset));
                    }
                } else if (3 == rotation) {
                    // Rotation 3: shadows at the two points with Z = tileZ.
                    if (highDetail && definition.castsShadow) {
                        heights.setShadow(tileX, tileZ, 50);
                        heights.setShadow(1 + tileX, tileZ, 50);
                    }
                    if (clipType == 1 && !frozen) {
                        sceneData.occluders.addOccluder(2, level, tileX, tileZ, definition.occluderHeight * 1482194649, 851729763 * definition.occluderOffset);
                    }
                }
                // Only offsets other than 64 are stored for the tile.
                if (definition.wallDecorOffset * -200725535 != 64) {
                    sceneData.setWallDecorOffset(level, tileX, tileZ, definition.wallDecorOffset * -200725535, (byte) 107);
                }
                return true;
            }
            // Diagonal corners have no occluder and no decor offset.
            if (shape == -155525869 * ComponentType.WALL_DIAGONAL_CORNER.id) {
                Decal wall;
                if (isStatic) {
                    SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, shareLight);
                    if (staticWall.hasLights(2142911619)) {
                        staticWall.attachLights(scene, 653975773);
                    }
                    wall = staticWall;
                } else {
                    wall = new DirectionTable(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, animation, frame);
                }
                sceneData.addWall(level, tileX, tileZ, wall, null, 890961732);
                // Exactly one shadow point is set, at the corner matching the rotation.
                if (definition.castsShadow && highDetail) {
                    if (rotation == 0) {
                        heights.setShadow(tileX, tileZ + 1, 50);
                    } else if (rotation == 1) {
                        heights.setShadow(tileX + 1, 1 + tileZ, 50);
                    } else if (2 == rotation) {
                        heights.setShadow(tileX + 1, tileZ, 50);
                    } else if (rotation == 3) {
                        heights.setShadow(tileX, tileZ, 50);
                    }
                }
                return true;
            }
            // Corners place two pieces, at rotation + 4 and at the next rotation.
            if (shape == -155525869 * ComponentType.WALL_CORNER.id) {
                // (rotation + 1) & 3 wraps 3 round to 0.
                int nextRotation = 1 + rotation & 3;
                Decal wall;
                Decal secondWall;
                if (isStatic) {
                    SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation + 4, shareLight);
                    SceneLocation staticSecondWall = new SceneLocation(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, nextRotation, shareLight);
                    if (staticWall.hasLights(2142981279)) {
                        staticWall.attachLights(scene, 653975773);
                    }
                    if (staticSecondWall.hasLights(2143493230)) {
                        staticSecondWall.attachLights(scene, 653975773);
                    }
                    wall = staticWall;
                    secondWall = staticSecondWall;
                } else {
                    wall = new DirectionTable(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation + 4, animation, frame);
                    secondWall = new DirectionTable(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, nextRotation, animation, frame);
                }
                // Both pieces share the tile's wall slots.
                sceneData.addWall(level, tileX, tileZ, wall, secondWall, 1557813033);
                // Corner occluders need clipType 1, or -1 with debugOverlay, and an unfrozen
                // loader.
                if ((definition.clipType * -1634846299 == 1 || debugOverlay && -1 == -1634846299 * definition.clipType) && !frozen) {
                    // Rotation 0 adds a type 1 at tileX, tileZ and a type 2 at tileZ + 1 with the
                    // offset negated.
                    if (rotation == 0) {
                        sceneData.occluders.addOccluder(1, level, tileX, tileZ, 1482194649 * definition.occluderHeight, 851729763 * definition.occluderOffset);
                        sceneData.occluders.addOccluder(2, level, tileX, 1 + tileZ, 1482194649 * definition.occluderHeight, -(definition.occluderOffset * 851729763));
                    } else if (1 == rotation) {
                        sceneData.occluders.addOccluder(1, level, 1 + tileX, tileZ, definition.occluderHeight * 1482194649, -(851729763 * definition.occluderOffset));
                        sceneData.occluders.addOccluder(2, level, tileX, 1 + tileZ, 1482194649 * definition.occluderHeight, -(definition.occluderOffset * 851729763));
                    } else if (2 == rotation) {
                        sceneData.occluders.addOccluder(1, level, tileX + 1, tileZ, definition.occluderHeight * 1482194649, -(851729763 * definition.occluderOffset));
                        sceneData.occluders.addOccluder(2, level, tileX, tileZ, 1482194649 * definition.occluderHeight, definition.occluderOffset * 851729763);
                    } else if (rotation == 3) {
                        // For rotation 3 both occluders share tileX, tileZ.
                        sceneData.occluders.addOccluder(1, level, tileX, tileZ, definition.occluderHeight * 1482194649, definition.occluderOffset * 851729763);
                        sceneData.occluders.addOccluder(2, level, tileX, tileZ, 1482194649 * definition.occluderHeight, 851729763 * definition.occluderOffset);
                    }
                }
                if (64 != -200725535 * definition.wallDecorOffset) {
                    sceneData.setWallDecorOffset(level, tileX, tileZ, -200725535 * definition.wallDecorOffset, (byte) 127);
                }
                return true;
            }
            // Square corners get a single piece and one shadow point.
            if (shape == -155525869 * ComponentType.WALL_SQUARE_CORNER.id) {
                Decal wall;
                if (isStatic) {
                    SceneLocation staticWall = new SceneLocation(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, shareLight);
                    if (staticWall.hasLights(2140785868)) {
                        staticWall.attachLights(scene, 653975773);
                    }
                    wall = staticWall;
                } else {
                    wall = new DirectionTable(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, shape, rotation, animation, frame);
                }
                sceneData.addWall(level, tileX, tileZ, wall, null, -1590051110);
                if (definition.castsShadow && highDetail) {
                    if (rotation == 0) {
                        heights.setShadow(tileX, tileZ + 1, 50);
                    } else if (1 == rotation) {
                        heights.setShadow(1 + tileX, tileZ + 1, 50);
                    } else if (2 == rotation) {
                        heights.setShadow(tileX + 1, tileZ, 50);
                    } else if (3 == rotation) {
                        heights.setShadow(tileX, tileZ, 50);
                    }
                }
                return true;
            }
            // Diagonal walls go into the scenery slot, not the wall slots.
            if (shape == -155525869 * ComponentType.WALL_DIAGONAL.id) {
                Element scenery;
                if (isStatic) {
                    // The still entity spans exactly one tile, ignoring sizeX and sizeZ.
                    SceneObject5 staticScenery = new SceneObject5(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, tileX, tileX, tileZ, tileZ, shape, rotation, shareLight, true);
                    if (staticScenery.hasLights(2137539418)) {
                        staticScenery.attachLights(scene, 653975773);
                    }
                    scenery = staticScenery;
                } else {
                    scenery = new SceneObject3(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, tileX, tileX + sizeX - 1, tileZ, sizeZ + tileZ - 1, shape,
                            rotation, animation, frame, true);
                }
                sceneData.placeTileEntity(scenery, false, 16711935);
                if (1 == -1634846299 * definition.clipType && !frozen) {
                    int occluderType;
                    // The occluder type depends only on rotation parity.
                    if (0 == (rotation & 1)) {
                        occluderType = 8;
                    } else {
                        occluderType = 16;
                    }
                    sceneData.occluders.addOccluder(occluderType, level, tileX, tileZ, 1482194649 * definition.occluderHeight, 0);
                }
                if (-200725535 * definition.wallDecorOffset != 64) {
                    sceneData.setWallDecorOffset(level, tileX, tileZ, -200725535 * definition.wallDecorOffset, (byte) 124);
                }
                return true;
            }
            // Non-wall shapes fall through to the caller's decor attempt.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.cd(").append(')').toString());
        }
    }

    /**
     * The same slot lookup as lookupLocByKind, with error wrapping; removeLoc and deleteLoc use
     * it.
     */
    ItemQueue getLoc(int level, int kind, int tileX, int tileZ, int unused) {
        try {
            ItemQueue loc = null;
            if (kind == 0) {
                loc = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -41);
            }
            if (1 == kind) {
                loc = (ItemQueue) sceneData.getWallDecor(level, tileX, tileZ, -2104798903);
            }
            if (kind == 2) {
                loc = (ItemQueue) sceneData.getScenery(level, tileX, tileZ, client.sceneryLayer, 2087938242);
            }
            if (3 == kind) {
                loc = (ItemQueue) sceneData.getGroundDecor(level, tileX, tileZ, (byte) -73);
            }
            return loc;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.ck(").append(')').toString());
        }
    }

    /**
     * Performs the same wall-decor placement as placeWallDecorLoc, without the error wrapping.
     * As in placeWallDecorLoc, a still decoration of shape 6 is shifted toward its corner by
     * DIAG_DX and DIAG_DY.
     */
    boolean addWallDecorLoc(GfxContext scene, int shape, int rotation, boolean isStatic, LocType definition, int animation, int frame, int level, int heightLevel, int fineX, int height, int fineZ,
            int tileX, int tileZ) {
        // Straight decor has no shift and keeps its rotation.
        if (-155525869 * ComponentType.WALL_DECOR_STRAIGHT.id == shape) {
            SceneEntity decor;
            if (isStatic) {
                SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, rotation);
                if (staticDecor.hasLights(2140655133)) {
                    staticDecor.attachLights(scene, 653975773);
                }
                decor = staticDecor;
            } else {
                decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, rotation, animation, frame);
            }
            sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
            return true;
        }
        if (shape == ComponentType.WALL_DECOR_OFFSET.id * -155525869) {
            // The default shift is 65 when the tile has no wall.
            int offset = 65;
            ItemQueue wall = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -38);
            if (null != wall) {
                offset = locCache.get(wall.decodeByte((byte) 65), (byte) 121).wallDecorOffset * -200725535 + 1;
            }
            SceneEntity decor;
            if (isStatic) {
                SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, DIR_DX[rotation] * offset, offset * DIR_DY[rotation], shape, rotation);
                if (staticDecor.hasLights(2134300958)) {
                    staticDecor.attachLights(scene, 653975773);
                }
                decor = staticDecor;
            } else {
                decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, offset * DIR_DX[rotation], offset * DIR_DY[rotation], shape, rotation, animation, frame);
            }
            sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
            return true;
        }
        if (shape == ComponentType.WALL_DECOR_DIAGONAL_OFFSET.id * -155525869) {
            // The diagonal default is 33; with a wall it is half the wall's offset plus 1.
            int offset = 33;
            ItemQueue wall = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -67);
            if (null != wall) {
                offset = locCache.get(wall.decodeByte((byte) 124), (byte) 114).wallDecorOffset * -200725535 / 2 + 1;
            }
            SceneEntity decor;
            if (isStatic) {
                SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, offset * DIAG_DX[rotation], DIAG_DY[rotation] * offset, shape, rotation + 4);
                if (staticDecor.hasLights(2141629967)) {
                    staticDecor.attachLights(scene, 653975773);
                }
                decor = staticDecor;
            } else {
                decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, DIAG_DX[rotation] * offset, DIAG_DY[rotation] * offset, shape, 4 + rotation, animation, frame);
            }
            sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
            return true;
        }
        if (ComponentType.WALL_DECOR_DIAGONAL_INSIDE.id * -155525869 == shape) {
            // Inside decor uses the opposite rotation plus 4, with no shift.
            int oppositeRotation = 2 + rotation & 3;
            SceneEntity decor;
            if (isStatic) {
                SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, 4 + oppositeRotation);
                if (staticDecor.hasLights(2132442137)) {
                    staticDecor.attachLights(scene, 653975773);
                }
                decor = staticDecor;
            } else {
                decor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, 4 + oppositeRotation, animation, frame);
            }
            sceneData.addWallDecor(level, tileX, tileZ, decor, null, -1106210783);
            return true;
        }
        if (ComponentType.WALL_DECOR_DIAGONAL_DOUBLE.id * -155525869 == shape) {
            // Double decor combines a shifted piece and an unshifted opposite piece.
            int oppositeRotation = 2 + rotation & 3;
            int offset = 33;
            ItemQueue wall = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -38);
            if (wall != null) {
                offset = locCache.get(wall.decodeByte((byte) 64), (byte) 108).wallDecorOffset * -200725535 / 2 + 1;
            }
            SceneEntity decor;
            SceneEntity secondDecor;
            if (isStatic) {
                SceneObject4 staticDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, DIAG_DX[rotation] * offset, DIAG_DY[rotation] * offset, shape, 4 + rotation);
                SceneObject4 staticSecondDecor = new SceneObject4(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, oppositeRotation + 4);
                if (staticDecor.hasLights(2134303105)) {
                    staticDecor.attachLights(scene, 653975773);
                }
                if (staticSecondDecor.hasLights(2138804182)) {
                    staticSecondDecor.attachLights(scene, 653975773);
                }
                decor = staticDecor;
                secondDecor = staticSecondDecor;
            } else {
                SceneObject dynamicDecor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, offset * DIAG_DX[rotation], offset * DIAG_DY[rotation], shape, rotation + 4, animation,
                        frame);
                SceneObject dynamicSecondDecor = new SceneObject(sceneData, scene, locCache, definition, level, heightLevel, fineX, height, fineZ, frozen, 0, 0, shape, 4 + oppositeRotation, animation, frame);
                decor = dynamicDecor;
                secondDecor = dynamicSecondDecor;
            }
            // Both pieces are stored in the tile's two decor slots at once.
            sceneData.addWallDecor(level, tileX, tileZ, decor, secondDecor, -1106210783);
            return true;
        }
        // Shapes other than the five decor shapes return false.
        return false;
    }

    /**
     * Performs the removal of removeLoc without the error wrapping.
     */
    void deleteLoc(GfxContext scene, int level, int kind, int tileX, int tileZ) {
        ItemQueue placed = getLoc(level, kind, tileX, tileZ, -1555344630);
        if (null != placed) {
            LocType definition = locCache.get(placed.decodeByte((byte) 97), (byte) 97);
            int shape = placed.mapValue(2005430685);
            // The rotation read back may include + 4 for corner pieces.
            int locRotation = placed.countOf((byte) 0);
            if (definition.hasAmbientSound((short) 18962)) {
                SceneObject2.removeLoc(level, tileX, tileZ, definition);
            }
            if (placed.hasLights(2143079339)) {
                placed.detachLights(scene, (byte) 23);
            }
            if (kind == 0) {
                sceneData.removeWall(level, tileX, tileZ, 1879454263);
                sceneData.removeWallExtras(level, tileX, tileZ, 1057010296);
                // Only clipType 1 walls have occluders to remove here.
                if (1 == -1634846299 * definition.clipType) {
                    locRotation &= 3;
                    // Corners remove two consecutive edges, other walls one.
                    for (int edges = shape == ComponentType.WALL_CORNER.id * -155525869 ? 2 : 1; edges > 0; edges--, locRotation = locRotation + 1 & 3)
                    if (0 == locRotation) {
                        sceneData.occluders.removeOccluder(1, level, tileX, tileZ);
                    } else if (locRotation == 1) {
                        sceneData.occluders.removeOccluder(2, level, tileX, tileZ + 1);
                    } else if (locRotation == 2) {
                        sceneData.occluders.removeOccluder(1, level, tileX + 1, tileZ);
                    } else if (locRotation == 3) {
                        sceneData.occluders.removeOccluder(2, level, tileX, tileZ);
                    }
                }
            } else if (kind == 1) {
                sceneData.removeWallDecor(level, tileX, tileZ, (byte) 45);
                sceneData.removeWallDecorExtras(level, tileX, tileZ, -31614438);
            } else if (kind == 2) {
                // Diagonal walls are removed from the scenery slot along with their occluder.
                sceneData.removeScenery(level, tileX, tileZ, client.sceneryLayer, (byte) 58);
                if (ComponentType.WALL_DIAGONAL.id * -155525869 == shape) {
                    if (0 == (locRotation & 1)) {
                        sceneData.occluders.removeOccluder(8, level, tileX, tileZ);
                    } else {
                        sceneData.occluders.removeOccluder(16, level, tileX, tileZ);
                    }
                }
            } else if (3 == kind) {
                sceneData.removeGroundDecor(level, tileX, tileZ, 1646365954);
            }
        }
    }

    /**
     * The same slot lookup as lookupLocByKind; any other kind returns null.
     */
    ItemQueue findLoc(int level, int kind, int tileX, int tileZ) {
        ItemQueue loc = null;
        if (kind == 0) {
            loc = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -124);
        }
        if (1 == kind) {
            loc = (ItemQueue) sceneData.getWallDecor(level, tileX, tileZ, -2104798903);
        }
        if (kind == 2) {
            loc = (ItemQueue) sceneData.getScenery(level, tileX, tileZ, client.sceneryLayer, 2075821244);
        }
        if (3 == kind) {
            loc = (ItemQueue) sceneData.getGroundDecor(level, tileX, tileZ, (byte) -44);
        }
        return loc;
    }

    /**
     * The same slot lookup as lookupLocByKind and findLoc.
     */
    ItemQueue fetchLoc(int level, int kind, int tileX, int tileZ) {
        ItemQueue loc = null;
        if (kind == 0) {
            loc = (ItemQueue) sceneData.getWall(level, tileX, tileZ, (byte) -103);
        }
        if (1 == kind) {
            loc = (ItemQueue) sceneData.getWallDecor(level, tileX, tileZ, -2104798903);
        }
        if (kind == 2) {
            loc = (ItemQueue) sceneData.getScenery(level, tileX, tileZ, client.sceneryLayer, 2138221020);
        }
        if (3 == kind) {
            loc = (ItemQueue) sceneData.getGroundDecor(level, tileX, tileZ, (byte) -89);
        }
        return loc;
    }

    /**
     * Performs the chunk loc placement of decodeChunkLocs with error wrapping.
     */
    public final void readChunkLocs(GfxContext scene, byte[] data, int level, int tileX, int tileZ, int sourceLevel, int sourceX, int sourceZ, int rotation, int unused) {
        try {
            ByteReader buffer = new ByteReader(data);
            int locId = -1;
            while (true) {
                int delta = buffer.readBigSmart((byte) 0);
                if (delta == 0) {
                    return;
                }
                locId += delta;
                int position = 0;
                while (true) {
                    int step = buffer.readSmartUnsigned(-351331511);
                    if (step == 0) {
                        break;
                    }
                    position += step - 1;
                    int localZ = position & 0x3f;
                    int localX = position >> 6 & 0x3f;
                    int locLevel = position >> 12;
                    int info = buffer.readUnsignedByte((byte) -25);
                    int shape = info >> 2;
                    int locRotation = info & 3;
                    // The window test uses the packed level and local tile against sourceLevel,
                    // sourceX and sourceZ.
                    if (locLevel == sourceLevel && localX >= sourceX && localX < 8 + sourceX && localZ >= sourceZ && localZ < 8 + sourceZ) {
                        LocType definition = locCache.get(locId, (byte) 65);
                        int sizeX;
                        int sizeZ;
                        if ((locRotation & 1) == 0) {
                            sizeX = 83282381 * definition.sizeX;
                            sizeZ = definition.sizeY * -1977136591;
                        } else {
                            sizeX = definition.sizeY * -1977136591;
                            sizeZ = definition.sizeX * 83282381;
                        }
                        // The rotated destination accounts for the loc's size and own rotation.
                        int destX = tileX
                                + Flags.rotatedCoordinate(localX & 7, localZ & 7, rotation, 83282381 * definition.sizeX, -1977136591 * definition.sizeY, locRotation, 2146745359);
                        int destZ = tileZ
                                + PlayerSyncHandler.rotateTileIndex(localX & 7, localZ & 7, rotation, definition.sizeX * 83282381, -1977136591 * definition.sizeY, locRotation, 1259212420);
                        if (destX < -1158005075 * tileCountX && destZ < tileCountZ * 2075331567 && destX + sizeX > 0 && destZ + sizeZ > 0 && (shape
                                == -155525869 * ComponentType.CENTREPIECE.id || ComponentType.DIAGONAL_CENTREPIECE.id * -155525869 == shape
                                || destX > 0 && destZ > 0 && destX < -1158005075 * tileCountX - 1 && destZ < tileCountZ * 2075331567 - 1)) {
                            // Each loc is placed with the combined rotation reduced to 0 to 3.
                            placeLoc(scene, level, level, destX, destZ, locId, rotation + locRotation & 3, shape, -1, 0, (short) 15132);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.cl(").append(')').toString());
        }
    }

    /**
     * Performs the finalization of finalizeRegion without the error wrapping.
     */
    public final void finalizeRegionPlain(GfxContext scene, boolean skipOccluders) {
        this.sceneData.commitTiles();
        if (!skipOccluders) {
            // Bridge marks are read from level 1 only when there is more than one level.
            if (levelCount * -1211540401 > 1) {
                for (int x = 0; x < tileCountX * -1158005075; ++x) {
                    for (int z = 0; z < 2075331567 * tileCountZ; ++z) {
                        if ((this.tileFlags[1][x][z] & 2) == 2) {
                            this.sceneData.markBridge(x, z, 1924296814);
                        }
                    }
                }
            }

            // Merge flagged roof tiles into occluder boxes
            for (int floorLevel = 0; floorLevel < levelCount * -1211540401; ++floorLevel) {
                // Planes are scanned row by row; merged tiles lose bit 4 and seed nothing later.
                for (int z = 0; z <= tileCountZ * 2075331567; ++z) {
                    for (int x = 0; x <= -1158005075 * tileCountX; ++x) {
                        if ((this.tileFlags[floorLevel][x][z] & 4) != 0) {
                            int startX = x;
                            int endX = x;
                            int startZ = z;

                            // Z grows first in both directions, capped at 11 rows.
                            int endZ;
                            //Extent scan to adjacent tiles
                            for (endZ = z; startZ > 0 && 0 != (this.tileFlags[floorLevel][x][startZ - 1] & 4); --startZ) {
                                // 10 tiles max size
                                if (endZ - startZ >= 10) {
                                    break;
                                }
                            }

                            // The upward scan also stops at the Z limit.
                            for (; endZ < 2075331567 * tileCountZ && (this.tileFlags[floorLevel][x][endZ + 1] & 4) != 0; ++endZ) {
                                // 10 tiles max size
                                if (endZ - startZ >= 10) {
                                    break;
                                }
                            }

                            // X then grows by whole flagged columns toward lower X.
                            label120:
                            while (startX > 0 && endX - startX < 10) {
                                for (int scanZ = startZ; scanZ <= endZ; ++scanZ) {
                                    // Stop scanning when we hit a tile without flag
                                    if (0 == (this.tileFlags[floorLevel][startX - 1][scanZ] & 4)) {
                                        break label120;
                                    }
                                }

                                --startX;
                            }

                            // The same test toward higher X, within the same 11-column cap.
                            label102:
                            while (endX < -1158005075 * tileCountX && endX - startX < 10) {
                                for (int scanZ = startZ; scanZ <= endZ; ++scanZ) {
                                    // Stop scanning when we hit a tile without flag
                                    if (0 == (this.tileFlags[floorLevel][endX + 1][scanZ] & 4)) {
                                        break label102;
                                    }
                                }
                                ++endX;
                            }

                            // Runs covering fewer than 4 tiles are not turned into boxes.
                            int area = (endZ - startZ + 1) * (1 + (endX - startX));
                            if (area >= 4) {
                                int height = this.tileHeights[floorLevel][startX][startZ];
                                // The box spans the tiles in fine units, with the height taken
                                // from its first tile.
                                this.sceneData.occluders.addOccluderBox(4, floorLevel, startX << 9, (endX << 9) + 512, startZ << 9, 512 + (endZ << 9), height, height);
                                // avgZ walks X and tileX walks Z while clearing bit 4 over the
                                // box.
                                for (int avgZ = startX; avgZ <= endX; ++avgZ) {
                                    for (int tileX = startZ; tileX <= endZ; ++tileX) {
                                        this.tileFlags[floorLevel][avgZ][tileX] &= ~4;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            this.sceneData.occluders.flush();
        }

        // tileFlags is dropped whether or not occluders were built.
        this.tileFlags = (byte[][][]) null;
    }

    /**
     * Runs one update of a component drag. While a drag is active it clamps the mouse into the
     * drag bounds and converts it to the container's coordinates. On release it either finishes a
     * moved drag, running onDragComplete and sending a swap, or treats it as a click at the press
     * point. While the button is held it decides whether the drag has moved and runs onDrag.
     */
    static final void handleWalkInput(int unused) {
        try {
            // markRegionLoaded gets the dragged component on every call, before the drag test.
            ItemWarning.markRegionLoaded(client.draggedComponent, (byte) 13);
            // dragCycle changes once per call; the dead-time test below compares it with the
            // component's dragDeadTime.
            MinimapState.dragCycle -= 242957427;
            if (client.dragInProgress && client.dragSourceActive) {
                // Mouse position relative to where the drag was grabbed
                int mouseX = Preferences.mouse.getX(2030528227);
                int mouseY = Preferences.mouse.getY((byte) -104);
                int canvasX = mouseX - 1042266345 * client.dragOffsetX;
                int canvasY = mouseY - -26601221 * client.dragOffsetY;

                // Keep canvasX inside the drag bounds
                if (canvasX < client.dragBoundsX * 2093746897) {
                    canvasX = client.dragBoundsX * 2093746897;
                }

                // With bounds starting at X 100, an area 200 wide and a component 50 wide, canvasX
                // is kept between 100 and 250: 20 becomes 100 and 280 becomes 250.
                if (175886675 * client.draggedComponent.width + canvasX > 2093746897 * client.dragBoundsX + client.dragAreaWidth * 737196985) {
                    canvasX = client.dragAreaWidth * 737196985 + 2093746897 * client.dragBoundsX - client.draggedComponent.width * 175886675;
                }

                // Keep canvasY inside the drag bounds
                if (canvasY < client.dragBoundsY * -2034179901) {
                    canvasY = -2034179901 * client.dragBoundsY;
                }

                // Y is clamped the same way against the area's height and the component's height.
                if (canvasY + 1183602217 * client.draggedComponent.height > client.dragBoundsY * -2034179901 + client.dragAreaHeight * -1488313545) {
                    canvasY = -1488313545 * client.dragAreaHeight + -2034179901 * client.dragBoundsY - 1183602217 * client.draggedComponent.height;
                }

                int destX;
                int destY;
                // Inside the root the clamped position is used as is; inside another container it
                // becomes relative to the bounds plus that container's scroll, so canvasX 150,
                // bounds 100 and scroll 30 give 80.
                if (ScriptState.rootComponent == client.dragContainer) {
                    destX = canvasX;
                    destY = canvasY;
                } else {
                    destX = 446963101 * client.dragContainer.scrollX + (canvasX - client.dragBoundsX * 2093746897);
                    destY = 123182669 * client.dragContainer.scrollY + (canvasY - client.dragBoundsY * -2034179901);
                }

                // Once the button is released the drag ends on this call, and every path below
                // clears the dragged component and container.
                if (!Preferences.mouse.isPressed(1929880759)) {
                    if (client.dragMoved) {
                        // A pending target action is cancelled before the completion script runs.
                        ClientTasks.cancelPendingAction((byte) -1);
                        if (client.draggedComponent.onDragComplete != null) {
                            ScriptEvent event = new ScriptEvent();
                            event.source = client.draggedComponent;
                            event.mouseX = -1898274611 * destX;
                            event.mouseY = destY * 847577033;
                            // The event target is found by walking up from dragTarget: each parent
                            // is looked up in ParamTypes.groups by the id's high 16 bits and the
                            // parentId's low 16 bits.
                            EntityState parent = client.findParent(client.draggedComponent);
                            EntityState target = client.dragTarget;
                            int found = 0;

                            // The walk stops at a component with parentId -1, so a top-level
                            // component is never compared with the dragged component's parent.
                            for (; null != target && -1 != target.parentId * -1865964795 && null != parent; target = ParamTypes.groups[-1261100363 * target.id >> 16].widgets[target.parentId * -1865964795 & '\uffff']) {
                                if (parent.id * -1261100363 == -1261100363 * target.id) {
                                    found = 1;
                                    break;
                                }
                            }

                            // If dragTarget is not under the dragged component's parent, and that
                            // parent is not the root, the event targets the root instead.
                            if (target != null && null != parent && ScriptState.rootComponent != parent && found == 0) {
                                event.target = ScriptState.rootComponent;
                            } else {
                                event.target = client.dragTarget;
                            }

                            event.args = client.draggedComponent.onDragComplete;
                            ScriptRunner.run(event, (byte) -125);
                        }

                        // The swap is sent even without an onDragComplete script, as long as there
                        // is a target and the dragged component has a parent.
                        if (null != client.dragTarget && client.findParent(client.draggedComponent) != null) {
                            ConfigReader.sendSwap(client.draggedComponent, client.dragTarget, -1757429255);
                        }
                    } else if (-789023509 * client.clickMode != 1 && !Coordinate2.checkAuthStatus(1418279309) || ClientState.entryCount * -508810389 <= 2) {
                        // An unmoved release acts as a click at the press point, dragStart plus
                        // the grab offset. On this branch resetState runs only if AlignmentMode
                        // reports queued items; on the next branch it always runs.
                        if (AlignmentMode.hasQueuedItems(-889518875)) {
                            ScriptOps2.resetState(client.dragStartX * 61075299 + 1042266345 * client.dragOffsetX, -26601221 * client.dragOffsetY + client.dragStartY * 919397761, -1328550906);
                        }
                    } else {
                        ScriptOps2.resetState(client.dragStartX * 61075299 + 1042266345 * client.dragOffsetX, client.dragOffsetY * -26601221 + client.dragStartY * 919397761, -1758146476);
                    }

                    client.draggedComponent = null;
                    client.dragContainer = null;
                } else {
                    // Movement is judged only once the drag has lasted past the component's
                    // dragDeadTime. After that, a displacement strictly beyond dragDeadZone on
                    // either axis marks it moved; with threshold 5, a delta of 6 counts and 5 does
                    // not. dragMoved then stays set for the rest of the drag.
                    if (1594111813 * MinimapState.dragCycle > client.draggedComponent.dragDeadTime * -1245692209) {
                        int deltaX = destX - 61075299 * client.dragStartX;
                        int deltaY = destY - 919397761 * client.dragStartY;
                        if (deltaX > client.draggedComponent.dragDeadZone * -639833787 || deltaX < -(client.draggedComponent.dragDeadZone * -639833787) || deltaY > -639833787 * client.draggedComponent.dragDeadZone || deltaY < -(client.draggedComponent.dragDeadZone * -639833787)) {
                            client.dragMoved = true;
                        }
                    }

                    // onDrag runs on every held call once the drag has moved, with the current
                    // destination as mouse position.
                    if (client.draggedComponent.onDrag != null && client.dragMoved) {
                        ScriptEvent event = new ScriptEvent();
                        event.source = client.draggedComponent;
                        event.mouseX = destX * -1898274611;
                        event.mouseY = destY * 847577033;
                        event.args = client.draggedComponent.onDrag;
                        ScriptRunner.run(event, (byte) -124);
                    }
                }
                return;
            }
            // With no active drag, any leftover drag state is cleared once dragCycle reads above
            // 1.
            if (MinimapState.dragCycle * 1594111813 > 1) {
                client.draggedComponent = null;
                client.dragContainer = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.lc(").append(')').toString());
        }
    }

    /**
     * Reads one entry in a fixed order: a nullable smart, a byte indexing the EntityResolver
     * kinds, a byte indexing the ArrayHolder kinds, then two shortOffset values, and builds a
     * SpawnDefinition from them. A kind byte beyond its array's end throws, and the failure is
     * wrapped with this method's tag.
     */
    public static SpawnDefinition readLocEntry(ByteReader buffer, byte unused) {
        try {
            int idZipHash = buffer.readSmartNullable(-697884328);
            Alignment2 dy = EntityResolver.getKinds(1904804220)[buffer.readUnsignedByte((byte) -31)];
            Anchor rotatable = ArrayHolder.getKinds((byte) -79)[buffer.readUnsignedByte((byte) -9)];
            int contentZip = buffer.readShortOffset((byte) 10);
            int idJs5Hash = buffer.readShortOffset((byte) 33);
            return new SpawnDefinition(idZipHash, dy, rotatable, contentZip, idJs5Hash);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.m(").append(')').toString());
        }
    }

    /**
     * Closes the shared CharsetTable instance and clears it; a second call finds null and does
     * nothing.
     */
    public static void releaseSceneResource(int unused) {
        try {
            if (CharsetTable.instance != null) {
                CharsetTable.instance.close(-1453455180);
                CharsetTable.instance = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.f(").append(')').toString());
        }
    }

    /**
     * Script op that pops one packed value and always pushes two results. The value splits into a
     * 2-bit field at bits 28 and 29 and two 14-bit fields at bits 14 to 27 and 0 to 13, so (1 <<
     * 28) + (5 << 14) + 7 gives 1, 5 and 7.
     */
    static final void readArrayPair(ScriptState state, int unused) {
        try {
            int packed = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            ModelGroup area = CollisionCache.getActiveScene();
            // Without an active scene, -1 is pushed twice.
            if (area != null) {
                if (area.applyWithOffset(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, ArrayHolder2.coords, -1945037564)) {
                    // On success coords[1] is pushed before coords[2]; if applyWithOffset fails,
                    // -1 is pushed twice instead.
                    state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ArrayHolder2.coords[1];
                    state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ArrayHolder2.coords[2];
                } else {
                    state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
                    state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
                }
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("aeu.age(").append(')').toString());
        }
    }
}
