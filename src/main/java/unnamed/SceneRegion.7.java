package unnamed;

import java.util.Iterator;

// Keeps the tiles, entities and sprites of a scene region.
public class SceneRegion {
    int anchorIndex;
    public final PathState renderState;
    final int blockSize;
    final int tileOffset;
    final GfxContext renderer;
    final boolean animated;
    boolean clipEnabled;
    public final int tileShift;
    public int planeCount;
    public final int sizeX;
    public final int sizeY;
    int centerY;
    public SampledGrid[] heightMaps;
    int[][] tileColors;
    public SampledGrid[] altHeightMaps;
    byte[][] overlayIds2;
    short[][] overlayIds;
    byte[][] tileShapes;
    byte[][] tileRotations;
    int entryCount;
    final SceneNodeBase[] floorEntities;
    public ScriptFrame2[][][] tiles;
    final SceneNodeBase[] frontList;
    final SceneNodeBase[] backList;
    int frontCount;
    int backCount;
    final SceneNodeBase[] deferredQueue;
    int maxVisibleY;
    public static boolean debugFlag = true;
    int centerX;
    final SceneNodeBase[] activeList;
    int originPixelX;
    final TileObject[] entityList;
    int cameraHeight;
    int ageTicks;
    int borderTiles;
    boolean[][] blockedEdges;
    int clipOffsetY;
    int clampX;
    public ScriptFrame2[][][] alternatePlanes;
    int clampY;
    int clampMaxY;
    boolean[][] allVisible;
    final Bounds[] layerArray;
    int animCount;
    SoundTone[] animators;
    public SampledGrid[] activeHeightMaps;
    public ClientPreset eventBus;
    boolean[][] clipMask;
    final int[] columnBuffer;
    final float[] cameraOffset;
    int clipOffsetX;

