package unnamed;
import java.util.HashMap;

/**
 * Holds a tile grid of planes by columns by rows, with a base and an optional one-plane alternate
 * set chosen by selectPlane, plus per-slot chains of scene nodes. The constructor's flags decide
 * which per-tile grids exist.
 */
public class SceneRegion {
    int borderTiles;
    public final int sizeY;
    final float[] cameraOffset;
    final SceneNodeBase[] floorEntities;
    int entryCount;
    final SceneNodeBase[] frontList;
    final SceneNodeBase[] backList;
    final SceneNodeBase[] deferredQueue;
    final Scene renderer;
    final int blockSize;
    final int tileOffset;
    public final int tileShift;
    public final int sizeX;
    short[][] overlayIds;
    public Tile[][][] baseTiles;
    public SampledGrid[] heightMaps;
    public Tile[][][] alternatePlanes;
    public SampledGrid[] altHeightMaps;
    public Tile[][][] tiles;
    public SampledGrid[] activeHeightMaps;
    boolean[][] clipMask;
    byte[][] overlayIds2;
    int[][] tileColors;
    byte[][] tileShapes;
    byte[][] tileRotations;
    byte[][] flagMap;
    final boolean hasFlags;
    long[][][] occupancy;
    HashMap chunkInfoMap;
    HashMap cachedPaths;
    Effect[] animators;
    boolean[] pendingFlags;
    int animCount;
    boolean[][] blockedEdges;
    int frontCount;
    int backCount;
    final TileObject[] entityList;
    boolean[][] allVisible;
    public final MapData renderState;
    final int[] columnBuffer;
    public EventSink eventBus;
    final ModelRef[] layerArray;
    Listener3 listener;
    public int planeCount;
    public static boolean debugFlag = true;
    boolean clipEnabled;
    final int baseY = 16;
    final int chunkSize = 10016;
    final int baseLevel = 5018;
    final int entityCapacity = 5025;
    final int defaultLevel = 65239;


    // Unlinks the node from whichever front, active or back list holds it.
    void removeNode(SceneNodeBase node) {
        // A null node is ignored. clearLinks runs before the search. The search checks front,
        // active, then back for slot 0 before slot 1, and stops at the first list holding the
        // node. A node absent from all six lists is only cleared.
        if (null == node) {
            return;
        }
        node.clearLinks();
        for (int listIndex = 0; listIndex < 2; listIndex++) {
            SceneNodeBase prev = null;
            for (SceneNodeBase cur = frontList[listIndex]; cur != null; cur = cur.linked) {
                if (node == cur) {
                    if (null != prev) {
                        prev.linked = cur.linked;
                    } else {
                        frontList[listIndex] = cur.linked;
                    }
                    return;
                }
                prev = cur;
            }
            SceneNodeBase prevActive = null;
            for (SceneNodeBase curActive = activeList[listIndex]; curActive != null; curActive = curActive.linked) {
                if (curActive == node) {
                    if (prevActive != null) {
                        prevActive.linked = curActive.linked;
                    } else {
                        activeList[listIndex] = curActive.linked;
                    }
                    return;
                }
                prevActive = curActive;
            }
            SceneNodeBase prevBack = null;
            for (SceneNodeBase curBack = backList[listIndex]; curBack != null; curBack = curBack.linked) {
                if (curBack == node) {
                    if (null != prevBack) {
                        prevBack.linked = curBack.linked;
                    } else {
                        backList[listIndex] = curBack.linked;
                    }
                    return;
                }
                prevBack = curBack;
            }
        }
    }

