/*
 * Groups drawing and script helpers. The two benchmarks time 10000 drawPath calls on a new 100×100
 * canvas and return the elapsed clock difference. drawTileObjects draws the map marks of one
 * tile's objects into a GfxContext in three passes, and two script handlers pop from a
 * ScriptState's int stack. The remaining methods return fixed data or forward calls, and the
 * constructor always throws, so only the static members are usable.
 */
package unnamed;

import java.awt.Canvas;

public class RenderBenchmark {

    /**
     * Times 10000 identical drawPath calls on a 100×100 canvas that is never shown and returns the
     * MonotonicClock difference cast to int. The clock is read just before and just after the
     * loop, so creating the context and the drawHLine and restoreState calls are not counted.
     * benchmarkSecond differs only in the constant passed to RasterizerFactory.create.
     */
    public static int benchmarkFirst() {
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        GfxContext gfx = RasterizerFactory.create(0, canvas, null, null, null, 0, 591831172);
        long start = MonotonicClock.nextMonotonicTime((byte) -59);

        int i;
        for (i = 0; i < 10000; ++i) {
            gfx.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
        }

        // i is reused to hold the elapsed time once the loop is done.
        i = (int) (MonotonicClock.nextMonotonicTime((byte) -20) - start);
        // Draws across the whole 100×100 area after the timing, then calls restoreState on the
        // context.
        gfx.drawHLine(0, 0, 100, 100, -16777216, (byte) -29);
        gfx.restoreState(2140847772);

        return i;
    }

    static void emptyInit() {
    }

    static void emptyReset() {
    }

