package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SceneData {

    public final int tileShift;

    public int planeCount;

    public final int sizeX;

    public final int sizeY;

    public final MapData renderState;
    final int tileOffset;

    final Scene renderer;

    final boolean animated;
    final int baseLevel;
    Listener3 listener;

    boolean clipEnabled;

    final ModelRef[] layerArray;

    int centerX;

    int centerY;

    int anchorIndex;

    final SceneNode[] backList;

    final SceneNode[] activeList;

    final SceneNode[] frontList;

    public Tile[][][] tiles;

    final SceneNode[] deferredQueue;

    int clampY;

    int clampX;

    int clampMaxY;

    public CameraKeys[] altHeightMaps;

    public CameraKeys[] heightMaps;

    int[][] tileColors;

    int entryCount;

    final Element[] entityList;

    byte[][] tileShapes;

    public Tile[][][] alternatePlanes;

    byte[][] tileRotations;

    long[][][] occupancy;

    boolean[] pendingFlags;

    int animCount;
    Effect[] animators;
    public CameraKeys[] activeHeightMaps;

    HashMap chunkInfoMap;

    HashMap cachedPaths;

    public static EntityLinker fontRegistry;

    public EventSink eventBus;

    public static boolean debugFlag = true;

    /**
     * Quicksort partition using the middle element as pivot, parked at the high end, which avoids
     * the worst case on input that is already sorted.
     */
    void quickSortByPriority(SceneNode[] nodes, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            SceneNode pivot = nodes[mid];
            nodes[mid] = nodes[high];
            nodes[high] = pivot;
            int pivotKey = pivot.priority * -1100927627;
            for (int index = low; index < high; index++) {
                // odd positions also take keys equal to the pivot
                if (-1100927627 * nodes[index].priority < pivotKey + (index & 1)) {
                    SceneNode swap = nodes[index];
                    nodes[index] = nodes[store];
                    nodes[store++] = swap;
                }
            }
            // After the scan, store is the first slot not holding a smaller key, so the pivot goes
            // there and the two sides are sorted separately.
            nodes[high] = nodes[store];
            nodes[store] = pivot;
            // The recursion goes through sortByPriority, not this method.
            this.sortByPriority(nodes, low, store - 1);
            this.sortByPriority(nodes, 1 + store, high);
        }
    }

    public void onFrame(int tick) {

    }

    /**
     * Always false while clipping is off. Otherwise it returns true or false from the first
     * footprint tile inside the clamp bounds. A footprint lying wholly outside the bounds counts
     * as reachable.
     */
    boolean isReachable(SceneNode object, boolean fast, byte[][][] worldAreas, int plane, byte dstArea) {
        if (!this.clipEnabled)
            return false;
        else {
            int lastX;
            int lastY;
            int firstX;
            int firstY;
            int tileX;
            int tileY;
            if (object instanceof Element) {
                firstX = ((Element) object).maxX;
                lastX = ((Element) object).maxY;
                firstY = ((Element) object).minX;
                lastY = ((Element) object).minY;

                // The local names are crossed: x runs from minX to maxX, and y from minY to maxY.
                for (tileX = firstY; tileX <= firstX; ++tileX) {
                    for (tileY = lastY; tileY <= lastX; ++tileY) {
                        if (object.subLevel < 760375831 * this.planeCount && tileX >= this.clampX * 2062848765 && tileX < this.anchorIndex * 1940788489 && tileY >= 1484458019 * this.clampY && tileY < this.clampMaxY * 1096578567) {
                            // && binds tighter than ||, so an area match needs worldAreas to be
                            // non-null and the object's plane to be at or above the given one. A
                            // non-solid object, or one that canEnter accepts, passes on its own.
                            if (null != worldAreas && object.plane >= plane && dstArea == worldAreas[object.plane][tileX][tileY] || !object.isSolid(1107886775)
                                    || object.canEnter(this.renderer, (byte) -79)) {
                                // applyHeight runs only on a full check, and only for tiles within
                                // 16 tiles of the centre on both axes.
                                if (!fast && tileX >= 39402401 * this.centerX - 16 && tileX <= this.centerX * 39402401 + 16
                                        && tileY >= -2022136605 * this.centerY - 16 && tileY <= this.centerY * -2022136605 + 16) {
                                    object.applyHeight(this.renderer, 2111245812);
                                }
                                return true;
                            }
                            return false;
                        }
                    }
                }
                return true;
            } else {
                Coordinate targetLocation = object.getTransform().position;
                // Other nodes use the single tile under their position, found by shifting world
                // coordinates down by tileShift.
                firstX = (int) targetLocation.x >> -1755287871 * this.tileShift;
                lastX = (int) targetLocation.y >> -1755287871 * this.tileShift;
                if (object.subLevel < 760375831 * this.planeCount && firstX >= this.clampX * 2062848765
                        && firstX < this.anchorIndex * 1940788489 && lastX >= 1484458019 * this.clampY
                        && lastX < this.clampMaxY * 1096578567) {
                    if (null != worldAreas && object.plane >= plane
                            && dstArea == worldAreas[object.plane][firstX][lastX]
                            || !object.isSolid(174685912) || object.canEnter(this.renderer, (byte) 27)) {
                        if (!fast && firstX >= this.centerX * 39402401 - 16
                                && firstX <= this.centerX * 39402401 + 16
                                && lastX >= this.centerY * -2022136605 - 16
                                && lastX <= this.centerY * -2022136605 + 16) {
                            object.applyHeight(this.renderer, -22159508);
                        }

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    public void clearPending(int unused) {
        try {
            // Each entity is removed from its tiles and its slot nulled, so the list keeps no
            // references after the count is reset.
            for (int index = 0; index < this.entryCount * 695279063; ++index) {
                this.removeFromTiles(this.entityList[index], true, -1200895608);
                this.entityList[index] = null;
            }

            this.entryCount = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.g(" + ')');
        }
    }

    /**
     * tileX is used as a plane index. Planes 0 through tileX are drawn with elevation relative to
     * plane tileX, whose height map must be non-null. flags, when given, needs more than tileX
     * entries and receives the visibility of each plane. Returns true if any plane was drawn.
     */
    public boolean tickLayers(Canvas2 canvas, int tileX, int tileY, int frame, boolean[] flags) {
        boolean flag = false;
        // Nothing is drawn while the alternate height maps are active.
        if (this.activeHeightMaps != this.altHeightMaps) {
            int baseHeight = this.heightMaps[tileX].sampleInterpolated(tileY, frame, -1652143655);
            for (int plane = 0; plane <= tileX; ++plane) {
                CameraKeys hm = this.heightMaps[plane];
                if (null == hm) {
                    continue;
                }

                int elevation = baseHeight - hm.sampleInterpolated(tileY, frame, -1939371190);
                if (null != flags) {
                    flags[plane] = hm.intersects(canvas, tileY, elevation, frame, 0, false);
                    if (!flags[plane]) {
                        continue;
                    }
                }

                hm.drawFlatShaded(canvas, tileY, elevation, frame, 0, false);
                flag = true;
            }
        }
        return flag;
    }

    public boolean tickLayersFlagged(Canvas2 canvas, int tileX, int tileY, int frame, boolean[] flags) {
        boolean flag = false;
        if (this.activeHeightMaps != this.altHeightMaps) {
            int baseHeight = this.heightMaps[tileX].sampleInterpolated(tileY, frame, 73928518);
            for (int plane = 0; plane <= tileX; ++plane) {
                CameraKeys hm = this.heightMaps[plane];
                if (null == hm) {
                    continue;
                }

                int elevation = baseHeight - hm.sampleInterpolated(tileY, frame, -1891794734);
                if (null != flags) {
                    flags[plane] = hm.intersects(canvas, tileY, elevation, frame, 0, false);
                    if (!flags[plane]) {
                        continue;
                    }
                }

                hm.drawFlatShaded(canvas, tileY, elevation, frame, 0, false);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Unlike the tick methods, flags is only read here and planes marked false are skipped.
     * Drawing is blended rather than flat shaded.
     */
    public void drawLayerSelected(Canvas2 canvas, int tileX, int tileY, int frame, boolean[] flags) {
        if (this.activeHeightMaps != this.altHeightMaps) {
            int baseHeight = this.heightMaps[tileX].sampleInterpolated(tileY, frame, 1745355296);
            for (int plane = 0; plane <= tileX; ++plane) {
                if (flags != null && !flags[plane]) {
                    continue;
                }

                CameraKeys hm = this.heightMaps[plane];
                if (null == hm) {
                    continue;
                }

                hm.drawBlended(canvas, tileY, baseHeight - hm.sampleInterpolated(tileY, frame, -608680121), frame, 0, false);
            }
        }
    }

    void placeObject(SceneNode object, ModelRef[] views) {
        if (this.animated) {
            int modelCount = object.countModelsOf(views, (byte) -44);
            this.renderer.setGradientsAlt(modelCount, views);
        }

        if (this.activeHeightMaps == this.altHeightMaps) {
            int originX = 0;
            int originY = 0;
            Coordinate position = object.getTransform().position;
            int rawX;
            int rawY;
            if (object instanceof Element) {
                rawX = ((Element) object).minX;
                rawY = ((Element) object).minY;
            } else {
                rawX = (int) position.x >> -1755287871 * this.tileShift;
                rawY = (int) position.y >> -1755287871 * this.tileShift;
            }

            // The tile is clamped into the map so edge objects still sample valid tile attributes.
            int clampedX = Math.min(1366322087 * this.sizeX - 1, Math.max(0, rawX));
            int clampedY = Math.min(this.sizeY * -1694562477 - 1, Math.max(0, rawY));
            Marker marker = new Marker();
            marker.tileX = this.getTileColor(clampedX, clampedY, (byte) 65) * -840955937;
            marker.tileY = this.getTileOverlayId(clampedX, clampedY, (byte) -41) * 1499963979;
            marker.tileZ = this.getShapeAt(clampedX, clampedY, -315759867) * 795446111;
            marker.offsetX = this.lightAt(clampedX, clampedY, (byte) 14) * 1169800187;
            marker.level = this.getTileFlags(clampedX, clampedY, (byte) -75) * 1779443001;
            marker.variant = this.getFlags(clampedX, clampedY, (byte) 60) * -381911141;
            this.renderer.removeCallback(this.heightMaps[0].sampleInterpolated((int) position.x, (int) position.y, -1829976525), marker);
        }

        ObjectRef objectAt = object.getObjectAt(this.renderer, (short) 610);
        if (null != objectAt) {
            // A reusable object gets this node as owner and is posted to the event bus. Any other
            // object goes back to the pool.
            if (objectAt.reusable) {
                objectAt.owner = object;
                this.eventBus.post(objectAt, -1339693824);
            } else {
                Dispatcher2.returnToPool(objectAt, 1206887803);
            }

        }
    }

    public TileTerrain getLocation(int plane, int x, int y, int unused) {
        try {
            Tile tile = this.tiles[plane][x][y];
            return tile == null ? null : tile.terrainOverlay;
        } catch (RuntimeException context) {
            throw ExceptionWrapper.wrapException(context, "rv.ar(" + ')');
        }
    }

    public void addLocation(int plane, int x, int y, FloorDecor location, int unused) {
        Tile tile;
        int orientation;
        try {
            tile = this.getOrCreateTile(plane, x, y, 1324585400);
            if (null != tile) {
                tile.floorDecor = location;
                orientation = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
                if (location.isForeground(-546143618)) {
                    // Decor is pushed onto the head of one of three linked lists: animated
                    // foreground, static foreground or background. List 1 is used while the
                    // alternate height maps are active, list 0 otherwise.
                    if (location.isAnimated((byte) 2)) {
                        location.linked = this.activeList[orientation];
                        this.activeList[orientation] = location;
                    } else {
                        location.linked = this.frontList[orientation];
                        this.frontList[orientation] = location;
                    }
                } else {
                    location.linked = this.backList[orientation];
                    this.backList[orientation] = location;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.t(" + ')');
        }
    }

    public void resetLevels() {
        this.computeShadingRange(1, 760375831 * this.planeCount, 1315107809);
    }

    /**
     * Returns null without creating anything when the ground tile is linked and the top plane is
     * requested. Otherwise, a missing tile is filled in through its column before the lookup.
     */
    Tile getOrCreateTile(int plane, int x, int y, int unused) {
        try {
            if (this.tiles[plane][x][y] == null) {
                boolean fill = null != this.tiles[0][x][y] && null != this.tiles[0][x][y].linkedTile;
                if (fill && plane >= this.planeCount * 760375831 - 1) {
                    return null;
                }

                this.fillTileColumn(plane, x, y, 565058663);
            }

            return this.tiles[plane][x][y];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.c(" + ')');
        }
    }

    public void clearLevels() {
        this.computeShadingRange(1, 760375831 * this.planeCount, 1315107809);
    }

    public TileTerrain takeTerrain(int plane, int x, int y) {
        Tile tile = this.tiles[plane][x][y];
        if (null != tile) {
            // Unlinks from the draw lists before the tile field is cleared. Returns null when
            // there is no tile or no terrain.
            this.unlinkFromLists(tile.terrain, (byte) -18);
            if (null != tile.terrain) {
                TileTerrain terrain = tile.terrain;
                tile.terrain = null;
                return terrain;
            }
        }
        return null;
    }

    public void queueMapRegion(Effect effect) {
        // Once the table holds 65239 effects, further effects are dropped without notice.
        if (this.animCount * -977436541 >= 65239) {
            return;
        }
        ModelRef model = effect.output;
        // The current count is the new effect's slot and index. The counter is advanced only after
        // the slot is written.
        this.animators[this.animCount * -977436541] = effect;
        this.pendingFlags[this.animCount * -977436541] = false;
        this.animCount -= 711537109;
        // The effect normally covers just its own level. noiseEnabled extends it down to level 0,
        // and invertSample extends it up to the top plane.
        int startLevel = -791101981 * effect.flags;
        if (effect.noiseEnabled) {
            startLevel = 0;
        }
        int endLevel = -791101981 * effect.flags;
        if (effect.invertSample) {
            endLevel = this.planeCount * 760375831 - 1;
        }

        for (int level = startLevel; level <= endLevel; ++level) {
            int envelopeIndex = 0;
            int minX = model.getCenterX(1314620812) - model.getHalfSize(-1811700755) + this.tileOffset * -201583483 >> -1755287871 * this.tileShift;
            // When the footprint starts left of the map, skip one envelope entry per clipped
            // column so each entry still lines up with its own column.
            if (minX < 0) {
                envelopeIndex -= minX;
                minX = 0;
            }

            int maxX = model.getCenterX(-233373457) + model.getHalfSize(815563679) - -201583483 * this.tileOffset >> this.tileShift * -1755287871;
            // Columns x are clamped against sizeY and rows y against sizeX, matching the
            // occupancy[level][y][x] indexing below.
            if (maxX >= this.sizeY * -1694562477) {
                maxX = -1694562477 * this.sizeY - 1;
            }

            for (int x = minX; x <= maxX; ++x) {
                short envelope = effect.envelopePoints[envelopeIndex++];
                // Each envelope short packs one column: the high byte is the start offset in tiles
                // from the model's lower Y edge, and the low byte is the run length. For example,
                // 0x0305 covers base+3 through base+7. A short is sign-extended before >>> 8, so
                // the high byte has to stay below 0x80 or the offset becomes huge.
                int startY = (model.getCenterY((byte) -42) - model.getHalfSize(679343217) + -201583483 * this.tileOffset >> this.tileShift * -1755287871) + (envelope >>> 8);
                int endY = (envelope & 255) + startY - 1;
                if (startY < 0) {
                    startY = 0;
                }

                if (endY >= this.sizeX * 1366322087) {
                    endY = 1366322087 * this.sizeX - 1;
                }

                for (int y = startY; y <= endY; ++y) {
                    // the effect index goes into the first free 16-bit slot of the cell
                    long l = this.occupancy[level][y][x];
                    if ((l & 65535L) == 0L) {
                        this.occupancy[level][y][x] = l | this.animCount * -977436541;
                    } else if ((l & 4294901760L) == 0L) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 16;
                    } else if (0L == (l & 281470681743360L)) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 32;
                    } else if (0L == (l & -281474976710656L)) {
                        this.occupancy[level][y][x] = l | (long) (this.animCount * -977436541) << 48;
                    }
                }
            }
        }

        // A duration of -1 means the effect has no key. Keyed effects are grouped in cachedPaths,
        // and if a snapshot from snapshotLookup holds a model for that key, its position is copied
        // onto the new output.
        if (-1 != effect.duration * 2105497) {
            List pathList = (List) this.cachedPaths.get(effect.duration * 2105497);
            if (pathList == null) {
                pathList = new ArrayList();
                this.cachedPaths.put(2105497 * effect.duration, pathList);
            }

            ((List) pathList).add(effect);
            ModelRef lastPos = (ModelRef) this.chunkInfoMap.get(effect.duration * 2105497);
            if (lastPos != null) {
                effect.output.setX(lastPos.getX(300665273), (byte) 91);
                effect.output.setPosition(lastPos.getY(1900205621), lastPos.getHeight((short) -27295), (byte) 1);
            }

        }
    }

    public void queueMapRegionAlt(Effect effect) {
        if (this.animCount * -977436541 >= 65239) {
            return;
        }

        ModelRef model = effect.output;
        this.animators[this.animCount * -977436541] = effect;
        this.pendingFlags[this.animCount * -977436541] = false;
        this.animCount -= 711537109;
        int startLevel = -791101981 * effect.flags;
        if (effect.noiseEnabled) {
            startLevel = 0;
        }
        int endLevel = -791101981 * effect.flags;
        if (effect.invertSample) {
            endLevel = this.planeCount * 760375831 - 1;
        }

        for (int level = startLevel; level <= endLevel; ++level) {
            int envelopeIndex = 0;
            int minX = model.getCenterX(-2066406765) - model.getHalfSize(1002338868) + this.tileOffset * -201583483 >> -1755287871 * this.tileShift;
            if (minX < 0) {
                envelopeIndex -= minX;
                minX = 0;
            }

            int maxX = model.getCenterX(-547237771) + model.getHalfSize(-103538110) - -201583483 * this.tileOffset >> this.tileShift * -1755287871;
            if (maxX >= this.sizeY * -1694562477) {
                maxX = -1694562477 * this.sizeY - 1;
            }

            for (int x = minX; x <= maxX; ++x) {
                short envelope = effect.envelopePoints[envelopeIndex++];
                int startY = (model.getCenterY((byte) -4) - model.getHalfSize(-1857446255) + -201583483 * this.tileOffset >> this.tileShift * -1755287871) + (envelope >>> 8);
                int endY = (envelope & 255) + startY - 1;
                if (startY < 0) {
                    startY = 0;
                }

                if (endY >= this.sizeX * 1366322087) {
                    endY = 1366322087 * this.sizeX - 1;
                }

                for (int y = startY; y <= endY; ++y) {
                    // the effect index goes into the first free 16-bit slot of the cell
                    long l = this.occupancy[level][y][x];
                    if ((l & 65535L) == 0L) {
                        this.occupancy[level][y][x] = l | this.animCount * -977436541;
                    } else if ((l & 4294901760L) == 0L) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 16;
                    } else if (0L == (l & 281470681743360L)) {
                        this.occupancy[level][y][x] = l | (long) (-977436541 * this.animCount) << 32;
                    } else if (0L == (l & -281474976710656L)) {
                        this.occupancy[level][y][x] = l | (long) (this.animCount * -977436541) << 48;
                    }
                }
            }
        }

        if (-1 != effect.duration * 2105497) {
            List pathList = (List) this.cachedPaths.get(effect.duration * 2105497);
            if (pathList == null) {
                pathList = new ArrayList();
                this.cachedPaths.put(2105497 * effect.duration, pathList);
            }

            ((List) pathList).add(effect);
            ModelRef lastPos = (ModelRef) this.chunkInfoMap.get(effect.duration * 2105497);
            if (lastPos != null) {
                effect.output.setX(lastPos.getX(1119162287), (byte) -70);
                effect.output.setPosition(lastPos.getY(325285616), lastPos.getHeight((short) -21782), (byte) 1);
            }
        }
    }

    /**
     * Builds a per-tile shade grid for each effect not yet processed, then sets its pending flag
     * so the grid is built only once. A shaded tile defaults to 1. On a shape-1 element it becomes
     * 4 or 2, and on any other nonzero shape 3 or 5, depending on which side of the tile the
     * envelope continues.
     */
    public void applyShadows() {
        for (int index = 0; index < -977436541 * this.animCount; ++index) {
            if (!this.pendingFlags[index]) {
                Effect effect = this.animators[index];
                ModelRef model = effect.output;
                int plane = -791101981 * effect.flags;
                int radius = model.getHalfSize(243614444) - this.tileOffset * -201583483;
                // Grid edge in tiles, e.g. radius 256 with tileShift 7 gives 1 + (512 >> 7) = 5,
                // so 25 entries stored row by row per envelope column.
                int size = 1 + (2 * radius >> this.tileShift * -1755287871);
                int envelopeRow = 0;
                int[] shades = new int[size * size];
                int baseY = model.getCenterY((byte) -9) - radius >> -1755287871 * this.tileShift;
                int minX = model.getCenterX(1179258899) - radius >> this.tileShift * -1755287871;
                int maxX = model.getCenterX(-495859543) + radius >> this.tileShift * -1755287871;
                if (minX < 0) {
                    envelopeRow -= minX;
                    minX = 0;
                }

                if (maxX >= this.sizeY * -1694562477) {
                    maxX = this.sizeY * -1694562477 - 1;
                }

                for (int x = minX; x <= maxX; ++x) {
                    short envelope = effect.envelopePoints[envelopeRow];
                    int shadeIndex = envelopeRow * size + (envelope >>> 8);
                    int startY = baseY + (envelope >>> 8);
                    int endY = startY + (envelope & 255) - 1;
                    if (startY < 0) {
                        // Rows clipped above the map still use up grid entries, so the write index
                        // skips them to stay aligned.
                        shadeIndex -= startY;
                        startY = 0;
                    }

                    if (endY >= 1366322087 * this.sizeX) {
                        endY = this.sizeX * 1366322087 - 1;
                    }

                    for (int y = startY; y <= endY; ++y) {
                        int shade = 1;
                        Element element = this.findObject(plane, y, x, null, 1941775229);
                        if (element != null && element.shape != 0) {
                            if (1 == element.shape) {
                                boolean hasLeft = y - 1 >= startY;
                                boolean hasRight = 1 + y <= endY;
                                // At the end of a run, the neighbouring column decides the side.
                                // Its run counts only when y lies strictly inside it, so the
                                // neighbour's first tile does not count.
                                if (!hasLeft && 1 + x <= maxX) {
                                    short neighbor = effect.envelopePoints[1 + envelopeRow];
                                    int edge = (neighbor >>> 8) + baseY;
                                    hasLeft = y > edge && y < edge + (neighbor & 255);
                                }

                                if (!hasRight && x - 1 >= minX) {
                                    short neighbor = effect.envelopePoints[envelopeRow - 1];
                                    int edge = baseY + (neighbor >>> 8);
                                    hasRight = y > edge && y < (neighbor & 255) + edge;
                                }

                                if (hasLeft && !hasRight) {
                                    shade = 4;
                                } else if (hasRight && !hasLeft) {
                                    shade = 2;
                                }
                            } else {
                                boolean hasLeft = y - 1 >= startY;
                                boolean hasRight = y + 1 <= endY;
                                if (!hasLeft && x - 1 >= minX) {
                                    short neighbor = effect.envelopePoints[envelopeRow - 1];
                                    int edge = (neighbor >>> 8) + baseY;
                                    hasLeft = y > edge && y < edge + (neighbor & 255);
                                }

                                if (!hasRight && 1 + x <= maxX) {
                                    short neighbor = effect.envelopePoints[envelopeRow + 1];
                                    int edge = baseY + (neighbor >>> 8);
                                    hasRight = y > edge && y < edge + (neighbor & 255);
                                }

                                if (hasLeft && !hasRight) {
                                    shade = 3;
                                } else if (hasRight && !hasLeft) {
                                    shade = 5;
                                }
                            }
                        }

                        shades[shadeIndex++] = shade;
                    }
                    ++envelopeRow;
                }
                this.pendingFlags[index] = true;
                // The grid is always computed and the effect marked done, but it is copied into
                // the active height map only while debugFlag is set.
                if (debugFlag) {
                    this.activeHeightMaps[plane].copyInto(model, shades);
                }
            }
        }
    }

    public void setLocation(int plane, int x, int y, FloorDecor location) {
        Tile tile = this.getOrCreateTile(plane, x, y, 994469903);
        if (null != tile) {
            tile.floorDecor = location;
            int listIndex = this.activeHeightMaps == this.altHeightMaps ? 1 : 0;
            if (location.isForeground(-546143618)) {
                if (location.isAnimated((byte) 2)) {
                    location.linked = this.activeList[listIndex];
                    this.activeList[listIndex] = location;
                } else {
                    location.linked = this.frontList[listIndex];
                    this.frontList[listIndex] = location;
                }
            } else {
                location.linked = this.backList[listIndex];
                this.backList[listIndex] = location;
            }

        }
    }

    public Decor getTileEntity(int plane, int x, int y) {
        Tile tile = this.tiles[plane][x][y];
        return tile == null ? null : tile.decor;
    }

    public FloorDecor takeLocation(int plane, int x, int y, int unused) {
        try {
            Tile tile = this.tiles[plane][x][y];
            if (tile == null) {
                return null;
            } else {
                // The decor leaves the draw lists before its tile slot is cleared, so it is not
                // drawn after being returned.
                this.unlinkFromLists(tile.floorDecor, (byte) 8);
                if (tile.floorDecor != null) {
                    FloorDecor floorDecor = tile.floorDecor;
                    tile.floorDecor = null;
                    return floorDecor;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.af(" + ')');
        }
    }

    public void notifyKeyed(int key, int valueA, int valueB) {
        List pathList = (List) this.cachedPaths.get(key);
        if (null == pathList) {
            return;
        }

        // Moves every effect queued under this key. Keys with no queued effects are ignored.
        for (Effect effect : (List<Effect>) pathList) {
            effect.output.setPosition(valueA, valueB, (byte) 1);
        }

    }

    public void notifyKeyedAlt(int key, int valueA, int valueB) {
        List pathList = (List) this.cachedPaths.get(key);
        if (null == pathList) {
            return;
        }

        for (Effect effect : (List<Effect>) pathList) {
            effect.output.setPosition(valueA, valueB, (byte) 1);
        }

    }

    /**
     * Refills and returns the same map instance, so earlier callers see the new contents. Each
     * list has at least one effect because lists are only created when one is added, and the first
     * queued effect's output stands for the key.
     */
    public HashMap snapshotLookup() {
        this.chunkInfoMap.clear();
        Iterator entries = this.cachedPaths.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.chunkInfoMap.put(entry.getKey(), ((Effect) ((List) entry.getValue()).get(0)).output);
        }

        return this.chunkInfoMap;
    }

    public HashMap snapshotLookupB() {
        this.chunkInfoMap.clear();
        Iterator entries = this.cachedPaths.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.chunkInfoMap.put(entry.getKey(), ((Effect) ((List) entry.getValue()).get(0)).output);
        }

        return this.chunkInfoMap;
    }

    public HashMap snapshotLookupC() {
        this.chunkInfoMap.clear();
        Iterator entries = this.cachedPaths.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.chunkInfoMap.put(entry.getKey(), ((Effect) ((List) entry.getValue()).get(0)).output);
        }

        return this.chunkInfoMap;
    }

    /**
     * Replaces the map the queue methods consult when restoring keyed positions.
     */
    public void setLookupBuffers(HashMap map) {
        this.chunkInfoMap = map;
    }

    static void warmUp(int unused) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.m(" + ')');
        }
    }

    public static NetworkSession getClientSettings(int unused) {
        try {
            // Mode 0 always gets the default session. Only a non-zero mode that isSupportedType
            // rejects gets the fallback.
            if (!HitSplatRenderer.isSupportedType(462140083 * client.gameState, -1431335126) && 462140083 * client.gameState != 0) {
                return client.fallbackSession;
            }
            return client.defaultSession;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.fk(" + ')');
        }
    }

    public static int getMapFlags(int mapRegion, int level, boolean isF2P, int unused) {
        try {
            Crc32Util rev = PlayerModelCache.lookupCachedEntry(mapRegion, isF2P, (byte) -65);
            if (rev == null) {
                return -1;
            }

            // Returns -1 both when no entry exists and when level is outside the slot table.
            if (level >= 0 && level < rev.slotIds.length) {
                return rev.slotIds[level];
            }

            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.m(" + ')');
        }
    }

    static final void dispatchCommand(ScriptState cs, int unused) {
        try {
            int value = cs.intStack[(cs.intStackSize -= 1418279309) * -1503809211];
            // The top of the int stack is popped, and its upper 16 bits select the group.
            WorldMapLabel.popStackInto(BitUtil.lookup(value, -99984911), ScriptTable.groups[value >> 16], cs, (byte) 7);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.fl(" + ')');
        }
    }

    static final void invokeHandler(ScriptState ss, byte unused) {
        try {
            // useSecondary picks which component reference supplies the operand.
            WidgetRef component = ss.useSecondary ? ss.secondaryRef : ss.primaryRef;
            Decimator.setScriptOperand(component.entity, component.context, ss, -325076793);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rv.ou(" + ')');
        }
    }
}