    /**
     * Same search as removeNode: front, active, back per slot, first match only, null ignored.
     */
    void removeNodeFromQueues(SceneNodeBase node) {
        if (null == node) {
            return;
        }
        node.clearLinks();
        for (int listIndex = 0; listIndex < 2; listIndex++) {
            SceneNodeBase prev = null;
            for (SceneNodeBase cur = frontList[listIndex]; cur != null; cur = cur.linked) {
                if (node == cur) {
                    if (null != prev) {
                        prev.linked = cur.linked;
                    } else {
                        frontList[listIndex] = cur.linked;
                    }
                    return;
                }
                prev = cur;
            }
            SceneNodeBase prevActive = null;
            for (SceneNodeBase curActive = activeList[listIndex]; curActive != null; curActive = curActive.linked) {
                if (curActive == node) {
                    if (prevActive != null) {
                        prevActive.linked = curActive.linked;
                    } else {
                        activeList[listIndex] = curActive.linked;
                    }
                    return;
                }
                prevActive = curActive;
            }
            SceneNodeBase prevBack = null;
            for (SceneNodeBase curBack = backList[listIndex]; curBack != null; curBack = curBack.linked) {
                if (curBack == node) {
                    if (null != prevBack) {
                        prevBack.linked = curBack.linked;
                    } else {
                        backList[listIndex] = curBack.linked;
                    }
                    return;
                }
                prevBack = curBack;
            }
        }
    }

    /**
     * The byte is read unsigned, giving 0 to 255. When the region was built without buffers, the
     * result is always 0.
     */
    public int getOverlayId(int x, int y) {
        return null != overlayIds2 ? overlayIds2[x][y] & 0xff : 0;
    }

    /**
     * Same search as removeNode: front, active, back per slot, first match only, null ignored.
     */
    void removeNodeFromLists(SceneNodeBase node) {
        if (null == node) {
            return;
        }
        node.clearLinks();
        for (int listIndex = 0; listIndex < 2; listIndex++) {
            SceneNodeBase prev = null;
            for (SceneNodeBase cur = frontList[listIndex]; cur != null; cur = cur.linked) {
                if (node == cur) {
                    if (null != prev) {
                        prev.linked = cur.linked;
                    } else {
                        frontList[listIndex] = cur.linked;
                    }
                    return;
                }
                prev = cur;
            }
            SceneNodeBase prevActive = null;
            for (SceneNodeBase curActive = activeList[listIndex]; curActive != null; curActive = curActive.linked) {
                if (curActive == node) {
                    if (prevActive != null) {
                        prevActive.linked = curActive.linked;
                    } else {
                        activeList[listIndex] = curActive.linked;
                    }
                    return;
                }
                prevActive = curActive;
            }
            SceneNodeBase prevBack = null;
            for (SceneNodeBase curBack = backList[listIndex]; curBack != null; curBack = curBack.linked) {
                if (curBack == node) {
                    if (null != prevBack) {
                        prevBack.linked = curBack.linked;
                    } else {
                        backList[listIndex] = curBack.linked;
                    }
                    return;
                }
                prevBack = curBack;
            }
        }
    }

