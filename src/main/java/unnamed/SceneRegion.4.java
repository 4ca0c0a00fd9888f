package unnamed;
import java.util.HashMap;
import java.util.Iterator;

public class SceneRegion {
    public final PathState renderState;
    int[][] tileColors;
    final SceneNodeBase[] frontList;
    final GfxContext renderer;
    final int[] columnBuffer;
    boolean[][] blockedEdges;
    final TileObject[] entityList;
    byte[][] tileRotations;
    short[][] overlayIds;
    boolean[][] allVisible;
    public int planeCount;
    int originPixelX;
    public SampledGrid[] altHeightMaps;
    int clampX;
    boolean clipEnabled;
    byte[][] overlayIds2;
    ShadowBuffer listener;
    public ScriptFrame2[][][] alternatePlanes;
    public SampledGrid[] heightMaps;
    int cameraHeight;
    int clipOffsetY;
    int clampMaxY;
    public SampledGrid[] activeHeightMaps;
    public ClientPreset eventBus;
    int centerX;
    int entryCount;
    int anchorIndex;
    SoundTone[] animators;
    int centerY;
    byte[][] tileShapes;
    public ScriptFrame2[][][] tiles;
    int maxVisibleY;
    boolean[][] clipMask;
    int scratchValue;

    public final int tileShift;
    final int blockSize;
    final boolean animated;
    int borderTiles;
    final Bounds[] layerArray;
    public final int sizeX;
    final SceneNodeBase[] backList;
    public final int sizeY;
    int clipOffsetX;
    public ScriptFrame2[][][] baseTiles;
    int clampY;
    final float[] cameraOffset;
    final SceneNodeBase[] activeList;
    HashMap chunkInfoMap;
    byte[][] flagMap;
    int animCount;
    public static boolean debugFlag = true;

    public void onSceneStartA(int value) {
    }

    public void onSceneStartB(int value) {
    }

    public void onSceneStartC(int value) {
    }

    /**
     * Reads overlayIds as unsigned 0 to 65535, the same as getTileHeightRaw. Returns 0 when the
     * array is absent.
     */
    public int getTileHeight(int x, int y) {
        if (this.overlayIds != null) {
            return this.overlayIds[x][y] & '\uffff';
        } else {
            return 0;
        }
    }

    public int getTileHeightRaw(int x, int y) {
        if (this.overlayIds != null) {
            return this.overlayIds[x][y] & '\uffff';
        } else {
            return 0;
        }
    }

    /**
     * getRotationRaw, getRotationSafe and getRotationAt return the same unsigned tileRotations
     * byte, or 0 when the array is absent.
     */
    public int getRotationRaw(int x, int y) {
        return this.tileRotations != null ? this.tileRotations[x][y] & 255 : 0;
    }

    public int getRotationSafe(int x, int y) {
        return this.tileRotations != null ? this.tileRotations[x][y] & 255 : 0;
    }

    /**
     * getShapeLevelAt, getUnderlayAt, getOpacityAt and getShapeAt all return the same unsigned
     * tileShapes byte, or 0 when the array is absent.
     */
    public int getShapeLevelAt(int x, int y) {
        return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
    }

    public int getUnderlayAt(int x, int y) {
        return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
    }