    /**
     * Attaches up to four neighbouring tall textures to the layer: the tile at x+1, at y+1, the
     * diagonal (x+1, y+1) and (x+1, y-1). Each is placed one block over on its axis. Its height is
     * the mean of the neighbour's corner heights minus the mean of this tile's corners.
     */
    void blendEdges(SceneNodeBase layer, int plane, int tx, int ty) {
        if (tx < sizeX * 1366322087) {
            ScriptFrame2 tile = this.tiles[plane][1 + tx][ty];
            if (null != tile && null != tile.textureSet && tile.textureSet.isTall(565361804)) {
                // Integer means truncate. Neighbour corners 100, 120, 140, 160 give 130, own
                // corners 80, 80, 100, 100 give 90, so the slope is 40.
                int slopeX = ((this.activeHeightMaps[plane].getValue(1 + tx, ty, 887482138)
                        + this.activeHeightMaps[plane].getValue(1 + (tx + 1), ty, -493225124)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty + 1, -1436931044)
                        + this.activeHeightMaps[plane].getValue(1 + (tx + 1), 1 + ty, -1050451637)) / 4)
                        - ((this.activeHeightMaps[plane].getValue(tx, ty, 1489045678)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty, -1841592836)
                        + this.activeHeightMaps[plane].getValue(tx, ty + 1, -30040362)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty + 1, 417691832)) / 4);
                layer.attachTo(this.renderer, tile.textureSet, this.blockSize * 893842917, slopeX, 0, true, (byte) -12);
            }
        }

        if (ty < sizeX * 1366322087) {
            ScriptFrame2 tile = this.tiles[plane][tx][1 + ty];
            if (tile != null && tile.textureSet != null && tile.textureSet.isTall(1922955408)) {
                int slopeY = ((this.activeHeightMaps[plane].getValue(tx, ty, 1666186227)
                        + this.activeHeightMaps[plane].getValue(tx + 1, ty + 1, -294489111)
                        + this.activeHeightMaps[plane].getValue(tx, 1 + (ty + 1), 222777745)
                        + this.activeHeightMaps[plane].getValue(tx + 1, 1 + ty + 1, 1971538546)) / 4)
                        - ((this.activeHeightMaps[plane].getValue(tx, ty, 957147962)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty, 1408326138)
                        + this.activeHeightMaps[plane].getValue(tx, 1 + ty, 2031006021)
                        + this.activeHeightMaps[plane].getValue(tx + 1, ty + 1, 246567482)) / 4);
                layer.attachTo(this.renderer, tile.textureSet, 0, slopeY, this.blockSize * 893842917, true, (byte) -26);
            }
        }

        if (tx < 1366322087 * sizeX && ty < this.sizeY * -1694562477) {
            ScriptFrame2 tile = this.tiles[plane][1 + tx][1 + ty];
            if (null != tile && tile.textureSet != null && tile.textureSet.isTall(1691634764)) {
                int slope = ((this.activeHeightMaps[plane].getValue(1 + tx, 1 + ty, -1989343066)
                        + this.activeHeightMaps[plane].getValue(1 + (tx + 1), ty + 1, 1554981205)
                        + this.activeHeightMaps[plane].getValue(1 + tx, 1 + (1 + ty), -1923293250)
                        + this.activeHeightMaps[plane].getValue(tx + 1 + 1, 1 + ty + 1, 914052382)) / 4)
                        - ((this.activeHeightMaps[plane].getValue(tx, ty, 1764472874)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty, -664845967)
                        + this.activeHeightMaps[plane].getValue(tx, 1 + ty, -1679262315)
                        + this.activeHeightMaps[plane].getValue(tx + 1, ty + 1, 1862024060)) / 4);
                layer.attachTo(this.renderer, tile.textureSet, this.blockSize * 893842917, slope, this.blockSize * 893842917, true, (byte) 20);
            }
        }

        if (tx < 1366322087 * sizeX && ty > 0) {
            ScriptFrame2 tile = this.tiles[plane][tx + 1][ty - 1];
            if (tile != null && null != tile.textureSet && tile.textureSet.isTall(-149858508)) {
                int slope = ((this.activeHeightMaps[plane].getValue(tx + 1, ty - 1, -149882488)
                        + this.activeHeightMaps[plane].getValue(1 + (1 + tx), ty - 1, -503891436)
                        + this.activeHeightMaps[plane].getValue(tx + 1, ty + 1 - 1, -959400906)
                        + this.activeHeightMaps[plane].getValue(tx + 1 + 1, 1 + ty - 1, 1485515522)) / 4)
                        - ((this.activeHeightMaps[plane].getValue(tx, ty, 660279890)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty, 782847317)
                        + this.activeHeightMaps[plane].getValue(tx, 1 + ty, -256409637)
                        + this.activeHeightMaps[plane].getValue(1 + tx, ty + 1, -211623760)) / 4);
                layer.attachTo(this.renderer, tile.textureSet, this.blockSize * 893842917, slope, -(this.blockSize * 893842917), true, (byte) -14);
            }
        }

    }

    /**
     * Gathers objects around a footprint of width by height tiles on this plane and the one above,
     * skipping the plane equal to the plane count. Heights are given relative to the origin tile
     * on the starting plane.
     */
    void addNearbyObjects(SceneNodeBase layerObj, int plane, int minTileX, int minTileY, int width, int height) {
        boolean yWrapped = true;
        int tx2 = minTileX;
        int endTileX = width + minTileX;
        int ty2 = minTileY - 1;
        int endTileY = 1 + (height + minTileY) - 1;

        for (int p = plane; p <= 1 + plane; ++p) {
            if (p != this.planeCount * 760375831) {

                for (int cx = tx2; cx <= endTileX; ++cx) {
                    if (cx >= 0 && cx < 1366322087 * this.sizeX) {

                        for (int cz = ty2; cz <= endTileY; ++cz) {
                            // On the first plane only the ring around the footprint is taken: the
                            // far column, the far row and the row below except its first column.
                            // The footprint's own tiles are skipped.
                            if (cz >= 0 && cz < this.sizeY * -1694562477 && (!yWrapped || cx >= endTileX || cz >= endTileY || cz < minTileY && minTileX != cx)) {
                                ScriptFrame2 sceneNode = this.tiles[p][cx][cz];
                                if (sceneNode != null) {
                                    int heightSample = (this.activeHeightMaps[p].getValue(cx, cz, 1501138699)
                                            + this.activeHeightMaps[p].getValue(1 + cx, cz, 40008643)
                                            + this.activeHeightMaps[p].getValue(cx, 1 + cz, 1412616612)
                                            + this.activeHeightMaps[p].getValue(1 + cx, 1 + cz, 1388007257)) / 4
                                            - ((this.activeHeightMaps[plane].getValue(minTileX, minTileY, -281171631)
                                            + this.activeHeightMaps[plane].getValue(minTileX + 1, minTileY, 188218630)
                                            + this.activeHeightMaps[plane].getValue(minTileX, minTileY + 1, -200817397)
                                            + this.activeHeightMaps[plane].getValue(minTileX + 1, 1 + minTileY, 964226086)) / 4);
                                    Decal cache = sceneNode.spriteCache;
                                    Decal sheet = sceneNode.spriteSheet;
                                    if (cache != null && cache.isTall(-523965052)) {
                                        layerObj.attachTo(this.renderer, cache, -201583483 * this.tileOffset * (1 - width) + 893842917 * this.blockSize * (cx - minTileX), heightSample, 893842917 * this.blockSize * (cz - minTileY) + this.tileOffset * -201583483 * (1 - height), yWrapped, (byte) 107);
                                    }

                                    if (null != sheet && sheet.isTall(-1242123404)) {
                                        layerObj.attachTo(this.renderer, sheet, (cx - minTileX) * (893842917 * this.blockSize) + (1 - width) * (-201583483 * this.tileOffset), heightSample, (1 - height) * (this.tileOffset * -201583483) + this.blockSize * 893842917 * (cz - minTileY), yWrapped, (byte) 76);
                                    }

                                    for (ObjectNode2 link = sceneNode.clipShape; null != link; link = link.nextFree) {
                                        TileObject target = link.payload;
                                        // A multi-tile object is attached once, at its minimum
                                        // corner, or at the scan's first column or row when that
                                        // corner lies outside the scan.
                                        if (null != target && target.isTall(1496602613) && (target.minX == cx || tx2 == cx) && (cz == target.minY || ty2 == cz)) {
                                            int spanX = target.maxX - target.minX + 1;
                                            int spanY = 1 + (target.maxY - target.minY);
                                            // The offset centres the object against the footprint:
                                            // spans wider than the footprint shift it one way,
                                            // narrower ones the other.
                                            layerObj.attachTo(this.renderer, target, (spanX - width) * (-201583483 * this.tileOffset) + this.blockSize * 893842917 * (target.minX - minTileX), heightSample, 893842917 * this.blockSize * (target.minY - minTileY) + this.tileOffset * -201583483 * (spanY - height), yWrapped, (byte) 9);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The next plane starts one column further left and drops the ring filter, so its
                // whole scanned area is taken. This only happens after a plane that was not
                // skipped.
                --tx2;
                yWrapped = false;
            }
        }

    }

    /**
     * Same scan as addNearbyObjects: the ring around the area on this plane, then the full widened
     * area on the plane above. Heights are relative to the origin tile.
     */
    void addNearbyEntities(SceneNodeBase layer, int plane, int originX, int originY, int areaWidth, int areaHeight) {
        boolean fullArea = true;
        int maxX = originX;
        int areaEndX = originX + areaWidth;
        int areaStartY = originY - 1;
        int areaEndY = originY + areaHeight;

        for (int p = plane; p <= 1 + plane; ++p) {
            if (p != this.planeCount * 760375831) {

                for (int x = maxX; x <= areaEndX; ++x) {
                    if (x >= 0 && x < 1366322087 * this.sizeX) {

                        for (int y = areaStartY; y <= areaEndY; ++y) {
                            if (y >= 0 && y < this.sizeY * -1694562477 && (!fullArea || x >= areaEndX || y >= areaEndY || y < originY && originX != x)) {
                                ScriptFrame2 tile2 = this.tiles[p][x][y];
                                if (tile2 != null) {
                                    int heightMid = (this.activeHeightMaps[p].getValue(x, y, 870521445)
                                            + this.activeHeightMaps[p].getValue(1 + x, y, -245261191)
                                            + this.activeHeightMaps[p].getValue(x, 1 + y, -629501345)
                                            + this.activeHeightMaps[p].getValue(1 + x, 1 + y, -1145854090)) / 4
                                            - ((this.activeHeightMaps[plane].getValue(originX, originY, -1754090696)
                                            + this.activeHeightMaps[plane].getValue(originX + 1, originY, -577337706)
                                            + this.activeHeightMaps[plane].getValue(originX, originY + 1, -522643654)
                                            + this.activeHeightMaps[plane].getValue(originX + 1, 1 + originY, -1057788246)) / 4);
                                    Decal sprite0 = tile2.spriteCache;
                                    Decal sprite2 = tile2.spriteSheet;
                                    if (sprite0 != null && sprite0.isTall(-1872888023)) {
                                        layer.attachTo(this.renderer, sprite0, -201583483 * this.tileOffset * (1 - areaWidth) + 893842917 * this.blockSize * (x - originX), heightMid, 893842917 * this.blockSize * (y - originY) + this.tileOffset * -201583483 * (1 - areaHeight), fullArea, (byte) -3);
                                    }

                                    if (null != sprite2 && sprite2.isTall(-1809475618)) {
                                        layer.attachTo(this.renderer, sprite2, (x - originX) * (893842917 * this.blockSize) + (1 - areaWidth) * (-201583483 * this.tileOffset), heightMid, (1 - areaHeight) * (this.tileOffset * -201583483) + this.blockSize * 893842917 * (y - originY), fullArea, (byte) -36);
                                    }

                                    for (ObjectNode2 child = tile2.clipShape; null != child; child = child.nextFree) {
                                        TileObject childObj = child.payload;
                                        // Multi-tile objects are attached only at their minimum
                                        // corner or at the scan's first column or row, so each is
                                        // added once.
                                        if (null != childObj && childObj.isTall(1026158414) && (childObj.minX == x || maxX == x) && (y == childObj.minY || areaStartY == y)) {
                                            int objSpanX = childObj.maxX - childObj.minX + 1;
                                            int objSpanY = 1 + (childObj.maxY - childObj.minY);
                                            layer.attachTo(this.renderer, childObj, (objSpanX - areaWidth) * (-201583483 * this.tileOffset) + this.blockSize * 893842917 * (childObj.minX - originX), heightMid, 893842917 * this.blockSize * (childObj.minY - originY) + this.tileOffset * -201583483 * (objSpanY - areaHeight), fullArea, (byte) 44);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                --maxX;
                fullArea = false;
            }
        }

    }

    public void buildScene2(int plane, int cameraX, int cameraHeight, int cameraY, byte[][][] blockedtiles, int[] xs, int[] ys, int[] zs, int[] ws, int[] hs, int maxPlane, byte mask, int occlusionType, int cullDistance, boolean highQuality, boolean clip, int minSizeInViewport, boolean updateFogBuffer) {
        this.renderState.active = true;
        this.clipEnabled = clip;
        this.centerX = -1332254623 * (cameraX >> tileShift * -1755287871);
        this.centerY = 77185227 * (cameraY >> -1755287871 * tileShift);
        this.originPixelX = 384265553 * cameraX;
        this.maxVisibleY = cameraY * -1265579287;
        this.cameraHeight = -104386591 * cameraHeight;
        this.clampX = centerX * -1226135947 - borderTiles * 2118690677;
        // When the window would start before column 0, clipOffsetX keeps how many columns fall
        // off. With the camera on tile 3 and a border of 25, the start is -22, the offset 22 and
        // the start 0.
        if (this.clampX * 2062848765 < 0) {
            this.clipOffsetX = -(this.clampX * 1153212079);
            this.clampX = 0;
        } else {
            this.clipOffsetX = 0;
        }

        this.clampY = 1189436481 * centerY - -1899559317 * borderTiles;
        if (1484458019 * this.clampY < 0) {
            this.clipOffsetY = -(this.clampY * 154918931);
            this.clampY = 0;
        } else {
            this.clipOffsetY = 0;
        }

        this.anchorIndex = this.borderTiles * -1874049831 + -596185127 * this.centerX;
        // The window end is capped at the region width, so loops using it never index past the
        // tiles arrays.
        if (this.anchorIndex * 1940788489 > this.sizeX * 1366322087) {
            this.anchorIndex = this.sizeX * 1582356271;
        }

        this.clampMaxY = this.borderTiles * -1471679977 + -1043381435 * this.centerY;
        if (this.clampMaxY * 1096578567 > sizeY * -1694562477) {
            this.clampMaxY = sizeY * 1686614357;
        }

        boolean[][] oldBlockedEdges = this.blockedEdges;
        boolean[][] oldClipMask = this.clipMask;
        if (this.clipEnabled) {
            // Test each tile column around the camera against the renderer to find the visible ones
            for (int x = 0; x < -1697498975 * borderTiles + borderTiles * -1697498975 + 2; ++x) {
                int leftEdgeBit = 0;
                int rightEdgeBit = 0;

                for (int y = 0; y < borderTiles * -1697498975 + -1697498975 * borderTiles + 2; ++y) {
                    if (y > 1) {
                        // This write is delayed by two rows, so columnBuffer[y-1] and
                        // columnBuffer[y] still hold the previous column when the corner test
                        // below reads them.
                        this.columnBuffer[y - 2] = leftEdgeBit;
                    }

                    // Before this assignment leftEdgeBit holds row y-2 of this column, which is
                    // what the delayed write above stores.
                    leftEdgeBit = rightEdgeBit;
                    int sampleX = centerX * 39402401 - -1697498975 * borderTiles + x;
                    int sampleY = y + (centerY * -2022136605 - -1697498975 * borderTiles);
                    if (sampleX >= 0 && sampleY >= 0 && sampleX < 1366322087 * this.sizeX && sampleY < -1694562477 * this.sizeY) {
                        int leftX = sampleX << -1755287871 * this.tileShift;
                        int leftZ = sampleY << -1755287871 * this.tileShift;
                        // The probe runs as a vertical segment at the tile corner. It starts below
                        // the last height map and ends above the first (or alternate) map plus one
                        // block. The margin grows with tileShift: 1000 at a shift of 7, 4000 at a
                        // shift of 9.
                        int leftY = this.heightMaps[this.heightMaps.length - 1].getValue(sampleX, sampleY, -714964851) - (1000 << -1755287871 * this.tileShift - 7);
                        int rightYBase = null != this.altHeightMaps ? this.altHeightMaps[0].getValue(sampleX, sampleY, -625897437) + 893842917 * this.blockSize : this.heightMaps[0].getValue(sampleX, sampleY, 1671715334) + 893842917 * this.blockSize;
                        int rightY = rightYBase + (1000 << this.tileShift * -1755287871 - 7);
                        rightEdgeBit = this.renderer.hashPixels(leftX, leftY, leftZ, leftX, rightY, leftZ);
                        this.clipMask[x][y] = rightEdgeBit == 0;
                    } else {
                        // Cells outside the region report every bit set, so they never make a
                        // neighbouring tile visible on their own.
                        rightEdgeBit = -1;
                        this.clipMask[x][y] = false;
                    }

                    if (x > 0 && y > 0) {
                        // A tile counts as visible unless all four corner results share a set bit:
                        // two from the previous column in columnBuffer, and the previous and
                        // current rows of this column.
                        int cornerMask = this.columnBuffer[y - 1] & this.columnBuffer[y] & leftEdgeBit & rightEdgeBit;
                        this.blockedEdges[x - 1][y - 1] = cornerMask == 0;
                    }
                }

                // Stores the last two rows, which the delayed write inside the loop never reaches,
                // ready for the next column.
                this.columnBuffer[-1697498975 * borderTiles + -1697498975 * borderTiles] = leftEdgeBit;
                this.columnBuffer[borderTiles * -1697498975 + borderTiles * -1697498975 + 1] = rightEdgeBit;
            }

            // Without a fog update the path state is switched off for this frame. Otherwise the
            // given arrays are handed over as they are and committed up to maxPlane.
            if (!updateFogBuffer) {
                this.renderState.active = false;
            } else {
                this.renderState.xs = xs;
                this.renderState.ys = ys;
                this.renderState.zs = zs;
                this.renderState.ws = ws;
                this.renderState.hs = hs;
                this.renderState.commit(this.renderer, maxPlane);
            }
        } else {
            // Without clipping one shared grid, allocated once and kept, stands in for both
            // clipMask and blockedEdges with every cell set visible.
            if (this.allVisible == null) {
                this.allVisible = new boolean[-1697498975 * borderTiles + -1697498975 * borderTiles + 2][borderTiles * -1697498975 + borderTiles * -1697498975 + 2];
            }

            for (int x = 0; x < this.allVisible.length; ++x) {
                for (int y = 0; y < this.allVisible[0].length; ++y) {
                    this.allVisible[x][y] = true;
                }
            }

            this.clipMask = this.allVisible;
            this.blockedEdges = this.allVisible;
            this.clampX = 0;
            this.clampY = 0;
            this.anchorIndex = sizeX * 1582356271;
            this.clampMaxY = 1686614357 * sizeY;
            this.renderState.active = false;
        }

        WidgetDefinition.updateAll(this, this.renderer, (byte) -1);
        if (!this.eventBus.drained) {
            Iterator i = this.eventBus.pendingSprites.iterator();

            while (i.hasNext()) {
                Sprite sprite = (Sprite) i.next();
                // Removing through the iterator lets each sprite go back to the pool while the set
                // is walked.
                i.remove();
                ConfigDefinition4.returnToPool(sprite, 304877557);
            }
        }

        if (this.animated) {
            for (int i = 0; i < this.animCount * -977436541; ++i) {
                this.animators[i].writeSample(plane, highQuality, -884079253);
            }
        }

        // The alternate planes are drawn first, between selectPlane(true) and selectPlane(false).
        // The transform is reset before the main pass below, so that pass always runs on the
        // primary planes.
        if (this.alternatePlanes != null) {
            this.selectPlane(true, (short) -5205);
            this.renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
            this.updateVisibility(true, blockedtiles, maxPlane, mask, minSizeInViewport);
            this.renderer.resetTransform();
            this.selectPlane(false, (short) 5666);
        }

        this.updateVisibility(false, blockedtiles, maxPlane, mask, minSizeInViewport);
        if (!this.clipEnabled) {
            // The grids built by earlier clipped passes are put back here, so turning clipping off
            // for one call doesn't discard them.
            this.blockedEdges = oldBlockedEdges;
            this.clipMask = oldClipMask;
        }

    }

    /**
     * Returns the first object on this tile whose minimum corner is this tile and that the filter
     * accepts; a null filter accepts all. The object is removed from the tiles before it is
     * returned. Objects covering this tile from another origin are not matched.
     */
    public TileObject findObjectAt(int plane, int tx, int ty, EntityFilter filter) {
        ScriptFrame2 target = this.tiles[plane][tx][ty];
        if (target == null) {
            return null;
        } else {
            ObjectNode2 link = target.clipShape;

            TileObject object;
            do {
                if (null == link) {
                    return null;
                }

                object = link.payload;
                if (filter == null || filter.accepts(object, -1458408678)) {
                    if (object.minX == tx && ty == object.minY) {
                        this.removeFromTiles(object, false, 1843219517);
                        return object;
                    }
                }
                link = link.nextFree;
            } while (true);
        }
    }

    /**
     * Only plane 0 is filled, and existing tiles are kept.
     */
    public void fillBaseLevel() {
        for (int x = 0; x < 1366322087 * this.sizeX; ++x) {
            for (int y = 0; y < this.sizeY * -1694562477; ++y) {
                if (null == this.tiles[0][x][y]) {
                    this.tiles[0][x][y] = new ScriptFrame2(0);
                }
            }
        }

    }

    /**
     * Nodes with a depth of -1 are skipped. Opaque nodes are sorted into floorEntities and drawn
     * before the tile planes; transparent and active nodes go to deferredQueue and are drawn
     * after. Bit 2 of dpType skips the front list and the tile planes; bit 1 skips the active,
     * back and entity lists.
     */
    void renderSprites(boolean enterOnly, byte[][][] visibilityMap, int maxPlane, byte mask, int dpType) {
        // enterOnly reads the lists at index 1 instead of 0, and leaves out entityList.
        int startHeight = enterOnly ? 1 : 0;
        this.frontCount = 0;
        this.backCount = 0;
        this.ageTicks -= 95466939;

        int i;
        SceneNodeBase node;
        if ((dpType & 2) == 0) {
            for (node = this.frontList[startHeight]; node != null; node = node.linked) {
                this.updateAnimableHeight(node, (short) -22912);
                if (node.flags * -1100927627 != -1 && !this.canEntityMove(node, enterOnly, visibilityMap, maxPlane, mask)) {
                    // The counter is bumped first, so subtracting one writes at the count held
                    // before the bump.
                    this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = node;
                }
            }
        }

        if ((dpType & 1) == 0) {
            for (node = this.activeList[startHeight]; node != null; node = node.linked) {
                this.updateAnimableHeight(node, (short) 9742);
                if (-1 != node.flags * -1100927627 && !this.canEntityMove(node, enterOnly, visibilityMap, maxPlane, mask)) {
                    this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
                }
            }

            for (node = this.backList[startHeight]; null != node; node = node.linked) {
                this.updateAnimableHeight(node, (short) 18559);
                if (-1100927627 * node.flags != -1 && !this.canEntityMove(node, enterOnly, visibilityMap, maxPlane, mask)) {
                    if (node.isTransparent((byte) 2)) {
                        this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = node;
                    } else {
                        this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = node;
                    }
                }
            }

            if (!enterOnly) {
                for (i = 0; i < 695279063 * this.entryCount; ++i) {
                    this.updateAnimableHeight(this.entityList[i], (short) 20629);
                    if (-1 != -1100927627 * ((TileObject) this.entityList[i]).flags && !this.canEntityMove(this.entityList[i], enterOnly, visibilityMap, maxPlane, mask)) {
                        if (this.entityList[i].isTransparent((byte) 2)) {
                            this.deferredQueue[(this.backCount += 1687818415) * 28001871 - 1] = this.entityList[i];
                        } else {
                            this.floorEntities[(this.frontCount += 1621673309) * 623359733 - 1] = this.entityList[i];
                        }
                    }
                }
            }
        }

        if (this.frontCount * 623359733 > 0) {
            this.sortByPriority(this.floorEntities, 0, 623359733 * this.frontCount - 1);

            for (i = 0; i < this.frontCount * 623359733; ++i) {
                this.updateEntity(this.floorEntities[i], this.layerArray);
            }
        }

        if (this.animated) {
            this.renderer.setGradientsAlt(0, null);
        }

        int maxX;
        if ((dpType & 2) == 0) {
            for (int p = 0; p < 760375831 * this.planeCount; ++p) {
                if (p >= maxPlane && null != visibilityMap) {
                    int width = this.blockedEdges.length;
                    // The window width is cut where it would run past the region. With 52 columns
                    // starting at column 70 in a region 104 wide, 18 columns are dropped and 34
                    // remain.
                    if (width + this.clampX * 2062848765 > this.sizeX * 1366322087) {
                        width -= this.clampX * 2062848765 + this.blockedEdges.length - this.sizeX * 1366322087;
                    }

                    maxX = this.blockedEdges[0].length;
                    if (this.blockedEdges[0].length + this.clampY * 1484458019 > -1694562477 * this.sizeY) {
                        maxX -= this.blockedEdges[0].length + this.clampY * 1484458019 - -1694562477 * this.sizeY;
                    }

                    boolean[][] plane2Clip = this.clipMask;
                    if (this.clipEnabled) {
                        for (int tx = this.clipOffsetX * -1087704045; tx < width; ++tx) {
                            int sampleX = tx + this.clampX * 2062848765 - -1087704045 * this.clipOffsetX;

                            for (int ty = 1827133873 * this.clipOffsetY; ty < maxX; ++ty) {
                                // Cells start hidden; a cell stays hidden when no plane from p
                                // down to 0 holds a tile whose opacity equals p.
                                plane2Clip[tx][ty] = false;
                                if (this.blockedEdges[tx][ty]) {
                                    int sampleY = ty + this.clampY * 1484458019 - this.clipOffsetY * 1827133873;

                                    // The lowest plane holding a tile of this level decides whether it is drawn
                                    for (int start = p; start >= 0; --start) {
                                        if (this.tiles[start][sampleX][sampleY] != null && p == this.tiles[start][sampleX][sampleY].opacity) {
                                            // The visibility map only hides tiles on planes at or
                                            // above maxPlane whose entry equals mask. The path
                                            // state can hide any plane.
                                            if (start >= maxPlane && visibilityMap[start][sampleX][sampleY] == mask || this.renderState.isBlocked(p, sampleX, sampleY)) {
                                                plane2Clip[tx][ty] = false;
                                            } else {
                                                plane2Clip[tx][ty] = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    this.activeHeightMaps[p].markRegion(this.centerX * 39402401, this.centerY * -2022136605, this.borderTiles * -1697498975, this.clipMask, false, dpType);
                } else {
                    int width = this.blockedEdges.length;
                    if (this.clampX * 2062848765 + this.blockedEdges.length > 1366322087 * this.sizeX) {
                        width -= this.clampX * 2062848765 + this.blockedEdges.length - this.sizeX * 1366322087;
                    }

                    maxX = this.blockedEdges[0].length;
                    if (this.blockedEdges[0].length + this.clampY * 1484458019 > this.sizeY * -1694562477) {
                        maxX -= this.clampY * 1484458019 + this.blockedEdges[0].length - this.sizeY * -1694562477;
                    }

                    boolean[][] noPath = this.clipMask;
                    if (this.clipEnabled) {
                        for (int tx = this.clipOffsetX * -1087704045; tx < width; ++tx) {
                            int sampleX = tx + this.clampX * 2062848765 - -1087704045 * this.clipOffsetX;

                            for (int ty = this.clipOffsetY * 1827133873; ty < maxX; ++ty) {
                                if (this.blockedEdges[tx][ty] && !this.renderState.isBlocked(p, sampleX, ty + this.clampY * 1484458019 - 1827133873 * this.clipOffsetY)) {
                                    noPath[tx][ty] = true;
                                } else {
                                    noPath[tx][ty] = false;
                                }
                            }
                        }
                    }

                    this.activeHeightMaps[p].markRegion(this.centerX * 39402401, this.centerY * -2022136605, this.borderTiles * -1697498975, this.clipMask, true, dpType);
                }
            }
        }

        if (this.backCount * 28001871 > 0) {
            this.sortByPriorityDesc(this.deferredQueue, 0, 28001871 * this.backCount - 1);

            for (i = 0; i < this.backCount * 28001871; ++i) {
                this.updateEntity(this.deferredQueue[i], this.layerArray);
            }
        }
    }

    /**
     * Stores as the node's depth the camera-space z of a point halfway up its model; a model 100
     * high is sampled 50 above its position.
     */
    void updateSpriteHeight(SceneNodeBase layer) {
        Coordinate position = layer.getLocation().position;
        this.renderer.inverseTransform((int) position.x, (int) position.y + (layer.getModelHeight((byte) -121) >> 1), (int) position.z, this.cameraOffset);
        layer.flags = -194348323 * (int) this.cameraOffset[2];
    }

    // Partitions around the middle node, deeper nodes first
    void sortByDepth(SceneNodeBase[] nodes, int start, int end) {
        if (start < end) {
            int mid = (end + start) / 2;
            int marker = start;
            SceneNodeBase pivot = nodes[mid];
            nodes[mid] = nodes[end];
            nodes[end] = pivot;
            int pivotDepth = pivot.flags * -1100927627;

            for (int i = start; i < end; ++i) {
                // Adding (i & 1) makes ties land on both sides. With a pivot depth of 10, a node
                // of depth 11 goes before the pivot at an even index but stays after it at an odd
                // one. Depths one apart can therefore end up in either order.
                if (nodes[i].flags * -1100927627 > pivotDepth + (i & 1)) {
                    SceneNodeBase temp = nodes[i];
                    nodes[i] = nodes[marker];
                    nodes[marker++] = temp;
                }
            }

            nodes[end] = nodes[marker];
            nodes[marker] = pivot;
            // Both halves are finished by sortByPriorityDesc, not by this method.
            this.sortByPriorityDesc(nodes, start, marker - 1);
            this.sortByPriorityDesc(nodes, marker + 1, end);
        }

    }

    /**
     * Same partition as sortByDepth, with the same tie handling by index parity, and it also hands
     * both halves to sortByPriorityDesc.
     */
    void sortEntriesByDepth(SceneNodeBase[] nodes, int start, int end) {
        if (start < end) {
            int mid = (end + start) / 2;
            int marker = start;
            SceneNodeBase pivot = nodes[mid];
            nodes[mid] = nodes[end];
            nodes[end] = pivot;
            int pivotDepth = pivot.flags * -1100927627;

            for (int i = start; i < end; ++i) {
                if (nodes[i].flags * -1100927627 > pivotDepth + (i & 1)) {
                    SceneNodeBase temp = nodes[i];
                    nodes[i] = nodes[marker];
                    nodes[marker++] = temp;
                }
            }

            nodes[end] = nodes[marker];
            nodes[marker] = pivot;
            this.sortByPriorityDesc(nodes, start, marker - 1);
            this.sortByPriorityDesc(nodes, marker + 1, end);
        }

    }

}