    public Decor getPrimaryModel(int plane, int x, int y) {
        // These getters return null both for an empty cell and for a cell lacking the part. plane,
        // x and y must lie inside the active grid, or the array access throws.
        Tile tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        }
        return tile.spriteCache;
    }

    /**
     * Tiles and height maps are switched together so that lookups and shading read one plane set,
     * and planeCount follows the chosen array's length. The alternate set exists only when the
     * region was built with buffers, and it has a single plane.
     */
    public void selectPlane(boolean useAlternate) {
        if (useAlternate) {
            tiles = alternatePlanes;
            activeHeightMaps = altHeightMaps;
        } else {
            tiles = baseTiles;
            activeHeightMaps = heightMaps;
        }
        planeCount = -1340641881 * tiles.length;
    }

    public Decor getSecondaryModel(int plane, int x, int y) {
        Tile tile = tiles[plane][x][y];
        if (tile == null) {
            return null;
        } else {
            return tile.spriteSheet;
        }
    }

    public Decor getTertiaryModel(int plane, int x, int y) {
        Tile tile = tiles[plane][x][y];
        if (tile == null) {
            return null;
        } else {
            return tile.spriteSheet;
        }
    }

    /**
     * Offsets are multiplied before dividing, so integer division loses less. The result truncates
     * toward zero and is cut to a short, so large products wrap.
     */
    public void scaleTileModels(int plane, int x, int y, int scale) {
        Tile tile = tiles[plane][x][y];
        if (tile == null) {
            return;
        }
        TileTerrain colourPart = tile.colourTable;
        TileTerrain palettePart = tile.paletteTable;

        if (null != colourPart) {
            // When the shift term is 7, the divisor is 16 << 0 = 16. An offset of 40 at scale 8
            // then becomes 40 * 8 / 16 = 20.
            colourPart.widthOffset = (short) (colourPart.widthOffset * scale / (16 << tileShift * -1755287871 - 7));
            colourPart.heightOffset = (short) (colourPart.heightOffset * scale / (16 << tileShift * -1755287871 - 7));
        }

        if (palettePart != null) {
            palettePart.widthOffset = (short) (scale * palettePart.widthOffset / (16 << -1755287871 * tileShift - 7));
            palettePart.heightOffset = (short) (scale * palettePart.heightOffset / (16 << -1755287871 * tileShift - 7));
        }
    }

    public TileTerrain getTileShape(int plane, int x, int y) {
        Tile tile = tiles[plane][x][y];
        if (tile == null) {
            return null;
        } else {
            return tile.colourTable;
        }
    }

    /**
     * Any runtime failure during setup is rethrown wrapped by ExceptionWrapper. Most sizes come
     * from the stored fields, while occupancy uses the raw planes, width and height parameters.
     */
    public SceneRegion(Scene scene, int shift, int planes, int width, int height, int border, boolean withBuffers, boolean withOccupancy) {
        try {
            this.cameraOffset = new float[3];
            this.layerArray = new ModelRef[8];
            this.cachedPaths = new HashMap();
            this.chunkInfoMap = new HashMap();
            this.renderer = scene;
            // hasFlags is true only when the renderer reports a positive flag value.
            this.hasFlags = 0 < this.renderer.getFlags();
            this.tileShift = shift * -1904402111;
            this.blockSize = -1360052243 * (1 << -1755287871 * this.tileShift);
            this.tileOffset = 1025033293 * (893842917 * this.blockSize >> 1);
            this.planeCount = -1340641881 * planes;
            this.sizeX = -2136896489 * width;
            this.sizeY = 1319949531 * height;
            this.borderTiles = -1285182623 * border;
            this.listener = new Listener3();
            this.renderState = new MapData(this);
            this.baseTiles = new Tile[planes][1366322087 * this.sizeX][-1694562477 * this.sizeY];
            this.heightMaps = new SampledGrid[planes];
            // The colour, shape, overlay, rotation and flag grids and the one-plane alternate set
            // exist only with buffers. Without them these fields stay null and getOverlayId
            // returns 0.
            if (withBuffers) {
                this.tileColors = new int[1366322087 * this.sizeX][-1694562477 * this.sizeY];
                this.tileShapes = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
                this.overlayIds = new short[1366322087 * this.sizeX][-1694562477 * this.sizeY];
                this.tileRotations = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
                this.overlayIds2 = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
                this.flagMap = new byte[1366322087 * this.sizeX][-1694562477 * this.sizeY];
                this.alternatePlanes = new Tile[1][this.sizeX * 1366322087][this.sizeY * -1694562477];
                this.altHeightMaps = new SampledGrid[1];
            }
            // Without occupancy, the occupancy, animators and pendingFlags fields stay null.
            // animators and pendingFlags each hold 65239 entries, the same as defaultLevel.
            if (withOccupancy) {
                this.occupancy = new long[planes][width][height];
                this.animators = new Effect[65239];
                this.pendingFlags = new boolean[65239];
                this.animCount = 0;
            }
            // resetPlanes runs before frontList, activeList, backList and the entity arrays are
            // assigned, so they still read null while it runs.
            this.resetPlanes(false, (short) 10573);
            this.frontList = new SceneNodeBase[2];
            this.activeList = new SceneNodeBase[2];
            this.backList = new SceneNodeBase[2];
            // Capacities are fixed: 10016 floor entities, 5018 deferred and 5025 listed entities,
            // matching chunkSize, baseLevel and entityCapacity. Nothing here grows them.
            this.floorEntities = new SceneNodeBase[10016];
            this.frontCount = 0;
            this.deferredQueue = new SceneNodeBase[5018];
            this.backCount = 0;
            this.entityList = new TileObject[5025];
            this.entryCount = 0;
            // blockedEdges is one wider than twice the border term, and clipMask and columnBuffer
            // are two wider. A border term of 25 gives 51, 52 and 52.
            this.blockedEdges = new boolean[-1697498975 * this.borderTiles + borderTiles * -1697498975 + 1][-1697498975 * this.borderTiles + borderTiles * -1697498975 + 1];
            this.clipMask = new boolean[2 + (-1697498975 * this.borderTiles + borderTiles * -1697498975)][2 + (-1697498975 * this.borderTiles + borderTiles * -1697498975)];
            this.columnBuffer = new int[-1697498975 * this.borderTiles + this.borderTiles * -1697498975 + 2];
            this.eventBus = new EventSink(false);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "rv.<init>(" + ')');
        }
    }

    /**
     * Every empty plane from topPlane down to 0 is filled at this column, and existing tiles are
     * kept. topPlane must be below the current plane count.
     */
    public void ensureTilesBelow(int topPlane, int x, int y) {
        // The parent check reads plane 0 before the loop, so a plane-0 tile created here does not
        // count. Each new tile's opacity rises by at most one.
        boolean hasParent = tiles[0][x][y] != null && tiles[0][x][y].parentFrame != null;
        for (int plane = topPlane; plane >= 0; plane--) {
            if (null == tiles[plane][x][y]) {
                Tile tile = tiles[plane][x][y] = new Tile(plane);
                if (hasParent) {
                    tile.opacity++;
                }
            }
        }
    }

    public void clearPending(TextPainter painter, int mode) {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "rv.f(" + ')');
        }
    }

    public TileObject findEntityAt2(int plane, int x, int y, ElementFilter filter) {
        Tile tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        } else {
            // Only an entity whose minX and minY equal this tile is returned, so an entity
            // spanning several tiles is found only from its anchor tile. A null filter accepts
            // every entity.
            CacheNode2 cursor = tile.clipShape;
            while (null != cursor) {
                TileObject entity = cursor.payload;
                if (filter == null || filter.accepts(entity, -1458408678)) {
                    if (entity.minX == x && y == entity.minY) {
                        return entity;
                    }
                }

                cursor = cursor.nextFree;
            }
            return null;
        }
    }

    /**
     * Same lookup and anchor rule as findEntityAt2.
     */
    public TileObject findEntityIn(int plane, int x, int y, ElementFilter filter) {
        Tile tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        }
        for (CacheNode2 cursor = tile.clipShape; null != cursor; cursor = cursor.nextFree) {
            TileObject entity = cursor.payload;
            if (filter == null || filter.accepts(entity, -1458408678)) {
                if (entity.minX == x && y == entity.minY) {
                    return entity;
                }
            }
        }
        return null;
    }

    public boolean addEntity2(TileObject entity, boolean immediate) {
        int altIndex = altHeightMaps == this.activeHeightMaps ? 1 : 0;
        int bestColor = 0;
        short bestOverlayId = 0;
        byte bestShape = 0;
        entity.clearBounds((byte) 48);
        short maxSizeClass = 0;
        // Bounds are clamped into the grid. An entity lying partly or wholly outside still links
        // only into edge tiles, and one entirely off a side lands on the border row or column.
        int lowX = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.minX));
        int highX = Math.min(1366322087 * sizeX - 1, Math.max(0, entity.maxX));
        int lowY = Math.min(-1694562477 * this.sizeY - 1, Math.max(0, entity.minY));
        int highY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, entity.maxY));

        for (int tx = lowX; tx <= highX; tx++) {
            for (int ty = lowY; ty <= highY; ty++) {
                Tile tile = cellAt(entity.plane, tx, ty, (byte) -89);
                // A tile with no cell gets no node, so the entity cannot be found from that tile.
                if (null != tile) {
                    CacheNode2 node = ObjectNodeFactory.allocateNode(entity, (byte) -63);
                    CacheNode2 cursor = tile.clipShape;
                    // Nodes are appended at the tail, so each tile's chain keeps insertion order.
                    // findEntityIn and findEntityAt2 return the first match in that order.
                    if (cursor == null) {
                        tile.clipShape = node;
                    } else {
                        while (cursor.nextFree != null) {
                            cursor = cursor.nextFree;
                        }
                        cursor.nextFree = node;
                    }

                    // The per-tile colour is read only while the alternate height maps are active.
                    // A colour counts as set when its top byte is non-zero, and the last such tile
                    // in the x-then-y scan wins.
                    if (altIndex != 0 && (0xff000000 & tileColors[tx][ty]) != 0) {
                        bestColor = tileColors[tx][ty];
                        bestOverlayId = overlayIds[tx][ty];
                        bestShape = tileShapes[tx][ty];
                    }

                    if (!immediate && null != tile.textureSet && ((FloorDecor) tile.textureSet).sizeClass > maxSizeClass) {
                        maxSizeClass = ((FloorDecor) tile.textureSet).sizeClass;
                    }
                }
            }
        }

        // Spread the found colour to covered tiles that have none yet
        if (altIndex != 0 && (0xff000000 & bestColor) != 0) {
            for (int tx = lowX; tx <= highX; tx++) {
                for (int ty = lowY; ty <= highY; ty++) {
                    // Tiles that already hold a colour keep it. Only tiles with a zero top byte
                    // take the found colour, overlay and shape, all three together.
                    if (0 == (tileColors[tx][ty] & 0xff000000)) {
                        tileColors[tx][ty] = bestColor;
                        overlayIds[tx][ty] = bestOverlayId;
                        tileShapes[tx][ty] = bestShape;
                    }
                }
            }
        }

        if (immediate) {
            // The store index comes from entryCount after it is advanced. entityList is fixed at
            // 5025 slots, so once it is full this store throws ArrayIndexOutOfBoundsException.
            entityList[(entryCount += 194127335) * 695279063 - 1] = entity;
            entity.sceneData = this;
        } else {
            // Slot 1 takes entities added while the alternate height maps are active, and slot 0
            // takes the rest. The remove methods search both slots.
            int slot = this.activeHeightMaps == altHeightMaps ? 1 : 0;
            // Occupied entities go to activeList when transparent and to frontList otherwise, and
            // all others go to backList. Each is pushed at the head, so the newest comes first.
            if (entity.isOccupied(-546143618)) {
                if (entity.isTransparent((byte) 2)) {
                    entity.linked = activeList[slot];
                    activeList[slot] = entity;
                } else {
                    entity.linked = frontList[slot];
                    frontList[slot] = entity;
                }
            } else {
                entity.linked = backList[slot];
                backList[slot] = entity;
            }
        }

        if (immediate) {
            Position pos = Position.fromPacked(entity.getCoords().packed);
            pos.x -= (float) maxSizeClass;
            entity.setPosition(pos);
            pos.normalize();
        }

        // The result is always true, so a caller cannot tell whether any tile took the entity.
        return true;
    }

    public FloorDecor getWallDecor(int plane, int x, int y) {
        Tile tile = tiles[plane][x][y];
        if (null != tile && null != tile.textureSet) {
            return tile.textureSet;
        } else {
            return null;
        }
    }

    public FloorDecor getTileWall(int plane, int x, int y) {
        Tile tile = tiles[plane][x][y];
        if (null != tile && null != tile.textureSet) {
            return tile.textureSet;
        } else {
            return null;
        }
    }

    /**
     * For each tall neighbour decor on the +x, +y, +x+y and +x-y sides, the node is attached with
     * a block offset toward it. The shade is the neighbour's mean corner height minus this tile's
     * mean. Integer division truncates each mean: corners 100, 104, 108, 112 against 96, 100, 100,
     * 104 give 106 - 100 = 6.
     */
    void shadeNodeEdges(SceneNodeBase node, int plane, int x, int y) {
        if (x < sizeX * 1366322087) {
            Tile tile = tiles[plane][1 + x][y];
            if (null != tile && null != tile.textureSet && tile.textureSet.isTall(1206919558)) {
                int shade = (activeHeightMaps[plane].getValue(1 + x, y, 1040818869) + activeHeightMaps[plane].getValue(1 + (x + 1), y, 1988892628)
                        + activeHeightMaps[plane].getValue(1 + x, y + 1, -302537499) + activeHeightMaps[plane].getValue(1 + (x + 1), 1 + y, -672536375)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, 1937679586) + activeHeightMaps[plane].getValue(1 + x, y, -1112230732) + activeHeightMaps[plane].getValue(x, y + 1, 372510046) 
                        + activeHeightMaps[plane].getValue(1 + x, y + 1, 397294347)) / 4;
                node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 0, true, (byte) -46);
            }
        }
        if (y < sizeX * 1366322087) {
            Tile tile = tiles[plane][x][1 + y];
            if (tile != null && tile.textureSet != null && tile.textureSet.isTall(-1521779058)) {
                int shade = (activeHeightMaps[plane].getValue(x, y, 1862799210) + activeHeightMaps[plane].getValue(x + 1, y + 1, -2039269013)
                        + activeHeightMaps[plane].getValue(x, 1 + (y + 1), -2138404029) + activeHeightMaps[plane].getValue(x + 1, 1 + y + 1, -1898510105)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, -1717324254) + activeHeightMaps[plane].getValue(1 + x, y, 1008320595) + activeHeightMaps[plane].getValue(x, 1 + y, 421481742) 
                        + activeHeightMaps[plane].getValue(x + 1, y + 1, 301738908)) / 4;
                node.attachTo(renderer, tile.textureSet, 0, shade, 893842917 * blockSize, true, (byte) 77);
            }
        }
        if (x < sizeX * 1366322087 && y < this.sizeY * -1694562477) {
            Tile tile = tiles[plane][1 + x][1 + y];
            if (null != tile && tile.textureSet != null && tile.textureSet.isTall(427531499)) {
                int shade = (activeHeightMaps[plane].getValue(1 + x, 1 + y, 2105943210) + activeHeightMaps[plane].getValue(1 + (x + 1), y + 1, 983164946)
                        + activeHeightMaps[plane].getValue(1 + x, 1 + (1 + y), -1766922743) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y + 1, -1876494919)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, -1439971209) + activeHeightMaps[plane].getValue(1 + x, y, -986509923) + activeHeightMaps[plane].getValue(x, 1 + y, 910694479) 
                        + activeHeightMaps[plane].getValue(x + 1, y + 1, 334105885)) / 4;
                node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 893842917 * blockSize, true, (byte) 45);
            }
        }
        if (x < 1366322087 * sizeX && y > 0) {
            Tile tile = tiles[plane][x + 1][y - 1];
            if (tile != null && null != tile.textureSet && tile.textureSet.isTall(1902522351)) {
                int shade = (activeHeightMaps[plane].getValue(x + 1, y - 1, -710583607) + activeHeightMaps[plane].getValue(1 + (1 + x), y - 1, 1793967676)
                        + activeHeightMaps[plane].getValue(x + 1, y + 1 - 1, -2068521270) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y - 1, 970622196)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, -280524108) + activeHeightMaps[plane].getValue(1 + x, y, 1296865668) + activeHeightMaps[plane].getValue(x, 1 + y, 70956854) 
                        + activeHeightMaps[plane].getValue(1 + x, y + 1, 1867659199)) / 4;
                // The y offset is negative because this neighbour lies at y - 1, and the y > 0
                // test keeps that index in range.
                node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, -(blockSize * 893842917), true, (byte) -5);
            }
        }
    }

    public ItemStack getTileGroundDecor(int plane, int x, int y) {
        Tile tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        } else {
            return tile.renderer;
        }
    }

    /**
     * Same neighbour shading and offsets as shadeNodeEdges.
     */
    void shadeNodeCorners(SceneNodeBase node, int plane, int x, int y) {
        if (x < sizeX * 1366322087) {
            Tile tile = tiles[plane][1 + x][y];
            if (null != tile && null != tile.textureSet && tile.textureSet.isTall(-1070868176)) {
                int shade = (activeHeightMaps[plane].getValue(1 + x, y, 787707885) + activeHeightMaps[plane].getValue(1 + (x + 1), y, -675513958)
                        + activeHeightMaps[plane].getValue(1 + x, y + 1, -1239729777) + activeHeightMaps[plane].getValue(1 + (x + 1), 1 + y, 616581842)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, 77003145) + activeHeightMaps[plane].getValue(1 + x, y, -1515605093) + activeHeightMaps[plane].getValue(x, y + 1, 546791723) 
                        + activeHeightMaps[plane].getValue(1 + x, y + 1, -2074516727)) / 4;
                node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 0, true, (byte) 65);
            }
        }
        if (y < sizeX * 1366322087) {
            Tile tile = tiles[plane][x][1 + y];
            if (tile != null && tile.textureSet != null && tile.textureSet.isTall(1929726757)) {
                int shade = (activeHeightMaps[plane].getValue(x, y, 186198568) + activeHeightMaps[plane].getValue(x + 1, y + 1, 1206280283)
                        + activeHeightMaps[plane].getValue(x, 1 + (y + 1), 833922907) + activeHeightMaps[plane].getValue(x + 1, 1 + y + 1, 739592259)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, 887818911) + activeHeightMaps[plane].getValue(1 + x, y, -373027019) + activeHeightMaps[plane].getValue(x, 1 + y, 1878013850) 
                        + activeHeightMaps[plane].getValue(x + 1, y + 1, -1729259330)) / 4;
                node.attachTo(renderer, tile.textureSet, 0, shade, 893842917 * blockSize, true, (byte) -28);
            }
        }
        if (x < sizeX * 1366322087 && y < this.sizeY * -1694562477) {
            Tile tile = tiles[plane][1 + x][1 + y];
            if (null != tile && tile.textureSet != null && tile.textureSet.isTall(-1087045012)) {
                int shade = (activeHeightMaps[plane].getValue(1 + x, 1 + y, -838012017) + activeHeightMaps[plane].getValue(1 + (x + 1), y + 1, 969765836)
                        + activeHeightMaps[plane].getValue(1 + x, 1 + (1 + y), 1302479408) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y + 1, -1595864056)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, -1768702102) + activeHeightMaps[plane].getValue(1 + x, y, 1040752665) 
                        + activeHeightMaps[plane].getValue(x, 1 + y, -1905539527) + activeHeightMaps[plane].getValue(x + 1, y + 1, 383732992)) / 4;
                node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, 893842917 * blockSize, true, (byte) -51);
            }
        }
        if (x < 1366322087 * sizeX && y > 0) {
            Tile tile = tiles[plane][x + 1][y - 1];
            if (tile != null && null != tile.textureSet && tile.textureSet.isTall(-208915515)) {
                int shade = (activeHeightMaps[plane].getValue(x + 1, y - 1, -186043276) + activeHeightMaps[plane].getValue(1 + (1 + x), y - 1, 881229409)
                        + activeHeightMaps[plane].getValue(x + 1, y + 1 - 1, -1126982752) + activeHeightMaps[plane].getValue(x + 1 + 1, 1 + y - 1, -359263275)) / 4 
                        - (activeHeightMaps[plane].getValue(x, y, -1007702337) + activeHeightMaps[plane].getValue(1 + x, y, 1151830843) + activeHeightMaps[plane].getValue(x, 1 + y, 1320860959) 
                        + activeHeightMaps[plane].getValue(1 + x, y + 1, 1728544773)) / 4;
                node.attachTo(renderer, tile.textureSet, 893842917 * blockSize, shade, -(blockSize * 893842917), true, (byte) -85);
            }
        }
    }

    /**
     * Assigned in the constructor along with frontList and backList. Index 1 is the slot used
     * while the alternate height maps are active.
     */
    final SceneNodeBase[] activeList;
}