    public static int benchmarkSecond() {
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        GfxContext gfx = RasterizerFactory.create(0, canvas, null, null, null, 0, -232789649);
        long start = MonotonicClock.nextMonotonicTime((byte) -113);

        int i;
        for (i = 0; i < 10000; ++i) {
            gfx.drawPath(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
        }

        i = (int) (MonotonicClock.nextMonotonicTime((byte) -39) - start);
        gfx.drawHLine(0, 0, 100, 100, -16777216, (byte) -117);
        gfx.restoreState(-720753524);
        return i;
    }

    /**
     * Always throws Error; Error is not a RuntimeException, so the catch never wraps it.
     */
    RenderBenchmark() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "l.<init>()");
        }
    }

    /** The name the map-area drawing of WidgetRegistry calls drawTileObjects by. */
    static void drawWalls(GfxContext gfx, int plane, int x, int y, int x2, int y2, int wallColour, int occludedColour, int guard) {
        drawTileObjects(gfx, plane, x, y, x2, y2, wallColour, occludedColour, guard);
    }

    /**
     * Draws one tile's map marks in the 4×4 cell whose top-left pixel is (x2, y2), checking three
     * object slots in turn: the one peekFloorItem returns, the one client.objectFilter matches,
     * and the overlay. A loc with a map-scene id draws as a sprite; otherwise the first slot draws
     * lines and dots, the second a diagonal, and the overlay nothing.
     */
    static void drawTileObjects(GfxContext gfx, int plane, int x, int y, int x2, int y2, int wallColour, int occludedColour, int dummy) {
        try {
            SceneRegion sceneRegion = client.world.getSceneRegion(-1892289862);
            ItemQueue object = (ItemQueue) sceneRegion.peekFloorItem(plane, x, y, (byte) -54);
            LocType loc;
            int rotation;
            int shape;
            int colour;
            if (null != object) {
                loc = client.world.getLocTypes(1509609849).get(object.decodeByte((byte) 41), (byte) 35);
                // Rotation keeps the low two bits, 0..3, which pick the side or corner.
                rotation = object.countOf((byte) 0) & 3;
                shape = object.mapValue(1395758814);
                if (loc.mapSceneId * -256093079 != -1) {
                    SpriteDrawException.drawSprite(gfx, loc, rotation, x2, y2, (byte) 12);
                } else {
                    colour = wallColour;
                    // Locs with interactType above 0 use occludedColour instead of wallColour.
                    if (loc.interactType * 1804667035 > 0) {
                        colour = occludedColour;
                    }

                    // TYPE_ZERO and TYPE_TWO draw a 4-pixel line on one side: rotations 0 and 2
                    // use drawBatchD at x2 and x2 + 3, and rotations 1 and 3 use drawBox at y2 and
                    // y2 + 3, where the + 3 places the line on the far side of the cell.
                    if (shape == -155525869 * ComponentType.TYPE_ZERO.id || shape == -155525869 * ComponentType.TYPE_TWO.id) {
                        if (0 == rotation) {
                            gfx.drawBatchD(x2, y2, 4, colour, 981775551);
                        } else if (rotation == 1) {
                            gfx.drawBox(x2, y2, 4, colour, -908969665);
                        } else if (2 == rotation) {
                            gfx.drawBatchD(x2 + 3, y2, 4, colour, 894564653);
                        } else if (rotation == 3) {
                            gfx.drawBox(x2, y2 + 3, 4, colour, 191676260);
                        }
                    }

                    // TYPE_THREE draws one pixel in a corner, moving round the cell with rotation:
                    // 0 at (x2, y2), 1 at (x2 + 3, y2), 2 at (x2 + 3, y2 + 3), 3 at (x2, y2 + 3).
                    if (ComponentType.TYPE_THREE.id * -155525869 == shape) {
                        if (rotation == 0) {
                            gfx.drawHLine(x2, y2, 1, 1, colour, (byte) -53);
                        } else if (rotation == 1) {
                            gfx.drawHLine(3 + x2, y2, 1, 1, colour, (byte) -15);
                        } else if (rotation == 2) {
                            gfx.drawHLine(3 + x2, y2 + 3, 1, 1, colour, (byte) -25);
                        } else if (rotation == 3) {
                            gfx.drawHLine(x2, y2 + 3, 1, 1, colour, (byte) -33);
                        }
                    }

                    // TYPE_TWO has already drawn a line in the first block, and here it adds the
                    // line that block uses for rotation + 1. For rotation 0, drawBatchD and
                    // drawBox both start at (x2, y2) and form a corner.
                    if (shape == -155525869 * ComponentType.TYPE_TWO.id) {
                        if (rotation == 0) {
                            gfx.drawBox(x2, y2, 4, colour, 446144582);
                        } else if (1 == rotation) {
                            gfx.drawBatchD(3 + x2, y2, 4, colour, 286669295);
                        } else if (rotation == 2) {
                            gfx.drawBox(x2, y2 + 3, 4, colour, -295519435);
                        } else if (3 == rotation) {
                            gfx.drawBatchD(x2, y2, 4, colour, 1597883024);
                        }
                    }
                }
            }

            object = (ItemQueue) sceneRegion.findMatchingObject(plane, x, y, client.objectFilter, 1950665609);
            if (object != null) {
                loc = client.world.getLocTypes(1509609849).get(object.decodeByte((byte) 92), (byte) 47);
                rotation = object.countOf((byte) 0) & 3;
                shape = object.mapValue(288789118);
                if (loc.mapSceneId * -256093079 != -1) {
                    SpriteDrawException.drawSprite(gfx, loc, rotation, x2, y2, (byte) 12);
                } else if (shape == ComponentType.WALL_DIAGONAL.id * -155525869) {
                    colour = -1118482;
                    if (1804667035 * loc.interactType > 0) {
                        colour = -1179648;
                    }

                    // Rotations 1 and 3 draw from (x2, y2) to (x2 + 3, y2 + 3); rotations 0 and 2
                    // draw the other diagonal, from (x2, y2 + 3) to (x2 + 3, y2).
                    if (rotation != 0 && 2 != rotation) {
                        gfx.drawOval(x2, y2, 3 + x2, 3 + y2, colour, (byte) -78);
                    } else {
                        gfx.drawOval(x2, y2 + 3, x2 + 3, y2, colour, (byte) -117);
                    }
                }
            }

            object = (ItemQueue) sceneRegion.peekOverlay(plane, x, y, (byte) -105);
            if (null != object) {
                loc = client.world.getLocTypes(1509609849).get(object.decodeByte((byte) 66), (byte) 91);
                rotation = object.countOf((byte) 0) & 3;
                // Overlay objects are drawn only when they have a map-scene sprite.
                if (-256093079 * loc.mapSceneId != -1) {
                    SpriteDrawException.drawSprite(gfx, loc, rotation, x2, y2, (byte) 12);
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "l.j()");
        }
    }

    /**
     * Replaces the top of the int stack with Defaults.values.lookup of it, leaving the stack depth
     * unchanged.
     */
    static final void lookupDefault(ScriptState state, int undefined) {
        try {
            int val = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Defaults.values.lookup(val, (short) -28227);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "l.up()");
        }
    }

    /**
     * Pops one int and stores 1 in the weatherState option only if that int is exactly 1, so 2 or
     * -1 store 0; it then sends the request and clears client.refreshPending.
     */
    static final void resetAnimation(ScriptState state, int undefined) {
        try {
            ObjectDefinition.options.set(ObjectDefinition.options.weatherState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1 ? 1 : 0, (byte) -76);
            FlagSettings.sendRequest(-1769127896);
            client.refreshPending = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "l.anc()");
        }
    }

    /** Same as getModeKinds: the opcode kinds of a definition stream (see DefinitionParser). */
    static ModeKind[] getCuValues(int undefined) {
        return getModeKinds(undefined);
    }

    /**
     * Returns a new seven-element array on each call, in a fixed order, so a caller can change its
     * copy without affecting others.
     */
    static ModeKind[] getModeKinds(int undefined) {
        try {
            return new ModeKind[]{ModeKind.NORTH, ModeKind.LARGE, ModeKind.SMALL, ModeKind.DEFAULT, ModeKind.SOUTH, ModeKind.WEST, ModeKind.EAST};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "l.m()");
        }
    }

    /** Same as SceneRegion.getClientSettings: the session the current game state sends on. */
    static PacketWriter getPacketWriter(int guard) {
        return SceneRegion.getClientSettings(guard);
    }
}