    /**
     * extra is ignored. A runtime error such as an out-of-range index is rethrown wrapped by
     * ErrorReporter.
     */
    public int getShapeAt(int x, int y, int extra) {
        try {
            return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.j(" + ')');
        }
    }

    public int getRotationAt(int x, int y) {
        return this.tileRotations != null ? this.tileRotations[x][y] & 255 : 0;
    }

    public int getBrightnessAt(int x, int y) {
        return this.flagMap != null ? this.flagMap[x][y] & 255 : 0;
    }

    public int getOpacityAt(int x, int y) {
        return this.tileShapes != null ? this.tileShapes[x][y] & 255 : 0;
    }

    /**
     * Shifts the column at (x, y) down one plane: planes 1 to 3 move to 0 to 2, and plane 3 is
     * cleared. The tiles array must therefore hold at least four planes.
     */
    public void dropTileStack(int x, int y) {
        // The old plane-0 tile is not discarded. It becomes parentFrame of the new plane-0 tile,
        // which is how ensureTileLevels later sees the column as bridged.
        ScriptFrame2 bottom = this.tiles[0][x][y];

        for (int plane = 0; plane < 3; ++plane) {
            ScriptFrame2 tile = this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
            if (tile != null) {
                for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {
                    TileObject object = node.payload;
                    // Only objects anchored at this tile are lowered. placeObject adds a node to
                    // every tile an object covers, so this check lowers a multi-tile object once,
                    // not once per covered tile.
                    if (object.minX == x && y == object.minY) {
                        --object.plane;
                    }
                }

                if (null != tile.textureSet) {
                    // Each attached wall, decor or model entity has its refCount lowered by one as
                    // its tile moves down a plane, in step with the anchored objects above.
                    --((MultiModelEntity) tile.textureSet).refCount;
                }

                if (null != tile.spriteCache) {
                    --((Decal) tile.spriteCache).refCount;
                }

                if (null != tile.spriteSheet) {
                    --((Decal) tile.spriteSheet).refCount;
                }

                if (tile.colourTable != null) {
                    --((SceneEntity) tile.colourTable).refCount;
                }

                if (null != tile.paletteTable) {
                    --((SceneEntity) tile.paletteTable).refCount;
                }
            }
        }

        // If plane 1 was empty, plane 0 is now null. A placeholder with opacity 1 is created so
        // there is a tile to carry the parent link.
        if (null == this.tiles[0][x][y]) {
            this.tiles[0][x][y] = new ScriptFrame2(0);
            this.tiles[0][x][y].opacity = 1;
        }

        this.tiles[0][x][y].parentFrame = bottom;
        this.tiles[3][x][y] = null;
    }

    /**
     * Same as dropTileStack, step for step.
     */
    public void dropTileStackCopy(int x, int y) {
        ScriptFrame2 bottom = this.tiles[0][x][y];

        for (int plane = 0; plane < 3; ++plane) {
            ScriptFrame2 tile = this.tiles[plane][x][y] = this.tiles[plane + 1][x][y];
            if (tile != null) {
                for (ObjectNode2 node = tile.clipShape; node != null; node = node.nextFree) {
                    TileObject object = node.payload;
                    if (object.minX == x && y == object.minY) {
                        --object.plane;
                    }
                }

                if (null != tile.textureSet) {
                    --((MultiModelEntity) tile.textureSet).refCount;
                }

                if (null != tile.spriteCache) {
                    --((Decal) tile.spriteCache).refCount;
                }

                if (null != tile.spriteSheet) {
                    --((Decal) tile.spriteSheet).refCount;
                }

                if (tile.colourTable != null) {
                    --((SceneEntity) tile.colourTable).refCount;
                }

                if (null != tile.paletteTable) {
                    --((SceneEntity) tile.paletteTable).refCount;
                }
            }
        }

        if (null == this.tiles[0][x][y]) {
            this.tiles[0][x][y] = new ScriptFrame2(0);
            this.tiles[0][x][y].opacity = 1;
        }

        this.tiles[0][x][y].parentFrame = bottom;
        this.tiles[3][x][y] = null;
    }

    /**
     * For every tile on planes fromPlane up to but not including toPlane that yields a shape, the
     * shape is drawn onto every lower plane. A fromPlane of 0 does nothing for plane 0, because it
     * has no plane below.
     */
    void applyShadowSlice(int fromPlane, int toPlane) {
        AbstractBaseCodec shape = null;

        for (int plane = fromPlane; plane < toPlane; ++plane) {
            SampledGrid upper = heightMaps[plane];
            if (null != upper) {
                for (int tileY = 0; tileY < this.sizeY * -1694562477; ++tileY) {
                    for (int tileX = 0; tileX < 1366322087 * this.sizeX; ++tileX) {
                        // The previous shape is passed back to mapTo on each call. Tiles with no
                        // shape give null and are skipped.
                        shape = upper.mapTo(tileX, tileY, shape);
                        if (null != shape) {
                            int worldX = tileX << -1755287871 * tileShift;
                            int worldZ = tileY << -1755287871 * tileShift;

                            // Project the shape onto every lower plane at the average height difference of the tile corners
                            for (int below = plane - 1; below >= 0; --below) {
                                SampledGrid lower = heightMaps[below];
                                if (null != lower) {
                                    // Corners are read at tileX + 1 and tileY + 1, so both height
                                    // grids must accept indices one past the last tile.
                                    int diff00 = upper.getValue(tileX, tileY, 1113413723) - lower.getValue(tileX, tileY, -697412276);
                                    int diff10 = upper.getValue(tileX + 1, tileY, 1713615978) - lower.getValue(tileX + 1, tileY, -1137416045);
                                    int diff11 = upper.getValue(tileX + 1, tileY + 1, -912961046) - lower.getValue(tileX + 1, tileY + 1, -1973119592);
                                    int diff01 = upper.getValue(tileX, tileY + 1, -1156723336) - lower.getValue(tileX, tileY + 1, -1196535085);
                                    // Integer mean of the four corner gaps, truncated toward zero.
                                    // For example, gaps of 40, 44, 48 and 36 give 168 / 4 = 42.
                                    int average = (diff00 + diff10 + diff11 + diff01) / 4;
                                    lower.drawFlatShaded(shape, worldX, average, worldZ, 0, false);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same steps as applyShadowSlice.
     */
    void applyShadowBlend(int fromPlane, int toPlane) {
        AbstractBaseCodec shape = null;

        for (int plane = fromPlane; plane < toPlane; ++plane) {
            SampledGrid upper = heightMaps[plane];
            if (null != upper) {
                for (int tileY = 0; tileY < this.sizeY * -1694562477; ++tileY) {
                    for (int tileX = 0; tileX < 1366322087 * this.sizeX; ++tileX) {
                        shape = upper.mapTo(tileX, tileY, shape);
                        if (null != shape) {
                            int worldX = tileX << -1755287871 * tileShift;
                            int worldZ = tileY << -1755287871 * tileShift;

                            for (int below = plane - 1; below >= 0; --below) {
                                SampledGrid lower = heightMaps[below];
                                if (null != lower) {
                                    int diff00 = upper.getValue(tileX, tileY, 1751988788) - lower.getValue(tileX, tileY, -1659241682);
                                    int diff10 = upper.getValue(tileX + 1, tileY, 347972848) - lower.getValue(tileX + 1, tileY, 500946531);
                                    int diff11 = upper.getValue(tileX + 1, tileY + 1, -927688746) - lower.getValue(tileX + 1, tileY + 1, 1365970029);
                                    int diff01 = upper.getValue(tileX, tileY + 1, 1946349980) - lower.getValue(tileX, tileY + 1, -654041189);
                                    int average = (diff00 + diff10 + diff11 + diff01) / 4;
                                    lower.drawFlatShaded(shape, worldX, average, worldZ, 0, false);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Creates any missing tiles from topPlane down to plane 0 at (x, y). Existing tiles are left
     * as they are.
     */
    public void ensureTileLevels(int topPlane, int x, int y) {
        // This is decided before the loop, so a plane-0 tile created by this same call never
        // counts as bridged.
        boolean bridged = this.tiles[0][x][y] != null && this.tiles[0][x][y].parentFrame != null;

        for (int plane = topPlane; plane >= 0; --plane) {
            if (null == this.tiles[plane][x][y]) {
                this.tiles[plane][x][y] = new ScriptFrame2(plane);
                if (bridged) {
                    // New tiles under a column that dropTileStack has lowered get opacity one
                    // higher than a fresh tile.
                    ++this.tiles[plane][x][y].opacity;
                }
            }
        }

    }

    /**
     * Draws the shape on every plane from 0 up to the given plane, offset by that plane's height
     * relative to the given plane, so the given plane itself is offset by 0. Returns true if at
     * least one plane drew. Nothing is drawn while the alternate height maps are active.
     */
    public boolean renderColumn(AbstractBaseCodec shape, int plane, int x, int z, boolean[] results, byte extra) {
        try {
            boolean drawn = false;
            if (this.activeHeightMaps != this.altHeightMaps) {
                // heightMaps[plane] is read without a check, so it must exist. Lower planes may be
                // null and are skipped.
                int baseHeight = this.heightMaps[plane].sampleInterpolated(x, z, 1361123297);
                for (int level = 0; level <= plane; level++) {
                    SampledGrid grid = this.heightMaps[level];
                    if (null != grid) {
                        int height = baseHeight - grid.sampleInterpolated(x, z, -586870361);
                        if (null != results) {
                            // When results is given, it must be longer than plane. A false entry
                            // means that level is skipped.
                            results[level] = grid.intersects(shape, x, height, z, 0, false);
                            if (!results[level]) {
                                continue;
                            }
                        }
                        grid.drawFlatShaded(shape, x, height, z, 0, false);
                        drawn = true;
                    }
                }
            }

            return drawn;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.aq(" + ')');
        }
    }

    /**
     * Returns the secondary decal stored by linkDecor or linkDecorAlt, not the primary one.
     */
    public Decal getDecorAt(int plane, int x, int y, int extra) {
        try {
            ScriptFrame2 tile = this.tiles[plane][x][y];
            if (tile == null) {
                return null;
            } else {
                return tile.spriteSheet;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.ax(" + ')');
        }
    }

    /**
     * Out-of-range coordinates snap to the nearest edge tile. For example, -3 becomes 0, and an x
     * of five past the end becomes the last column. The tile may be created by this call.
     */
    ScriptFrame2 getTileClamped(int plane, int x, int y) {
        int clampedX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, x));
        int clampedY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y));
        return this.getOrCreateTile(plane, clampedX, clampedY, 1390098633);
    }

    ScriptFrame2 getTileClampedCopy(int plane, int x, int y) {
        int clampedX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, x));
        int clampedY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, y));
        return this.getOrCreateTile(plane, clampedX, clampedY, 530097963);
    }

    /**
     * Each array is written only if it exists. Narrowed values are read back unsigned by the
     * getters: a shape of 200 is stored as -56 and read as 200, while 300 keeps only its low byte
     * and reads as 44.
     */
    public void setTileAttributes(int x, int y, int colour, int overlayId, int shape, int rotation, int overlayId2, int flag) {
        if (this.tileColors != null) {
            // The top byte is always set. placeObject treats a nonzero top byte as "tile has a
            // colour", so even a colour of 0 marks the tile as coloured.
            this.tileColors[x][y] = 0xff000000 | colour;
        }

        if (null != this.overlayIds) {
            this.overlayIds[x][y] = (short) overlayId;
        }

        if (null != this.tileShapes) {
            this.tileShapes[x][y] = (byte) shape;
        }

        if (this.tileRotations != null) {
            this.tileRotations[x][y] = (byte) rotation;
        }

        if (null != this.overlayIds2) {
            this.overlayIds2[x][y] = (byte) overlayId2;
        }

        if (this.flagMap != null) {
            this.flagMap[x][y] = (byte) flag;
        }

    }

    /**
     * activeHeightMaps refers to the same array as heightMaps or altHeightMaps, so this write
     * changes whichever set is active.
     */
    public void replacePlane(int plane, SampledGrid grid) {
        this.activeHeightMaps[plane] = grid;
    }

    public void setPlaneSlot(int plane, SampledGrid grid) {
        this.activeHeightMaps[plane] = grid;
    }

    public void resetShading() {
        this.computeShadingRange(1, this.planeCount * 760375831, 1315107809);
    }

    /**
     * tiles and activeHeightMaps must switch together. Other methods compare activeHeightMaps with
     * altHeightMaps to choose render list index 1 over 0.
     */
    public void switchPlanes(boolean alternate) {
        if (alternate) {
            this.tiles = this.alternatePlanes;
            this.activeHeightMaps = this.altHeightMaps;
        } else {
            this.tiles = this.baseTiles;
            this.activeHeightMaps = this.heightMaps;
        }

        this.planeCount = this.tiles.length * -1340641881;
    }

    public void selectPlanes(boolean alternate) {
        if (alternate) {
            this.tiles = this.alternatePlanes;
            this.activeHeightMaps = this.altHeightMaps;
        } else {
            this.tiles = this.baseTiles;
            this.activeHeightMaps = this.heightMaps;
        }

        this.planeCount = this.tiles.length * -1340641881;
    }

    /**
     * Sets the visible tile window around the camera, fills the clip grids, then draws the
     * alternate planes (if any) before the base planes.
     */
    public void buildScene(int tick, int cameraX, int cameraY, int cameraZ, byte[][][] tileFlags, int[] colours, int[] heights, int[] shapes, int[] rotations, int[] overlays, int detail, byte flagByte, int originX, int originY, boolean enabled, boolean clip, int mode, boolean buildState) {
        this.renderState.ready = true;
        this.clipEnabled = clip;
        this.centerX = (cameraX >> -1755287871 * this.tileShift) * -1332254623;
        this.centerY = (cameraZ >> this.tileShift * -1755287871) * 77185227;
        this.originPixelX = cameraX * 384265553;
        this.maxVisibleY = cameraZ * -1265579287;
        this.cameraHeight = -104386591 * cameraY;
        this.clampX = this.centerX * -1226135947 - this.borderTiles * 2118690677;

        // If the window starts before tile 0, it is clamped to 0 and the shortfall is kept in
        // clipOffsetX so grid indices still line up with the camera.
        if (this.clampX * 2062848765 < 0) {
            this.clipOffsetX = -(this.clampX * 1153212079);
            this.clampX = 0;
        } else {
            this.clipOffsetX = 0;
        }

        this.clampY = 1189436481 * this.centerY - this.borderTiles * -1899559317;

        if (1484458019 * this.clampY < 0) {
            this.clipOffsetY = -(this.clampY * 154918931);
            this.clampY = 0;
        } else {
            this.clipOffsetY = 0;
        }

        this.anchorIndex = this.borderTiles * -1874049831 + -596185127 * this.centerX;
        if (1940788489 * this.anchorIndex > this.sizeX * 1366322087) {
            this.anchorIndex = this.sizeX * 1582356271;
        }

        this.clampMaxY = this.borderTiles * -1471679977 + -1043381435 * this.centerY;
        if (1096578567 * this.clampMaxY > -1694562477 * this.sizeY) {
            this.clampMaxY = this.sizeY * 1686614357;
        }

        // The clip branch writes into these arrays in place. The other branch swaps in allVisible,
        // so the originals are saved here and put back at the end.
        boolean[][] savedEdges = this.blockedEdges;
        boolean[][] savedMask = this.clipMask;
        if (this.clipEnabled) {
            // Test each tile column around the camera for visibility; an edge is blocked when all four corners are hidden
            for (int row = 0; row < this.borderTiles * -1697498975 + -1697498975 * this.borderTiles + 2; ++row) {
                int previous = 0;
                int current = 0;

                for (int col = 0; col < -1697498975 * this.borderTiles + this.borderTiles * -1697498975 + 2; ++col) {
                    if (col > 1) {
                        // columnBuffer keeps the previous row's flags. Each entry is overwritten
                        // two columns late, because the quad test below still needs entries col -
                        // 1 and col from the previous row.
                        this.columnBuffer[col - 2] = previous;
                    }

                    previous = current;
                    int tileX = this.centerX * 39402401 - this.borderTiles * -1697498975 + row;
                    int tileY = col + (this.centerY * -2022136605 - this.borderTiles * -1697498975);
                    if (tileX < 0 || tileY < 0 || tileX >= 1366322087 * this.sizeX || tileY >= -1694562477 * this.sizeY) {
                        this.clipMask[row][col] = false;
                        // -1 has every bit set, so cells outside the region never clear the AND of
                        // a quad by themselves.
                        current = -1;
                    } else {
                        int worldX = tileX << this.tileShift * -1755287871;
                        int worldZ = tileY << this.tileShift * -1755287871;
                        // The tested span runs from the top plane's height minus a margin to below
                        // the lowest plane by blockSize plus the same margin. The margin grows
                        // with the tile shift.
                        int top = this.heightMaps[this.heightMaps.length - 1].getValue(tileX, tileY, -1907094419) - (1000 << this.tileShift * -1755287871 - 7);
                        int bottom = (null != this.altHeightMaps ? this.altHeightMaps[0].getValue(tileX, tileY, 259224824) + 893842917 * this.blockSize : this.heightMaps[0].getValue(tileX, tileY, 1128263733) + this.blockSize * 893842917) + (1000 << this.tileShift * -1755287871 - 7);
                        int flags = this.renderer.occlusionFlags(worldX, top, worldZ, worldX, bottom, worldZ);
                        this.clipMask[row][col] = flags == 0;
                        current = flags;
                    }

                    if (row > 0 && col > 0) {
                        int combined = this.columnBuffer[col - 1] & this.columnBuffer[col] & previous & current;
                        // True when the four corner flag sets share no bit.
                        this.blockedEdges[row - 1][col - 1] = combined == 0;
                    }
                }

                // The last two columns of the row are flushed here, because the loop writes two
                // columns late. columnBuffer must hold twice the border count plus 2 entries.
                this.columnBuffer[this.borderTiles * -1697498975 + -1697498975 * this.borderTiles] = previous;
                this.columnBuffer[this.borderTiles * -1697498975 + this.borderTiles * -1697498975 + 1] = current;
            }

            // renderState stays ready only when clipping is on and buildState is set. It receives
            // the arrays passed in here.
            if (!buildState) {
                this.renderState.ready = false;
            } else {
                this.renderState.colours = colours;
                this.renderState.heights = heights;
                this.renderState.shapes = shapes;
                this.renderState.rotations = rotations;
                this.renderState.overlays = overlays;
                this.renderState.build(this.renderer, detail);
            }
        } else {
            // Allocated once and refilled each call, because callers may have written into it
            // while it stood in for clipMask and blockedEdges.
            if (this.allVisible == null) {
                this.allVisible = new boolean[this.borderTiles * -1697498975 + -1697498975 * this.borderTiles + 2][this.borderTiles * -1697498975 + this.borderTiles * -1697498975 + 2];
            }

            for (int row = 0; row < this.allVisible.length; ++row) {
                for (int col = 0; col < this.allVisible[0].length; ++col) {
                    this.allVisible[row][col] = true;
                }
            }

            this.clipMask = this.allVisible;
            this.blockedEdges = this.allVisible;
            this.clampX = 0;
            this.clampY = 0;
            // With clipping off, the window covers the whole region.
            this.anchorIndex = this.sizeX * 1582356271;
            this.clampMaxY = this.sizeY * 1686614357;
            this.renderState.ready = false;
        }

        WidgetDefinition.updateAll(this, this.renderer, (byte) -1);
        if (!this.eventBus.drained) {
            Iterator iterator = this.eventBus.removals.iterator();

            while (iterator.hasNext()) {
                Sprite sprite = (Sprite) iterator.next();
                // Each sprite is removed from the set before it goes back to the pool, so it can
                // never be returned twice.
                iterator.remove();
                ConfigDefinition4.returnToPool(sprite, -575652122);
            }
        }

        if (this.animated) {
            for (int index = 0; index < this.animCount * -977436541; ++index) {
                this.animators[index].writeSample(tick, enabled, -884079253);
            }
        }

        if (this.alternatePlanes != null) {
            this.selectPlane(true, (short) -19752);
            // The alternate planes are drawn with their own callback. The transform is reset, and
            // base planes are selected again before the base pass below.
            this.renderer.addCallback(-1, new ItemKey(1583160, 40, 127, 63, 0, 0, 0));
            this.updateVisibility(true, tileFlags, detail, flagByte, mode);
            this.renderer.resetTransform();
            this.selectPlane(false, (short) 24307);
        }

        this.updateVisibility(false, tileFlags, detail, flagByte, mode);
        if (!this.clipEnabled) {
            this.blockedEdges = savedEdges;
            this.clipMask = savedMask;
        }

    }

    public ActorBase getGroundItemsAt(int plane, int x, int y) {
        ScriptFrame2 tile = this.tiles[plane][x][y];
        return null == tile ? null : tile.renderer;
    }

    public ActorBase getItemStackAt(int plane, int x, int y) {
        ScriptFrame2 tile = this.tiles[plane][x][y];
        return null == tile ? null : tile.renderer;
    }

    /**
     * primary must not be null. secondary may be null. Each entity is pushed onto the front of the
     * active, front or back list of the current plane set, so the newest entry comes first. If no
     * tile is returned, nothing is linked.
     */
    public void linkWallObjects(int plane, int x, int y, SceneEntity primary, SceneEntity secondary) {
        ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 899722709);
        if (tile != null) {
            tile.colourTable = primary;
            tile.paletteTable = secondary;
            int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
            if (primary.isOccupied(-546143618)) {
                if (primary.isTransparent((byte) 2)) {
                    primary.linked = this.activeList[listIndex];
                    this.activeList[listIndex] = primary;
                } else {
                    primary.linked = this.frontList[listIndex];
                    this.frontList[listIndex] = primary;
                }
            } else {
                primary.linked = this.backList[listIndex];
                this.backList[listIndex] = primary;
            }

            if (secondary != null) {
                if (secondary.isOccupied(-546143618)) {
                    if (secondary.isTransparent((byte) 2)) {
                        secondary.linked = this.activeList[listIndex];
                        this.activeList[listIndex] = secondary;
                    } else {
                        secondary.linked = this.frontList[listIndex];
                        this.frontList[listIndex] = secondary;
                    }
                } else {
                    secondary.linked = this.backList[listIndex];
                    this.backList[listIndex] = secondary;
                }
            }

        }
    }

    /**
     * Same linking rules as linkWallObjects, applied to decals.
     */
    public void linkDecor(int plane, int x, int y, Decal primary, Decal secondary) {
        ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 867999269);
        if (null != tile) {
            tile.spriteCache = primary;
            tile.spriteSheet = secondary;
            int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
            if (primary.isOccupied(-546143618)) {
                if (primary.isTransparent((byte) 2)) {
                    primary.linked = this.activeList[listIndex];
                    this.activeList[listIndex] = primary;
                } else {
                    primary.linked = this.frontList[listIndex];
                    this.frontList[listIndex] = primary;
                }
            } else {
                primary.linked = this.backList[listIndex];
                this.backList[listIndex] = primary;
            }

            if (null != secondary) {
                if (secondary.isOccupied(-546143618)) {
                    if (secondary.isTransparent((byte) 2)) {
                        secondary.linked = this.activeList[listIndex];
                        this.activeList[listIndex] = secondary;
                    } else {
                        secondary.linked = this.frontList[listIndex];
                        this.frontList[listIndex] = secondary;
                    }
                } else {
                    secondary.linked = this.backList[listIndex];
                    this.backList[listIndex] = secondary;
                }
            }

        }
    }

    /**
     * Same as linkDecor.
     */
    public void linkDecorAlt(int plane, int x, int y, Decal primary, Decal secondary) {
        ScriptFrame2 tile = this.getOrCreateTile(plane, x, y, 1223067972);
        if (null != tile) {
            tile.spriteCache = primary;
            tile.spriteSheet = secondary;
            int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
            if (primary.isOccupied(-546143618)) {
                if (primary.isTransparent((byte) 2)) {
                    primary.linked = this.activeList[listIndex];
                    this.activeList[listIndex] = primary;
                } else {
                    primary.linked = this.frontList[listIndex];
                    this.frontList[listIndex] = primary;
                }
            } else {
                primary.linked = this.backList[listIndex];
                this.backList[listIndex] = primary;
            }

            if (null != secondary) {
                if (secondary.isOccupied(-546143618)) {
                    if (secondary.isTransparent((byte) 2)) {
                        secondary.linked = this.activeList[listIndex];
                        this.activeList[listIndex] = secondary;
                    } else {
                        secondary.linked = this.frontList[listIndex];
                        this.frontList[listIndex] = secondary;
                    }
                } else {
                    secondary.linked = this.backList[listIndex];
                    this.backList[listIndex] = secondary;
                }
            }

        }
    }

    /**
     * The footprint is clamped to the region, and the object is appended to every covered tile. It
     * is then either stored as a dynamic entity or pushed onto a render list. Always returns true.
     */
    public boolean placeObject(TileObject object, boolean dynamic) {
        int alternate = this.altHeightMaps == this.activeHeightMaps ? 1 : 0;
        int colour = 0;
        short overlay = 0;
        byte shape = 0;
        object.prepareBounds((byte) 48);
        short maxSize = 0;
        int startX = Math.min(1366322087 * this.sizeX - 1, Math.max(0, object.minX));
        int endX = Math.min(this.sizeX * 1366322087 - 1, Math.max(0, object.maxX));
        int startY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, object.minY));
        int endY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, object.maxY));

        for (int x = startX; x <= endX; ++x) {
            for (int y = startY; y <= endY; ++y) {
                ScriptFrame2 tile = this.cellAt(object.plane, x, y, (byte) -124);
                if (null != tile) {
                    ObjectNode2 node = ScriptOpcodes4.allocateNode(object, (byte) 45);
                    ObjectNode2 tail = tile.clipShape;
                    // New nodes go at the tail, so earlier objects keep their order and findObject
                    // still finds them first.
                    if (tail == null) {
                        tile.clipShape = node;
                    } else {
                        while (tail.nextFree != null) {
                            tail = tail.nextFree;
                        }

                        tail.nextFree = node;
                    }

                    // The colour taken is from the last coloured tile in scan order, with x outer
                    // and y inner. -16777216 is 0xff000000, the top byte set by setTileAttributes.
                    if (alternate != 0 && (this.tileColors[x][y] & -16777216) != 0) {
                        colour = this.tileColors[x][y];
                        overlay = this.overlayIds[x][y];
                        shape = this.tileShapes[x][y];
                    }

                    if (!dynamic && null != tile.textureSet && ((MultiModelEntity) tile.textureSet).sizeClass > maxSize) {
                        maxSize = ((MultiModelEntity) tile.textureSet).sizeClass;
                    }
                }
            }
        }

        // Fill tiles without a colour using the last coloured tile under the object
        if (alternate != 0 && (colour & -16777216) != 0) {
            for (int x = startX; x <= endX; ++x) {
                for (int y = startY; y <= endY; ++y) {
                    if (0 == (this.tileColors[x][y] & -16777216)) {
                        this.tileColors[x][y] = colour;
                        this.overlayIds[x][y] = overlay;
                        this.tileShapes[x][y] = shape;
                    }
                }
            }
        }

        if (dynamic) {
            // The count is raised first and the object stored at the new count minus one.
            // entityList must have room for it.
            this.entityList[(this.entryCount += 194127335) * 695279063 - 1] = object;
            object.region = this;
        } else {
            int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
            if (object.isOccupied(-546143618)) {
                if (object.isTransparent((byte) 2)) {
                    object.linked = this.activeList[listIndex];
                    this.activeList[listIndex] = object;
                } else {
                    object.linked = this.frontList[listIndex];
                    this.frontList[listIndex] = object;
                }
            } else {
                object.linked = this.backList[listIndex];
                this.backList[listIndex] = object;
            }
        }

        if (dynamic) {
            Coordinate position = Coordinate.copyOf(object.getLocation().position);
            position.height -= (float) maxSize;
            object.setLocation(position);
            position.recycle();
        }

        return true;
    }

    // Unlinks the node from whichever render list holds it
    void removeAnimable(SceneNodeBase node) {
        if (null == node) {
            return;
        }
        // node.unlink() runs before the search, and the node is then cut out of the list by
        // relinking its predecessor or the list head.
        node.unlink();
        for (int listIndex = 0; listIndex < 2; listIndex++) {
            SceneNodeBase previous = null;
            for (SceneNodeBase current = this.frontList[listIndex]; current != null; current = current.linked) {
                if (node == current) {
                    if (null != previous) {
                        previous.linked = current.linked;
                    } else {
                        this.frontList[listIndex] = current.linked;
                    }
                    return;
                }
                previous = current;
            }
            previous = null;
            for (SceneNodeBase current = this.activeList[listIndex]; current != null; current = current.linked) {
                if (current == node) {
                    if (previous != null) {
                        previous.linked = current.linked;
                    } else {
                        this.activeList[listIndex] = current.linked;
                    }
                    return;
                }
                previous = current;
            }
            previous = null;
            for (SceneNodeBase current = this.backList[listIndex]; current != null; current = current.linked) {
                if (current == node) {
                    if (null != previous) {
                        previous.linked = current.linked;
                    } else {
                        this.backList[listIndex] = current.linked;
                    }
                    return;
                }
                previous = current;
            }
        }
    }

    /**
     * Projects the point halfway up the model and stores its third transformed component in flags.
     * For example, a height of 100 with a model height of 60 samples at 130. cameraOffset is
     * shared scratch space that this method overwrites.
     */
    void updateAnimableHeight(SceneNodeBase animable, short extra) {
        try {
            Coordinate location = animable.getLocation().position;
            int y = (int) location.height + (animable.getModelHeight((byte) -121) >> 1);
            this.renderer.inverseTransform((int) location.east, y, (int) location.north, this.cameraOffset);
            animable.flags = (int) this.cameraOffset[2] * -194348323;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.ag(" + ')');
        }
    }

    /**
     * Only plane 0 is filled. These tiles keep their constructor defaults, unlike the opacity-1
     * placeholder made by dropTileStack.
     */
    public void fillEmptyTiles() {
        for (int x = 0; x < 1366322087 * this.sizeX; ++x) {
            for (int y = 0; y < this.sizeY * -1694562477; ++y) {
                if (null == this.tiles[0][x][y]) {
                    this.tiles[0][x][y] = new ScriptFrame2(0);
                }
            }
        }
    }

    /**
     * Returns the first object anchored at (locX, locY) that the filter accepts. A null filter
     * accepts all. Objects that only cover this tile, anchored elsewhere, are skipped.
     */
    public TileObject findObject(int plane, int locX, int locY, EntityFilter entityFilter) {
        ScriptFrame2 tile = this.tiles[plane][locX][locY];
        if (null == tile) {
            return null;
        } else {
            for (ObjectNode2 node = tile.clipShape; null != node; node = node.nextFree) {
                TileObject object = node.payload;
                if ((entityFilter == null || entityFilter.accepts(object, -1458408678)) && object.minX == locX && locY == object.minY) {
                    return object;
                }
            }

            return null;
        }
    }
}
